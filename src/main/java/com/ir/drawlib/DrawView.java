/*
 * Lets the user draw, select, move and reshape point, line, rectangle and circle figures on a
 * transparent TextureView overlay. Touch coordinates are mapped back through the inverse of the
 * view matrix and clamped to the draw size before they reach a figure. Finished figures live in
 * mFigures, the one being dragged out in mDrawingFigure, and the touched one in mSelFigure.
 * Repainting happens either on a 30 ms timer between startDrawLayer and stopDrawLayer, or onto a
 * caller's bitmap through drawOnBitmap, which also draws temperature markers and text from the
 * data provider. Figures get their paints back through IProviderImpl, which picks a style by
 * whether the figure is being drawn or is selected.
 */
package com.ir.drawlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;

import com.ir.drawlib.bean.InfoData;
import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.interfaces.DrawDataProvider;
import com.ir.drawlib.interfaces.DrawStyleProvider;
import com.ir.drawlib.interfaces.IProvider;
import com.ir.drawlib.interfaces.RoiInfoGetter;
import com.ir.drawlib.interfaces.RoiInfoParser;
import com.ir.drawlib.interfaces.impl.DefaultStyleProvider;
import com.ir.drawlib.interfaces.impl.FigureListener;
import com.ir.drawlib.util.DrawUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DrawView extends TextureView {

    /**
     * Static, so shared by every DrawView instance; set by the delayed task in init and by
     * initSize, and read by limitEvent and getParentSize. While both are zero, every clamped touch
     * point collapses to the origin.
     */
    private static int drawWidth;
    private static int drawHeight;

    private Timer drawTimer;

    /**
     * 1 between startDrawLayer and stopDrawLayer, else 0; in mode 0 onTouchEvent consumes every
     * event, and only in mode 1 does a multi-finger move cancel drawing.
     */
    private int mDrawMode = 0;

    /**
     * Touch-down point in figure coordinates, used as the fixed anchor for create and change
     * during the whole gesture.
     */
    private final PointF startP = new PointF();

    private final PointF endP = new PointF();

    /**
     * Position of the previous move event, so each move applies only the delta since the last
     * event.
     */
    private final PointF moveStartP = new PointF();

    private boolean bDrawing;

    /**
     * Applied to the on-screen canvas in postLayer; its inverse, kept in invertMatrix, maps
     * touches back into figure space.
     */
    private Matrix matrix;

    private final Matrix invertMatrix = new Matrix();

    private IAbsFigure mDrawingFigure;

    private IAbsFigure mSelFigure;

    /**
     * Shape a drag on empty space creates; when null, touches can only select, move or reshape
     * existing figures.
     */
    public IShape mSelectShape;

    private final List<IAbsFigure> mFigures = new ArrayList<>();

    /**
     * Non-zero handle code returned by isOnFigure at touch-down, later passed to change; 0 means
     * no handle was hit.
     */
    private int iChange = 0;

    /**
     * Set when touch-down lands inside a figure but not on one of its handles, so the drag moves
     * it.
     */
    private boolean bMoved;

    private final IProvider mProvider = new IProviderImpl();

    public FigureListener mListener;

    private DrawDataProvider mDataProvider = null;

    private DrawStyleProvider mStyleProvider = new DefaultStyleProvider();

    /**
     * Reused buffers that mDataProvider.getPoint fills on every drawPoints call.
     */
    private final PointF[] points = {new PointF(), new PointF()};

    private final String[] text = new String[2];

    public DrawView(Context context) {
        super(context);
        mListener = new FigureListener();
        init();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListener = new FigureListener();
        init();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mListener = new FigureListener();
        init();
    }

    /**
     * Runs once, 100 ms after construction on the view's thread: paints the current figures and
     * adopts the measured view size as the clamping bounds.
     */
    private void init() {
        postDelayed(() -> {
            Log.d("DrawView", "init: postLayer");
            postLayer();
            drawWidth = getWidth();
            drawHeight = getHeight();
        }, 100);
    }

    /**
     * 让业务设置数据提供者 必须设置否则不使用
     */
    public void setDataProvider(DrawDataProvider provider) {
        this.mDataProvider = provider;
    }

    /**
     * 让应用设置样式提供者，内部有一套默认的
     */
    public void setStyleProvider(DrawStyleProvider StyleProvider) {
        this.mStyleProvider = StyleProvider;
    }

    public DrawStyleProvider getStyleProvider() {
        return mStyleProvider;
    }

    public void setListener(FigureListener listener) {
        if (listener == null) return;
        this.mListener = listener;
    }

    /**
     * 执行画图
     */
    public void drawOnBitmap(Bitmap bitmap) {
        Log.d("DrawView", "doDraw ....");
        if (bitmap == null) {
            return;
        }
        // The bitmap is not cleared, so figures are painted over whatever it already holds before
        // it is copied to the screen without the view matrix.
        Canvas bitmapCanvas = new Canvas(bitmap);

        Canvas canvas = lockCanvas();

        try {
            for (IAbsFigure item : mFigures) {
                item.draw(bitmapCanvas);
                item.drawInfo(bitmapCanvas);
            }

            if (mDrawingFigure != null) {
                mDrawingFigure.draw(bitmapCanvas);
            }

            drawPoints(bitmapCanvas);

            if (canvas != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posts only when a canvas was actually locked and the surface still exists.
            if (isAvailable() && canvas != null) {
                unlockCanvasAndPost(canvas);
            }
        }

    }

    private void postLayer() {
        // Nothing is drawn until the texture surface exists.
        if (!isAvailable()) return;
        Canvas canvas = lockCanvas();
        if (canvas == null) return;

        try {
            canvas.setMatrix(matrix);
            // CLEAR makes the layer fully transparent so strokes from the previous frame do not
            // remain.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (IAbsFigure item : mFigures) {
                item.draw(canvas);
                item.drawInfo(canvas);
            }
            if (mDrawingFigure != null) mDrawingFigure.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DrawView", "postLayer: Exception isAvailable()" + isAvailable());
        } finally {
            if (isAvailable()) {
                unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * While bDrawing is set, a timer posts a repaint to the UI thread every 30 ms. A second call
     * does not start a second timer.
     */
    public void startDrawLayer() {
        mDrawMode = 1;
        bDrawing = true;
        if (drawTimer == null) {
            drawTimer = new Timer();
            drawTimer.schedule(new ITimerTask(), 0, 30);
        }
    }

    public void stopDrawLayer() {
        Log.d("DrawView", "stopDrawLayer()");
        mDrawMode = 0;
        bDrawing = false;
        // The timer is discarded rather than reused, because a cancelled java.util.Timer cannot
        // schedule again; the next startDrawLayer creates a fresh one.
        if (drawTimer != null) {
            drawTimer.cancel();
            drawTimer = null;
        }
    }

    /**
     * 初始化长宽
     */
    public void initSize(int width, int height) {
        // Updates the static bounds for all instances; the view must already have layout params or
        // getLayoutParams returns null here.
        DrawView.drawWidth = width;
        DrawView.drawHeight = height;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * 清除所有的Figure
     */
    public void clear() {
        // Unlike reset, this does not repaint; the screen changes on the next timer tick or
        // postLayer.
        mFigures.clear();
        mDrawingFigure = null;
        mSelFigure = null;
    }

    public void reset() {
        mFigures.clear();
        mDrawingFigure = null;
        postLayer();
    }

    /**
     * 删除选中的Figure
     */
    public void deleteSelected() {
        // remove returns false when nothing is selected or the selection is no longer listed, and
        // then the selection stays as it was.
        if (mFigures.remove(mSelFigure)) mSelFigure = null;
    }

    /**
     * 删除指定id的Figure
     */
    public void delete(String id) {
        if (TextUtils.isEmpty(id)) return;
        // The iterator allows removal while looping, so every figure carrying the id is removed,
        // duplicates included, and the selection is dropped if it carried that id.
        Iterator<IAbsFigure> iterator = mFigures.iterator();
        while (iterator.hasNext()) {
            IAbsFigure next = iterator.next();
            if (next == null || next.config == null) continue;
            if (id.equals(next.config.id)) {
                if (mSelFigure != null && mSelFigure.config != null && id.equals(mSelFigure.config.id)) {
                    mSelFigure = null;
                }
                iterator.remove();
            }
        }
    }

    /**
     * 删除方法，有选中的删除选中的，无则删除所有的
     */
    public void delete() {
        if (mSelFigure == null) clear();
        else deleteSelected();
    }

    /**
     * 获取选中的Figure
     */
    public IAbsFigure getSelFigure() {
        return mSelFigure;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        // The inverse is computed once here so each touch only needs a mapPoints call.
        matrix.invert(invertMatrix);
    }

    public String getTitle(IAbsFigure figure) {
        if (figure == null) return null;
        // Figures are numbered per shape in list order, so for [Rect, Line, Rect] the third gets
        // "R2"; deleting an earlier rectangle renumbers later ones, and a figure not in the list
        // yields null.
        int iCount = 0;
        for (IAbsFigure item : mFigures) {
            if (item.shape().equals(figure.shape())) {
                ++iCount;
                if (item.equals(figure)) {
                    switch (figure.shape()) {
                        case Point:
                            return "P" + iCount;
                        case Line:
                            return "L" + iCount;
                        case Rect:
                            return "R" + iCount;
                        case Circle:
                            return "C" + iCount;
                    }
                }
            }
        }
        return null;
    }

    public void setTranslucent() {
        setOpaque(false);
    }

    /**
     * 获取所有Figure信息
     */
    public <T> List<T> getRoiInfo(RoiInfoGetter<T> getter) {
        List<T> list = new ArrayList<>();
        for (IAbsFigure item : mFigures) {
            if (item == null) continue;
            // Figures for which the getter returns null are left out of the result.
            T t = getter.get(item);
            if (t == null) continue;
            list.add(t);
        }
        return list;
    }

    /**
     * 设置Figure信息
     */
    public <T> void setRoiInfo(List<T> list, RoiInfoParser<T> parser) {
        if (list == null) return;
        for (T item : list) {
            if (item == null) continue;
            // Each parsed figure replaces any listed figure with the same non-empty id and is then
            // appended at the end; a figure without an id is always appended. No repaint follows.
            IAbsFigure figure = parser.parser(item, mProvider);
            if (figure == null) continue;
            Iterator<IAbsFigure> iterator = mFigures.iterator();
            while (iterator.hasNext()) {
                IAbsFigure next = iterator.next();
                if (next == null || next.config == null) continue;
                if (TextUtils.isEmpty(next.config.id)) continue;
                if (figure.config == null || TextUtils.isEmpty(figure.config.id)) continue;
                if (next.config.id.equals(figure.config.id)) {
                    iterator.remove();
                }
            }
            mFigures.add(figure);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Starts as true only when a shape is chosen for drawing; the result is used only in draw
        // mode.
        boolean bRst = mSelectShape != null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float[] toMap = getInvertMatrixPoint(event.getX(), event.getY());
                startP.x = toMap[0];
                startP.y = toMap[1];
                moveStartP.x = toMap[0];
                moveStartP.y = toMap[1];
                bMoved = false;
                iChange = 0;
                // The first figure in list order that is hit wins: its handle is checked before
                // its interior, yet an earlier figure's interior beats a later figure's handle.
                for (int i = 0; i < mFigures.size(); i++) {
                    if (mFigures.get(i).isOnFigure(startP) != 0) {
                        iChange = mFigures.get(i).isOnFigure(startP);
                        mSelFigure = mFigures.get(i);
                        break;
                    } else if (mFigures.get(i).isContainsPoint(startP)) {
                        bMoved = true;
                        mSelFigure = mFigures.get(i);
                        break;
                    }
                }
                // Empty space with no shape chosen deselects and, in draw mode, leaves the event
                // unconsumed.
                if (!bMoved && !bChange() && mSelectShape == null) {
                    mSelFigure = null;
                    bRst = false;
                } else {
                    if (!bMoved && !bChange()) {
                        // Empty space with a chosen shape starts a new figure; a Point is created
                        // at once from startP and endP, and endP still holds the previous
                        // gesture's end at this moment.
                        mDrawingFigure = IAbsFigure.create(mSelectShape, mProvider);
                        mSelFigure = null;
                        if (mSelectShape == IShape.Point) {
                            mDrawingFigure.create(startP, endP);
                        }
                    }
                    bRst = true;
                }
                // Listeners are notified on every touch-down, with null when nothing is selected.
                if (mDataProvider != null) mDataProvider.onSelectShape(mSelFigure);
                mListener.onSelect(mSelFigure, mSelFigure != null);
                break;
            case MotionEvent.ACTION_MOVE:
                // In draw mode a second finger cancels both the chosen shape and the figure being
                // drawn.
                if (mDrawMode == 1 && event.getPointerCount() > 1) {
                    mSelectShape = null;
                    mDrawingFigure = null;
                    if (mDataProvider != null) mDataProvider.onResetSelectShape();
                    bRst = false;
                } else {
                    float[] tmp = getInvertMatrixPoint(event.getX(), event.getY());
                    endP.x = tmp[0];
                    endP.y = tmp[1];
                    limitEvent(endP);
                    Log.d("DrawViewTouch", "bChange:" + bChange() + " bMoved:" + bMoved + " mSelFigure:" + mSelFigure);
                    if (bChange()) {
                        // Reshaping always receives the fixed down point and the current point,
                        // not a delta.
                        if (mSelFigure != null) mSelFigure.change(iChange, startP, endP);
                    } else if (bMoved) {
                        if (mSelFigure != null) {
                            // Delta since the previous move: from (10,10) to (13,8) gives move(3,
                            // -2).
                            float x = endP.x - moveStartP.x;
                            float y = endP.y - moveStartP.y;
                            mSelFigure.move(x, y);
                        }
                    } else {
                        if (mDrawingFigure != null) mDrawingFigure.create(startP, endP);
                    }
                    // The event position is mapped again and clamped to become the next delta
                    // origin.
                    float[] tmp2 = getInvertMatrixPoint(event.getX(), event.getY());
                    moveStartP.x = tmp2[0];
                    moveStartP.y = tmp2[1];
                    limitEvent(moveStartP);
                }
                break;
            case MotionEvent.ACTION_UP:
                float[] end = getInvertMatrixPoint(event.getX(), event.getY());
                endP.x = end[0];
                endP.y = end[1];
                limitEvent(endP);
                if (bChange()) {
                    // Completion is reported only when the release point differs from the down
                    // point, so a tap on a figure fires nothing.
                    if (startP.x != endP.x || startP.y != endP.y) {
                        mListener.onChangeComplete(mSelFigure);
                    }
                } else if (bMoved) {
                    if (startP.x != endP.x || startP.y != endP.y) {
                        mListener.onMoveComplete(mSelFigure);
                    }
                } else {
                    // A new figure is kept only if limitSize accepts it and a data provider exists
                    // and allows the current count of the chosen shape; without a data provider
                    // nothing is ever added.
                    if (mDrawingFigure != null && mDrawingFigure.limitSize(startP, endP)) {
                        if (mDataProvider != null && mDataProvider.limitCount(shapeCount())) {
                            mDrawingFigure.create(startP, endP);
                            mFigures.add(mDrawingFigure);
                            mListener.onCreate(mDrawingFigure);
                        }
                    }
                    // The in-progress figure is dropped whether it was kept or rejected.
                    mDrawingFigure = null;
                }
        }
        // Outside draw mode every event is consumed.
        return mDrawMode == 0 ? true : bRst;
    }

    private void drawPoints(Canvas canvas) {
        if (mDataProvider == null) return;
        if (mStyleProvider == null) return;

        mDataProvider.getPoint(points, text);

        // 画测试点
        if (points[0] != null && points[1] != null) {
            // A zero on any coordinate of either point counts as no data, and both markers are
            // skipped.
            if (points[0].x != 0 && points[0].y != 0 && points[1].x != 0 && points[1].y != 0) {
                int spotStyle = mStyleProvider.getTempPointStyle();
                // 点画笔: 0 高温, 1 低温, 2 背景
                if (spotStyle == 0) {
                    canvas.drawCircle(points[0].x, points[0].y, 12, mStyleProvider.getTempPointPaint(2));
                    canvas.drawCircle(points[1].x, points[1].y, 12, mStyleProvider.getTempPointPaint(2));
                    canvas.drawCircle(points[0].x, points[0].y, 9, mStyleProvider.getTempPointPaint(0));
                    canvas.drawCircle(points[1].x, points[1].y, 9, mStyleProvider.getTempPointPaint(1));
                } else if (spotStyle == 1) {
                    canvas.drawPath(DrawUtil.upTrianglePath(points[0], 30), mStyleProvider.getTempPointPaint(2));
                    canvas.drawPath(DrawUtil.upTrianglePath(points[0], 20), mStyleProvider.getTempPointPaint(0));
                    canvas.drawPath(DrawUtil.downTrianglePath(points[1], 30), mStyleProvider.getTempPointPaint(2));
                    canvas.drawPath(DrawUtil.downTrianglePath(points[1], 20), mStyleProvider.getTempPointPaint(1));
                }
            }
        }

        // 画出温度text
        if (text != null && text.length == 2) {
            if (text[0] != null && text[1] != null) {
                // The box width follows the string with more characters, not the one with the
                // wider measured text.
                String biggerStr = text[0].length() > text[1].length() ? text[0] : text[1];
                float textLength = mStyleProvider.getTempTextPaint(0).measureText(biggerStr);
                float textH = DrawUtil.fontHeight(mStyleProvider.getTempTextPaint(0));
                float startX = 10f;
                float startY = 10f;
                float pad = 10f;
                float leftX = 20f;
                float baseY = DrawUtil.baseLineY(mStyleProvider.getTempTextPaint(0), 15);

                // With textLength 80 and textH 20 the box spans (10,10) to (110,60); the second
                // line sits one font height below the first.
                canvas.drawRoundRect(startX, startY, startX + 2 * pad + textLength, startY + pad + 2 * textH, 5, 5, mStyleProvider.getTempTextPaint(1));
                canvas.drawText(text[0], leftX, baseY, mStyleProvider.getTempTextPaint(0));
                canvas.drawText(text[1], leftX, baseY + textH, mStyleProvider.getTempTextPaint(0));
            }
        }
    }

    private void limitEvent(PointF event) {
        // Clamps a point in place to 0..drawWidth by 0..drawHeight in figure coordinates.
        if (event.x > drawWidth) {
            event.x = drawWidth;
        }
        if (event.x < 0) {
            event.x = 0;
        }
        if (event.y < 0) {
            event.y = 0;
        }
        if (event.y > drawHeight) {
            event.y = drawHeight;
        }
    }

    private float[] getInvertMatrixPoint(float x, float y) {
        // A new array per call, mapped from view to figure coordinates; the inverse stays identity
        // until setMatrix is called.
        float[] src = new float[]{x, y};
        if (invertMatrix == null) return src;
        invertMatrix.mapPoints(src);
        return src;
    }

    private boolean bChange() {
        return iChange != 0;
    }

    private int shapeCount() {
        // With no chosen shape the count is 0; otherwise counts listed figures of that shape.
        if (mSelectShape == null) return 0;
        int iCount = 0;
        for (IAbsFigure item : mFigures) {
            if (item.shape() == mSelectShape) {
                ++iCount;
            }
        }
        return iCount;
    }

    private class ITimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the timer's thread, so the repaint is posted to run on the view's thread.
            if (bDrawing) {
                post(DrawView.this::postLayer);
            }
        }
    }

    private class IProviderImpl implements IProvider {

        @Override
        public TextPaint getTextPaint(IAbsFigure figure) {
            boolean select = mSelFigure != null && mSelFigure.equals(figure);
            return mStyleProvider.getTextPaint(select);
        }

        // 画笔类型: 0 普通, 1 绘制中, 2 选中
        @Override
        public Paint getLinePaint(IAbsFigure figure) {
            int tag = 0;
            // The in-progress figure takes precedence over the selected one.
            if (mDrawingFigure != null && mDrawingFigure.equals(figure)) tag = 1;
            else if (mSelFigure != null && mSelFigure.equals(figure)) tag = 2;
            return mStyleProvider.getLinePaint(tag);
        }

        @Override
        public Paint getRegionPaint(IAbsFigure figure) {
            // Null means the figure gets no fill unless its config enables regionColor.
            if (figure.config == null || !figure.config.regionColor) {
                return null;
            }
            int tag = 0;
            if (mDrawingFigure != null && mDrawingFigure.equals(figure)) tag = 1;
            else if (mSelFigure != null && mSelFigure.equals(figure)) tag = 2;
            return mStyleProvider.getRegionPaint(tag);
        }

        @Override
        public Paint getTempPointPaint(int type) {
            return mStyleProvider.getTempPointPaint(type);
        }

        @Override
        public int getTempPointStyle() {
            return mStyleProvider.getTempPointStyle();
        }

        @Override
        public int[] getParentSize() {
            return new int[]{drawWidth, drawHeight};
        }

        @Override
        public void getInfoData(InfoData infoData, IAbsFigure iAbsFigure) {
            // Requires a data provider to be set.
            mDataProvider.getInfoData(infoData, iAbsFigure);
        }

    };

}
