package com.mc.tas.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ir.inf.enums.TempUnit;
import com.ir.inf.util.InfUtil;
import com.mc.tas.base.utils.TempUtil;

import java.util.Locale;

/**
 * A vertical temperature range bar with two thumbs, used to stretch the palette over a chosen
 * part of an image's temperatures.
 * <p>
 * The bar spans [smallValue (bottom) .. bigValue (top)], normally the image's min and max in the
 * display unit. The upper thumb marks the high end of the chosen range and the lower thumb the low
 * end. The bar is coloured as the image will be: the palette's hottest colour above the upper
 * thumb, the whole palette from hot to cold between the thumbs, and its coldest colour below the
 * lower thumb. Each thumb shows its temperature.
 * <p>
 * When the user lets go of a thumb, or {@link #setRangeBySlide} is called, the listener gets
 * (small, big) = (low thumb, high thumb) temperatures.
 */
public class DoubleSlideSeekBarVertical extends View {

    /** Receives the chosen range, low end first. */
    public interface OnRangeListener {
        void onRange(float small, float big);
    }

    /**
     * Palette index for each position of the analysis palette list (white hot, black hot, iron,
     * lava, rainbow, rainbow HC, RdGy, PuOr, special, special2), in {@link InfUtil#paletteBytes}
     * order.
     */
    private static final int[] LIST_TO_PALETTE = {0, 1, 4, 5, 2, 3, 8, 9, 10, 14};
    /** Colour stops taken from the palette for the gradient. */
    private static final int GRADIENT_STOPS = 32;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private final float density;
    private final float thumbHeight;
    private final float baseTextSize;

    private int viewWidth, viewHeight;
    /** Colours of the chosen palette from hottest (index 0) to coldest. */
    private int[] colors = new int[GRADIENT_STOPS];

    private TempUnit tempUnit = TempUnit.C;
    private float bigValue = 100f, smallValue = 0f;
    /** Thumb positions as a fraction of the bar from its top: 0 = bigValue, 1 = smallValue. */
    private float highRatio = 0f, lowRatio = 1f;

    /** 0 none, 1 upper (high) thumb, 2 lower (low) thumb. */
    private int dragging = 0;
    private float dragOffset;

    private OnRangeListener onRangeListener;

    public DoubleSlideSeekBarVertical(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBarVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBarVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        thumbHeight = 16 * density;
        baseTextSize = 9 * scaled;

        barPaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(Math.max(1f, density));
        outlinePaint.setColor(0x99FFFFFF);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(0xCC1C1C1C);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(Math.max(1f, density));
        thumbStrokePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(baseTextSize);
        setColors(0);
    }

    // ---- values -------------------------------------------------------------------------------

    /** Unit shown after the thumb temperatures. The values themselves are not converted. */
    public void setTempUnit(TempUnit tempUnit) {
        this.tempUnit = tempUnit == null ? TempUnit.C : tempUnit;
        invalidate();
    }

