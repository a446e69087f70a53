/*
 * Circle figure defined by a center and a radius: create() takes the press point as the center and
 * the drag point as the end of the radius. Moving, resizing and creating all keep the circle
 * inside the parent size from the provider. Moves clamp the bounding square, and the radius is
 * capped at the distance to the nearest parent edge. Touches within 30 px of the circumference
 * count as on the figure.
 */
package com.ir.drawlib.figure;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ir.drawlib.IShape;
import com.ir.drawlib.info.ICircleInfo;
import com.ir.drawlib.interfaces.IProvider;

/**
 * 功能：圆形-----圆点
 */
public class ICircle extends IAbsFigure {

    public PointF centerPoint = new PointF();
    public float radius;
    private final ICircleInfo info = new ICircleInfo(this);

    public ICircle(IProvider iProvider) {
        super(iProvider);
    }

    @Override
    public void draw(Canvas canvas) {
        if (centerPoint == null || radius <= 0) return;
        canvas.drawCircle(centerPoint.x, centerPoint.y, radius, getDataProvider().getLinePaint(this));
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
        // Clamp the shift so the bounding square stays inside 0..width; e.g. width 1000, right 980
        // and offsetX 50 give 20.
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
        centerPoint.x += offsetX;
        centerPoint.y += offsetY;
    }

    @Override
    public boolean isContainsPoint(PointF point) {
        // Inside the bounding square counts as a hit, so its corners outside the circle count too,
        // as does a touch on the info box.
        if (region() != null && region().contains(point.x,point.y) ) return true;
        if (info != null && info.isContainsPoint(point)) return true;
        return false;
    }

    /**
     * 判断是否是在圆形上--并且在某个点上
     */
    @Override
    public int isOnFigure(PointF point) {
        // Signed distance from the circumference; e.g. center (100,100), radius 50 and touch
        // (170,100) give 20, which is under 30, so the result is 1.
        double dis = Math.hypot(point.x - centerPoint.x, point.y - centerPoint.y) - radius;
        if (Math.abs(dis) < 30) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean limitSize(PointF start, PointF end) {
        // Reports whether a newly created circle is big enough to keep; start and end are ignored.
        if (radius < 15) return false;
        return true;
    }

    @Override
    public void create(PointF start, PointF end) {
        centerPoint.x = start.x;
        centerPoint.y = start.y;
        //计算半径
        this.radius = (float) Math.hypot(centerPoint.x - end.x, centerPoint.y - end.y);
        // Example: with width 400 and center x 50, the radius is capped at 50.
        float maxRadio=getMaxRadio();
        if (radius>maxRadio)radius=maxRadio;
    }

    @Override
    public void change(int orientation, PointF start, PointF end) {
        if (!config.canChange) return;
        if (orientation == 0) return;
        if (start.x == end.x && start.y == end.y) return;
        //重新计算半径
        this.radius = (float) Math.hypot(centerPoint.x - end.x, centerPoint.y - end.y);
        float maxRadio=getMaxRadio();
        if (radius>maxRadio)radius=maxRadio;
        // This runs after the cap, so the minimum of 15 wins when the center is closer than 15 to
        // an edge.
        if (radius<15)radius=15;
    }

    @Override
    public IShape shape() {
        return IShape.Circle;
    }

    @Override
    public RectF region() {
        region.left = centerPoint.x - radius;
        region.right = centerPoint.x + radius;
        region.top = centerPoint.y - radius;
        region.bottom = centerPoint.y + radius;
        return region;
    }

    private float getMaxRadio(){
        //距离最小距离
        if (centerPoint==null)return 0;
        int width = getDataProvider().getParentSize()[0];
        int height = getDataProvider().getParentSize()[1];
        float l=centerPoint.x;
        float r=width-centerPoint.x;
        float t=centerPoint.y;
        float b=height-centerPoint.y;
        // Distance from the center to the nearest of the four parent edges.
        return Math.min(Math.min(l,r),Math.min(t,b));
    }
}
