/*
 * Gives typed access to the views of the dialog_ble_toast layout: an ImageView, the texts
 * textView3, tvBleMsg, tvNoWarn and tvOpenBle, and a Guideline. The class declares no bindable
 * variables, so callers set texts and attach click handling to the views themselves. Instances
 * come from the static factories. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which inflate or bind R.layout.dialog_ble_toast.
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

import com.mc.tas.base.R;

public abstract class DialogBleToastBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Guideline only positions other views; it is exposed like any other view
   * with an id.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvBleMsg;

  @NonNull
  public final TextView tvNoWarn;

  @NonNull
  public final TextView tvOpenBle;

  /**
   * Each view argument is stored once in its matching final field, and the int goes unchanged to
   * ViewDataBinding as the observed-field count.
   */
  protected DialogBleToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline4, ImageView imageView4, TextView textView3, TextView tvBleMsg,
      TextView tvNoWarn, TextView tvOpenBle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline4 = guideline4;
    this.imageView4 = imageView4;
    this.textView3 = textView3;
    this.tvBleMsg = tvBleMsg;
    this.tvNoWarn = tvNoWarn;
    this.tvOpenBle = tvOpenBle;
  }

  @NonNull
  public static DialogBleToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on DataBindingUtil's current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBleToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBleToastBinding>inflateInternal(inflater, R.layout.dialog_ble_toast, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBleToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBleToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root is returned detached; a dialog can
    // then use it as its content view.
    return ViewDataBinding.<DialogBleToastBinding>inflateInternal(inflater, R.layout.dialog_ble_toast, null, false, component);
  }

  @NonNull
  public static DialogBleToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBleToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is dialog_ble_toast, because that layout id
    // decides which binding class is created.
    return (DialogBleToastBinding)bind(component, view, R.layout.dialog_ble_toast);
  }
}
