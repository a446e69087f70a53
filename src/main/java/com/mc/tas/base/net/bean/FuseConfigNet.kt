/*
 * Carries an X and Y integer pair, serialized by Gson under capitalized keys.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName

data class FuseConfigNet(
    @SerializedName("X") var x: Int = 0,
    @SerializedName("Y") var y: Int = 0,
)
