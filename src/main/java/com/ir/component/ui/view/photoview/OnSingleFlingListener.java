/*
 * Receives a fling's two motion events and velocities, returning a boolean.
 */
package com.ir.component.ui.view.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
