package com.mc.tas.base.net.bean

/**
 * 充电状态和电量状态
 */
data class BatteryStateNet(

    var Status: String = "", // 充电状态
    var Remaining: String = ""  // 剩余电量
)
