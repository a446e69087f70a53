/*
 * A SurfaceView that lets the user draw, select, move and reshape region figures over an image,
 * keeping the committed figures in one shared list. Touches are mapped through the inverse of the
 * matrix given to setMatrix into figure coordinates and clamped to the size given to initSize.
 * Each gesture then either reshapes a figure by a handle, moves it, or drags out a new figure of
 * mSelectShape. Rendering happens either on a 30 ms timer started by startDrawLayer, which
 * repaints the surface with the matrix applied, or on demand through drawOnBitmap. Figures get
 * their paints and parent size through the inner IProvider, which consults the style and data
 * providers.
 */
package com.ir.drawlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ir.drawlib.bean.InfoData;
import com.ir.drawlib.figure.IAbsFigure;
import com.ir.drawlib.interfaces.DrawDataProvider;
import com.ir.drawlib.interfaces.DrawStyleProvider;
import com.ir.drawlib.interfaces.IProvider;
import com.ir.drawlib.interfaces.RoiInfoGetter;
import com.ir.drawlib.interfaces.RoiInfoParser;
import com.ir.drawlib.interfaces.impl.DefaultStyleProvider;
import com.ir.drawlib.util.DrawUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RoiView extends SurfaceView {

    // 0: normal, 1: drawing layer
    private int mDrawMode = 0;
    /**
     * Gates the timer task; stopDrawLayer clears it so a tick that is already running or queued
     * draws nothing.
     */
    private boolean bDrawing;
    /**
     * Set on ACTION_DOWN when the touch lands inside a figure but not on a handle; makes
     * ACTION_MOVE translate mSelFigure instead of reshaping it or creating a figure.
     */
    private boolean bMoved;
    /**
     * Down point of the current gesture in figure coordinates; it stays fixed for the whole
     * gesture and is the anchor for create and change.
     */
    private final PointF startP = new PointF();
    private final PointF endP = new PointF();
    /**
     * Previous move position: each ACTION_MOVE translates by the difference to it and then resets
     * it, so move receives incremental deltas; touches at x=10, 14, 19 give offsets 4 then 5.
     */
    private final PointF moveStartP = new PointF();
    /**
     * Inverse of the display matrix, recomputed in setMatrix and used to turn screen touches into
     * figure coordinates.
     */
    private final Matrix invertMatrix = new Matrix();
    /**
     * Shape that a drag on empty space will create; when it is null, such touches create nothing
     * and, in draw mode, are not consumed.
     */
    public IShape mSelectShape;
    /**
     * Committed figures; the lock on this list is taken where it is written, and where it is
     * copied for the timer thread.
     */
    private final List<IAbsFigure> mFigures = new ArrayList<>();
    /**
     * Volatile because the timer thread reads it while touch handling replaces it or sets it to
     * null.
     */
    private volatile IAbsFigure mDrawingFigure;
    private IAbsFigure mSelFigure;
    /**
     * Nonzero handle code returned by isOnFigure on ACTION_DOWN and passed to change so the figure
     * knows which part is dragged; 0 means no handle was hit.
     */
    private int iChange = 0;

    /**
     * Handed to every figure created by touch or parsed in setRoiInfo.
     */
    private final IProvider mProvider = new IProviderImpl();

    private DrawDataProvider mDataProvider = null;

    private DrawStyleProvider mStyleProvider = new DefaultStyleProvider();

    /**
     * Static, so all RoiView instances share the last size passed to initSize; used for clamping
     * and returned by getParentSize.
     */
    private static int drawWidth;
    private static int drawHeight;

    private Timer drawTimer;

    /**
     * Reused buffers that the data provider fills on each drawPoints call.
     */
    private final PointF[] points = new PointF[]{new PointF(), new PointF()};
    private final String[] text = new String[2];

    private Matrix matrix;

    private TimerTask drawTask;

    public RoiView(Context context) {
        super(context);
    }

    public RoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataProvider(DrawDataProvider mDataProvider) {
        this.mDataProvider = mDataProvider;
    }

    public void setStyleProvider(DrawStyleProvider mStyleProvider) {
        this.mStyleProvider = mStyleProvider;
    }

    public DrawStyleProvider getStyleProvider() {
        return mStyleProvider;
    }

    /**
     * Draws every committed figure with its info, then the in-progress figure and the temporary
     * points, onto the given bitmap in place, with no matrix applied. It then copies that bitmap
     * unscaled to the surface origin.
     */
    public void drawOnBitmap(Bitmap bitmap) {
        Log.d("DrawView", "doDraw ....");
        if (bitmap == null) {
            return;
        }
        Canvas bitmapCanvas = new Canvas(bitmap);

        Canvas canvas = getHolder().lockCanvas();

        try {
            for (IAbsFigure figure : mFigures) {
                figure.draw(bitmapCanvas);
                figure.drawInfo(bitmapCanvas);
            }

            if (mDrawingFigure != null) {
                mDrawingFigure.draw(bitmapCanvas);
            }

            drawPoints(bitmapCanvas);

            canvas.drawBitmap(bitmap, 0, 0, null);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posts only when the surface is still valid and lockCanvas returned a canvas.
            if (getHolder().getSurface().isValid() && canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Enters draw mode and starts a timer that repaints the surface every 30 ms on the timer's own
     * thread; calling it again while a timer exists keeps the existing timer.
     */
    public void startDrawLayer() {
        mDrawMode = 1;
        bDrawing = true;
        if (drawTimer == null) {
            drawTimer = new Timer();
            // a TimerTask can only be scheduled once, so every start needs a new one
            drawTask = new TimerTask() {
                @Override
                public void run() {
                    if (bDrawing) {
                        drawLayer();
                    }
                }
            };
            // Delay 0 and period 30 ms with Timer's fixed-delay scheduling, so a slow frame pushes
            // the next one back.
            drawTimer.schedule(drawTask, 0, 30);
        }
    }

    /**
     * Leaves draw mode; a cancelled Timer cannot take new tasks, so the field is cleared and the
     * next startDrawLayer creates a fresh one.
     */
    public void stopDrawLayer() {
        mDrawMode = 0;
        bDrawing = false;
        if (drawTimer != null) {
            drawTimer.cancel();
            drawTimer = null;
        }
    }

    /**
     * Repaints the whole surface: applies the matrix, clears the canvas, draws a snapshot of the
     * figures with their info, then the in-progress figure. Both the timer and reset call it.
     */
    private void drawLayer() {
        Canvas canvas = getHolder().lockCanvas();
        try {
            canvas.setMatrix(matrix);
            // 清空画布
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            List<IAbsFigure> figures;
            synchronized (mFigures) {
                // The copy is made under the lock so that touch handling, which adds or removes
                // figures, cannot disturb this iteration.
                figures = new ArrayList<>(mFigures);
            }
            for (IAbsFigure figure : figures) {
                figure.draw(canvas);
                figure.drawInfo(canvas);
            }
            //绘制当前图形
            IAbsFigure drawingFigure = mDrawingFigure;
            if (drawingFigure != null) {
                drawingFigure.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (getHolder().getSurface().isValid() && canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Stores the clamping bounds and resizes the view to them; it expects the view to already have
     * layout params, for example by being inside a parent.
     */
    public void initSize(int width, int height) {
        drawWidth = width;
        drawHeight = height;

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * Removes every figure and the in-progress one without repainting; the next timer tick or
     * drawOnBitmap call shows the change.
     */
    public void clear() {
        synchronized (mFigures) {
            mFigures.clear();
        }
        mDrawingFigure = null;
    }

    /**
     * Same as clear, but repaints at once on the calling thread.
     */
    public void reset() {
        synchronized (mFigures) {
            mFigures.clear();
        }
        mDrawingFigure = null;
        drawLayer();
    }

    /**
     * The selection is dropped only if it was found in the list, so a null selection leaves
     * everything unchanged.
     */
    public void deleteSelected() {
        synchronized (mFigures) {
            if (mFigures.remove(mSelFigure)) {
                mSelFigure = null;
            }
        }
    }

    /**
     * With nothing selected this wipes every figure; otherwise it removes only the selected one.
     */
    public void delete() {
        if (mSelFigure == null) {
            clear();
        } else {
            deleteSelected();
        }
    }

    public IAbsFigure getSelFigure() {
        return mSelFigure;
    }


    /**
     * Keeps the matrix for drawing and its inverse for mapping touches; if the matrix cannot be
     * inverted, Matrix.invert leaves invertMatrix unchanged.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        matrix.invert(invertMatrix);
    }

    /**
     * Numbers figures per shape in list order: with figures [Rect, Line, Rect], the second Rect is
     * titled R2 and the Line L1. Null is returned for a null figure, a figure not in the list, or
     * a shape outside these four.
     */
    public String getTitle(IAbsFigure figure) {
        if (figure == null) {
            return null;
        }
        int index = 0;
        for (IAbsFigure item : mFigures) {
            if (item.shape().equals(figure.shape())) {
                index++;
                if (item.equals(figure)) {
                    switch (figure.shape()) {
                        case Point:
                            return "P" + index;
                        case Line:
                            return "L" + index;
                        case Rect:
                            return "R" + index;
                        case Circle:
                            return "C" + index;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Puts the surface above the window and gives it a format with alpha, so cleared areas show
     * the views beneath.
     */
    public void setTranslucent() {
        setZOrderOnTop(true);
        if (getHolder() != null) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * Converts each figure through the getter in list order, skipping null figures and null
     * results.
     */
    public <T> List<T> getRoiInfo(RoiInfoGetter<T> getter) {
        List<T> roiList = new ArrayList<>();
        for (IAbsFigure figure : mFigures) {
            if (figure == null) {
                continue;
            }
            T roiInfo = getter.get(figure);
            if (roiInfo == null) {
                continue;
            }
            roiList.add(roiInfo);
        }
        return roiList;
    }

    /**
     * Builds figures from external data with this view's provider and appends them after the
     * existing ones; null items and items the parser returns null for are skipped, and nothing is
     * repainted here.
     */
    public <T> void setRoiInfo(List<T> list, RoiInfoParser<T> parser) {
        if (list == null) {
            return;
        }
        for (T item : list) {
            if (item == null) {
                continue;
            }
            IAbsFigure figure = parser.parser(item, mProvider);
            if (figure == null) {
                continue;
            }
            synchronized (mFigures) {
                mFigures.add(figure);
            }
        }
    }

    /**
     * DOWN picks the first figure in list order whose handle or interior is hit, or prepares a new
     * figure of mSelectShape on a miss. MOVE then reshapes, translates or stretches, and UP
     * commits a new figure if both size and count checks pass. In normal mode every event is
     * consumed; in draw mode only gestures that hit a figure or can create one are consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumed by default only while a shape is chosen for creation.
        boolean bRet = mSelectShape != null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float[] startPoint = getInvertMatrixPoint(event.getX(), event.getY());

                startP.x = startPoint[0];
                startP.y = startPoint[1];

                moveStartP.x = startPoint[0];
                moveStartP.y = startPoint[1];

                bMoved = false;
                iChange = 0;
                // For each figure the handle test runs before the interior test, and the loop
                // stops at the first figure that passes either.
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
                if (!bMoved && !bChange() && mSelectShape == null) {
                    bRet = false;
                    mSelFigure = null;
                } else {
                    if (!bMoved && !bChange()) {
                        // A Point is given its geometry right on DOWN since it needs no drag;
                        // other shapes get theirs during MOVE.
                        mDrawingFigure = IAbsFigure.create(mSelectShape, mProvider);
                        mSelFigure = null;
                        if (mSelectShape == IShape.Point) {
                            mDrawingFigure.create(startP, endP);
                        }
                    }
                    bRet = true;
                }
                if (mDataProvider != null) {
                    mDataProvider.onSelectShape(mSelFigure);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A second finger in draw mode aborts creation and clears the chosen shape so
                // multi-touch passes through, then tells the data provider to reset its selection.
                if (mDrawMode == 1 && event.getPointerCount() > 1) {
                    mSelectShape = null;
                    mDrawingFigure = null;
                    bRet = false;
                    if (mDataProvider != null) {
                        mDataProvider.onResetSelectShape();
                    }
                } else {
                    float[] endPoint = getInvertMatrixPoint(event.getX(), event.getY());

                    endP.x = endPoint[0];
                    endP.y = endPoint[1];
                    limitEvent(endP);
                    Log.d("RoiTouch", "bChange:" + bChange() + " bMoved:" + bMoved + " mSelFigure:" + mSelFigure);
                    if (bChange()) {
                        if (mSelFigure != null) {
                            mSelFigure.change(iChange, startP, endP);
                        }
                    } else if (bMoved) {
                        if (mSelFigure != null) {
                            float offsetX = endP.x - moveStartP.x;
                            float offsetY = endP.y - moveStartP.y;
                            mSelFigure.move(offsetX, offsetY);
                        }
                    } else {
                        if (mDrawingFigure != null) {
                            mDrawingFigure.create(startP, endP);
                        }
                    }

                    // moveStartP becomes the current point, so the next move applies only the new
                    // delta.
                    float[] moveStartPoint = getInvertMatrixPoint(event.getX(), event.getY());

                    moveStartP.x = moveStartPoint[0];
                    moveStartP.y = moveStartPoint[1];
                    limitEvent(moveStartP);
                }
                break;
            case MotionEvent.ACTION_UP:
                float[] endPoint = getInvertMatrixPoint(event.getX(), event.getY());

                endP.x = endPoint[0];
                endP.y = endPoint[1];
                limitEvent(endP);

                if (!bMoved && !bChange()) {
                    // A figure is committed only if limitSize accepts the span, a data provider is
                    // set, and its limitCount accepts the current count of the chosen shape; the
                    // final create uses the clamped up point.
                    if (mDrawingFigure != null && mDrawingFigure.limitSize(startP, endP)) {
                        if (mDataProvider != null && mDataProvider.limitCount(shapeCount())) {
                            mDrawingFigure.create(startP, endP);
                            synchronized (mFigures) {
                                mFigures.add(mDrawingFigure);
                            }
                        }
                    }
                    // Cleared whether the figure was committed or rejected, so a rejected figure
                    // simply disappears.
                    mDrawingFigure = null;
                }
                break;
        }

        if (mDrawMode == 0) {
            return true;
        }

        return bRet;
    }

    /**
     * Asks the data provider to fill the two points and two text lines, then draws markers and a
     * label box. If any coordinate of either point is 0, both markers are hidden.
     */
    private void drawPoints(Canvas canvas) {
        if (mDataProvider == null || mStyleProvider == null) {
            return;
        }
        mDataProvider.getPoint(points, text);

        if (points[0] != null && points[1] != null && points[0].x != 0 && points[0].y != 0 && points[1].x != 0 && points[1].y != 0) {
            int tempPointStyle = mStyleProvider.getTempPointStyle();
            // Style 0 draws each point as a 12 px disk in paint 2 under a 9 px disk, with paint 0
            // for the first point and paint 1 for the second. Style 1 draws an up triangle for the
            // first point and a down triangle for the second, size 30 under size 20.
            if (tempPointStyle == 0) {
                canvas.drawCircle(points[0].x, points[0].y, 12, mStyleProvider.getTempPointPaint(2));
                canvas.drawCircle(points[1].x, points[1].y, 12, mStyleProvider.getTempPointPaint(2));

                canvas.drawCircle(points[0].x, points[0].y, 9, mStyleProvider.getTempPointPaint(0));
                canvas.drawCircle(points[1].x, points[1].y, 9, mStyleProvider.getTempPointPaint(1));
            } else if (tempPointStyle == 1) {
                canvas.drawPath(DrawUtil.upTrianglePath(points[0], 30), mStyleProvider.getTempPointPaint(2));
                canvas.drawPath(DrawUtil.upTrianglePath(points[0], 20), mStyleProvider.getTempPointPaint(0));

                canvas.drawPath(DrawUtil.downTrianglePath(points[1], 30), mStyleProvider.getTempPointPaint(2));
                canvas.drawPath(DrawUtil.downTrianglePath(points[1], 20), mStyleProvider.getTempPointPaint(1));
            }
        }
        if (text != null && text.length == 2 && text[0] != null && text[1] != null) {
            String bigText = text[0].length() > text[1].length() ? text[0] : text[1];
            float textWidth = mStyleProvider.getTempTextPaint(0).measureText(bigText);
            float textHeight = DrawUtil.fontHeight(mStyleProvider.getTempTextPaint(0));

            float baseLine = DrawUtil.baseLineY(mStyleProvider.getTempTextPaint(0), 15);

            // Box width follows the longer string plus padding: a text width of 100 gives a rect
            // from x 10 to 130, and it spans y 10 to twice the font height plus 20.
            canvas.drawRoundRect(10, 10, textWidth + 30, textHeight * 2 + 20, 5, 5, mStyleProvider.getTempTextPaint(1));

            canvas.drawText(text[0], 20, baseLine, mStyleProvider.getTempTextPaint(0));
            // The second line sits one font height below the first.
            canvas.drawText(text[1], 20, baseLine + textHeight, mStyleProvider.getTempTextPaint(0));
        }

    }

    /**
     * Clamps the point in place to 0..drawWidth by 0..drawHeight; with width 800, x=-5 becomes 0
     * and x=820 becomes 800.
     */
    private void limitEvent(PointF pointF) {
        if (pointF.x > drawWidth) {
            pointF.x = drawWidth;
        }
        if (pointF.x < 0) {
            pointF.x = 0;
        }
        if (pointF.y < 0) {
            pointF.y = 0;
        }
        if (pointF.y > drawHeight) {
            pointF.y = drawHeight;
        }
    }

    /**
     * Maps a screen point into figure coordinates; until setMatrix is called the inverse is the
     * identity, so points pass through unchanged.
     */
    private float[] getInvertMatrixPoint(float x, float y) {
        float[] dst = new float[]{x, y};
        if (invertMatrix == null) {
            return dst;
        }
        invertMatrix.mapPoints(dst);
        return dst;
    }

    private boolean bChange() {
        return iChange != 0;
    }

    /**
     * Counts committed figures of the shape being drawn, for the data provider's limitCount.
     */
    private int shapeCount() {
        if (mSelectShape == null) {
            return 0;
        }
        int count = 0;
        for (IAbsFigure figure : mFigures) {
            if (figure.shape() == mSelectShape) {
                count++;
            }
        }
        return count;
    }


    /**
     * Resolves paints at draw time from the current selection and drawing state, and exposes the
     * shared drawing size.
     */
    private class IProviderImpl implements IProvider {
        @Override
        public TextPaint getTextPaint(IAbsFigure figure) {
            boolean selected = mSelFigure != null && mSelFigure.equals(figure);
            return mStyleProvider.getTextPaint(selected);
        }

        @Override
        public Paint getLinePaint(IAbsFigure figure) {
            // While any figure is being dragged out, every figure gets line type 1; otherwise the
            // selected figure gets 2 and the rest get 0.
            int lineType = 0;
            if (mDrawingFigure != null) {
                lineType = 1;
            } else if (mSelFigure != null && mSelFigure.equals(figure)) {
                lineType = 2;
            }
            return mStyleProvider.getLinePaint(lineType);
        }

        @Override
        public Paint getRegionPaint(IAbsFigure figure) {
            // Only figures whose config asks for a region color get a fill paint; the others get
            // null.
            if (figure.config != null && figure.config.regionColor) {
                return mStyleProvider.getRegionPaint(0);
            }
            return null;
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
            // A new array on each call, holding the shared static size.
            return new int[]{drawWidth, drawHeight};
        }

        @Override
        public void getInfoData(InfoData data, IAbsFigure figure) {
            // The data provider must be set before figures request info.
            mDataProvider.getInfoData(data, figure);
        }
    }
}
