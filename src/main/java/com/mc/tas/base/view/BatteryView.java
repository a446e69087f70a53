/*
 * Each setBattery call clamps the level and invalidates the view, and onDraw then rebuilds all
 * geometry from the padded size. The outline stroke, tip and inset scale with that size, and one
 * RectF is reused for every shape, so drawing allocates nothing.
 */
package com.mc.tas.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small horizontal battery: an outline with a tip on the right, filled from the left in
 * proportion to the level. The fill is green above 20 % and red at 20 % or below.
 */
public class BatteryView extends View {

    private static final int LOW_LEVEL = 20;
    private static final int COLOR_OUTLINE = Color.WHITE;
    private static final int COLOR_NORMAL = 0xFF4CD964;
    private static final int COLOR_LOW = 0xFFFF3B30;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Always within 0..100 once set; at 0 no fill is drawn.
     */
    private int battery = 0;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(COLOR_OUTLINE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param battery level in percent; values outside 0..100 are clamped.
     */
    public void setBattery(int battery) {
        // For example, 130 becomes 100 and -5 becomes 0.
        this.battery = Math.max(0, Math.min(100, battery));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 24 x 12 dp (48 x 24 px at density 2); resolveSize lets an exact or at-most
        // parent spec override this.
        int w = resolveSize((int) (24 * density), widthMeasureSpec);
        int h = resolveSize((int) (12 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding can leave no drawable area, and then nothing is drawn.
        if (w <= 0 || h <= 0) return;
        float left = getPaddingLeft();
        float top = getPaddingTop();

        // Stroke and tip grow with the view: at h = 24 and w = 48, stroke is 2.4 and tip is
        // max(2.4, 4) = 4.
        float stroke = Math.max(1f, h / 10f);
        float tipWidth = Math.max(stroke, w / 12f);
        float radius = h / 6f;
        outlinePaint.setStrokeWidth(stroke);

        // body outline
        float bodyRight = left + w - tipWidth;
        // A stroke is centred on the rect edge, so insetting by half the stroke keeps the outline
        // inside the view.
        rect.set(left + stroke / 2, top + stroke / 2, bodyRight - stroke / 2, top + h - stroke / 2);
        canvas.drawRoundRect(rect, radius, radius, outlinePaint);

        // tip
        fillPaint.setColor(COLOR_OUTLINE);
        // The tip covers the middle half of the height, flush against the body's right edge.
        rect.set(bodyRight, top + h / 4, left + w, top + h * 3 / 4);
        canvas.drawRect(rect, fillPaint);

        // level
        if (battery > 0) {
            float gap = stroke * 1.5f;
            float innerLeft = left + gap;
            float innerRight = bodyRight - gap;
            // Continuing the example, gap is 3.6 and the inner width is 44 - 7.2 = 36.8, so 50 %
            // fills 18.4 px.
            float fillRight = innerLeft + (innerRight - innerLeft) * battery / 100f;
            // Exactly 20 already counts as low.
            fillPaint.setColor(battery <= LOW_LEVEL ? COLOR_LOW : COLOR_NORMAL);
            rect.set(innerLeft, top + gap, fillRight, top + h - gap);
            canvas.drawRect(rect, fillPaint);
        }
    }
}
