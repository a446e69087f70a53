/*
 * Typed binding for the popwindow_ble_list layout, exposing the imgClose image, the rvBleList
 * RecyclerView and the textView4 text view. An inflate overload inflates
 * R.layout.popwindow_ble_list and maps these views. A bind overload wraps a root already inflated
 * from that layout. The shorter overloads insert DataBindingUtil's default component and delegate,
 * so every path ends in one of two ViewDataBinding calls.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.tas.base.R;

public abstract class PopwindowBleListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvBleList;

  @NonNull
  public final TextView textView4;

  protected PopwindowBleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, RecyclerView rvBleList, TextView textView4) {
    // The RecyclerView reference is the list widget inside the inflated tree, so adapters and
    // layout managers must be set on this field to affect what the layout shows.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.rvBleList = rvBleList;
    this.textView4 = textView4;
  }

  @NonNull
  public static PopwindowBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopwindowBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes the inflated layout a child of root; false only borrows root's
    // layout params.
    return ViewDataBinding.<PopwindowBleListBinding>inflateInternal(inflater, R.layout.popwindow_ble_list, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowBleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopwindowBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<PopwindowBleListBinding>inflateInternal(inflater, R.layout.popwindow_ble_list, null, false, component);
  }

  public static PopwindowBleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowBleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an inflated popwindow_ble_list layout.
    return (PopwindowBleListBinding)bind(component, view, R.layout.popwindow_ble_list);
  }
}
