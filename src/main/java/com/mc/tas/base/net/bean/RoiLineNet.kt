/*
 * Builds a network line region from a drawn figure, scaling its end coordinates by separate width
 * and height factors; every other field keeps its default, with -1 for ID and timestamp.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName
import com.ir.drawlib.IShape
import com.ir.drawlib.figure.IAbsFigure
import com.ir.drawlib.figure.ILine

class RoiLineNet(
    @SerializedName("Enable") var enable: Boolean = false,
    var ID: Int = -1,
    @SerializedName("Name") var name: String = "",
    @SerializedName("Line") var line: DRoi.Line? = null,
    var Linkage: DRoi.Linkage? = null,
    var Target: DRoi.Target? = null,
    var TempRule: DRoi.TempRule? = null,
    var Schedule: DRoi.Schedule? = null,
    @SerializedName("TimeStamp") var timeStamp: Long = -1
) {
    companion object {
        fun convert(absFigure: IAbsFigure, scale: Float, scaleW: Float, scaleH: Float): RoiLineNet? {
            val roiCurveNet = RoiLineNet()
            // Only a Line figure converts; any other shape yields null, not a partly filled
            // region.
            when (absFigure.shape()) {
                IShape.Line -> {
                    val line = absFigure as ILine
                    roiCurveNet.line = DRoi.Line()
                    roiCurveNet.line?.point0 = DRoi.Point(0, 0)
                    // Each coordinate is multiplied by its own axis factor and truncated toward
                    // zero, e.g. x 100.6 with scaleW 2.0 gives 201.2 and then 201.
                    roiCurveNet.line?.point0?.x = (line.startPoint.x * scaleW).toInt()
                    roiCurveNet.line?.point0?.y = (line.startPoint.y * scaleH).toInt()
                    roiCurveNet.line?.point1?.x = (line.endPoint.x * scaleW).toInt()
                    roiCurveNet.line?.point1?.y = (line.endPoint.y * scaleH).toInt()
                }
                else -> return null
            }
            return roiCurveNet
        }
    }
}
