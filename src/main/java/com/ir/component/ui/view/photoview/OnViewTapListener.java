package com.ir.component.ui.view.photoview;

import android.view.View;

/**
 * Callback when the user tapped the view
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on the ImageView. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the ImageView.
     * @param y    - where the user tapped from the top of the ImageView.
     */
    void onViewTap(View view, float x, float y);
}
