/*
 * Typed references to the views of the activity_file layout, with static factories to create or
 * attach them. inflate builds the tree and bind uses one built elsewhere; either way
 * ViewDataBinding locates the views and calls the protected constructor, which only stores them.
 * Overloads without a component use DataBindingUtil's default.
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
 * Abstract; instances are obtained only through inflate or bind for activity_file.
 */
public abstract class ActivityFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments follow field order; tvImage and tvPdf share a type, so swapping them would compile
   * but bind each field to the other view.
   */
  protected ActivityFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLeft, Guideline guideline, TextView tvImage, TextView tvPdf,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.guideline = guideline;
    this.tvImage = tvImage;
    this.tvPdf = tvPdf;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityFileBinding>inflateInternal(inflater, R.layout.activity_file, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityFileBinding>inflateInternal(inflater, R.layout.activity_file, null, false, component);
  }

  public static ActivityFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root inflated from activity_file, because that layout id decides which
    // implementation is returned.
    return (ActivityFileBinding)bind(component, view, R.layout.activity_file);
  }
}
