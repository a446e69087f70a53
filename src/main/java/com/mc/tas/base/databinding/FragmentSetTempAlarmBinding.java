/*
 * Holds typed references to the views of the fragment_set_temp_alarm layout, plus the bindable
 * click handler of type IXSetTempAlarmFragment.ClickProxy. The static inflate and bind methods
 * pass the layout resource to ViewDataBinding, which creates the concrete subclass, locates the
 * views and hands them to the protected constructor. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). Callers then supply the handler through setClick,
 * whose body lives in the subclass, and can read it back with getClick.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.ix.IXSetTempAlarmFragment;
import com.mc.tas.base.view.ClearEditText;

@SuppressWarnings("unchecked")
public abstract class FragmentSetTempAlarmBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ClearEditText etAlarmCount;

  @NonNull
  public final ClearEditText etTempHigh;

  @NonNull
  public final ClearEditText etTempLow;

  @NonNull
  public final ClearEditText etTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llSet1;

  @NonNull
  public final LinearLayout llSet2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlAlarmCount;

  @NonNull
  public final RelativeLayout rlAlarmHigh;

  @NonNull
  public final RelativeLayout rlAlarmLow;

  @NonNull
  public final RelativeLayout rlAlarmTime;

  @NonNull
  public final SwitchCompat switchAlarm;

  @NonNull
  public final SwitchCompat switchHigh;

  @NonNull
  public final SwitchCompat switchLow;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStart1;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitLow;

  @NonNull
  public final TextView tvUnitTime;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @Bindable
  protected IXSetTempAlarmFragment.ClickProxy mClick;

  /**
   * Receives views already found in the inflated hierarchy, in this parameter order rather than
   * layout order; _localFieldCount is the number of observable fields the superclass tracks for
   * the layout.
   */
  protected FragmentSetTempAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, ConstraintLayout clTitle, ClearEditText etAlarmCount,
      ClearEditText etTempHigh, ClearEditText etTempLow, ClearEditText etTime, ImageView ivBack,
      View line1, View line2, LinearLayout llSet1, LinearLayout llSet2, ProgressBar progress,
      RelativeLayout rlAlarmCount, RelativeLayout rlAlarmHigh, RelativeLayout rlAlarmLow,
      RelativeLayout rlAlarmTime, SwitchCompat switchAlarm, SwitchCompat switchHigh,
      SwitchCompat switchLow, TextView textView12, TextView title, TextView tvCount,
      TextView tvStart, TextView tvStart1, TextView tvTime, TextView tvUnit, TextView tvUnitLow,
      TextView tvUnitTime, View v3, View v4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clTitle = clTitle;
    this.etAlarmCount = etAlarmCount;
    this.etTempHigh = etTempHigh;
    this.etTempLow = etTempLow;
    this.etTime = etTime;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.line2 = line2;
    this.llSet1 = llSet1;
    this.llSet2 = llSet2;
    this.progress = progress;
    this.rlAlarmCount = rlAlarmCount;
    this.rlAlarmHigh = rlAlarmHigh;
    this.rlAlarmLow = rlAlarmLow;
    this.rlAlarmTime = rlAlarmTime;
    this.switchAlarm = switchAlarm;
    this.switchHigh = switchHigh;
    this.switchLow = switchLow;
    this.textView12 = textView12;
    this.title = title;
    this.tvCount = tvCount;
    this.tvStart = tvStart;
    this.tvStart1 = tvStart1;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvUnitLow = tvUnitLow;
    this.tvUnitTime = tvUnitTime;
    this.v3 = v3;
    this.v4 = v4;
  }

  /**
   * Left abstract so the subclass can mark its dirty flags and schedule a rebind as well as store
   * the handler.
   */
  public abstract void setClick(@Nullable IXSetTempAlarmFragment.ClickProxy click);

  /**
   * Null until setClick runs, or after it is given null.
   */
  @Nullable
  public IXSetTempAlarmFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Inflates a fresh hierarchy with no parent, so the caller must add the root view to a container
   * itself.
   */
  @NonNull
  public static FragmentSetTempAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Usual entry for a fragment's view creation: root supplies layout parameters, and attachToRoot
   * decides whether the new views are also added to it.
   */
  @NonNull
  public static FragmentSetTempAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetTempAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends in this call or the one below; the layout id selects which
    // binding type the library builds.
    return ViewDataBinding.<FragmentSetTempAlarmBinding>inflateInternal(inflater, R.layout.fragment_set_temp_alarm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSetTempAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives the inflated views no parent layout parameters and
    // leaves them unattached.
    return ViewDataBinding.<FragmentSetTempAlarmBinding>inflateInternal(inflater, R.layout.fragment_set_temp_alarm, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentSetTempAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetTempAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_set_temp_alarm.
    return (FragmentSetTempAlarmBinding)bind(component, view, R.layout.fragment_set_temp_alarm);
  }
}
