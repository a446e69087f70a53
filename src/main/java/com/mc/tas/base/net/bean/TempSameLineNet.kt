/*
 * Holds a flag and high/low thresholds; syncData copies all three from another instance and
 * ignores null.
 */
package com.mc.tas.base.net.bean

data class TempSameLineNet(
    var enable: Boolean = false,
    var highThreshold: Float=273.2f,
    var lowThreshold: Float =273.2f
) {
    fun syncData(data: TempSameLineNet?) {
        data ?: return
        enable = data.enable
        highThreshold = data.highThreshold
        lowThreshold = data.lowThreshold
    }
}
