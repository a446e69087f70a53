/*
 * Supplies paints chosen by a select flag or int type code, plus a settable temp point style and
 * normal color.
 */
package com.ir.drawlib.interfaces;

import android.graphics.Paint;
import android.text.TextPaint;

public interface DrawStyleProvider {

    TextPaint getTextPaint(boolean isSelect);

    Paint getLinePaint(int type);

    Paint getRegionPaint(int type);

    Paint getTempPointPaint(int type);

    int getTempPointStyle();

    void setTempPointStyle(int style);

    TextPaint getTempTextPaint(int type);

    void setNormalColor(int color);
}
