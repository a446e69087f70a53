/*
 * Rectangle figure kept in a normalized rectF, created from two opposite corners given in any
 * order. isOnFigure maps a touch to a corner or edge code from 1 to 8. change() takes that code
 * and moves the matching edges to the touch, each through the private helper that enforces
 * config.minSize. Moving shifts all four edges together, clamped to the parent size from the
 * provider.
 */
package com.ir.drawlib.figure;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.IShape;
import com.ir.drawlib.info.IRectInfo;
import com.ir.drawlib.interfaces.IProvider;

/**
 * 功能：矩形
 */
public class IRect extends IAbsFigure {


    public RectF rectF = new RectF();

    public IRectInfo info = new IRectInfo(this);

    public IRect(IProvider iProvider) {
        super(iProvider);
    }

    @Override
    public void draw(Canvas canvas) {
        if (rectF == null) return;
        // The outline is drawn first, then the optional region paint over the same rectangle.
        canvas.drawRect(rectF, getDataProvider().getLinePaint(this));
        if (getDataProvider().getRegionPaint(this) != null) {
            canvas.drawRect(rectF, getDataProvider().getRegionPaint(this));
        }
    }

    @Override
    public void drawInfo(Canvas canvas) {
        info.init();
        info.draw(canvas);
        info.drawPoints(canvas);
    }

    @Override
    public void move(float offsetX, float offsetY) {
        if (!config.canMove) return;
        int width = getDataProvider().getParentSize()[0];
        int height = getDataProvider().getParentSize()[1];

        // Clamp so the rectangle stays inside the parent; e.g. width 800, right 790 and offsetX 30
        // give 10.
        if (offsetX > 0 && offsetX > width - region().right) {
            offsetX = width - region().right;
        } else if (offsetX <= 0 && offsetX < 0 - region().left) {
            offsetX = 0 - region().left;
        }

        if (offsetY > 0 && offsetY > height - region().bottom) {
            offsetY = height - region().bottom;
        } else if (offsetY <= 0 && offsetY < 0 - region().top) {
            offsetY = 0 - region().top;
        }
        rectF.right += offsetX;
        rectF.left += offsetX;
        rectF.top += offsetY;
        rectF.bottom += offsetY;
    }

    @Override
    public void create(PointF start, PointF end) {
        //计算矩形
        rectF.left = Math.min(start.x, end.x);
        rectF.right = Math.max(start.x, end.x);
        rectF.top = Math.min(start.y, end.y);
        rectF.bottom = Math.max(start.y, end.y);
    }

    /**
     * 发生了一次改变，即移动其中某一个边
     */
    @Override
    public void change(int orientation, PointF start, PointF end) {
        if (!config.canChange) return;
        // A press with no drag leaves the rectangle unchanged.
        if (start.x == end.x && start.y == end.y) return;
        // Cases use the codes returned by isOnFigure; each edge goes through the helper's index,
        // where 0 is left, 1 top, 2 right and 3 bottom.
        switch (orientation) {
            case 1:
                //移动左边
                change(0, end);
                break;
            case 2:
                //移动上边
                change(1, end);
                break;
            case 3:
                //移动右边
                change(2, end);
                break;
            case 4:
                //移动下边
                change(3, end);
                break;
            case 5:
                //移动左上点
                change(0, end);
                change(1, end);
                break;
            case 6:
                //移动右上点
                change(1, end);
                change(2, end);
                break;
            case 7:
                //移动右下点
                change(2, end);
                change(3, end);
                break;
            case 8:
                //移动左下点
                change(0, end);
                change(3, end);
                break;
            default:
                break;

        }
    }

    /**
     * @param orientation 0-左边 1-上边 2-右边 3-下面
     */
    private void change(int orientation, PointF e) {
        //几个点的判断
        if (orientation == 0) {
            // Keeps the width at least minSize[0] against the fixed right edge; e.g. right 200,
            // minSize 30 and touch x 190 give left 170, and a touch past the right edge also gives
            // 170, so the rectangle never flips.
            if (rectF.right - e.x < config.minSize[0]) {
                rectF.left = rectF.right - config.minSize[0];
            } else {
                rectF.left = e.x;
            }
        } else if (orientation == 1) {
            if (rectF.bottom - e.y < config.minSize[1]) {
                rectF.top = rectF.bottom - config.minSize[1];
            } else {
                rectF.top = e.y;
            }
        } else if (orientation == 2) {
            // The same rule for the right edge, measured against a fixed left edge.
            if (e.x - rectF.left < config.minSize[0]) {
                rectF.right = rectF.left + config.minSize[0];
            } else {
                rectF.right = e.x;
            }
        } else if (orientation == 3) {
            if (e.y - rectF.top < config.minSize[1]) {
                rectF.bottom = rectF.top + config.minSize[1];
            } else {
                rectF.bottom = e.y;
            }
        }
    }

    @Override
    public boolean isContainsPoint(PointF point) {
        // A touch just outside a corner, which isOnFigure would still report, is a hit only if the
        // info box covers it.
        if (!rectF.contains(point.x, point.y)) {
            if (info != null && info.isContainsPoint(point)) return true;
            return false;
        }
        return true;
    }

    /**
     * 这个是判断，这个附近是否是图形四个角点的不
     *
     * @param point 输入的是手指触摸位置
     * @return 0-未在点上, 1-左边 2-上边 3-右边 4-下边
     * 5-左上点 6-右上点 7-右下点 8-左下点
     */
    @Override
    public int isOnFigure(PointF point) {
        //判断是否是边上的--顺序： 顺时针 左 - 上 -右- 下
        float l = Math.abs(rectF.left - point.x);
        float t = Math.abs(rectF.top - point.y);
        float r = Math.abs(rectF.right - point.x);
        float b = Math.abs(rectF.bottom - point.y);
        // Corners are tested first, so a touch within 30 px of a corner on both axes never reads
        // as an edge.
        if (l < 30 && t < 30) {
            return 5;
        } else if (r < 30 && t < 30) {
            return 6;
        } else if (r < 30 && b < 30) {
            return 7;
        } else if (l < 30 && b < 30) {
            return 8;
        } else if (l < 30 && t < rectF.height() && b < rectF.height()) {
            return 1;
        } else if (t < 30 && l < rectF.width() && r < rectF.width()) {
            return 2;
        } else if (r < 30 && t < rectF.height() && b < rectF.height()) {
            return 3;
        } else if (b < 30 && l < rectF.width() && r < rectF.width()) {
            return 4;
        }
        return 0;
    }

    @Override
    public boolean limitSize(PointF start, PointF end) {
        // Both width and height must strictly exceed minSize, so a 30 by 200 drag with the default
        // 30 is rejected.
        if (Math.abs(start.x - end.x) > config.minSize[0] && Math.abs(start.y - end.y) > config.minSize[1]) {
            return true;
        }
        return false;
    }

    @Override
    public IShape shape() {
        return IShape.Rect;
    }

    @Override
    public RectF region() {
        // Copies rectF into the shared region, so callers holding it see later updates through the
        // same object.
        if (rectF != null) {
            region.left = rectF.left;
            region.top = rectF.top;
            region.right = rectF.right;
            region.bottom = rectF.bottom;
        }
        return region;
    }
}
