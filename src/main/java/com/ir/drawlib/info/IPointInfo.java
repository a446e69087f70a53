/*
 * Places a label so it overlaps a point figure's region corner by 15 px, preferring the top-right.
 * The vertical and horizontal checks are independent, so the label can end up at any of the four
 * corners. draw writes the lines downward from the resulting startPoint.
 */
package com.ir.drawlib.info;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.figure.IAbsFigure;

import java.util.List;

/**
 * 简述：
 * 1.尽量将信息显示在右上位置
 */
public class IPointInfo extends IAbsInfo {

    public IPointInfo(IAbsFigure attachFig) {
        super(attachFig);
    }

    /**
     * 规则：
     * 1.寻找顺序：右上、右下、左上、左下
     */
    @Override
    public PointF calculateStartPoint() {
        RectF attachRegion = getAttachRegion();
        //父容器宽高信息
        int[] parentSize = getParentSize();
        //标签宽高信息
        float[] size = getSize();
        float width = size[0];
        float height = size[1];

        // For a region with right 200 and top 100 and a label height of 40, this gives x 185 and y
        // 75, so the label's bottom is 15 px below the region top.
        startPoint.x = attachRegion.right - 15;
        startPoint.y = attachRegion.top - height + 15;

        //1.超出顶部
        if(startPoint.y < 0) {
            // Flips below, with the label top 15 px above the region bottom.
            startPoint.y = attachRegion.bottom - 15;
        }
        //2.超出右侧
        if(startPoint.x + width > parentSize[0]) {
            // Flips left, so the label's right edge sits 15 px right of the region's left edge.
            startPoint.x = attachRegion.left - width + 15;
        }
        return startPoint;
    }

    @Override
    public void draw(Canvas canvas) {
        List<String> infoList = getInfoList();
        if(infoList == null || infoList.size() <= 0) return;
        calculateStartPoint();
        /*
        多个标签进行回车，仍然需要先计算其位置
         */

        //标签到来的偏移位置
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float fontHeight = (fontMetrics.descent - fontMetrics.ascent);
        // Ascent is negative, so the first baseline lies below startPoint.y.
        float baseLineY = startPoint.y - fontMetrics.ascent;

        for (String info: infoList) {
            canvas.drawText(info, startPoint.x, baseLineY, getPaint());
            baseLineY += fontHeight;
        }
    }
}
