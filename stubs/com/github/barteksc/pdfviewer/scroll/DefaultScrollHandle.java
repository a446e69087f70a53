// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle (AndroidPdfViewer, not
// served): a page-number bubble that the PDFView stand-in paints at its right edge.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Keeps the page number and the view it is attached to, and asks that view to redraw on each
 * attach, detach and page change; drawOn paints a rounded bubble with the number only while
 * attached and while the number is above zero.
 */
public class DefaultScrollHandle extends View implements ScrollHandle {
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private PDFView pdfView;
    private int pageNum = 0;

    public DefaultScrollHandle(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        bubblePaint.setColor(Color.argb(0xcc, 0xee, 0xee, 0xee));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        pdfView.invalidate();
    }

    @Override
    public void destroyLayout() {
        if (pdfView != null) {
            pdfView.invalidate();
        }
        pdfView = null;
    }

    @Override
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
        if (pdfView != null) {
            pdfView.invalidate();
        }
    }

    /** Paints the bubble with the page number on the attached view's canvas, halfway down its right edge. */
    public void drawOn(Canvas canvas, int width, int height) {
        if (pdfView == null || pageNum <= 0) {
            return;
        }
        final float bubbleWidth = 40 * density;
        final float bubbleHeight = 32 * density;
        final float top = (height - bubbleHeight) / 2f;
        final RectF bubble = new RectF(width - bubbleWidth, top, width + bubbleHeight / 2f, top + bubbleHeight);
        canvas.drawRoundRect(bubble, bubbleHeight / 2f, bubbleHeight / 2f, bubblePaint);
        final float baseline = top + bubbleHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(pageNum), width - bubbleWidth / 2f, baseline, textPaint);
    }
}
