/*
 * Places a label around a line figure's bounding region. It first finds which endpoint has the
 * smaller y. It then picks one of two mirrored candidate sequences based on whether that endpoint
 * lies to the right or left. Each candidate is tried only when the previous one crosses a parent
 * edge. The last fallback offsets the label from the other endpoint. draw calculates the position
 * and writes the lines downward from startPoint.
 */
package com.ir.drawlib.info;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.figure.ILine;

import java.util.List;

/**
 * 思路：
 * 1.依次尝试在线段区域的下方、上方、右侧、左侧显示信息
 * 2.若都没有位置，则沿线段的另一端点偏移显示
 */
public class ILineInfo extends IAbsInfo {
    private ILine attachLine;

    public ILineInfo(IAbsFigure attachFig) {
        super(attachFig);
        // Only set when the figure is an ILine; calculateStartPoint reads its start and end
        // points.
        if(attachFig instanceof ILine) {
            attachLine = (ILine) attachFig;
        }
    }

    @Override
    public PointF calculateStartPoint() {
        RectF attachRegion = getAttachRegion();
        //父容器宽高信息
        int[] parentSize = getParentSize();
        float parentWidth = parentSize[0];
        float parentHeight = parentSize[1];
        //标签宽高信息
        float[] size = getSize();
        float width = size[0];
        float height = size[1];
        //y较小的点与另一端点
        PointF downP, upP;
        // downP is the endpoint with the smaller y, which is the higher one on screen. On a tie it
        // is startPoint.
        if(attachLine.startPoint.y > attachLine.endPoint.y) {
            downP = attachLine.endPoint;
        } else {
            downP = attachLine.startPoint;
        }
        // upP is whichever endpoint is not downP. If both endpoints are equal, it is endPoint.
        if(attachLine.startPoint.equals(downP)) {
            upP = attachLine.endPoint;
        } else {
            upP = attachLine.startPoint;
        }

        //1.y较小的点在右侧
        if(downP.x > upP.x) {
            startPoint.x = attachRegion.left;
            startPoint.y = attachRegion.bottom;
            //2.超出底部、右侧
            if((startPoint.y + height) > parentHeight || (startPoint.x + width) > parentWidth) {
                // Above the region, right-aligned to its right edge.
                startPoint.y = attachRegion.top - height;
                startPoint.x = attachRegion.right - width;
                //3.高超出上边界、左边界
                if(startPoint.y < 0 || startPoint.x < 0) {
                    // To the right of the region, top-aligned.
                    startPoint.x = attachRegion.right;
                    startPoint.y = attachRegion.top;
                    //4.右边超出右边界
                    if(startPoint.x + width > parentWidth) {
                        // To the left of the region, bottom-aligned.
                        startPoint.x = attachRegion.left - width;
                        startPoint.y = attachRegion.bottom - height;
                        //5.左边超出左边界，沿另一端点偏移
                        if(startPoint.x < 0) {
                            // Shifts right of upP by parentWidth*height/parentHeight. For example,
                            // a 1000x500 parent with a label height of 40 gives 80 px, and the
                            // label's bottom sits at upP.y. This result is not checked against the
                            // bounds.
                            startPoint.x = upP.x + (parentWidth * height) / parentHeight;
                            startPoint.y = upP.y - height;
                        }
                    }
                }
            }
        } else {
            // The higher endpoint is on the left or directly above. The first candidate is below
            // the region, right-aligned.
            startPoint.x = attachRegion.right - width;
            startPoint.y = attachRegion.bottom;
            //2.超出底部、左侧
            if((startPoint.y + height) > parentHeight || startPoint.x < 0) {
                startPoint.y = attachRegion.top - height;
                startPoint.x = attachRegion.left;
                //3.高超出上边界、右边界
                if(startPoint.y < 0 || (startPoint.x + width) > parentWidth) {
                    startPoint.x = attachRegion.right;
                    startPoint.y = attachRegion.bottom - height;
                    //4.右边超出右边界
                    if(startPoint.x + width > parentWidth) {
                        startPoint.x = attachRegion.left - width;
                        startPoint.y = attachRegion.top;
                        //5.左边超出左边界，沿另一端点偏移
                        if(startPoint.x < 0) {
                            // Mirror of the other fallback: the label's right edge ends the same
                            // offset left of upP.
                            startPoint.x = upP.x - (parentWidth * height) / parentHeight - width;
                            startPoint.y = upP.y - height;
                        }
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
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float fontHeight = (fontMetrics.descent - fontMetrics.ascent);
        // Ascent is negative, so subtracting it puts the first baseline below the label top.
        float baseLineY = startPoint.y - fontMetrics.ascent;

        for (String info: infoList) {
            canvas.drawText(info, startPoint.x, baseLineY, getPaint());
            baseLineY += fontHeight;
        }
    }
}
