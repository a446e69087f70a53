/*
 * Holds device identity and version data, with Gson reading the three product fields from
 * capitalized JSON keys, and derives display strings from it. Each Version formats as a dotted
 * triple, which deviceVersion joins, and guard passes the current time and serial number to the
 * guard generator.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName
import com.mc.tas.base.utils.IRGuardGenerator
import java.io.Serializable

data class DeviceInfoNet(@SerializedName("ProductName") var productName: String = "",
                         @SerializedName("ProductPN") var productPN: String = "",
                         @SerializedName("ProductSN") var productSN: String = "",
                         var SoftwareVersion: Version? = Version("0", "0", "1"),
                         var BspVersion: Version = Version("0", "0", "1"),
                         var CoreVersion: String = "",
                         var CoreID: String = "",
                         var RtspUrl: String = "",
                         var VideoInWidth : String = "",
                         var VideoInHeight : String = "",
                         var VideoOutWidth : String = "",
                         var VideoOutHeight : String = "") : Serializable {

    /**
     * With the default versions this gives "V0.0.1.0.0.1"; a null SoftwareVersion puts the text
     * "null" in the second half.
     */
    val deviceVersion: String get() {
        return "V${BspVersion.version}.${SoftwareVersion?.version}"
    }

    fun getPnSn(): String {
        return "$productPN.$productSN"
    }

    /**
     * Computed again on every read from the current clock, so two reads can differ.
     */
    val guard : String get() {
        return IRGuardGenerator.generateSteamGuardCodeForTime(System.currentTimeMillis(), productSN)
    }

    class Version(
        var Major: String = "1",
        var Minor: String = "1",
        var Build: String = "0"
    ) : Serializable {
        val version: String
            get() = "${Major}.${Minor}.${Build}"
    }

}
