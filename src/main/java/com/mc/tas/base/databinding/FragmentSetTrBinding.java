/*
 * Holds typed references to the views of the fragment_set_tr layout plus the ClickProxy variable,
 * and offers static factories that inflate or bind that layout. Every factory routes to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_set_tr. The concrete subclass
 * created there locates each view and passes it to the protected constructor, which fills the
 * final fields. setClick stays abstract so the subclass can record the change and schedule a
 * rebind, while getClick only returns the stored field.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.ix.IXSetTempRangeFragment;
import com.mc.tas.base.view.LoadingOK;

public abstract class FragmentSetTrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSet1;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlAuto;

  @NonNull
  public final LoadingOK sign1;

  @NonNull
  public final LoadingOK sign2;

  @NonNull
  public final LoadingOK sign3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHintHigh;

  @NonNull
  public final TextView tvHintLow;

  @NonNull
  public final View vLine;

  /**
   * Written only through setClick and read by the subclass when a click arrives, so it stays null
   * until a proxy is supplied.
   */
  @Bindable
  protected IXSetTempRangeFragment.ClickProxy mClick;

  /**
   * Receives views the subclass has already located; the subclass must pass them in exactly this
   * parameter order, or fields would be assigned views of the wrong kind.
   */
  protected FragmentSetTrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, LinearLayout llSet1, ProgressBar progress,
      RelativeLayout rlAuto, LoadingOK sign1, LoadingOK sign2, LoadingOK sign3, TextView title,
      TextView tvHintHigh, TextView tvHintLow, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llSet1 = llSet1;
    this.progress = progress;
    this.rlAuto = rlAuto;
    this.sign1 = sign1;
    this.sign2 = sign2;
    this.sign3 = sign3;
    this.title = title;
    this.tvHintHigh = tvHintHigh;
    this.tvHintLow = tvHintLow;
    this.vLine = vLine;
  }

  /**
   * In FragmentSetTrBindingImpl this stores the proxy, sets a dirty bit and requests a rebind;
   * passing null makes later clicks do nothing.
   */
  public abstract void setClick(@Nullable IXSetTempRangeFragment.ClickProxy click);

  @Nullable
  public IXSetTempRangeFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentSetTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default DataBindingComponent was set through DataBindingUtil, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, when attachToRoot is false the root only supplies layout parameters
    // and the view is not added to it.
    return ViewDataBinding.<FragmentSetTrBinding>inflateInternal(inflater, R.layout.fragment_set_tr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentSetTrBinding>inflateInternal(inflater, R.layout.fragment_set_tr, null, false, component);
  }

  public static FragmentSetTrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetTrBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated fragment_set_tr view instead of inflating a new one; the cast
    // expects that layout's binding.
    return (FragmentSetTrBinding)bind(component, view, R.layout.fragment_set_tr);
  }
}
