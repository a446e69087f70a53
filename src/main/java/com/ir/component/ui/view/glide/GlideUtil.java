/*
 * Wraps Glide for clearing its caches and for fetching images by path as a cached bitmap or as a
 * file. Every load ends in preload, so nothing is bound to a view and results reach callers only
 * through their listener.
 */
package com.ir.component.ui.view.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideUtil {

    // disk cache must be cleared off the main thread
    public static void clearDiskCache(Context context) {
        // Each call starts a new thread and returns at once, so the disk cache may not be empty
        // yet when this method returns.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    public static void clearMemoryCache(Context context) {
        // Glide requires this on the main thread, unlike the disk clear above.
        Glide.get(context).clearMemory();
    }

    public static void clearAllCache(Context context) {
        clearMemoryCache(context);
        clearDiskCache(context);
    }


    /**
     * preload image to cache
     */
    public static void preloadImage(Activity activity, String path, IImageLoadListener mIListener) {
        // A new listener per call, rather than the shared static one, keeps concurrent requests
        // from overwriting each other's callback.
        ImageLoadListener listener = new ImageLoadListener();
        listener.mIListener = mIListener;
        Glide.with(activity)
                .asBitmap()
                .load(path)
                .listener(listener)
                .preload();
    }

    /**
     * Builds the same request as preloadImage; the bitmap reaches the caller only through its
     * listener, never as a return value.
     */
    public static void downLoadImageBitmap(Activity activity, String path, IImageLoadListener mIListener) {
        ImageLoadListener listener = new ImageLoadListener();
        listener.mIListener = mIListener;
        Glide.with(activity)
                .asBitmap()
                .load(path)
                .listener(listener)
                .preload();
    }


    public static void downLoadImageFile(Activity activity, String path, IImageDownLoadListener<File> listener) {
       Glide.with(activity).asFile().load(path).listener(new RequestListener<File>() {
           @Override
           public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
               // A null exception or listener returns without reporting, so that failure goes
               // unheard by the caller.
               if (e == null || listener == null) {
                   return false;
               }
               listener.onLoadFailed(e.getMessage());
               return false;
           }

           @Override
           public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
               if (listener == null) {
                   return false;
               }
               // The listener's own boolean is ignored; returning false still lets Glide deliver
               // the file to its preload target.
               listener.onResourceReady(resource, model, dataSource, isFirstResource);
               return false;
           }
       }).preload();
    }
}
