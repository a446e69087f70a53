/*
 * Computes temperature statistics over figures drawn on a thermal frame, and converts figures to
 * and from stored or network ROI records. A figure's view coordinates are divided by
 * dstViewScaleToImage to get pixel indices into a row-major float array of imgWidth × imgHeight
 * values. The hottest and coldest pixel positions are written into PointF slots the caller
 * supplies, then multiplied back into view coordinates. calculateTemp picks the rectangle, circle,
 * line or point scan by the figure's runtime type. The convert overloads turn a figure into a
 * RoiInfo of integer image coordinates, rebuild a figure from one, or build fixed figures from
 * network beans scaled per axis.
 */
package com.mc.tas.base.utils;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.IShape;
import com.ir.drawlib.bean.InfoData;
import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.figure.ICircle;
import com.ir.drawlib.figure.ILine;
import com.ir.drawlib.figure.IPoint;
import com.ir.drawlib.figure.IRect;
import com.ir.drawlib.interfaces.IProvider;
import com.ir.inf.bean.RoiInfo;
import com.mc.tas.base.net.bean.PIPPositionNet;
import com.mc.tas.base.net.bean.RoiLineNet;
import com.mc.tas.base.net.bean.RoiPointNet;
import com.mc.tas.base.net.bean.RoiRectNet;
import com.mc.tas.base.provider.DeviceConstant;

/*
ROI 测温
 */
public class RoiTempUtils {


    public static final boolean is8192 = true;

    /**
     * Divides every edge by the scale to go from view to image pixels; e.g. scale 2 turns (100,
     * 40, 300, 200) into (50, 20, 150, 100). With a zero scale the same RectF object is returned,
     * not a new one, so writing to the result would change the input.
     */
    private static RectF viewToRealRect(RectF rect, float dstViewScaleToImage) {
        if (dstViewScaleToImage == 0) {//视图无效
            return rect;
        }
        return new RectF(
                rect.left / dstViewScaleToImage,
                rect.top / dstViewScaleToImage,
                rect.right / dstViewScaleToImage,
                rect.bottom / dstViewScaleToImage
        );
    }

    /**
     * Same division for a point; with a zero scale the input PointF itself is returned.
     */
    private static PointF viewToRealPoint(PointF point, float dstViewScaleToImage) {
        if (dstViewScaleToImage == 0) {//视图无效
            return point;
        }
        return new PointF(
                point.x / dstViewScaleToImage,
                point.y / dstViewScaleToImage
        );
    }

    /**
     * Scalar version, used for the circle radius; a zero scale passes the value through.
     */
    private static float viewToRealL(float value, float dstViewScaleToImage) {
        if (dstViewScaleToImage == 0) {//视图无效
            return value;
        }
        return value / dstViewScaleToImage;
    }

    /**
     * Inverse of the conversions above, but it multiplies the given point in place instead of
     * returning a new one; a zero scale leaves it as is.
     */
    private static void realPointToViewPoint(PointF point, float dstViewScaleToImage) {
        if (dstViewScaleToImage == 0) {//视图无效
            return;
        }
        point.x = point.x * dstViewScaleToImage;
        point.y = point.y * dstViewScaleToImage;
    }

    /**
     * 根据图形取图形内温度的最大值、最小值和平均值（点只取该点温度）
     *
     * @param absFigure 框选图形范围数据
     * @return
     */
    public static float[] calculateTemp(float[] temps, float dstViewScaleToImage, InfoData data, IAbsFigure absFigure) {
        // Uses the device camera frame size as the full image size, so temps must hold exactly
        // cameraWidth × cameraHeight values, or the shape scans take their zero-filled early
        // return.
        return calculateTemp(temps, DeviceConstant.cameraWidth, DeviceConstant.cameraHeight, dstViewScaleToImage, data, absFigure);
    }

