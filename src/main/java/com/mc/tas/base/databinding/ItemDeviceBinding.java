/*
 * Holds typed references to the nine views of the item_device layout and offers static factories
 * that inflate or bind that layout through ViewDataBinding. The class declares no binding
 * variables, so callers set view content directly. The subclass created by inflateInternal or bind
 * locates each view and passes it to the protected constructor. The inflate overloads that take no
 * parent produce a view with no container layout parameters.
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

public abstract class ItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar imgLoading;

  @NonNull
  public final ConstraintLayout lyPower;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPower;

  @NonNull
  public final TextView tvSn;

  /**
   * The subclass must pass the nine views in this parameter order; the local field count it passes
   * is 0 because nothing is observed.
   */
  protected ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BatteryView batteryView, ImageView image, ProgressBar imgLoading, ConstraintLayout lyPower,
      TextView tvIp, TextView tvLink, TextView tvName, TextView tvPower, TextView tvSn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryView = batteryView;
    this.image = image;
    this.imgLoading = imgLoading;
    this.lyPower = lyPower;
    this.tvIp = tvIp;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvPower = tvPower;
    this.tvSn = tvSn;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default DataBindingComponent was set through DataBindingUtil, which is null
    // when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the root only supplies layout parameters; this matters when rows
    // are created inside a list container.
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<ItemDeviceBinding>inflateInternal(inflater, R.layout.item_device, null, false, component);
  }

  public static ItemDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing item_device view instead of inflating one; the cast expects that layout's
    // binding.
    return (ItemDeviceBinding)bind(component, view, R.layout.item_device);
  }
}
