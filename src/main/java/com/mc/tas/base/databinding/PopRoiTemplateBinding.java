/*
 * Typed binding for the pop_roi_template layout, exposing its ivSave and ivSel image views as
 * final fields. The inflate overloads build the tree from R.layout.pop_roi_template, and the bind
 * overloads wrap a root already inflated from that layout. Each shorter overload supplies
 * DataBindingUtil's default component and delegates to the overload that takes a component
 * explicitly.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public abstract class PopRoiTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSel;

  protected PopRoiTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSave, ImageView ivSel) {
    // The base class keeps the root view and the component, and the two image views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSave = ivSave;
    this.ivSel = ivSel;
  }

  @NonNull
  public static PopRoiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopRoiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root is not a child of root but carries layout params
    // derived from it.
    return ViewDataBinding.<PopRoiTemplateBinding>inflateInternal(inflater, R.layout.pop_roi_template, root, attachToRoot, component);
  }

  @NonNull
  public static PopRoiTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopRoiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root has no container layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<PopRoiTemplateBinding>inflateInternal(inflater, R.layout.pop_roi_template, null, false, component);
  }

  public static PopRoiTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopRoiTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated pop_roi_template layout.
    return (PopRoiTemplateBinding)bind(component, view, R.layout.pop_roi_template);
  }
}
