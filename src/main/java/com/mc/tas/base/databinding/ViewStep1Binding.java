/*
 * Holds typed references to the views of the view_step_1 layout: a background ConstraintLayout, a
 * ProgressBar and four TextViews, each a final public field assigned once in the constructor.
 * Callers get an instance in one of two ways: the static inflate overloads build the layout, and
 * bind attaches to a root view that was already inflated. The overloads without a component
 * argument forward to the deprecated ones, passing DataBindingUtil's default component. Every path
 * names R.layout.view_step_1, so the binding and the layout cannot drift apart.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

@SuppressWarnings("unchecked")
public abstract class ViewStep1Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitle;

  /**
   * A subclass passes in views it has already found in the hierarchy, and _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected ViewStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, ProgressBar progress, TextView tvHint, TextView tvProgress,
      TextView tvReply, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.progress = progress;
    this.tvHint = tvHint;
    this.tvProgress = tvProgress;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the new view is not added to root, but root still supplies its
    // layout parameters.
    return ViewDataBinding.<ViewStep1Binding>inflateInternal(inflater, R.layout.view_step_1, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root's layout_ attributes have no effect until a caller adds
    // the view to a container.
    return ViewDataBinding.<ViewStep1Binding>inflateInternal(inflater, R.layout.view_step_1, null, false, component);
  }

  public static ViewStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStep1Binding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on view_step_1, so view must be the root of a hierarchy inflated from
    // that layout for the cast to hold.
    return (ViewStep1Binding)bind(component, view, R.layout.view_step_1);
  }
}
