package com.mc.tas.base.net.bean

data class EnvTempParams(
    var AtmosphereTemp: Float = 298.0f,
    var Distance: Float = 4.0f,
    var Emissivity: Float = 1.0f,
    var ReflectedTemp: Float = 298.0f,
    var Transmittance: Float = 1.0f
) {
    /**
     * Updates this instance in place. A new field must also be copied here.
     */
    fun syncData(from: EnvTempParams) {
        AtmosphereTemp = from.AtmosphereTemp
        Distance = from.Distance
        Emissivity = from.Emissivity
        ReflectedTemp = from.ReflectedTemp
        Transmittance = from.Transmittance
    }
}
