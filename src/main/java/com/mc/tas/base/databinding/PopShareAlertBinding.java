/*
 * Typed binding for the pop_share_alert layout. It exposes two ConstraintLayout containers,
 * layoutAction and layoutCancel, and three text views: tvItem1, tvItem2 and tvCancel. Instances
 * come from an inflate overload, which inflates R.layout.pop_share_alert, or from bind on a root
 * already inflated from that layout. Overloads without a component argument fetch
 * DataBindingUtil's default component, which is null unless the app has set one, and forward to
 * the explicit overloads.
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

public abstract class PopShareAlertBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutCancel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  protected PopShareAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutAction, ConstraintLayout layoutCancel, TextView tvCancel,
      TextView tvItem1, TextView tvItem2) {
    // The containers and text views are handed in already resolved and stored in final fields, so
    // each reference stays fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAction = layoutAction;
    this.layoutCancel = layoutCancel;
    this.tvCancel = tvCancel;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
  }

  @NonNull
  public static PopShareAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopShareAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout under root; false leaves it detached but sized by
    // root's layout params.
    return ViewDataBinding.<PopShareAlertBinding>inflateInternal(inflater, R.layout.pop_share_alert, root, attachToRoot, component);
  }

  @NonNull
  public static PopShareAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopShareAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller decides where the detached root is placed.
    return ViewDataBinding.<PopShareAlertBinding>inflateInternal(inflater, R.layout.pop_share_alert, null, false, component);
  }

  public static PopShareAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopShareAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an inflated pop_share_alert layout.
    return (PopShareAlertBinding)bind(component, view, R.layout.pop_share_alert);
  }
}
