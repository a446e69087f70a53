package com.mc.tas.base.net.bean

/**
 * Ratio is 50 when no value is supplied, not zero.
 */
data class FuseRatioNet(
    var Ratio: Int = 50,
)