    /**
     * @param temps                  图像温度数组
     * @param imgWidth               图片数据完整宽
     * @param imgHeight              图片数据完整高
     * @param dstViewScaleToImage    温度数据图上的温度数据所指定的视图大小的缩放比例
     * @param absFigure              用户所框选的区域
     * @return 温度数组为空或图形不支持时返回null
     */
    public static float[] calculateTemp(float[] temps, int imgWidth, int imgHeight, float dstViewScaleToImage, InfoData mInfoData, IAbsFigure absFigure) {
        // Returns [max, min, average] for a rectangle, circle or line, and a one-element array for
        // a point. Returns null when temps is null or the figure matches none of the four types.
        // For the first three, mInfoData.points receives the hottest point at index 0 and the
        // coldest at index 1, in view coordinates.
        float[] tempRersult = null;
        if (temps == null) {
            return tempRersult;
        }
        // IRect is tested first, so a figure that is an instance of more than one of these types
        // is measured as a rectangle.
        if (absFigure instanceof IRect) {
            tempRersult = getTempAtRect(temps, imgWidth, imgHeight, dstViewScaleToImage, mInfoData.points, absFigure.region());
        } else if (absFigure instanceof ICircle) {
            tempRersult = getTempAtCircle(temps, imgWidth, imgHeight, dstViewScaleToImage, mInfoData.points, (ICircle) absFigure);
        } else if (absFigure instanceof ILine) {
            tempRersult = getTempAtLine(temps, imgWidth, imgHeight, dstViewScaleToImage, mInfoData.points, (ILine) absFigure);
        } else if (absFigure instanceof IPoint) {
            // The point scan never reads mInfoData, so it is dereferenced only for the other three
            // shapes.
            tempRersult = getTempAtPoint(temps, imgWidth, imgHeight, dstViewScaleToImage, (IPoint) absFigure);
        }
        return tempRersult;
    }

    /**
     * 取整温度数据最高，最低点坐标
     *
     * @param temps               图像温度数组
     * @param dstViewScaleToImage 温度数据图上的温度数据所指定的视图大小的缩放比例
     * @param tempMaxMinPoint     接收温度数据最高点坐标，最小点坐标
     * @param tempMaxMinVal       接收温度数据最高值，最小值
     */
    public static void calculateTempPoint(float[] temps, float dstViewScaleToImage, PointF[] tempMaxMinPoint, float[] tempMaxMinVal) {
        // Scans the whole camera frame without a length check, so temps needs at least cameraWidth
        // × cameraHeight entries. tempMaxMinPoint needs non-null PointF objects at indexes 0 and
        // 1, and tempMaxMinVal needs at least two slots.
        if (temps == null) {
            return;
        }

        int width = DeviceConstant.cameraWidth;
        int height = DeviceConstant.cameraHeight;

        // Sentinels chosen so that the first finite pixel replaces both.
        float maxTemp = -Float.MAX_VALUE;
        float minTemp = Float.MAX_VALUE;

        for (int line = 0; line < height; line++) {
            for (int i = 0; i < width; i++) {
                // Strict comparisons keep the first pixel in scan order on ties: if two pixels
                // share the maximum, the one in the earlier row (then earlier column) stays in
                // tempMaxMinPoint[0].
                if (maxTemp < temps[line * width + i]) {
                    maxTemp = temps[line * width + i];
                    tempMaxMinPoint[0].set(i, line);
                }
                if (minTemp > temps[line * width + i]) {
                    minTemp = temps[line * width + i];
                    tempMaxMinPoint[1].set(i, line);
                }
            }
        }

        tempMaxMinVal[0] = maxTemp;
        tempMaxMinVal[1] = minTemp;
        //转为视图对应坐标
        realPointToViewPoint(tempMaxMinPoint[0], dstViewScaleToImage);
        realPointToViewPoint(tempMaxMinPoint[1], dstViewScaleToImage);
    }

