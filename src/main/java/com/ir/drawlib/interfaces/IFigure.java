package com.ir.drawlib.interfaces;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.IShape;

/**
 * 绘制图形接口
 */
public interface IFigure {

    /**
     * 绘制图形.
     *
     * @param canvas canvas
     */
    void draw(Canvas canvas);

    /**
     * Source of the paints and parent size this figure uses while drawing.
     */
    IProvider getDataProvider();

    /**
     * Draws the figure's info text, separately from the shape drawn by draw.
     */
    void drawInfo(final Canvas canvas);

    /**
     * 判断btnPoint是否在图形内
     *
     * @param btnPoint btnPoint
     * @return true:btnPoint在图形内 ;false :不在
     */
    boolean isContainsPoint(PointF btnPoint);

    /**
     * 判断触控点,是触点哪一个图形.返回-1，0，1..
     *
     * @param btnPoint btnPoint
     * @return c
     */
    int isOnFigure(PointF btnPoint);

    /**
     * 图形移动
     *
     * @param dx dx
     * @param dy dy
     */
    void move(float dx, float dy);

    /**
     * 进行基准的状态控制
     */
    void change(final int wh, final PointF leftPoint, final PointF rightPoint);

    /**
     * 返回图形的默认形状.
     *
     * @return shape
     */
    IShape shape();

    /**
     * 尺寸大小约束.
     *
     * @param startPoint 起点
     * @param endPoint   终点
     * @return 是否符合
     */
    boolean limitSize(final PointF startPoint, final PointF endPoint);

    /**
     * Builds the figure from the two drag points; limitSize decides beforehand whether those
     * points are acceptable.
     */
    void create(final PointF startPoint, final PointF endPoint);

    /**
     * Bounding rectangle of the figure.
     */
    RectF region();
}
