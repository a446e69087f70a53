/*
 * Binds the view_step_3 layout to typed fields: clBg, progress, tvHint, tvProgress, tvReply and
 * tvTitle. A concrete subclass supplies every one of them through the protected constructor. Two
 * routes produce an instance. One inflates R.layout.view_step_3, with or without a parent. The
 * other calls bind on a root view already made from that layout. Methods without a component
 * parameter pass DataBindingUtil.getDefaultComponent() to the deprecated variants, so both routes
 * converge on a single implementation each.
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
public abstract class ViewStep3Binding extends ViewDataBinding {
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
   * Stores the views handed over by the subclass once the base class has been set up with the root
   * and the observed-field count.
   */
  protected ViewStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ViewStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, provides the layout parameters, and attachToRoot alone decides whether the
    // view becomes its child.
    return ViewDataBinding.<ViewStep3Binding>inflateInternal(inflater, R.layout.view_step_3, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the caller owns adding the returned root to a
    // container.
    return ViewDataBinding.<ViewStep3Binding>inflateInternal(inflater, R.layout.view_step_3, null, false, component);
  }

  public static ViewStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStep3Binding bind(@NonNull View view, @Nullable Object component) {
    // view must come from view_step_3, because that is the layout id the base lookup uses when
    // choosing what to cast.
    return (ViewStep3Binding)bind(component, view, R.layout.view_step_3);
  }
}
