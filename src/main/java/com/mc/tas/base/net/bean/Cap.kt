/*
 * Device capability record filled by Gson, using SerializedName keys or, for ImageMode and
 * Pallete, the field names. ImageMode, Pallete and language are bitmasks; helper methods expand
 * them into bit lists, lowest bit first, which checkModeCap and isINFOnly index to test preview
 * modes.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName
import com.ir.inf.enums.PreviewMode

data class Cap(
    @SerializedName("Distance") var distance: Dist? = null,

    var ImageMode: Int? = null,
    var Pallete: Int? = null,
    @SerializedName("Language") var language: Int? = null,
    @SerializedName("TemplateCount") var templateCount: Int? = null,
    @SerializedName("AutoSwitchGain") var autoSwitchGain: Boolean? = null,
    @SerializedName("WifiPwdReset") var wifiPwdReset: Boolean? = null,
    @SerializedName("Alarm") var alarm: Boolean? = null,
    @SerializedName("Isotherm") var isotherm: Boolean? = null,
    @SerializedName("TempLevel") var tempLevel: TempL? = null,
) {

    inner class Dist(
        @SerializedName("Max") var max: Float = 0f,
        @SerializedName("Min") var min: Float = 0f
    )

    inner class TempHL(
        @SerializedName("TempHigh") var tempHigh: Float = 0f,
        @SerializedName("TempLow") var tempLow: Float = 0f
    )

    inner class TempL(
        @SerializedName("HighGain") var highGain: TempHL,
        @SerializedName("LowGain") var lowGain: TempHL,
    )

    /**
     * ImageMode bits, lowest bit first:
     * INF: 0
     * LIGHT: 1
     * PIP: 2
     * FUSE: 3
     * IMIX: 4
     */
    private fun getImageModeCap(): List<Int> {
        /**
         * Each binary digit is inserted at the front, reversing the string so index equals bit
         * position: 6 gives "110" and the list [0, 1, 1]; a null mask gives an empty list.
         */
        val list = arrayListOf<Int>()
        ImageMode?.toString(2)?.forEach {
            list.add(0, it.digitToInt())
        }
        return list
    }

    fun getLanguageCap(): List<Int> {
        val list = arrayListOf<Int>()
        language?.toString(2)?.forEach {
            list.add(0, it.digitToInt())
        }
        return list
    }

    fun getPaletteCap(): List<Int> {
        val list = arrayListOf<Int>()
        Pallete?.toString(2)?.forEach {
            list.add(0, it.digitToInt())
        }
        return list
    }

    /**
     * A bit beyond the list's end reads as null and so as false; with ImageMode 6, LIGHT and PIP
     * are true and INF is false.
     */
    fun checkModeCap(mode: PreviewMode): Boolean {
        val cap = getImageModeCap()
        return when (mode) {
            PreviewMode.INF -> {
                cap.getOrNull(0) == 1
            }

            PreviewMode.LIGHT -> {
                cap.getOrNull(1) == 1
            }

            PreviewMode.PIP -> {
                cap.getOrNull(2) == 1
            }

            PreviewMode.FUSE -> {
                cap.getOrNull(3) == 1
            }

            PreviewMode.IMIX -> {
                cap.getOrNull(4) == 1
            }

            else -> {
                // Preview modes with no bit here are reported unsupported.
                false
            }
        }
    }

    fun isINFOnly(): Boolean {
        val cap = getImageModeCap()
        // True only when bit 0 is set and bits 1 to 4 are clear: 1 gives true, 3 false; higher
        // bits are ignored.
        return cap.isNotEmpty() && cap.getOrNull(0) == 1
                && (cap.size <= 1 || cap.getOrNull(1) != 1)
                && (cap.size <= 2 || cap.getOrNull(2) != 1)
                && (cap.size <= 3 || cap.getOrNull(3) != 1)
                && (cap.size <= 4 || cap.getOrNull(4) != 1)
    }
}
