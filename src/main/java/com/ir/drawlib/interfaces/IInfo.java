package com.ir.drawlib.interfaces;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Info text block of a figure; region and isContainsPoint let a touch be tested against it
 * separately from the shape.
 */
public interface IInfo {

    void init();

    void draw(Canvas canvas);

    void drawPoints(final Canvas canvas);

    /**
     * 返回尺寸
     */
    float[] getSize();

    /**
     * Info位置控制方法
     *
     * @return rectF
     */
    RectF region();

    /**
     * isContainsPoint
     *
     * @param btnPoint btnPoint
     * @return btnPoint在info上时为true,否则为false
     */
    boolean isContainsPoint(PointF btnPoint);

    /**
     * calculateStartPoint
     *
     * @return startPoint
     */
    PointF calculateStartPoint();

    RectF getAttachRegion();
}
