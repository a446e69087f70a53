package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description:    连接wifi请求类
 */
data class WifiConfigNet(
        @SerializedName("Password") var password: String = "",
        var SSID: String = ""
)
