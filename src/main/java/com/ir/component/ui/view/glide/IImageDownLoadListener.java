/*
 * Callback for a downloaded resource of type T, or a failure message.
 */
package com.ir.component.ui.view.glide;

public interface IImageDownLoadListener<T> {
    boolean onResourceReady(T resource, Object model, Object dataSource, boolean isFirstResource);

    boolean onLoadFailed(String error);
}
