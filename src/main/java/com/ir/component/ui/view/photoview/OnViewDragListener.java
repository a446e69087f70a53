/*
 * Receives the horizontal and vertical distance of each drag step.
 */
package com.ir.component.ui.view.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