    /**
     * 计算最大最小值
     *
     * @param maxAndMin 接收最大值，最小值
     */
    public static void calculateMaxMinTemp(int w, int h, float[] temps, float[] maxAndMin) {
        // Each guard returns without touching maxAndMin, so the caller's previous contents stay
        // when temps is null, maxAndMin has fewer than two slots, or temps.length differs from w ×
        // h.
        if (temps == null) {
            return;
        }

        if (maxAndMin == null || maxAndMin.length < 2) {
            return;
        }

        // This check keeps every index line * w + i below inside the array.
        if (temps.length != w * h) {
            return;
        }

        float maxTemp = -Float.MAX_VALUE;
        float minTemp = Float.MAX_VALUE;

        // With w or h of zero and an empty array, the loops do not run, and maxAndMin receives the
        // sentinels -Float.MAX_VALUE and Float.MAX_VALUE.
        for (int line = 0; line < h; line++) {
            for (int i = 0; i < w; i++) {
                if (maxTemp < temps[line * w + i]) {
                    maxTemp = temps[line * w + i];
                }
                if (minTemp > temps[line * w + i]) {
                    minTemp = temps[line * w + i];
                }
            }
        }

        maxAndMin[0] = maxTemp;
        maxAndMin[1] = minTemp;
    }


    /**
     * 获取矩形框温度
     *
     * @return 最大值，最小值，平均值
     */
    private static float[] getTempAtRect(float[] temps, int imgWidth, int imgHeight, float dstViewScaleToImage, PointF[] tempMaxMinPoint, RectF region) {
        // The early returns give [0, 0, 0] and leave tempMaxMinPoint untouched.
        float[] tempRersult = new float[3];//结果值

        if (temps == null) {
            return tempRersult;
        }

        if (temps.length != imgWidth * imgHeight) {
            return tempRersult;
        }

        tempRersult[0] = -Float.MAX_VALUE;//最大值，初始化为最小值
        tempRersult[1] = Float.MAX_VALUE;//最小值，初始化为最大值
        float sumTemp = 0;//总温度，初始化为0

        //坐标点转图片用于取值
        RectF rect = viewToRealRect(region, dstViewScaleToImage);
        int w = 0;

        // Edges are truncated to int and the bounds are half-open, so the right column and bottom
        // row are excluded. E.g. at scale 2 the view region (10, 10, 31, 21) becomes (5, 5, 15.5,
        // 10.5), and rows 5 to 9 by columns 5 to 14 give 50 samples.
        for (int h = (int) rect.top; h < (int) rect.bottom; h++) {
            for (int i = (int) rect.left; i < (int) rect.right; i++) {
                // w counts sampled pixels and is the divisor for the average.
                w++;
                if (tempRersult[0] < temps[h * imgWidth + i]) {
                    tempRersult[0] = temps[h * imgWidth + i];
                    tempMaxMinPoint[0].set(i, h);
                }
                if (tempRersult[1] > temps[h * imgWidth + i]) {
                    tempRersult[1] = temps[h * imgWidth + i];
                    tempMaxMinPoint[1].set(i, h);
                }
                sumTemp += temps[h * imgWidth + i];
            }
        }
        // If the region covers no whole pixel, w is 0 and the float division 0/0 gives NaN, while
        // max and min keep their sentinels.
        tempRersult[2] = (sumTemp / w);//平均值

        //图片坐标点转视图坐标
        realPointToViewPoint(tempMaxMinPoint[0], dstViewScaleToImage);
        realPointToViewPoint(tempMaxMinPoint[1], dstViewScaleToImage);

        return tempRersult;
    }


