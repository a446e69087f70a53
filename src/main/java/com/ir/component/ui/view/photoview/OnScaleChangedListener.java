package com.ir.component.ui.view.photoview;

/**
 * Factors compound: two calls of 1.1 give about 1.21 times the start scale.
 */
public interface OnScaleChangedListener {

    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the factor by which the current scale is multiplied per call
     * @param focusX      focal point X position
     * @param focusY      focal point Y position
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
