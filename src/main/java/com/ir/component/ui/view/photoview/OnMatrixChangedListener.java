package com.ir.component.ui.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A callback to be invoked when the Matrix has changed for a given {@link android.widget.ImageView}.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(Matrix matrix, RectF rect);
}
