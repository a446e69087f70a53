package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName

/**
 * Every nested class gives each property a default, so any of them can be built with no arguments
 * and filled in afterwards.
 */
class DRoi {

    class Point(
        //坐标点 X、Y
        @SerializedName("X") var x: Int = 0,
        @SerializedName("Y") var y: Int = 0,
    )

    class Line(
        //线段起点
        @SerializedName("Point0") var point0: Point = Point(),

        //线段终点
        @SerializedName("Point1") var point1: Point = Point(),
    )

    /**
     * Four corner points of the region; all default to the origin, so a newly built Rect has zero
     * area.
     */
    class Rect(
        @SerializedName("Point0") var point0: Point = Point(),
        @SerializedName("Point1") var point1: Point = Point(),
        @SerializedName("Point2") var point2: Point = Point(),
        @SerializedName("Point3") var point3: Point = Point(),
    )

    /**
     * TempRise defaults to null, so the rate-of-rise alarm stays unset unless a TempRise object is
     * attached.
     */
    class TempRule(
        //报警规则
        var AlarmRule: Int = 0,

        //高温阀值
        var ThresholdTemp: Float = 0f,

        //防抖时间
        var Debounce: Int = 0,

        //固定温差阀值最低下限
        var ToleranceTemp: Int = 0,

        //温差速率报警
        var TempRise: TempRise? = null,
    )

    class TempRise(
        //是否启用
        var Enable: Boolean = false,

        //阀值
        var TRTemp: Int = 0,

        //间隔时间
        var TRTime: Int = 0,

        //报警次数
        var TRNum: Int = 0,
    )

    class Target(
        //私有参数是否有效
        var Enable: Boolean = false,

        //私有参数：发射率
        var Emissivity: Int = 0,

        //私有参数：反射温度
        var ReflectedTemp: Float = 0f,

        //私有参数：大气温度
        var AtmosphereTemp: Float = 0f,

        //私有参数：距离
        var Distance: Float = 0f,

        //私有参数：透过率
        var Transmittance: Int = 0,
    )

    /**
     * The nested settings default to null, while SMTP, FTP and Buzzer are plain flags that default
     * to false.
     */
    class Linkage(
        //设备报警联动录像设置
        var Record: Record? = null,

        //抓拍	设备报警联动抓图
        var Snap: Snap? = null,

        //输出	设备报警联动输出设置
        var AlarmOut: AlarmOut? = null,

        //联动预置点
        var PTZ: PTZ? = null,

        //语音提示
        var VoicePrompt: VoicePrompt? = null,

        //闪灯
        var Flash: Flash? = null,

        //SMTP	邮件开关状态
        var SMTP: Boolean = false,

        //FTP	FTP开关状态
        var FTP: Boolean = false,

        //蜂鸣
        var Buzzer: Boolean = false,
    )

    class Record(
        //开关状态，true 为开启， false为关闭
        var Enable: Boolean = false,

        //要开启的通道(整数数组)
        var Channel: List<Int>? = null,

        //触发开启录像后延时关闭的时间
        var Delay: Int = 0,
    )

    class Snap(
        //开关状态，true 为开启， false为关闭
        var Enable: Boolean = false,

        //要开启的通道(整数数组)
        var Channel: List<Int>? = null,

        var Delay: Int = 0,
    )

    class AlarmOut(
        //开关状态，true 为开启， false为关闭
        var Enable: Boolean = false,

        //要开启的报警输出通道(整数数组)
        var Channel: List<Int>? = null,

        var Delay: Int = 0,
    )

    class PTZ(
        //开关状态，true 为开启， false为关闭
        var Enable: Boolean = false,

        var Function: Int = 0,

        //预置点序号
        var FunctionID: Int = 0,

        //联动预置点的时间
        var TrackTime: Int = 0,
    )

    class VoicePrompt(
        //开关状态，true 为开启， false为关闭
        var Enable: Boolean = false,

        //触发语音提示时播音的次数
        var Times: Int = 0,

        //音频文件名(即音频文件的路径)
        var FilePath: String? = null,
    )

    class Flash(
        //true 为开启， false为关闭
        var Enable: Boolean = false,

        //闪灯模式
        var Mode: Int = 0,

        //闪灯频率
        var Frequency: Int = 0,

        //闪灯持续时间
        var StayTime: Int = 0,
    )

    class Schedule(
        //细化到天
        var WeekDay: List<WeekDay>? = null,
    )

    class WeekDay(
        //一天的时间段
        var Section: List<Section>? = null,
    )

    /**
     * TimeSec counts seconds from midnight, so 10:30 in TimeStr corresponds to 10*3600 + 30*60 =
     * 37800.
     */
    class Section(
        //时:分  (字符型式,如 ：10：30)
        var TimeStr: List<String>? = null,

        //秒  (距离0点整的秒数)
        var TimeSec: List<Int>? = null,
    )
}
