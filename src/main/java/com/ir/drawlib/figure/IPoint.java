/*
 * Marker figure at a single point, drawn as a circle of radius 15 with a 60 px crosshair. It
 * cannot be resized: change() does nothing and isOnFigure always reports 0, so only moving
 * applies. Its region is a 60 by 60 square around the point, used for hit testing and for clamping
 * moves to the parent size.
 */
package com.ir.drawlib.figure;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.IShape;
import com.ir.drawlib.info.IPointInfo;
import com.ir.drawlib.interfaces.IProvider;

/**
 * 功能：点 暂时不能有变化
 */
public class IPoint extends IAbsFigure {

    public PointF point = new PointF();
    private IPointInfo info = new IPointInfo(this);

    public IPoint(IProvider iProvider) {
        super(iProvider);
    }

    @Override
    public void change(int orientation, PointF start, PointF end) {

    }

    @Override
    public int isOnFigure(PointF point) {
        return 0;
    }

    @Override
    public IShape shape() {
        return IShape.Point;
    }

    @Override
    public RectF region() {
        // A 30 px margin on each side, matching the crosshair arms.
        region.left = point.x - 30;
        region.top = point.y - 30;
        region.right = point.x + 30;
        region.bottom = point.y + 30;
        return region;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(point.x, point.y, 15, getDataProvider().getLinePaint(this));
        canvas.drawLine(point.x - 30, point.y, point.x + 30, point.y, getDataProvider().getLinePaint(this));
        canvas.drawLine(point.x, point.y - 30, point.x, point.y + 30, getDataProvider().getLinePaint(this));
    }

    @Override
    public void drawInfo(Canvas canvas) {
        info.init();
        info.draw(canvas);
    }

    @Override
    public void move(float offsetX, float offsetY) {
        if (!config.canMove) return;
        int width = getDataProvider().getParentSize()[0];
        int height = getDataProvider().getParentSize()[1];

        // Clamping the padded square keeps the point at least 30 px from each parent edge; e.g.
        // height 500, y 460 and offsetY 50 give 10.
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

        point.x += offsetX;
        point.y += offsetY;
    }


    @Override
    public boolean isContainsPoint(PointF point) {
        // Outside the square, the info box still counts as a hit.
        if (!region().contains(point.x, point.y)) {
            if (info != null && info.isContainsPoint(point)) return true;
            return false;
        }
        return true;
    }

    @Override
    public boolean limitSize(PointF start, PointF end) {
        // Accepts only a start more than 15 px from the left and top edges; end is ignored.
        if (start.x > 15 && start.y > 15) {
            return true;
        }
        return false;
    }

    @Override
    public void create(PointF start, PointF end) {
        //点好像就一个点
        point.x=start.x;
        point.y=start.y;
    }
}
