/*
 * Static drawing helpers: equilateral up and down triangle paths centred on a point, font height
 * and baseline from TextPaint metrics, and sp-to-pixel conversion using system display metrics.
 */
package com.ir.drawlib.util;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextPaint;

public class DrawUtil {

    /**
     * 上三角
     */
    public static Path upTrianglePath(PointF pointF, int sideLength) {
        Path path = new Path();
        // sideLength/√12 is the inradius, a third of the triangle height, truncated to int; side
        // 12 gives 3, so the apex sits 6 above the point and the base 3 below, keeping the
        // centroid on it.
        int triangleHeight = (int) (sideLength / Math.sqrt(12));
        int elemW = sideLength / 2;
        path.moveTo(pointF.x, pointF.y - triangleHeight * 2);
        path.lineTo(pointF.x - elemW, pointF.y + triangleHeight);
        path.lineTo(pointF.x + elemW, pointF.y + triangleHeight);
        path.close();
        return path;
    }

    /**
     * 下三角
     */
    public static Path downTrianglePath(PointF pointF, int sideLength) {
        Path path = new Path();
        int triangleHeight = (int) (sideLength / Math.sqrt(12));
        int elemW = sideLength / 2;
        // Mirror of upTrianglePath: the flat base lies one inradius above the point and the apex
        // two inradii below.
        path.moveTo(pointF.x - elemW, pointF.y - triangleHeight);
        path.lineTo(pointF.x + elemW, pointF.y - triangleHeight);
        path.lineTo(pointF.x, pointF.y + triangleHeight * 2);
        path.close();
        return path;
    }

    public static float fontHeight(TextPaint paint) {
        Paint.FontMetrics fontMetric = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full glyph height.
        return fontMetric.descent - fontMetric.ascent;
    }

    public static float baseLineY(TextPaint paint, float currY) {
        Paint.FontMetrics fontMetric = paint.getFontMetrics();
        // Subtracting the negative ascent moves currY down to the baseline, so text drawn there
        // has its ascent top at currY.
        return currY - fontMetric.ascent;
    }

    /**
     * Convert value to px.
     *
     * @param spValue value
     * @return px
     */
    public static int sp2px(final float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to nearest; 11sp at scale 2.75
        // gives 30.25, plus 0.5, cast to 30.
        return (int) (spValue * fontScale + 0.5f);
    }


}
