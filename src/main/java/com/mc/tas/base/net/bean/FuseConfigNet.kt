package com.mc.tas.base.net.bean

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor.
 */
data class FuseConfigNet(
    var X: Int = 0,
    var Y: Int = 0,
)
