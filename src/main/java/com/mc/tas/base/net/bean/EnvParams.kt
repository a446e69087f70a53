/*
 * Holds environment unit settings and a level as integer codes, and maps the codes to the TempUnit
 * and DistanceUnit enums when read. The explicit getters and setters expose the raw codes, and
 * syncData copies all three fields from another instance.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName
import com.ir.inf.enums.DistanceUnit
import com.ir.inf.enums.TempUnit

data class EnvParams(
    /** 温度单位C:0, K:1, F:2 */
    @JvmField var TempUnit: Int = 0,
    /** 距离单位m:0, ft：1 */
    @JvmField var DistanceUnit: Int = 0,
    @SerializedName("Level") var level: Int = 0
) {
    // Java-style unit accessors, as TempParamsVM reads and writes them.
    fun getTempUnit(): Int = TempUnit
    fun setTempUnit(unit: Int) { TempUnit = unit }
    fun getDistanceUnit(): Int = DistanceUnit
    fun setDistanceUnit(unit: Int) { DistanceUnit = unit }

    /**
     * Any code outside 0 to 2 falls back to Celsius, so 5 reads as C.
     */
    val tempUnit_2: TempUnit
        get() = when (TempUnit) {
            0 -> com.ir.inf.enums.TempUnit.C
            1 -> com.ir.inf.enums.TempUnit.K
            2 -> com.ir.inf.enums.TempUnit.F
            else -> com.ir.inf.enums.TempUnit.C
        }
    /**
     * Any code other than 0 and 1 reads as meters.
     */
    fun getDistanceUnit_2(): DistanceUnit
        = when (DistanceUnit) {
            0 -> com.ir.inf.enums.DistanceUnit.M
            1 -> com.ir.inf.enums.DistanceUnit.FT
            else -> com.ir.inf.enums.DistanceUnit.M
        }

    fun syncData(from: EnvParams) {
        TempUnit = from.TempUnit
        DistanceUnit = from.DistanceUnit
        level = from.level
    }
}
