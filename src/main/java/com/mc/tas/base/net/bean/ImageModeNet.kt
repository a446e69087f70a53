package com.mc.tas.base.net.bean

/**
 * Mode is 0 in any instance built without an argument.
 */
data class ImageModeNet(
    var Mode: Int = 0,
)
