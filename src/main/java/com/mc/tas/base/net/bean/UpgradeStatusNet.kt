/*
 * Holds an upgrade's status and percent, read from the JSON keys Status and Percent.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName

data class UpgradeStatusNet(
        @SerializedName("Status") var status: Int = 0,
        @SerializedName("Percent") var percent: Int = 0,
        var Code: Int = 0
)
