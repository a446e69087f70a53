package com.mc.tas.base.net.bean

import com.ir.inf.enums.DistanceUnit
import com.ir.inf.enums.TempUnit

data class EnvParams(
    /** 温度单位C:0, K:1, F:2 */
    var TempUnit: Int = 0,
    /** 距离单位m:0, ft：1 */
    var DistanceUnit: Int = 0,
    var Level: Int = 0
) {
    /**
     * The properties shadow the imported enum names, so the enums are fully qualified. Unknown
     * codes fall back to C.
     */
    val TempUnit_2: TempUnit
        get() = when (TempUnit) {
            0 -> com.ir.inf.enums.TempUnit.C
            1 -> com.ir.inf.enums.TempUnit.K
            2 -> com.ir.inf.enums.TempUnit.F
            else -> com.ir.inf.enums.TempUnit.C
        }
    val DistanceUnit_2: DistanceUnit
        get() = when (DistanceUnit) {
            // Any code other than 1 gives metres.
            0 -> com.ir.inf.enums.DistanceUnit.M
            1 -> com.ir.inf.enums.DistanceUnit.FT
            else -> com.ir.inf.enums.DistanceUnit.M
        }

    /**
     * Copies into this instance so existing holders see the new values.
     */
    fun syncData(from: EnvParams) {
        TempUnit = from.TempUnit
        DistanceUnit = from.DistanceUnit
        Level = from.Level
    }
}
