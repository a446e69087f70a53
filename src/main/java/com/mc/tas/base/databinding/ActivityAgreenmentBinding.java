/*
 * Gives typed access to the back button of activity_agreenment and to the click variable. Every
 * inflate and bind overload ends in the component-taking form, with DataBindingUtil's default
 * component when none is given. ViewDataBinding then builds ActivityAgreenmentBindingImpl, which
 * passes in the button found in slot 3.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.activity.AgreenmentActivity;

/**
 * Back button of activity_agreenment plus the click variable. ActivityAgreenmentBindingImpl
 * forwards the privacy and service rows to mClick.
 */
public abstract class ActivityAgreenmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  /**
   * Read when a click happens, not during binding, so clicks made before setClick are dropped.
   */
  @Bindable
  protected AgreenmentActivity.ClickProxy mClick;

  /**
   * ActivityAgreenmentBindingImpl passes 0 for _localFieldCount because no observable fields are
   * tracked. ivBack is the only view held here; the two text rows stay private to the Impl.
   */
  protected ActivityAgreenmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
  }

  /**
   * ActivityAgreenmentBindingImpl stores the proxy, sets dirty flag 0x1 and notifies BR.click. The
   * listeners on the rows stay as they were first attached.
   */
  public abstract void setClick(@Nullable AgreenmentActivity.ClickProxy click);

  @Nullable
  public AgreenmentActivity.ClickProxy getClick() {
    // Null until setClick is called.
    return mClick;
  }

  @NonNull
  public static ActivityAgreenmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated layout is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreenmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAgreenmentBinding>inflateInternal(inflater, R.layout.activity_agreenment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreenmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreenmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityAgreenmentBinding>inflateInternal(inflater, R.layout.activity_agreenment, null, false, component);
  }

  @NonNull
  public static ActivityAgreenmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAgreenmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_agreenment layout for this cast to hold.
    return (ActivityAgreenmentBinding)bind(component, view, R.layout.activity_agreenment);
  }
}
