package com.mc.tas.base.net.bean

import com.ir.inf.enums.PreviewMode

data class Cap(
    var Distance: Dist? = null,

    var ImageMode: Int? = null,
    var Pallete: Int? = null,
    var Language: Int? = null,
    var TemplateCount: Int? = null,
    var AutoSwitchGain: Boolean? = null,
    var WifiPwdReset: Boolean? = null,
    var Alarm: Boolean? = null,
    var Isotherm: Boolean? = null,
    var TempLevel: TempL? = null,
) {

    inner class Dist(
        var Max: Float = 0f,
        var Min: Float = 0f
    )

    inner class TempHL(
        var TempHigh: Float = 0f,
        var TempLow: Float = 0f
    )

    inner class TempL(
        var HighGain: TempHL,
        var LowGain: TempHL,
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
        val list = arrayListOf<Int>()
        /**
         * Binary digits come most significant first, so front insertion puts bit 0 at index 0: 5
         * gives "101", then [1, 0, 1]. Null gives an empty list.
         */
        ImageMode?.toString(2)?.forEach {
            list.add(0, it.digitToInt())
        }
        return list
    }

    fun getLanguageCap(): List<Int> {
        val list = arrayListOf<Int>()
        // Reversed like ImageMode, so index i holds bit i.
        Language?.toString(2)?.forEach {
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
     * A null ImageMode, a missing bit or an unlisted mode yields false.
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
                false
            }
        }
    }

    fun isINFOnly(): Boolean {
        val cap = getImageModeCap()
        // Needs bit 0 set and bits 1 to 4 clear; higher bits are ignored, so 1 and 33 pass, 3
        // fails.
        return cap.isNotEmpty() && cap.getOrNull(0) == 1
                && (cap.size <= 1 || cap.getOrNull(1) != 1)
                && (cap.size <= 2 || cap.getOrNull(2) != 1)
                && (cap.size <= 3 || cap.getOrNull(3) != 1)
                && (cap.size <= 4 || cap.getOrNull(4) != 1)
    }
}
