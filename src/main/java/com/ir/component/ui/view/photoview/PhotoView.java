package com.ir.component.ui.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ir.component.ui.view.camear.ViewScaleDragAttach;

/**
 * An ImageView that can be zoomed (pinch, 1x to 3x) and panned (drag). The picture is first fitted
 * into the view, centred; the user's zoom and pan live in the supplementary matrix of a
 * ViewScaleDragAttach, which handles the touches. The image matrix is the fit matrix followed by
 * that supplementary matrix.
 * <p>
 * The OnMatrixChangedListener gets the supplementary matrix (view coordinates to shown
 * coordinates) and the zoomed view rectangle after each gesture step, so overlays in view
 * coordinates can follow the picture.
 */
public class PhotoView extends AppCompatImageView {
    private ViewScaleDragAttach attacher;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF drawableRect = new RectF();
    private final RectF viewRect = new RectF();
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        attacher = new ViewScaleDragAttach(this);
        attacher.setOnMatrixChangeListener((matrix, rect) -> {
            applyMatrix();
            if (matrixChangeListener != null) {
                matrixChangeListener.onMatrixChanged(new Matrix(matrix), new RectF(rect));
            }
        });
        updateBaseMatrix();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /**
     * The view always draws through its own matrix; other scale types are ignored.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (attacher != null) {
            attacher.onSizeChange(w, h);
        }
        updateBaseMatrix();
    }

    /** Fits the drawable into the view, centred, keeping its aspect ratio. */
    private void updateBaseMatrix() {
        // Called from the super constructor before the fields are set.
        if (attacher == null) {
            return;
        }
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewW > 0 && viewH > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            drawableRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            viewRect.set(0, 0, viewW, viewH);
            baseMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(attacher.getMatrix());
        setImageMatrix(drawMatrix);
    }
}
