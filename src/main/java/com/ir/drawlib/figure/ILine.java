/*
 * Straight line figure between two endpoints, created from the press and release points. Either
 * endpoint can be dragged on its own: isOnFigure reports which end is within 30 px of the touch,
 * and change() moves that one end to the new touch point. Moving shifts both ends by the same
 * offset, clamped so the bounding box stays inside the parent size from the provider.
 */
package com.ir.drawlib.figure;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.ir.drawlib.IShape;
import com.ir.drawlib.info.ILineInfo;
import com.ir.drawlib.interfaces.IProvider;

public class ILine extends IAbsFigure {

    public PointF startPoint = new PointF();
    public PointF endPoint = new PointF();

    /**
     * init() is called before each drawing of it, and its own hit area also counts as touching the
     * line.
     */
    public ILineInfo info = new ILineInfo(this);

    public ILine(IProvider iProvider) {
        super(iProvider);
    }

    @Override
    public IShape shape() {
        return IShape.Line;
    }

    @Override
    public RectF region() {
        // Bounding box of the endpoints; for a horizontal or vertical line one side has zero size.
        region.left = Math.min(startPoint.x, endPoint.x);
        region.top = Math.min(startPoint.y, endPoint.y);
        region.right = Math.max(startPoint.x, endPoint.x);
        region.bottom = Math.max(startPoint.y, endPoint.y);
        return region;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, getDataProvider().getLinePaint(this));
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

        // Clamp so the whole box stays within the parent; e.g. left 10 and offsetX -25 give -10.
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

        startPoint.x += offsetX;
        startPoint.y += offsetY;
        endPoint.x += offsetX;
        endPoint.y += offsetY;
    }


    @Override
    public boolean isContainsPoint(PointF point) {
        // Any touch inside the bounding box counts as a hit, even one far from the segment of a
        // diagonal line.
        // A horizontal or vertical line has a flat box, so widen that axis by the touch tolerance.
        RectF hit = new RectF(region());
        if (hit.width() == 0) hit.inset(-30, 0);
        if (hit.height() == 0) hit.inset(0, -30);
        if (!hit.contains(point.x, point.y)) {
            if (info != null && info.isContainsPoint(point)) return true;
            return false;
        }
        return true;
    }

    /**
     * 判断是否是在线上--并且在某个点上
     *
     * @return 0 不在，1在start点 ，2在end点
     */
    @Override
    public int isOnFigure(PointF point) {

        double startDis = Math.hypot(point.x - startPoint.x, point.y - startPoint.y);
        double endDis = Math.hypot(point.x - endPoint.x, point.y - endPoint.y);
        // Start is tested first, so when both ends lie within 30 px, as on a line shorter than 60,
        // the start end wins.
        if (startDis < 30) {
            return 1;
        } else if (endDis < 30) {
            return 2;
        }
        return 0;
    }

    @Override
    public boolean limitSize(PointF start, PointF end) {
        // True when either axis spans more than 30, so a 25 by 25 diagonal is rejected but a 31 by
        // 0 line is kept.
        if (Math.abs(start.x - end.x) > 30 || Math.abs(start.y - end.y) > 30) {
            return true;
        }
        return false;
    }

    @Override
    public void create(PointF start, PointF end) {
        startPoint.x=start.x;
        startPoint.y=start.y;
        endPoint.x=end.x;
        endPoint.y=end.y;
    }

    @Override
    public void change(int orientation, PointF start, PointF end) {
        Log.d("drawlib","change:"+orientation+" startP:"+start+" endP:"+end);
        if (!config.canChange) return;
        if (orientation == 0) return;
        // A press with no drag leaves the line unchanged; start is otherwise unused.
        if (start.x == end.x && start.y == end.y) return;
        // Codes match isOnFigure: 1 moves the start point and 2 the end point to the current
        // touch.
        if (orientation == 1) {
            startPoint.x = end.x;
            startPoint.y = end.y;
        } else if (orientation == 2) {
            endPoint.x = end.x;
            endPoint.y = end.y;
        }
    }

}
