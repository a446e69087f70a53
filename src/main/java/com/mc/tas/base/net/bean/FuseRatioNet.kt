/*
 * Holds one integer ratio, sent as "Ratio" via Gson and defaulting to 50.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName

data class FuseRatioNet(
    @SerializedName("Ratio") var ratio: Int = 50,
)
