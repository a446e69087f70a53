/*
 * Exposes the views of the view_step_2 layout: a ConstraintLayout background, a ProgressBar and
 * TextViews for the title, hint, reply and progress text. All six are final and come from a
 * subclass constructor. Static inflate overloads create the hierarchy, and bind wraps one that
 * already exists. The short overloads look up DataBindingUtil's default component and pass it to
 * the deprecated four-argument and two-argument forms, which do the actual work against
 * R.layout.view_step_2.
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
public abstract class ViewStep2Binding extends ViewDataBinding {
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
   * The super call must run first, and the fields are then fixed for the binding's lifetime;
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ViewStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ViewStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only if attachToRoot is true, but a non-null root always shapes
    // its layout parameters.
    return ViewDataBinding.<ViewStep2Binding>inflateInternal(inflater, R.layout.view_step_2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root before its layout_
    // attributes take effect.
    return ViewDataBinding.<ViewStep2Binding>inflateInternal(inflater, R.layout.view_step_2, null, false, component);
  }

  public static ViewStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStep2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is tied to view_step_2, so passing a view from any other layout breaks
    // the cast's assumption.
    return (ViewStep2Binding)bind(component, view, R.layout.view_step_2);
  }
}
