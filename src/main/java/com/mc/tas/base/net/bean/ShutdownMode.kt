package com.mc.tas.base.net.bean

/**
 * desc   : 设备关机
 */
data class ShutdownMode(
    var Mode: Int = 0
)
