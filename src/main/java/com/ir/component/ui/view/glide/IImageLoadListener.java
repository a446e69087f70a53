/*
 * Receives a loaded Bitmap or failure message; ImageLoadListener returns these booleans to Glide.
 */
package com.ir.component.ui.view.glide;

import android.graphics.Bitmap;

public interface IImageLoadListener {
    boolean onResourceReady(Bitmap resource, Object model, Object dataSource, boolean isFirstResource);

    boolean onLoadFailed(String error);
}
