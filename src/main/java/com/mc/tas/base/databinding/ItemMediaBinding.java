/*
 * Holds typed references to the CheckBox cbSel, ImageView image and TextView videoLen of the
 * item_media layout and offers static factories that inflate or bind that layout. Each factory
 * routes to ViewDataBinding.inflateInternal or bind with R.layout.item_media. The subclass created
 * there passes the located views to the protected constructor. There are no binding variables, so
 * callers set view state directly.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public abstract class ItemMediaBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView videoLen;

  /**
   * The subclass must pass cbSel, image and videoLen in this order; the local field count is 0
   * because nothing is observed.
   */
  protected ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSel, ImageView image, TextView videoLen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSel = cbSel;
    this.image = image;
    this.videoLen = videoLen;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the root only supplies layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no container layout parameters.
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, null, false, component);
  }

  public static ItemMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing item_media view instead of inflating one; the cast expects that layout's
    // binding.
    return (ItemMediaBinding)bind(component, view, R.layout.item_media);
  }
}
