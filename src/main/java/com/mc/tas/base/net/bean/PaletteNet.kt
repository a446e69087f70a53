package com.mc.tas.base.net.bean

/**
 * copy() shares the Threshold list, so edits through either copy show in both.
 */
data class PaletteNet(
    var PalleteNo: Int = 0,
    var Threshold: MutableList<Int> = mutableListOf(),
)
