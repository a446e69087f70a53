/*
 * Gives typed access to the views of the activity_setting_unit layout and holds one bindable
 * variable, a SettingUnitActivity.ClickProxy named click. A caller obtains an instance through the
 * static inflate or bind factories and then passes its proxy to setClick. The subclass's
 * implementation of setClick stores the proxy in mClick and schedules a rebind. getClick only
 * reads that field back. The factories without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which resolve R.layout.activity_setting_unit.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.activity.SettingUnitActivity;

public abstract class ActivitySettingUnitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layoutDistance;

  @NonNull
  public final FrameLayout layoutTemp;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final LinearLayout llSetDistance;

  @NonNull
  public final LinearLayout llUnitTemp;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected SettingUnitActivity.ClickProxy mClick;

  /**
   * The nine view arguments are stored in the final fields in the order given; the implementing
   * subclass passes them from fixed slots of its bindings array.
   */
  protected ActivitySettingUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, FrameLayout layoutDistance, FrameLayout layoutTemp,
      ConstraintLayout layoutTitle, LinearLayout llSetDistance, LinearLayout llUnitTemp,
      TextView tvDistance, TextView tvTemp, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutDistance = layoutDistance;
    this.layoutTemp = layoutTemp;
    this.layoutTitle = layoutTitle;
    this.llSetDistance = llSetDistance;
    this.llUnitTemp = llUnitTemp;
    this.tvDistance = tvDistance;
    this.tvTemp = tvTemp;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract because storing the proxy must also set a dirty flag and request a rebind, which
   * the implementing subclass handles.
   */
  public abstract void setClick(@Nullable SettingUnitActivity.ClickProxy Click);

  @Nullable
  public SettingUnitActivity.ClickProxy getClick() {
    // Returns null until setClick is called, and again after setClick(null).
    return mClick;
  }

  @NonNull
  public static ActivitySettingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingUnitBinding>inflateInternal(inflater, R.layout.activity_setting_unit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<ActivitySettingUnitBinding>inflateInternal(inflater, R.layout.activity_setting_unit, null, false, component);
  }

  @NonNull
  public static ActivitySettingUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view whose layout is activity_setting_unit, since that layout
    // id selects the binding class created.
    return (ActivitySettingUnitBinding)bind(component, view, R.layout.activity_setting_unit);
  }
}