    /**
     * 求取圆形内温度的最大值、最小值和平均值
     *
     * @param temps:               全局温度数组
     * @param imgWidth             完整宽
     * @param imgHeight            完整高
     * @param dstViewScaleToImage  温度数据图上的温度数据所指定的视图大小的缩放比例
     * @param tempMaxMinPoint      接收最高温度点、最低温度点
     * @param circle               绘制的图形（当前所求的图形）
     */
    private static float[] getTempAtCircle(float[] temps, int imgWidth, int imgHeight, float dstViewScaleToImage, PointF[] tempMaxMinPoint, ICircle circle) {

        // Same result layout and early returns as the rectangle scan.
        float[] tempRersult = new float[3];//结果值

        if (temps == null) {
            return tempRersult;
        }

        if (temps.length != imgWidth * imgHeight) {
            return tempRersult;
        }

        tempRersult[0] = -Float.MAX_VALUE;//最大值，初始化为最小值
        tempRersult[1] = Float.MAX_VALUE;//最小值，初始化为最大值

        float sumTemp = 0;//总温度，初始化为0

        //圆形按圆半径取图形内所有点相加除总点数取平均。
        RectF rect = viewToRealRect(circle.region(), dstViewScaleToImage);//坐标点转图片用于取值

        // Center and radius use the same scale as the bounding box, so the distance test below
        // runs entirely in image pixels.
        PointF centerPoint = viewToRealPoint(circle.centerPoint, dstViewScaleToImage);//坐标点转图片用于取值
        float radius = viewToRealL(circle.radius, dstViewScaleToImage);//坐标点转图片用于取值

        float distance;
        int w = 0;
        // Scans the half-open bounding box from circle.region() and keeps only pixels whose
        // distance to the center is at most the radius. E.g. with center (10, 10) and radius 2,
        // pixel (12, 10) at distance 2 is kept, but (12, 11) at about 2.24 is not.
        for (int h = (int) rect.top; h < (int) rect.bottom; h++) {
            for (int i = (int) rect.left; i < (int) rect.right; i++) {
                distance = (float) Math.sqrt(
                        Math.pow(Math.abs(i - centerPoint.x), 2)
                                + Math.pow(Math.abs(h - centerPoint.y), 2));
                if (distance <= radius) {//满足圆形判断
                    w++;
                    if (tempRersult[0] < temps[h * imgWidth + i]) {
                        tempRersult[0] = temps[h * imgWidth + i];
                        tempMaxMinPoint[0].set(i, h);
                    }
                    if (tempRersult[1] > temps[h * imgWidth + i]) {
                        tempRersult[1] = temps[h * imgWidth + i];
                        tempMaxMinPoint[1].set(i, h);
                    }
                    sumTemp += temps[h * imgWidth + i];
                }
            }
        }

        // w counts only pixels inside the circle, so a circle smaller than one pixel spacing can
        // leave it at 0 and make the average NaN.
        tempRersult[2] = sumTemp / w;//平均值

        //图片坐标点转视图坐标
        realPointToViewPoint(tempMaxMinPoint[0], dstViewScaleToImage);
        realPointToViewPoint(tempMaxMinPoint[1], dstViewScaleToImage);
        return tempRersult;
    }


