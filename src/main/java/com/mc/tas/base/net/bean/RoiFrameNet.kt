package com.mc.tas.base.net.bean

data class RoiFrameNet(
    var FrameHigh: FrameConfig = FrameConfig(),
    var FrameLow: FrameConfig = FrameConfig(),
    var FrameCenter: FrameConfig = FrameConfig()
) {

    class FrameConfig(
        var Enable: Boolean = false,
        var TempRule: TempAlarmRule = TempAlarmRule()
    ){
        /**
         * Enable is assigned, but TempRule is updated in place, so the same instance is kept.
         */
        fun syncData(copy: FrameConfig) {
            this.Enable = copy.Enable
            this.TempRule.syncData(copy.TempRule)
        }
    }


    class TempAlarmRule(
        var AlarmRule: Int = 0,
        var Debounce: Int = 0,
        var TempRise: TempAlarmRise = TempAlarmRise(),
        var ThresholdTemp: Float = 0f,
        var ToleranceTemp: Float = 0f
    ){
        fun syncData(copy: TempAlarmRule) {
            this.AlarmRule = copy.AlarmRule
            this.Debounce = copy.Debounce
            this.TempRise.syncData(copy.TempRise)
            this.ThresholdTemp = copy.ThresholdTemp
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

    /**
     * Copies values into the existing nested objects instead of swapping references, so anything
     * already holding FrameHigh, FrameLow or FrameCenter sees the new values; from is only read.
     */
    fun syncData(from: RoiFrameNet) {
        this.FrameHigh.syncData(from.FrameHigh)
        this.FrameLow.syncData(from.FrameLow)
        this.FrameCenter.syncData(from.FrameCenter)
    }
}
