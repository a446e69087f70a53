package com.mc.tas.base.net.bean

/**
 * Every field defaults to 0, so Kotlin also generates a no-argument constructor.
 */
data class UpgradeStatusNet(
        var Status: Int = 0,
        var Percent: Int = 0,
        var Code: Int = 0
)
