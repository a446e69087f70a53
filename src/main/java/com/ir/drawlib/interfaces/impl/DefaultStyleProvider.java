/*
 * Builds a fixed set of paints once in an instance initializer and returns the same shared
 * instances on every call, picking among them by a select flag or an int type code. Line and
 * region getters map 0, 1 and 2 to normal, overlap-while-drawing and selected paints by the code's
 * own labels, and any other code falls back to the normal paint. setNormalColor recolors the
 * normal text and line paints in place, so anything already holding those objects sees the new
 * color on its next draw.
 */
package com.ir.drawlib.interfaces.impl;

import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.text.TextPaint;

import com.ir.drawlib.interfaces.DrawStyleProvider;
import com.ir.drawlib.util.DrawUtil;

public class DefaultStyleProvider implements DrawStyleProvider {

    //绘制shape的样式,默认点的样式
    private int tempPointStyle = 1;
    /**
     * Normal text paint, green at 11sp; its color is replaced by setNormalColor.
     */
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * White text paint returned when getTextPaint is asked for the selected state.
     */
    private final TextPaint mSelTextPaint;
    /**
     * Normal line paint, a 2px green stroke; it is the fallback for unknown line types and is
     * recolored by setNormalColor.
     */
    private final Paint mPaint;
    private final Paint mCreatePaint;
    private final Paint mSelPaint;
    /**
     * Region paints fill rather than stroke and set no stroke width, so they paint solid areas.
     */
    private final Paint mRegionPaint;
    private final Paint mRegionCreatePaint;
    private final Paint mRegionSelPaint;
    /**
     * Min and max temp marker fills, blue and red; getTempPointPaint maps 1 to min and 0 to max.
     */
    private final Paint mMinTempPaint;
    private final Paint mMaxTempPaint;
    /**
     * White background for ordinary temp points; any pointType other than 0 or 1 gets it.
     */
    private final Paint mTempBgPaint;
    private final TextPaint mTempTextPaint;
    /**
     * Background behind temp text, returned by getTempTextPaint for any type other than 0.
     */
    private final TextPaint mTempTextBgPaint;

    {
        mTextPaint.setStrokeWidth(2);
        mTextPaint.setColor(Color.GREEN);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(DrawUtil.sp2px(11));
        mTextPaint.setDither(true);

        mSelTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mSelTextPaint.setStrokeWidth(2);
        mSelTextPaint.setColor(Color.WHITE);
        mSelTextPaint.setStyle(Paint.Style.FILL);
        mSelTextPaint.setTextSize(DrawUtil.sp2px(11));
        mSelTextPaint.setDither(true);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(true);


        mCreatePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mCreatePaint.setStrokeWidth(2);
        mCreatePaint.setColor(Color.BLUE);
        mCreatePaint.setStyle(Paint.Style.STROKE);
        mCreatePaint.setDither(true);

        mSelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mSelPaint.setStrokeWidth(2);
        mSelPaint.setColor(Color.WHITE);
        mSelPaint.setStyle(Paint.Style.STROKE);
        mSelPaint.setDither(true);

        mRegionPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mRegionPaint.setColor(Color.RED);
        mRegionPaint.setStyle(Paint.Style.FILL);
        mRegionPaint.setDither(true);

        mRegionCreatePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mRegionCreatePaint.setColor(Color.GRAY);
        mRegionCreatePaint.setStyle(Paint.Style.FILL);
        mRegionCreatePaint.setDither(true);

        mRegionSelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mRegionSelPaint.setColor(Color.BLUE);
        mRegionSelPaint.setStyle(Paint.Style.FILL);
        mRegionSelPaint.setDither(true);

        mMinTempPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mMinTempPaint.setColor(Color.BLUE);
        mMinTempPaint.setStyle(Paint.Style.FILL);
        mMinTempPaint.setDither(true);

        mMaxTempPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mMaxTempPaint.setColor(Color.RED);
        mMaxTempPaint.setStyle(Paint.Style.FILL);
        mMaxTempPaint.setDither(true);

        mTempBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTempBgPaint.setColor(Color.WHITE);
        // CornerPathEffect rounds the corners of shapes drawn with this paint by an 8px radius.
        mTempBgPaint.setPathEffect(new CornerPathEffect(8));
        mTempBgPaint.setStyle(Paint.Style.FILL);
        mTempBgPaint.setDither(true);

        mTempTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTempTextPaint.setStrokeWidth(2);
        mTempTextPaint.setColor(Color.WHITE);
        mTempTextPaint.setStyle(Paint.Style.FILL);
        mTempTextPaint.setTextSize(DrawUtil.sp2px(10));
        mTempTextPaint.setDither(true);

        mTempTextBgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Mostly transparent black, with alpha 0x2a in ARGB form.
        mTempTextBgPaint.setColor(Color.parseColor("#2a000000"));
        mTempTextBgPaint.setStyle(Paint.Style.FILL);
        mTempTextBgPaint.setDither(true);
    }

    //根据状态取出不同的颜色
    @Override
    public TextPaint getTextPaint(boolean isSelect) {
        if (isSelect) {
            return mSelTextPaint;
        }
        return mTextPaint;
    }

    @Override
    public Paint getLinePaint(int type) {
        // Codes outside 0 to 2, including negatives, fall through to the normal paint rather than
        // failing.
        if (type == 0) {
            //正常状态的颜色
            return mPaint;
        } else if (type == 1) {
            //绘制重叠时的颜色
            return mCreatePaint;
        } else if (type == 2) {
            //选中但未drawing时的颜色
            return mSelPaint;
        }
        return mPaint;
    }

    @Override
    public Paint getRegionPaint(int type) {
        // Same 0/1/2 mapping as getLinePaint, so one state code can be passed to both.
        if (type == 0) {
            //正常状态的颜色
            return mRegionPaint;
        } else if (type == 1) {
            //绘制重叠时的颜色
            return mRegionCreatePaint;
        } else if (type == 2) {
            //选中但未drawing时的颜色
            return mRegionSelPaint;
        }
        return mRegionPaint;
    }

    @Override
    public Paint getTempPointPaint(int pointType) {
        // 0 returns the max-temp paint and 1 the min; any other value, such as 2, returns the
        // white rounded background.
        if (pointType == 0) {
            //最高temp的颜色
            return mMaxTempPaint;
        } else if (pointType == 1) {
            //最低temp的颜色
            return mMinTempPaint;
        }
        //普通temp点的背景色
        return mTempBgPaint;
    }

    @Override
    public int getTempPointStyle() {
        // Starts at 1; only setTempPointStyle changes it.
        return tempPointStyle;
    }

    @Override
    public void setTempPointStyle(int style) {
        // Any value other than 0 or 1, such as 5, is ignored and the previous style stays.
        switch (style) {
            //只接受样式 0 和 1
            case 0:
            case 1:
                tempPointStyle = style;
                break;
            default:
                break;
        }
    }

    @Override
    public TextPaint getTempTextPaint(int pointType) {
        // Only 0 gets the white text paint; every other code returns the translucent background
        // paint.
        if (pointType == 0) {
            //temp文字的颜色
            return mTempTextPaint;
        }
        return mTempTextBgPaint;
    }

    @Override
    public void setNormalColor(int color) {
        // Only the normal text and line paints change; selected, overlap and region paints keep
        // their colors. Because the getters return these same objects, the new color applies to
        // every later draw with them.
        mTextPaint.setColor(color);
        mPaint.setColor(color);
    }
}
