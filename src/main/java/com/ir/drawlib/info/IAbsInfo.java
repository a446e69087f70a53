/*
 * Draws text labels attached to a figure and works out where they sit. init fills the shared
 * infoData from the figure's data provider. getSize measures the text lines with the provider's
 * text paint. Subclasses use that size to set startPoint in calculateStartPoint. region and
 * isContainsPoint then read startPoint together with the size array from the last getSize call, so
 * the start point must be calculated before hit testing gives a current rectangle. drawPoints
 * draws the two indicator markers using the provider's paints and style.
 */
package com.ir.drawlib.info;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;

import com.ir.drawlib.bean.InfoData;
import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.interfaces.IInfo;
import com.ir.drawlib.util.DrawUtil;

import java.util.List;

/**
 * 基本的信息标签类，用于提供标签共同部分
 */
public abstract class IAbsInfo implements IInfo{
    protected final IAbsFigure mAttachFig;//关联的图形
    /**
     * A single instance is reused, so every region() call mutates and returns the same RectF.
     */
    private final RectF region = new RectF();
    /**
     * Holds the widest line width in [0] and the total text height in [1]; only getSize writes it.
     */
    private final float[] size = new float[2];//标签大小
    /**
     * Filled in place by init; getInfoList and getPoints read its fields.
     */
    private final InfoData infoData = new InfoData();

    /**
     * Top-left corner of the label, written by each subclass's calculateStartPoint.
     */
    public PointF startPoint = new PointF();//标签起始位置

    public IAbsInfo(IAbsFigure attachFig) {
        mAttachFig = attachFig;
    }

    //初始化
    @Override
    public void init() {
        // Must run before drawing, because the label lines and indicator points come from
        // infoData.
        mAttachFig.getDataProvider().getInfoData(infoData, mAttachFig);
    }

    //构建标签显示区域(方便点击)
    @Override
    public RectF region() {
        //空信息，不算区域
        if(getInfoList() == null || getInfoList().size() == 0) {
            region.left = 0;
            region.top = 0;
            region.right = 0;
            region.bottom = 0;
        } else {
            // Uses the size from the most recent getSize call, without measuring again.
            region.left = startPoint.x;
            region.right = startPoint.x + size[0];
            region.top = startPoint.y;
            region.bottom = startPoint.y + size[1];
        }
        return region;
    }

    @Override
    public RectF getAttachRegion() {
        return mAttachFig.region();
    }

    //计算信息大小
    @Override
    public float[] getSize() {
        List<String> infoList = getInfoList();
        // Reset first so an empty or null list yields a 0 by 0 size.
        size[0] = 0;
        size[1] = 0;
        if(infoList == null || infoList.size() == 0) return size;

        //计算字符的最大宽度
        for (String info: infoList) {
            float width = getPaint().measureText(info);
            if(width > size[0]) {
                size[0] = width;
            }
        }

        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Each line takes descent minus ascent, since ascent is negative; for example ascent -30
        // and descent 8 give 38 per line, so 3 lines give 114.
        float fontHeight = (fontMetrics.descent - fontMetrics.ascent);
        size[1] = fontHeight * infoList.size();
        return size;
    }

    //判断点是否落在标签区域内
    @Override
    public boolean isContainsPoint(PointF p) {
        return region().contains(p.x, p.y);
    }

    /**
     * 1.绘制指示点
     * 2.点的画笔与样式由数据提供者指定
     */
    @Override
    public void drawPoints(Canvas canvas) {
        PointF[] points = getPoints();
        // Needs exactly two points; any other count draws nothing.
        if(points == null || points.length != 2) return;
        int style = getPointStyle();
        // Style 0 draws circles: radius 10 with paint 2 as the rim, then radius 7 with paint 0 or
        // 1 on top. Style 1 draws an up triangle at the first point and a down triangle at the
        // second, sizes 30 and 20. Any other style draws nothing.
        if(style == 0) {
            //绘制外边框
            canvas.drawCircle(points[0].x, points[0].y, 10f, getPointPaint(2));
            canvas.drawCircle(points[1].x, points[1].y, 10f, getPointPaint(2));
            //绘制内圈
            canvas.drawCircle(points[0].x, points[0].y, 7f, getPointPaint(0));
            canvas.drawCircle(points[1].x, points[1].y, 7f, getPointPaint(1));
        } else if (style == 1) {
            //绘制外边框
            canvas.drawPath(DrawUtil.upTrianglePath(points[0], 30), getPointPaint(2));
            //绘制内圈
            canvas.drawPath(DrawUtil.upTrianglePath(points[0], 20), getPointPaint(0));

            //绘制外边框
            canvas.drawPath(DrawUtil.downTrianglePath(points[1], 30), getPointPaint(2));
            //绘制内圈
            canvas.drawPath(DrawUtil.downTrianglePath(points[1], 20), getPointPaint(1));
        }
    }

    protected TextPaint getPaint() {
        // The paint is fetched from the provider on every call, so measuring and drawing use its
        // current settings.
        return mAttachFig.getDataProvider().getTextPaint(mAttachFig);
    }

    //获取指示点画笔
    private Paint getPointPaint(int which) {
        return mAttachFig.getDataProvider().getTempPointPaint(which);
    }

    //获取指示点显示类型
    private int getPointStyle() {
        return mAttachFig.getDataProvider().getTempPointStyle();
    }

    //获取父控件大小
    public int[] getParentSize() {
        return mAttachFig.getDataProvider().getParentSize();
    }

    public List<String> getInfoList() {
        return infoData.infoList;
    }

    public PointF[] getPoints() {
        return infoData.points;
    }
}
