/*
 * Places a label around a rectangle figure's region. It tries above first, left-aligned, then
 * below. After that it tries the left and right sides, top-aligned with a 5 px gap. The last
 * fallback puts the label inside the region. draw calculates the position, then writes the lines
 * one fontHeight apart using DrawUtil's font helpers.
 */
package com.ir.drawlib.info;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.util.DrawUtil;

import java.util.List;

/**
 * 规则：
 * 1.优先顺序：上、下、左、右
 * 2.进行四次判定，看其是否能够显示内容
 */
public class IRectInfo extends IAbsInfo{

    public IRectInfo(IAbsFigure attachFig) {
        super(attachFig);
    }

    //规则：上、下、左、右
    @Override
    public PointF calculateStartPoint() {
        RectF attachRegion = getAttachRegion();
        //父容器宽高信息
        int[] parentSize = getParentSize();
        float[] size = getSize();
        float width = size[0];
        float height = size[1];

        //1.显示在上边
        startPoint.x = attachRegion.left;
        startPoint.y = attachRegion.top - height;
        //2.超出上边界、右边界
        if(startPoint.y < 0 || (startPoint.x + width > parentSize[0])) {
            // x stays at the region's left edge, so a right-edge overflow remains and forces the
            // next step.
            startPoint.y = attachRegion.bottom;
            //3.超出下边界、右边界
            if(startPoint.y + height > parentSize[1] || startPoint.x + width > parentSize[0]) {
                // Left side, top-aligned, 5 px away from the region.
                startPoint.x = attachRegion.left - width - 5;
                startPoint.y = attachRegion.top;
                //4.超出左边界
                if(startPoint.x < 0) {
                    // Right side, 5 px away. If that also overflows, the label moves inside the
                    // region, 5 px from its left edge, and overlaps the figure.
                    startPoint.x = attachRegion.right + 5;
                    //5.超出右边界
                    if(startPoint.x + width > parentSize[0]) {
                        //6.贴着左边界，把图形盖在上面
                        startPoint.x = attachRegion.left + 5;
                    }
                }
            }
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
        float fontHeight = DrawUtil.fontHeight(getPaint());
        // The first baseline is derived from the label top startPoint.y, and each later line is
        // one fontHeight lower.
        float baseLineY = DrawUtil.baseLineY(getPaint(), startPoint.y);

        for (String info: infoList) {
            canvas.drawText(info, startPoint.x, baseLineY, getPaint());
            baseLineY += fontHeight;
        }
    }
}
