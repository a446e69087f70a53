/*
 * Gives typed access to seven views of the activity_home layout, held as final public fields. A
 * caller gets an instance through one of the static inflate or bind methods, which hand the layout
 * id to ViewDataBinding. ActivityHomeBindingImpl then fills the fields from the slots that
 * mapBindings found by view id. The fields are set once in the constructor and never change for
 * the life of the binding.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.tas.base.R;

/**
 * Id-bearing views of activity_home. HomeActivity itself uses setContentView and findViewById;
 * this binding serves DataBindingUtil callers. The layout declares no variables.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Filled from slot 2, the view found by R.id.btn_guide. The subclass passes slots in this field
   * order, not slot order, so btnSetting comes from slot 1 and btnSearch from slot 4.
   */
  @NonNull
  public final ImageView btnGuide;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ImageView ivConnectState;

  @NonNull
  public final ConstraintLayout layoutDeviceListNull;

  @NonNull
  public final ConstraintLayout layoutFile;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Protected, so only a subclass builds it. ActivityHomeBindingImpl passes 0 local fields because
   * nothing observable is bound.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnGuide, TextView btnSearch, ImageView btnSetting, ImageView ivConnectState,
      ConstraintLayout layoutDeviceListNull, ConstraintLayout layoutFile, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGuide = btnGuide;
    this.btnSearch = btnSearch;
    this.btnSetting = btnSetting;
    this.ivConnectState = ivConnectState;
    this.layoutDeviceListNull = layoutDeviceListNull;
    this.layoutFile = layoutFile;
    this.recycleView = recycleView;
  }

  /**
   * Delegates with the default DataBindingComponent. When attachToRoot is true the inflated tree
   * is added to root; otherwise root only supplies layout params.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one, again using the default
   * component.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_home layout for this cast to hold.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