    /**
     * 直线穿过的温度数据
     *
     * @param temps：              全局温度数组
     * @param imgWidth，imgHeight：完整宽高
     * @param dstViewScaleToImage  温度数据图上的温度数据所指定的视图大小的缩放比例
     * @param tempMaxMinPoint      接收最高温度点、最低温度点
     * @param line                 绘制的直线
     */
    private static float[] getTempAtLine(float[] temps, int imgWidth, int imgHeight, float dstViewScaleToImage, PointF[] tempMaxMinPoint, ILine line) {
        // Early returns give [0, 0, 0], as in the other scans; otherwise the result is [max, min,
        // average] of one sampled pixel per step along the line.
        float[] tempRersult = new float[3];

        if (temps == null) {
            return tempRersult;
        }

        if (temps.length != imgWidth * imgHeight) {
            return tempRersult;
        }

        //求出起始点，得到x、y的起始坐标，拿到中间所有点，相加取平均。
        float startPx = 0;
        float startPy = 0;
        float endPx = 0;
        float endPy = 0;
        float centerPx = 0;
        float centerPy = 0;

        float k = 0;//斜率
        float b = 0;//截距

        float tempSum = 0f;//温度相加

        PointF startPoint = null;
        PointF endPoint = null;
        // Endpoints are swapped when needed so that startPoint has the smaller x; the column walk
        // below relies on startPx ≤ endPx.
        if (line.startPoint.x > line.endPoint.x) {
            startPoint = viewToRealPoint(line.endPoint, dstViewScaleToImage);//终点，图片
            endPoint = viewToRealPoint(line.startPoint, dstViewScaleToImage);//起点，图片
        } else {
            startPoint = viewToRealPoint(line.startPoint, dstViewScaleToImage);//起点，图片
            endPoint = viewToRealPoint(line.endPoint, dstViewScaleToImage);//终点，图片
        }

        startPx = startPoint.x;
        startPy = startPoint.y;
        endPx = endPoint.x;
        endPy = endPoint.y;

        //起始点x、y取整
        startPx = (int) startPx;
        // Endpoints are truncated to whole pixels before the slope is computed, so k and b
        // describe the line through the pixel endpoints, not the drawn one.
        startPy = (int) startPy;
        endPx = (int) endPx;
        endPy = (int) endPy;

        tempRersult[0] = -Float.MAX_VALUE;//最大值，初始化为最小值
        tempRersult[1] = Float.MAX_VALUE;//最小值，初始化为最大值

        int w = 0;
        // A vertical line (same truncated x) has no finite slope, so it is sampled row by row from
        // the smaller y to the larger, excluding the last row.
        if (startPx == endPx) {//y轴方向的竖直线
            float startH = Math.min(startPy, endPy);//温线小的值
            float endH = Math.max(startPy, endPy);//温线大的值
            for (int h = (int) startH; h < (int) endH; h++) {
                w++;
                int index = h * imgWidth + (int) startPx;
                // w is incremented before this check, so a step whose index falls outside the
                // array still counts in the divisor.
                if (index > 0 && index < temps.length) {
                    if (tempRersult[0] < temps[index]) {//最大
                        tempRersult[0] = temps[index];
                        tempMaxMinPoint[0].set((int) startPx, h);
                    }
                    if (tempRersult[1] > temps[index]) {//最小
                        tempRersult[1] = temps[index];
                        tempMaxMinPoint[1].set((int) startPx, h);
                    }
                    tempSum += temps[index];//总温度
                }
            }
        } else {
            //求出线性方程
            k = (endPy - startPy) / (endPx - startPx);
            // Line through the pixel endpoints as y = k·x + b; e.g. (10, 20) to (20, 25) gives k =
            // 0.5 and b = 15.
            b = startPy - k * startPx;

            // Narrow or steep lines are walked row by row so that each row gives one sample.
            // Stepping by x on a steep line would skip rows: with k = 300, one column covers 300
            // rows. A horizontal line (k = 0) spans no rows, so it is always walked by x.
            if ((Math.abs(endPx - startPx) < 10 && k != 0) || Math.abs(k) > 200) {//x跨度小或斜率过大，则按y轴方向遍历
                float startW = Math.min(endPy, startPy);//温线小的值
                float endW = Math.max(endPy, startPy);//温线大的值
                // Each row h maps back to x = (h − b) / k. E.g. from (10, 0) to (12, 300), k = 150
                // and b = −1500; rows 0 to 299 are walked, and row 150 samples column 11.
                for (int h = (int) startW; h < (int) endW; h++) {
                    w++;
                    //取对应横坐标
                    centerPx = (h - b) / k;
                    int index = h * imgWidth + (int) centerPx;
                    if (index > 0 && index < temps.length) {
                        if (tempRersult[0] < temps[index]) {//最大
                            tempRersult[0] = temps[index];
                            tempMaxMinPoint[0].set((int) centerPx, h);
                        }
                        if (tempRersult[1] > temps[index]) {//最小
                            tempRersult[1] = temps[index];
                            tempMaxMinPoint[1].set((int) centerPx, h);
                        }
                        tempSum += temps[index];//总温度
                    }
                }
            } else {

                // Takes one sample per column from startPx up to but excluding endPx, with y = k·i
                // + b truncated. In the (10, 20) to (20, 25) example, columns 10 to 19 are
                // sampled, and column 12 reads row 21.
                for (int i = (int) startPx; i < endPx; i++) {
                    w++;
                    centerPy = k * i + b;//得到y轴高度
                    int index = ((int) centerPy) * imgWidth + i;
                    if (index > 0 && index < temps.length) {
                        if (tempRersult[0] < temps[index]) {//最大
                            tempRersult[0] = temps[index];
                            tempMaxMinPoint[0].set(i, (int) centerPy);
                        }
                        if (tempRersult[1] > temps[index]) {//最小
                            tempRersult[1] = temps[index];
                            tempMaxMinPoint[1].set(i, (int) centerPy);
                        }
                        tempSum += temps[index];//总温度
                    }
                }
            }
        }

        // w is 0 when both endpoints fall in the same pixel, since the vertical branch then walks
        // no rows, and the average becomes NaN.
        tempRersult[2] = tempSum / w;//平均值
        //图片坐标点转视图坐标
        realPointToViewPoint(tempMaxMinPoint[0], dstViewScaleToImage);
        realPointToViewPoint(tempMaxMinPoint[1], dstViewScaleToImage);

        return tempRersult;
    }


