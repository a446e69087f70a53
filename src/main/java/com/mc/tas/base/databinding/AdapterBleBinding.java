/*
 * Gives typed access to the views of the adapter_ble layout. These are an ImageView for the type,
 * texts tvName, tvMac and tvLink, a ProgressBar, and a power area lyPower holding a BatteryView
 * and tvPower. The class declares no bindable variables, so callers fill and show or hide these
 * views themselves after getting an instance. The static factories without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate or bind
 * R.layout.adapter_ble.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.view.BatteryView;

public abstract class AdapterBleBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView imgBleType;

  /**
   * Declared as a ProgressBar despite the img prefix in its name; the cast in the implementing
   * subclass requires that type.
   */
  @NonNull
  public final ProgressBar imgLoading;

  /**
   * Taken from slot 0 of the bindings array in the implementing subclass, so it is the layout's
   * root view.
   */
  @NonNull
  public final ConstraintLayout lyAdapterBle;

  @NonNull
  public final ConstraintLayout lyPower;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPower;

  /**
   * The nine view arguments are stored once in the final fields of the same name; the int goes to
   * ViewDataBinding unchanged as its count of observed fields.
   */
  protected AdapterBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryView batteryView, ImageView imgBleType, ProgressBar imgLoading,
      ConstraintLayout lyAdapterBle, ConstraintLayout lyPower, TextView tvLink, TextView tvMac,
      TextView tvName, TextView tvPower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.imgBleType = imgBleType;
    this.imgLoading = imgLoading;
    this.lyAdapterBle = lyAdapterBle;
    this.lyPower = lyPower;
    this.tvLink = tvLink;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvPower = tvPower;
  }

  @NonNull
  public static AdapterBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component that DataBindingUtil holds may be null, and it is passed on as it is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterBleBinding>inflateInternal(inflater, R.layout.adapter_ble, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that the caller must attach, for
    // example to a RecyclerView row holder.
    return ViewDataBinding.<AdapterBleBinding>inflateInternal(inflater, R.layout.adapter_ble, null, false, component);
  }

  @NonNull
  public static AdapterBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view whose layout is adapter_ble, since that layout id selects
    // which binding class is built.
    return (AdapterBleBinding)bind(component, view, R.layout.adapter_ble);
  }
}
