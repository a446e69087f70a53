package com.ir.component.ui.view.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    /**
     * Scale only; the overload below also carries the pan offsets dx and dy.
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * @param scaleFactor
     * @param focusX
     * @param focusY
     * @param dx          平移量X
     * @param dy          平移量y
     */
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
