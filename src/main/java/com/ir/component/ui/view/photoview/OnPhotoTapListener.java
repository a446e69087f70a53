package com.ir.component.ui.view.photoview;

import android.widget.ImageView;

/**
 * Callback when the user tapped the photo
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored
     *
     * @param imageView          - View the user tapped.
     * @param xPercentage - where the user tapped from the of the Drawable, as percentage of the Drawable width
     * @param yPercentage - where the user tapped from the top of the Drawable, as percentage of the Drawable height
     */
    void onPhotoTap(ImageView imageView, float xPercentage, float yPercentage);
}
