/*
 * Adapts Glide's bitmap request callbacks to an optional IImageLoadListener, passing along the
 * exception message and returning that callback's boolean to Glide as its handled flag.
 */
package com.ir.component.ui.view.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Bitmap> {
    /**
     * Shared static instance; setting its mIListener changes the callback for every request using
     * it.
     */
    public static ImageLoadListener mListener = new ImageLoadListener();
    public IImageLoadListener mIListener;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // A null exception skips both the callback and the stack trace.
        if (e == null) {
            return false;
        }
        if (mIListener != null) {
            return mIListener.onLoadFailed(e.getMessage());
        }
        // With no callback the failure is only printed, and false lets Glide keep its default
        // failure handling.
        e.printStackTrace();
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (mIListener != null) {
            return mIListener.onResourceReady(resource, model, dataSource, isFirstResource);
        }
        return false;
    }
}
