/*
 * Holds final references to the views of the dialog_media_info layout, with static methods that
 * inflate or bind that layout. The fields are TextViews plus three LinearLayouts. No bindable
 * variable is declared, so an instance only exposes views. The concrete subclass that
 * ViewDataBinding creates passes those views to the protected constructor.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public abstract class DialogMediaInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView framerate;

  /**
   * The three ly* LinearLayout fields are the only fields here that are not TextViews.
   */
  @NonNull
  public final LinearLayout lyDevicename;

  @NonNull
  public final LinearLayout lyDuration;

  @NonNull
  public final LinearLayout lyFramerate;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView updateTime;

  /**
   * Invoked by the concrete subclass with views located in the inflated layout. The parameter
   * order must match the field list, since each final field is assigned once from its parameter of
   * the same name.
   */
  protected DialogMediaInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createTime, TextView deviceName, TextView duration, TextView fileName,
      TextView fileSize, TextView framerate, LinearLayout lyDevicename, LinearLayout lyDuration,
      LinearLayout lyFramerate, TextView size, TextView tv1, TextView tv14, TextView tv15,
      TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView updateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTime = createTime;
    this.deviceName = deviceName;
    this.duration = duration;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.framerate = framerate;
    this.lyDevicename = lyDevicename;
    this.lyDuration = lyDuration;
    this.lyFramerate = lyFramerate;
    this.size = size;
    this.tv1 = tv1;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.updateTime = updateTime;
  }

  /**
   * Inflates into root using the default DataBindingComponent, attaching the result only when
   * attachToRoot is true.
   */
  @NonNull
  public static DialogMediaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes component straight through to inflateInternal together with the dialog_media_info
   * layout resource.
   */
  @NonNull
  @Deprecated
  public static DialogMediaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMediaInfoBinding>inflateInternal(inflater, R.layout.dialog_media_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the returned root itself.
   */
  @NonNull
  public static DialogMediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMediaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMediaInfoBinding>inflateInternal(inflater, R.layout.dialog_media_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_media_info rather than creating new views.
   */
  public static DialogMediaInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMediaInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMediaInfoBinding)bind(component, view, R.layout.dialog_media_info);
  }
}
