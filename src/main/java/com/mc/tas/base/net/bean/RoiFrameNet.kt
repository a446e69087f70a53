/*
 * Models three temperature-alarm frame regions, high, low and center, each with an on/off flag and
 * a rule holding threshold, tolerance, debounce and a rise check. Gson maps JSON keys from the
 * annotations or, where a property has none, from the property name itself. Each level's syncData
 * copies values from another instance into the existing nested objects instead of replacing them,
 * so one top-level call cascades down through frame, rule and rise.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName

data class RoiFrameNet(
    @SerializedName("FrameHigh") var frameHigh: FrameConfig = FrameConfig(),
    @SerializedName("FrameLow") var frameLow: FrameConfig = FrameConfig(),
    @SerializedName("FrameCenter") var frameCenter: FrameConfig = FrameConfig()
) {

    class FrameConfig(
        @SerializedName("Enable") var enable: Boolean = false,
        @SerializedName("TempRule") var tempRule: TempAlarmRule = TempAlarmRule()
    ){
        fun syncData(copy: FrameConfig) {
            this.enable = copy.enable
            // Delegates instead of assigning the reference, so this frame keeps its own rule
            // object and never shares it with copy.
            this.tempRule.syncData(copy.tempRule)
        }
    }


    class TempAlarmRule(
        @SerializedName("AlarmRule") var alarmRule: Int = 0,
        var Debounce: Int = 0,
        var TempRise: TempAlarmRise = TempAlarmRise(),
        @SerializedName("ThresholdTemp") var thresholdTemp: Float = 0f,
        var ToleranceTemp: Float = 0f
    ){
        fun syncData(copy: TempAlarmRule) {
            this.alarmRule = copy.alarmRule
            this.Debounce = copy.Debounce
            this.TempRise.syncData(copy.TempRise)
            this.thresholdTemp = copy.thresholdTemp
            this.ToleranceTemp = copy.ToleranceTemp
        }
    }

    class TempAlarmRise(
        var Enable: Boolean = false,
        var TRNum: Int = 0,
        var TRTemp: Float = 0f,
        var TRTime: Int = 0
    ){
        fun syncData(copy: TempAlarmRise) {
            this.Enable = copy.Enable
            this.TRNum = copy.TRNum
            this.TRTemp = copy.TRTemp
            this.TRTime = copy.TRTime
        }
    }

    fun syncData(from: RoiFrameNet) {
        this.frameHigh.syncData(from.frameHigh)
        this.frameLow.syncData(from.frameLow)
        this.frameCenter.syncData(from.frameCenter)
    }
}
