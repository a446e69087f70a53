/*
 * Exposes the views of the view_temp_params layout, which hold three TextView and AppCompatSeekBar
 * pairs for emissivity, temperature and distance, a LoadingIcon and the enclosing LinearLayout. A
 * concrete subclass maps each view out of the inflated hierarchy and passes it through the
 * protected constructor, after which the fields never change. The static inflate overloads create
 * the hierarchy from R.layout.view_temp_params. The versions without a component delegate to the
 * deprecated ones using DataBindingUtil's default component. bind wraps a view that already came
 * from that layout.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.view.LoadingIcon;

@SuppressWarnings("unchecked")
public abstract class ViewTempParamsBinding extends ViewDataBinding {
  @NonNull
  public final TextView environmentParamDistanceBtn;

  @NonNull
  public final AppCompatSeekBar environmentParamDistanceSeekbar;

  @NonNull
  public final TextView environmentParamEmissivityBtn;

  @NonNull
  public final AppCompatSeekBar environmentParamEmissivitySeekbar;

  @NonNull
  public final TextView environmentParamTemperatureBtn;

  @NonNull
  public final AppCompatSeekBar environmentParamTemperatureSeekbar;

  @NonNull
  public final LoadingIcon ivNetTemperature;

  /**
   * This is the layout's root, which the implementation reads from slot 0 of its mapped views.
   */
  @NonNull
  public final LinearLayout layoutParams;

  /**
   * The parameter order here has to match the order of casts in the implementation's constructor,
   * and the shown implementation passes 0 for _localFieldCount, so no observable fields are
   * watched.
   */
  protected ViewTempParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView environmentParamDistanceBtn, AppCompatSeekBar environmentParamDistanceSeekbar,
      TextView environmentParamEmissivityBtn, AppCompatSeekBar environmentParamEmissivitySeekbar,
      TextView environmentParamTemperatureBtn,
      AppCompatSeekBar environmentParamTemperatureSeekbar, LoadingIcon ivNetTemperature,
      LinearLayout layoutParams) {
    super(_bindingComponent, _root, _localFieldCount);
    this.environmentParamDistanceBtn = environmentParamDistanceBtn;
    this.environmentParamDistanceSeekbar = environmentParamDistanceSeekbar;
    this.environmentParamEmissivityBtn = environmentParamEmissivityBtn;
    this.environmentParamEmissivitySeekbar = environmentParamEmissivitySeekbar;
    this.environmentParamTemperatureBtn = environmentParamTemperatureBtn;
    this.environmentParamTemperatureSeekbar = environmentParamTemperatureSeekbar;
    this.ivNetTemperature = ivNetTemperature;
    this.layoutParams = layoutParams;
  }

  @NonNull
  public static ViewTempParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTempParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given it supplies layout parameters, but the view joins it only when attachToRoot
    // is true.
    return ViewDataBinding.<ViewTempParamsBinding>inflateInternal(inflater, R.layout.view_temp_params, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTempParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTempParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the view unattached with no parent, so the caller must add layoutParams to a
    // container.
    return ViewDataBinding.<ViewTempParamsBinding>inflateInternal(inflater, R.layout.view_temp_params, null, false, component);
  }

  public static ViewTempParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTempParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup uses view_temp_params, so the view passed in must be that layout's root
    // LinearLayout.
    return (ViewTempParamsBinding)bind(component, view, R.layout.view_temp_params);
  }
}