    /** Size to lay the bar out in, normally the view's own width and height. */
    public void initSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        invalidate();
    }

    /**
     * Colours the bar with a palette.
     *
     * @param listIndex position in the analysis palette list (see {@link #LIST_TO_PALETTE});
     *                  other values are taken as a palette index, and unknown ones as white hot.
     */
    public void setColors(int listIndex) {
        int palette;
        if (listIndex >= 0 && listIndex < LIST_TO_PALETTE.length) {
            palette = LIST_TO_PALETTE[listIndex];
        } else if (listIndex >= 0 && listIndex < InfUtil.PALETTE_COUNT) {
            palette = listIndex;
        } else {
            palette = 0;
        }
        byte[] table = InfUtil.paletteBytes;
        int base = palette * InfUtil.PALETTE_SIZE;
        boolean usable = table != null && table.length >= base + InfUtil.PALETTE_SIZE;
        int[] c = new int[GRADIENT_STOPS];
        for (int i = 0; i < GRADIENT_STOPS; i++) {
            // index 0 is the hottest gray level (255), the last one the coldest (0)
            int y = Math.round(255f * (GRADIENT_STOPS - 1 - i) / (GRADIENT_STOPS - 1));
            if (usable) {
                int o = base + y * 4;
                c[i] = Color.rgb(table[o] & 0xFF, table[o + 1] & 0xFF, table[o + 2] & 0xFF);
            } else {
                c[i] = Color.rgb(y, y, y);
            }
        }
        colors = c;
        invalidate();
    }

    /** Sets both ends of the bar and puts the thumbs back at the ends. */
    public void setBigSmallValue(float big, float small) {
        if (big < small) {
            float t = big;
            big = small;
            small = t;
        }
        bigValue = big;
        smallValue = small;
        highRatio = 0f;
        lowRatio = 1f;
        invalidate();
    }

    /** Top end of the bar. The thumbs keep their places on the bar; see {@link #updateRange()}. */
    public void setBigValue(float big) {
        bigValue = big;
    }

    /** Bottom end of the bar. The thumbs keep their places on the bar; see {@link #updateRange()}. */
    public void setSmallValue(float small) {
        smallValue = small;
    }

    public float getBigValue() {
        return bigValue;
    }

    public float getSmallValue() {
        return smallValue;
    }

    /**
     * Redraws after the ends have changed (setBigValue/setSmallValue): the thumbs keep their
     * places on the bar, so after a unit change they still mark the same temperatures, now shown
     * in the new unit.
     */
    public void updateRange() {
        if (bigValue < smallValue) {
            float t = bigValue;
            bigValue = smallValue;
            smallValue = t;
        }
        invalidate();
    }

    /**
     * Moves the thumbs to the given temperatures (clamped to the bar) and reports the range as if
     * the user had slid them there.
     */
    public void setRangeBySlide(float small, float big) {
        if (big < small) {
            float t = big;
            big = small;
            small = t;
        }
        highRatio = valueToRatio(big);
        lowRatio = valueToRatio(small);
        invalidate();
        notifyRange();
    }

    public void setOnRangeListener(OnRangeListener listener) {
        this.onRangeListener = listener;
    }

    /** Temperature at the upper thumb. */
    public float getHighValue() {
        return ratioToValue(highRatio);
    }

    /** Temperature at the lower thumb. */
    public float getLowValue() {
        return ratioToValue(lowRatio);
    }

    private float ratioToValue(float ratio) {
        return bigValue - ratio * (bigValue - smallValue);
    }

    private float valueToRatio(float value) {
        float span = bigValue - smallValue;
        if (span <= 0f) return value >= bigValue ? 0f : 1f;
        float r = (bigValue - value) / span;
        return Math.max(0f, Math.min(1f, r));
    }

    private void notifyRange() {
        if (onRangeListener != null) {
            onRangeListener.onRange(getLowValue(), getHighValue());
        }
    }

    // ---- layout -------------------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize((int) (40 * density), widthMeasureSpec);
        int h = resolveSize((int) (200 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    private int width() {
        return viewWidth > 0 ? viewWidth : getWidth();
    }

    private int height() {
        return viewHeight > 0 ? viewHeight : getHeight();
    }

    /** The bar runs between these y values; the thumbs are centred on them at the ends. */
    private float barTop() {
        return thumbHeight / 2f;
    }

    private float barBottom() {
        return Math.max(barTop() + 1f, height() - thumbHeight / 2f);
    }

    private float ratioToY(float ratio) {
        return barTop() + ratio * (barBottom() - barTop());
    }

    private float yToRatio(float y) {
        float r = (y - barTop()) / (barBottom() - barTop());
        return Math.max(0f, Math.min(1f, r));
    }

    /** Smallest distance kept between the thumbs, as a fraction of the bar. */
    private float minGap() {
        float len = barBottom() - barTop();
        return Math.min(0.5f, thumbHeight / len);
    }

    // ---- drawing ------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = width();
        if (w <= 0 || height() <= 0) return;

        float barWidth = Math.max(6 * density, w * 0.3f);
        float left = (w - barWidth) / 2f;
        float right = left + barWidth;
        float top = barTop();
        float bottom = barBottom();
        float yHigh = ratioToY(highRatio);
        float yLow = ratioToY(lowRatio);

        // above the range: hottest colour
        barPaint.setShader(null);
        barPaint.setColor(colors[0]);
        if (yHigh > top) canvas.drawRect(left, top, right, yHigh, barPaint);
        // below the range: coldest colour
        barPaint.setColor(colors[colors.length - 1]);
        if (yLow < bottom) canvas.drawRect(left, yLow, right, bottom, barPaint);
        // the range: the whole palette, hot at the upper thumb to cold at the lower thumb
        if (yLow > yHigh) {
            barPaint.setShader(new LinearGradient(0, yHigh, 0, yLow, colors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(left, yHigh, right, yLow, barPaint);
            barPaint.setShader(null);
        }
        rect.set(left, top, right, bottom);
        canvas.drawRect(rect, outlinePaint);

        drawThumb(canvas, w, yHigh, getHighValue());
        drawThumb(canvas, w, yLow, getLowValue());
    }

    private void drawThumb(Canvas canvas, int w, float cy, float value) {
        float inset = thumbStrokePaint.getStrokeWidth();
        rect.set(inset, cy - thumbHeight / 2f + inset, w - inset, cy + thumbHeight / 2f - inset);
        float radius = thumbHeight / 3f;
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
        canvas.drawRoundRect(rect, radius, radius, thumbStrokePaint);

        String text = String.format(Locale.US, "%.1f", value) + TempUtil.tempUnit(tempUnit);
        textPaint.setTextSize(baseTextSize);
        float avail = w - 4 * inset;
        float tw = textPaint.measureText(text);
        if (tw > avail && tw > 0) {
            textPaint.setTextSize(baseTextSize * avail / tw);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, w / 2f, baseline, textPaint);
    }

    // ---- touch --------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float yHigh = ratioToY(highRatio);
                float yLow = ratioToY(lowRatio);
                // The nearer thumb is taken; on a tie, the upper one only when touching above it.
                float dHigh = Math.abs(y - yHigh);
                float dLow = Math.abs(y - yLow);
                if (dHigh == dLow) {
                    dragging = y < yHigh ? 1 : 2;
                } else {
                    dragging = dHigh < dLow ? 1 : 2;
                }
                float thumbY = dragging == 1 ? yHigh : yLow;
                // Grabbing a thumb keeps it under the finger; a tap beside it jumps it there.
                dragOffset = Math.abs(y - thumbY) <= thumbHeight ? thumbY - y : 0f;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(y);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveThumb(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    moveThumb(y);
                    dragging = 0;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    notifyRange();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float y) {
        float r = yToRatio(y + dragOffset);
        float gap = minGap();
        if (dragging == 1) {
            highRatio = Math.min(r, lowRatio - gap);
            if (highRatio < 0f) highRatio = 0f;
        } else if (dragging == 2) {
            lowRatio = Math.max(r, highRatio + gap);
            if (lowRatio > 1f) lowRatio = 1f;
        }
        invalidate();
    }
}
