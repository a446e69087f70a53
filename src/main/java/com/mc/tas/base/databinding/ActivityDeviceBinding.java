/*
 * Typed references to the views of the activity_device layout, with static factories that either
 * inflate it or attach to an existing root. Both paths go through ViewDataBinding, which finds the
 * views and calls the protected constructor; the constructor only stores them. Overloads without a
 * component use DataBindingUtil's default one.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mc.tas.base.R;

/**
 * Abstract; instances come from inflate or bind, which return the implementation chosen for
 * activity_device.
 */
public abstract class ActivityDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIndex;

  @NonNull
  public final TextView tvHtml;

  @NonNull
  public final TextView tvMonitor;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments arrive in field order; btnLeft and ivIndex share a type, as do tvHtml and tvMonitor,
   * so swapping either pair would still compile but bind the wrong view.
   */
  protected ActivityDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLeft, Guideline guideline, ImageView ivIndex, TextView tvHtml,
      TextView tvMonitor, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.guideline = guideline;
    this.ivIndex = ivIndex;
    this.tvHtml = tvHtml;
    this.tvMonitor = tvMonitor;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or whether root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityDeviceBinding>inflateInternal(inflater, R.layout.activity_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<ActivityDeviceBinding>inflateInternal(inflater, R.layout.activity_device, null, false, component);
  }

  public static ActivityDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root inflated from activity_device, since that layout id selects the
    // binding implementation.
    return (ActivityDeviceBinding)bind(component, view, R.layout.activity_device);
  }
}