    /**
     * 获取点的温度值
     */
    private static float[] getTempAtPoint(float[] temps, int w, int h, float dstViewScaleToImage, IPoint point) {
        // Returns a one-element array with the temperature at the truncated point position. The
        // value is 0 when temps is null, its length is not w × h, or the index is past the array
        // end.
        if (temps == null) {
            return new float[1];
        }

        if (temps.length != h * w) {
            return new float[1];
        }
        //拿中心点指示
        PointF centerPoint = viewToRealPoint(point.point, dstViewScaleToImage);
        float tempCurrent = 0f;
        // Leaving the labeled block through break skips the read and keeps tempCurrent at 0.
        re:
        {
            // The index is the truncated row times the width plus the truncated column; e.g. point
            // (40.7, 3.2) in a 256-wide image reads index 3 · 256 + 40 = 808.
            int index = (int) centerPoint.y * w + ((int) centerPoint.x);
            if (index < temps.length) {
                tempCurrent = temps[index];
            } else {
                break re;
            }
        }
        return new float[]{tempCurrent};
    }


    /**
     * Stores the figure in image pixel coordinates as a RoiInfo; roiType and the tempArea layout
     * depend on the shape: rectangle [left, top, right, bottom], point [x, y], line [x0, y0, x1,
     * y1], circle [cx, cy, r]. Each value is divided by the scale and truncated to int, and a
     * non-positive scale counts as 1. E.g. at scale 2, a circle centered at (101, 60) with radius
     * 31 becomes [50, 30, 15]. Any other shape value leaves roiType and tempArea as RoiInfo was
     * constructed.
     */
    public static RoiInfo convert(IAbsFigure figure, final String roiName, final float dstViewScaleToImage) {
        float viewScaleToDst = dstViewScaleToImage;
        if (viewScaleToDst <= 0f) viewScaleToDst = 1f;
        RoiInfo roiInfo = new RoiInfo();
        roiInfo.roiName = roiName;
        switch (figure.shape()) {
            case Rect:
                roiInfo.roiType = "RectShape";
                roiInfo.tempArea = new int[4];
                roiInfo.tempArea[0] = (int) (((IRect) figure).rectF.left / viewScaleToDst);
                roiInfo.tempArea[1] = (int) (((IRect) figure).rectF.top / viewScaleToDst);
                roiInfo.tempArea[2] = (int) (((IRect) figure).rectF.right / viewScaleToDst);
                roiInfo.tempArea[3] = (int) (((IRect) figure).rectF.bottom / viewScaleToDst);
                break;
            case Point:
                roiInfo.roiType = "PointShape";
                roiInfo.tempArea = new int[2];
                roiInfo.tempArea[0] = (int) (((IPoint) figure).point.x / viewScaleToDst);
                roiInfo.tempArea[1] = (int) (((IPoint) figure).point.y / viewScaleToDst);
                break;
            case Line:
                roiInfo.roiType = "LineShape";
                roiInfo.tempArea = new int[4];
                roiInfo.tempArea[0] = (int) (((ILine) figure).startPoint.x / viewScaleToDst);
                roiInfo.tempArea[1] = (int) (((ILine) figure).startPoint.y / viewScaleToDst);
                roiInfo.tempArea[2] = (int) (((ILine) figure).endPoint.x / viewScaleToDst);
                roiInfo.tempArea[3] = (int) (((ILine) figure).endPoint.y / viewScaleToDst);
                break;
            case Circle:
                roiInfo.roiType = "CircleShape";
                roiInfo.tempArea = new int[3];
                roiInfo.tempArea[0] = (int) (((ICircle) figure).centerPoint.x / viewScaleToDst);
                roiInfo.tempArea[1] = (int) (((ICircle) figure).centerPoint.y / viewScaleToDst);
                roiInfo.tempArea[2] = (int) (((ICircle) figure).radius / viewScaleToDst);
                break;
        }
        return roiInfo;
    }


