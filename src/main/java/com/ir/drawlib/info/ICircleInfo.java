/*
 * Places a multi-line label next to a circle figure's bounding region. It tries top-left first,
 * overlapping the region's corner. When the label crosses a parent edge, it moves to the right,
 * then below, then centers vertically beside the region. draw calculates the position and then
 * writes each line downward from startPoint.
 */
package com.ir.drawlib.info;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.figure.IAbsFigure;

import java.util.List;

/**
 * 将信息显示在圆的周围，优先显示在左上位置
 * 简述：
 * 1.可能会占用其它图形的空间
 * 2.显示在右侧时，与图形之间空出5像素
 */
public class ICircleInfo extends IAbsInfo {

    public ICircleInfo(IAbsFigure attachFig) {
        super(attachFig);
    }

    /**
     * 规则：
     * 1.优先显示在左上，空间不够时依次尝试右侧、下方、垂直居中于左右两侧
     */
    @Override
    public PointF calculateStartPoint() {
        RectF attachRegion = getAttachRegion();
        //父容器宽高信息
        int[] parentSize = getParentSize();
        float[] size = getSize();
        float width = size[0];
        float height = size[1];

        //图形左上偏移位置大小，作为统一的边空
        float cOffset = (attachRegion.width() * 0.3f)/2;
        startPoint.x = attachRegion.left - width + cOffset;
        startPoint.y = attachRegion.top - height + cOffset;

        //1.超出左边界
        if(startPoint.x < 0) {
            // Moves to the right side with a 5 px gap and keeps the top-left y if that still fits.
            startPoint.x = attachRegion.right - cOffset + 5;
            //2.超出上边界
            if(startPoint.y < 0) {
                // Places the label below, overlapping the region's bottom by cOffset.
                startPoint.y = attachRegion.bottom - cOffset;
                //3.超出下边界
                if((startPoint.y + height) > parentSize[1]) {
                    startPoint.x = attachRegion.right + 5;
                    // Falls back to the right side, centered on the region's vertical middle.
                    startPoint.y = attachRegion.centerY() - height / 2;
                }
            }
        } else if (startPoint.y < 0){ //未超出左边界，且超出上边界
            startPoint.y = attachRegion.bottom - cOffset;
            //4.超出下边界
            if((startPoint.y + height) > parentSize[1]) {
                // Left side, vertically centered, with no overlap.
                startPoint.x = attachRegion.left - width;
                startPoint.y = attachRegion.centerY() - height / 2;
                //5.如果被逼到了左侧，使用右侧
                if(startPoint.x < 0) {
                    startPoint.x = attachRegion.right + 5;
                }
            }
        }
        return startPoint;
    }

    @Override
    public void draw(Canvas canvas) {
        List<String> infoList = getInfoList();
        if(infoList == null || infoList.size() <= 0) return;
        // Must run before the baseline is computed, because that uses startPoint.
        calculateStartPoint();
        /*
        多个标签进行回车，仍然需要先计算其位置
         */

        //标签到来的偏移位置
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float fontHeight = (fontMetrics.descent - fontMetrics.ascent);
        // Ascent is negative, so the first baseline lies below the label top; for a top of 50 and
        // an ascent of -30 it is 80.
        float baseLineY = startPoint.y - fontMetrics.ascent;

        for (String info: infoList) {
            canvas.drawText(info, startPoint.x, baseLineY, getPaint());
            baseLineY += fontHeight;
        }
    }
}
