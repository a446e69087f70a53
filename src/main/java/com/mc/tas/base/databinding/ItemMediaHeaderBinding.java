/*
 * Holds the typed view reference for the item_media_header layout, whose only exposed view is the
 * time TextView. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_media_header. Each bind overload wraps a view that was already inflated from that
 * layout. Overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the overload that takes one.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public abstract class ItemMediaHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  protected ItemMediaHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
  }

  @NonNull
  public static ItemMediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless the app has installed a default
    // component, and the delegated overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMediaHeaderBinding>inflateInternal(inflater, R.layout.item_media_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMediaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root comes back detached and without parent layout
    // params; the caller must add it to a container.
    return ViewDataBinding.<ItemMediaHeaderBinding>inflateInternal(inflater, R.layout.item_media_header, null, false, component);
  }

  public static ItemMediaHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated item_media_header layout.
    return (ItemMediaHeaderBinding)bind(component, view, R.layout.item_media_header);
  }
}
