/*
 * Pairs a palette number with a list of integer thresholds, which is empty by default.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName

data class PaletteNet(
    @SerializedName("PalleteNo") var palleteNo: Int = 0,
    var Threshold: MutableList<Int> = mutableListOf(),
)
