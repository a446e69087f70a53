/*
 * Callbacks a gesture detector sends for drags, flings and pinch scaling, with deltas, velocities
 * and focus points.
 */
package com.ir.component.ui.view.camear;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
	    float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);

}
