/*
 * Holds typed references to the views of the fragment_set_temp_same_line layout, plus the bindable
 * IXSetTempSameLineFragment.ClickProxy handler. The static inflate and bind methods give the
 * layout resource to ViewDataBinding, which builds the concrete subclass and passes the located
 * views to the protected constructor. The handler is supplied through setClick, implemented by the
 * subclass, and read back through getClick.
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
import com.mc.tas.base.fragments.ix.IXSetTempSameLineFragment;
import com.mc.tas.base.view.ClearEditText;

@SuppressWarnings("unchecked")
public abstract class FragmentSetTempSameLineBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ClearEditText etTempHigh;

  @NonNull
  public final ClearEditText etTempLow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivEnd1;

  @NonNull
  public final LinearLayout llSet1;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlSlHigh;

  @NonNull
  public final RelativeLayout rlSlLow;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStart1;

  @NonNull
  public final TextView tvUnitHigh;

  @NonNull
  public final TextView tvUnitLow;

  @NonNull
  public final View vL1;

  @NonNull
  public final View vL2;

  /**
   * Handler whose back and submit methods the click listeners call; it is null until setClick
   * runs, and BR.click is the property id the subclass notifies on when it changes.
   */
  @Bindable
  protected IXSetTempSameLineFragment.ClickProxy mClick;

  /**
   * Views arrive already located, in this parameter order; _localFieldCount is how many observable
   * fields the superclass tracks.
   */
  protected FragmentSetTempSameLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSubmit, ConstraintLayout clTitle,
      ClearEditText etTempHigh, ClearEditText etTempLow, ImageView ivBack, ImageView ivEnd,
      ImageView ivEnd1, LinearLayout llSet1, ProgressBar progress, RelativeLayout rlSlHigh,
      RelativeLayout rlSlLow, SwitchCompat switch1, TextView title, TextView tvComment,
      TextView tvStart, TextView tvStart1, TextView tvUnitHigh, TextView tvUnitLow, View vL1,
      View vL2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clTitle = clTitle;
    this.etTempHigh = etTempHigh;
    this.etTempLow = etTempLow;
    this.ivBack = ivBack;
    this.ivEnd = ivEnd;
    this.ivEnd1 = ivEnd1;
    this.llSet1 = llSet1;
    this.progress = progress;
    this.rlSlHigh = rlSlHigh;
    this.rlSlLow = rlSlLow;
    this.switch1 = switch1;
    this.title = title;
    this.tvComment = tvComment;
    this.tvStart = tvStart;
    this.tvStart1 = tvStart1;
    this.tvUnitHigh = tvUnitHigh;
    this.tvUnitLow = tvUnitLow;
    this.vL1 = vL1;
    this.vL2 = vL2;
  }

  /**
   * Abstract so the subclass can also mark its dirty flags and schedule a rebind.
   */
  public abstract void setClick(@Nullable IXSetTempSameLineFragment.ClickProxy click);

  @Nullable
  public IXSetTempSameLineFragment.ClickProxy getClick() {
    // Null until setClick is called, or after it is given null.
    return mClick;
  }

  @NonNull
  public static FragmentSetTempSameLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent, leaving the caller to attach the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a root, the inflated views get that container's layout parameters; attachToRoot decides
   * whether they are also added to it.
   */
  @NonNull
  public static FragmentSetTempSameLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetTempSameLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deeper inflate overloads end in inflateInternal with
    // R.layout.fragment_set_temp_same_line, which selects this binding type.
    return ViewDataBinding.<FragmentSetTempSameLineBinding>inflateInternal(inflater, R.layout.fragment_set_temp_same_line, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSetTempSameLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and attachToRoot false leaves the new hierarchy unattached.
    return ViewDataBinding.<FragmentSetTempSameLineBinding>inflateInternal(inflater, R.layout.fragment_set_temp_same_line, null, false, component);
  }

  /**
   * Binds to views already inflated from this layout rather than inflating new ones.
   */
  @NonNull
  public static FragmentSetTempSameLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetTempSameLineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_set_temp_same_line.
    return (FragmentSetTempSameLineBinding)bind(component, view, R.layout.fragment_set_temp_same_line);
  }
}
