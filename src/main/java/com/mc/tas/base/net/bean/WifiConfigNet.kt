package com.mc.tas.base.net.bean

/**
 * @Description:    连接wifi请求类
 */
data class WifiConfigNet(
        var Password: String = "",
        var SSID: String = ""
)