    /**
     * @param dstViewScaleToImage 视图相对图像的缩放比例，不大于0时按1处理
     */
    public static IAbsFigure convert(RoiInfo info, IProvider provider, final float dstViewScaleToImage) {

        // Inverse of the previous convert: tempArea values are multiplied by the scale to give
        // view coordinates, and the rebuilt figure can be moved but not resized. Returns null for
        // an unknown roiType or a tempArea of the wrong length; a null roiType makes the string
        // switch throw NullPointerException. Stored values were truncated, so a round trip can
        // shift a figure: view x 101 at scale 2 is stored as 50 and comes back as 100.
        float viewScaleToDst = dstViewScaleToImage;
        if (viewScaleToDst <= 0f) viewScaleToDst = 1f;
        IAbsFigure absFigure = null;

        PointF pointf1 = new PointF();
        PointF pointf2 = new PointF();
        switch (info.roiType) {
            case "RectShape":
                if (info.tempArea == null || info.tempArea.length != 4) break;
                absFigure = IAbsFigure.create(IShape.Rect, provider);
                absFigure.config.canMove = true;
                absFigure.config.canChange = false;
                pointf1.x = info.tempArea[0] * viewScaleToDst;
                pointf1.y = info.tempArea[1] * viewScaleToDst;
                pointf2.x = info.tempArea[2] * viewScaleToDst;
                pointf2.y = info.tempArea[3] * viewScaleToDst;
                absFigure.create(pointf1, pointf2);
                break;
            case "PointShape":
                if (info.tempArea == null || info.tempArea.length != 2) break;
                absFigure = IAbsFigure.create(IShape.Point, provider);
                absFigure.config.canMove = true;
                absFigure.config.canChange = false;
                pointf1.x = info.tempArea[0] * viewScaleToDst;
                pointf1.y = info.tempArea[1] * viewScaleToDst;
                // A point needs only pointf1; pointf2 is passed still at (0, 0).
                absFigure.create(pointf1, pointf2);
                break;
            case "LineShape":
                if (info.tempArea == null || info.tempArea.length != 4) break;
                absFigure = IAbsFigure.create(IShape.Line, provider);
                absFigure.config.canMove = true;
                absFigure.config.canChange = false;
                pointf1.x = info.tempArea[0] * viewScaleToDst;
                pointf1.y = info.tempArea[1] * viewScaleToDst;
                pointf2.x = info.tempArea[2] * viewScaleToDst;
                pointf2.y = info.tempArea[3] * viewScaleToDst;
                absFigure.create(pointf1, pointf2);
                break;
            case "CircleShape":
                if (info.tempArea == null || info.tempArea.length != 3) break;
                absFigure = IAbsFigure.create(IShape.Circle, provider);
                absFigure.config.canMove = true;
                absFigure.config.canChange = false;
                pointf1.x = info.tempArea[0] * viewScaleToDst;
                pointf1.y = info.tempArea[1] * viewScaleToDst;
                // The second point is the center moved right by the radius, so create receives the
                // center and a point on the circle; e.g. [50, 30, 15] at scale 2 gives (100, 60)
                // and (130, 60).
                pointf2.x = info.tempArea[0] * viewScaleToDst + info.tempArea[2] * viewScaleToDst;
                pointf2.y = info.tempArea[1] * viewScaleToDst;
                absFigure.create(pointf1, pointf2);
                break;
        }
        return absFigure;
    }

