/*
 * Holds typed references to the views of the fragment_device_ix_set layout, plus one bindable
 * click-handler variable. Instances come from the static inflate and bind methods, which all end
 * in ViewDataBinding.inflateInternal or bind with this layout id. The concrete subclass builds the
 * view references and implements setClick, which stores the handler in mClick and schedules a
 * rebind. Callers read the handler back through getClick.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.ix.IXSettingFragment;

public abstract class FragmentDeviceIxSetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llAlarm;

  @NonNull
  public final LinearLayout llSameLine;

  @NonNull
  public final LinearLayout llSet1;

  @NonNull
  public final LinearLayout llSet2;

  @NonNull
  public final LinearLayout llSetLanguage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBattery;

  /**
   * The subclass's click listeners read this handler at click time. It stays null until setClick
   * runs, and getClick returns that null unchanged.
   */
  @Bindable
  protected IXSettingFragment.ClickProxy mClick;

  /**
   * Only subclasses call this, passing views they have already found in the inflated tree.
   * _localFieldCount tells the base class how many observed fields it must track.
   */
  protected FragmentDeviceIxSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, View line1, View line2, View line3,
      LinearLayout llAlarm, LinearLayout llSameLine, LinearLayout llSet1, LinearLayout llSet2,
      LinearLayout llSetLanguage, ProgressBar progress, TextView title, TextView tvBattery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llAlarm = llAlarm;
    this.llSameLine = llSameLine;
    this.llSet1 = llSet1;
    this.llSet2 = llSet2;
    this.llSetLanguage = llSetLanguage;
    this.progress = progress;
    this.title = title;
    this.tvBattery = tvBattery;
  }

  /**
   * Implementations must assign mClick and mark the binding dirty so that the next rebind pass
   * sees the new handler.
   */
  public abstract void setClick(@Nullable IXSettingFragment.ClickProxy click);

  @Nullable
  public IXSettingFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so callers
   * need not supply one.
   */
  @NonNull
  public static FragmentDeviceIxSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceIxSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root only provides layout parameters; this
    // is the usual LayoutInflater rule.
    return ViewDataBinding.<FragmentDeviceIxSetBinding>inflateInternal(inflater, R.layout.fragment_device_ix_set, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceIxSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceIxSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree that has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentDeviceIxSetBinding>inflateInternal(inflater, R.layout.fragment_device_ix_set, null, false, component);
  }

  public static FragmentDeviceIxSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceIxSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view was inflated from fragment_device_ix_set. The layout id passed
    // here selects which binding is built.
    return (FragmentDeviceIxSetBinding)bind(component, view, R.layout.fragment_device_ix_set);
  }
}
