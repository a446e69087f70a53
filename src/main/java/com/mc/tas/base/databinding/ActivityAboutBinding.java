/*
 * Gives typed access to the id-bearing views of activity_about and to the click variable. Every
 * inflate and bind overload ends in the component-taking form, passing DataBindingUtil's default
 * component when the caller gives none. ViewDataBinding then builds ActivityAboutBindingImpl,
 * which looks the views up and passes them to the protected constructor.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.activity.AboutActivity;

/**
 * Id-bearing views of activity_about plus the click variable. ActivityAboutBindingImpl forwards
 * the privacy, service and open-source rows to mClick.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icLauncher;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout myLayoutUpgrade;

  @NonNull
  public final LinearLayout myLayoutUpgradeDownloading;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView verContent;

  /**
   * Read when a click happens, not during binding, so clicks made before setClick are dropped.
   */
  @Bindable
  protected AboutActivity.ClickProxy mClick;

  /**
   * ActivityAboutBindingImpl passes its view slots in this parameter order (slot 5 as icLauncher,
   * 4 as ivBack, then 7, 8, 9 and 6), so any change to the order here must be made there too. It
   * gives 0 for _localFieldCount because no observable fields are tracked.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icLauncher, ImageView ivBack, LinearLayout myLayoutUpgrade,
      LinearLayout myLayoutUpgradeDownloading, SeekBar seekbar, TextView verContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLauncher = icLauncher;
    this.ivBack = ivBack;
    this.myLayoutUpgrade = myLayoutUpgrade;
    this.myLayoutUpgradeDownloading = myLayoutUpgradeDownloading;
    this.seekbar = seekbar;
    this.verContent = verContent;
  }

  /**
   * ActivityAboutBindingImpl implements this: it stores the proxy and marks flag 0x1, but does not
   * reattach the row listeners.
   */
  public abstract void setClick(@Nullable AboutActivity.ClickProxy click);

  @Nullable
  public AboutActivity.ClickProxy getClick() {
    // Null until setClick is called.
    return mClick;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_about layout for this cast to hold.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
