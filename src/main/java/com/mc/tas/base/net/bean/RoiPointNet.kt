/*
 * Builds a network point region from a drawn point figure, scaling its coordinates by separate
 * width and height factors; the rest keep their defaults, with -1 for ID and timestamp and null
 * for the nested rule parts.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName
import com.ir.drawlib.IShape
import com.ir.drawlib.figure.IAbsFigure
import com.ir.drawlib.figure.IPoint

data class RoiPointNet(
    @SerializedName("Enable") var enable: Boolean = false,
    var ID: Int = -1,
    @SerializedName("Name") var name: String = "",
    @SerializedName("Point") var point: DRoi.Point? = null,
    var Linkage: DRoi.Linkage? = null,
    var Target: DRoi.Target? = null,
    var TempRule: DRoi.TempRule? = null,
    var Schedule: DRoi.Schedule? = null,
    @SerializedName("TimeStamp") var timeStamp: Long = -1
){
    companion object {
        fun convert(absFigure: IAbsFigure, scale: Float, scaleW: Float, scaleH: Float): RoiPointNet? {

            val roiPointNet = RoiPointNet()

            // Any shape other than Point returns null rather than a partly filled region.
            when (absFigure.shape()) {
                IShape.Point -> {
                    val point = absFigure as IPoint
                    roiPointNet.point = DRoi.Point(0, 0)
                    // Truncates toward zero after scaling, e.g. y 47.9 with scaleH 0.5 gives 23.95
                    // and then 23.
                    roiPointNet.point?.x = (point.point.x * scaleW).toInt()
                    roiPointNet.point?.y = (point.point.y * scaleH).toInt()
                }
                else -> return null
            }
            return roiPointNet
        }
    }
}
