/*
 * Wraps a single integer mode, mapped by Gson to the "Mode" key.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName

data class ImageModeNet(
    @SerializedName("Mode") var mode: Int = 0,
)