    /**
     * Builds a point figure from a network ROI with id "P" followed by the ROI's ID; pointf2 stays
     * at (0, 0).
     */
    public static IAbsFigure convert(RoiPointNet info, IProvider provider, final float dstViewScaleToImage, final float scaleW, final float scaleH) {
        PointF pointf1 = new PointF();
        PointF pointf2 = new PointF();
        IAbsFigure absFigure = IAbsFigure.create(IShape.Point, provider);
        absFigure.config.id = "P" + info.getID();
        absFigure.config.canMove = false;
        absFigure.config.canChange = false;
        // x is divided by scaleW and y by scaleH. The figure can be neither moved nor changed.
        pointf1.x = info.getPoint().getX() / scaleW;
        pointf1.y = info.getPoint().getY() / scaleH;
        absFigure.create(pointf1, pointf2);
        return absFigure;
    }

    /**
     * Line counterpart with id "L" plus the ID: point0 and point1 become the endpoints, each x
     * divided by scaleW and each y by scaleH. The figure can be neither moved nor changed.
     */
    public static IAbsFigure convert(RoiLineNet info, IProvider provider, final float dstViewScaleToImage, final float scaleW, final float scaleH) {
        PointF pointf1 = new PointF();
        PointF pointf2 = new PointF();
        IAbsFigure absFigure = IAbsFigure.create(IShape.Line, provider);
        absFigure.config.id = "L" + info.getID();
        absFigure.config.canMove = false;
        absFigure.config.canChange = false;
        pointf1.x = info.getLine().getPoint0().getX() / scaleW;
        pointf1.y = info.getLine().getPoint0().getY() / scaleH;
        pointf2.x = info.getLine().getPoint1().getX() / scaleW;
        pointf2.y = info.getLine().getPoint1().getY() / scaleH;
        absFigure.create(pointf1, pointf2);
        return absFigure;
    }

    /**
     * Rectangle counterpart with id "R" plus the ID; point0 and point3 are the two points passed
     * to create. E.g. with scaleW 2 and scaleH 1.5, (200, 150) and (400, 300) become (100, 100)
     * and (200, 200).
     */
    public static IAbsFigure convert(RoiRectNet info, IProvider provider, final float dstViewScaleToImage, final float scaleW, final float scaleH) {
        PointF pointf1 = new PointF();
        PointF pointf2 = new PointF();
        IAbsFigure absFigure = IAbsFigure.create(IShape.Rect, provider);
        absFigure.config.id = "R" + info.getID();
        absFigure.config.canMove = false;
        absFigure.config.canChange = false;
        pointf1.x = info.getRectangle().getPoint0().getX() / scaleW;
        pointf1.y = info.getRectangle().getPoint0().getY() / scaleH;
        pointf2.x = info.getRectangle().getPoint3().getX() / scaleW;
        pointf2.y = info.getRectangle().getPoint3().getY() / scaleH;
        absFigure.create(pointf1, pointf2);
        return absFigure;
    }

    /**
     * 转为IRect
     *
     * @param w 最小宽度
     * @param h 最小高度
     */
    public static IAbsFigure convert(PIPPositionNet info, IProvider provider, String figureId, final float dstViewScaleToImage, final float scaleW, final float scaleH, int w, int h) {
        // Builds a rectangle from start and end maps keyed "X" and "Y", each value divided by
        // scaleW or scaleH, and uses the caller's figureId. regionColor is set before create, and
        // minSize is set after it to w and h. canMove and canChange keep the figure config's own
        // values.
        PointF pointf1 = new PointF();
        PointF pointf2 = new PointF();
        IAbsFigure absFigure = IAbsFigure.create(IShape.Rect, provider);
        absFigure.config.id = figureId;
        //是否自动填充
        absFigure.config.regionColor = true;
        pointf1.x = info.getStartPoint().get("X") / scaleW;
        pointf1.y = info.getStartPoint().get("Y") / scaleH;
        pointf2.x = info.getEndPoint().get("X") / scaleW;
        pointf2.y = info.getEndPoint().get("Y") / scaleH;
        absFigure.create(pointf1, pointf2);
        //设置最小宽高
        absFigure.config.minSize[0] = w;
        absFigure.config.minSize[1] = h;
        return absFigure;
    }

}
