/*
 * Holds five float environment parameters, with defaults of 298 for atmosphere and reflected
 * temperature, 4 for distance and 1 for emissivity and transmittance. syncData copies every field,
 * while the explicit accessors cover only three of them.
 */
package com.mc.tas.base.net.bean

data class EnvTempParams(
    @JvmField var AtmosphereTemp: Float = 298.0f,
    @JvmField var Distance: Float = 4.0f,
    @JvmField var Emissivity: Float = 1.0f,
    var ReflectedTemp: Float = 298.0f,
    var Transmittance: Float = 1.0f
) {
    // Java-style accessors, as TempParamsVM reads and writes these values.
    fun getAtmosphereTemp(): Float = AtmosphereTemp
    fun setAtmosphereTemp(temp: Float) { AtmosphereTemp = temp }
    fun getDistance(): Float = Distance
    fun setDistance(distance: Float) { Distance = distance }
    fun getEmissivity(): Float = Emissivity
    fun setEmissivity(emissivity: Float) { Emissivity = emissivity }

    /**
     * Copies in place, so code that holds this object sees the new values.
     */
    fun syncData(from: EnvTempParams) {
        AtmosphereTemp = from.AtmosphereTemp
        Distance = from.Distance
        Emissivity = from.Emissivity
        ReflectedTemp = from.ReflectedTemp
        Transmittance = from.Transmittance
    }
}
