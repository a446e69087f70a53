/*
 * Provides typed access to the view_step_4 layout, which exposes only a ConstraintLayout
 * background and a title TextView. A subclass fills both fields in its constructor. The static
 * inflate methods create the layout, while bind adopts an existing view inflated from it. Variants
 * without a component delegate to the deprecated ones using DataBindingUtil's default component,
 * and each call ends in the base class with R.layout.view_step_4.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

@SuppressWarnings("unchecked")
public abstract class ViewStep4Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds two views, so the constructor takes just clBg and tvTitle after the base arguments.
   */
  protected ViewStep4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout parameters even when attachToRoot keeps the view detached.
    return ViewDataBinding.<ViewStep4Binding>inflateInternal(inflater, R.layout.view_step_4, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so layout_ attributes on the root wait until a caller adds it somewhere.
    return ViewDataBinding.<ViewStep4Binding>inflateInternal(inflater, R.layout.view_step_4, null, false, component);
  }

  public static ViewStep4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStep4Binding bind(@NonNull View view, @Nullable Object component) {
    // Keyed on view_step_4, so view must be that layout's root.
    return (ViewStep4Binding)bind(component, view, R.layout.view_step_4);
  }
}
