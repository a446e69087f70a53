/*
 * Holds one rectangular region's settings for Gson serialization, with SerializedName giving JSON
 * keys where they differ from the field names. It also builds such a bean from a drawn rectangle
 * figure by scaling the figure's edges into four integer corner points.
 */
package com.mc.tas.base.net.bean

import com.google.gson.annotations.SerializedName
import com.ir.drawlib.IShape
import com.ir.drawlib.figure.IAbsFigure
import com.ir.drawlib.figure.IRect

data class RoiRectNet(
    @SerializedName("Enable") var enable:Boolean=false,
    var ID:Int=-1,
    @SerializedName("Name") var name:String="",
    @SerializedName("Rectangle") var rectangle: DRoi.Rect? = null,
    var Linkage: DRoi.Linkage? = null,
    var Target:DRoi.Target?=null,
    var TempRule: DRoi.TempRule? = null,
    var Schedule: DRoi.Schedule? = null,
    @SerializedName("TimeStamp") var timeStamp:Long=-1
){
    companion object{
        /**
         * The returned bean keeps its defaults (enable false, ID -1, timeStamp -1); only rectangle
         * is filled in.
         */
        fun convert(absFigure: IAbsFigure, scale: Float, scaleW: Float, scaleH: Float): RoiRectNet? {
            val roiRectNet = RoiRectNet()
            val shapeType = absFigure.shape()
            // Only rectangle figures are converted; any other shape gives null rather than an
            // empty bean.
            if (shapeType == IShape.Rect) {
                // 矩形
                val rect = absFigure as IRect
                // Corners are ordered top-left, top-right, bottom-left, bottom-right. Each
                // coordinate is scaled and truncated toward zero: for example, left 10.7 with
                // scaleW 2 gives 21.
                roiRectNet.rectangle = DRoi.Rect()
                roiRectNet.rectangle?.point0?.x = (rect.rectF.left * scaleW).toInt()
                roiRectNet.rectangle?.point0?.y = (rect.rectF.top * scaleH).toInt()
                roiRectNet.rectangle?.point1?.x = (rect.rectF.right * scaleW).toInt()
                roiRectNet.rectangle?.point1?.y = (rect.rectF.top * scaleH).toInt()
                roiRectNet.rectangle?.point2?.x = (rect.rectF.left * scaleW).toInt()
                roiRectNet.rectangle?.point2?.y = (rect.rectF.bottom * scaleH).toInt()
                roiRectNet.rectangle?.point3?.x = (rect.rectF.right * scaleW).toInt()
                roiRectNet.rectangle?.point3?.y = (rect.rectF.bottom * scaleH).toInt()
                return roiRectNet
            }
            return null
        }
    }
}
