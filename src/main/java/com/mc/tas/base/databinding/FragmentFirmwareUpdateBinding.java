/*
 * Holds typed references to the views of the fragment_firmware_update layout, plus one bindable
 * click-handler variable of type IXUpdateFragment.ClickProxy. Instances come from the static
 * inflate and bind methods, which all end in ViewDataBinding.inflateInternal or bind with this
 * layout id. The concrete subclass builds the view references and implements setClick, which
 * stores the handler in mClick and schedules a rebind. The step views and step icons are exposed
 * as public fields; this class sets no state on them.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.ix.IXUpdateFragment;
import com.mc.tas.base.view.StepIcon;
import com.mc.tas.base.view.update.ViewStep1;
import com.mc.tas.base.view.update.ViewStep2;
import com.mc.tas.base.view.update.ViewStep3;
import com.mc.tas.base.view.update.ViewStep4;

public abstract class FragmentFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View ling1;

  @NonNull
  public final View ling2;

  @NonNull
  public final View ling3;

  @NonNull
  public final LinearLayout llHint;

  /**
   * Four StepIcon views and, further down, four ViewStep views. These are custom view types,
   * reached only through these fields.
   */
  @NonNull
  public final StepIcon si1;

  @NonNull
  public final StepIcon si2;

  @NonNull
  public final StepIcon si3;

  @NonNull
  public final StepIcon si4;

  /**
   * The Space type comes from androidx.legacy.widget, not from android.widget.
   */
  @NonNull
  public final Space sp;

  @NonNull
  public final ViewStep1 step1;

  @NonNull
  public final ViewStep2 step2;

  @NonNull
  public final ViewStep3 step3;

  @NonNull
  public final ViewStep4 step4;

  @NonNull
  public final TextView title;

  /**
   * The subclass's click listener reads this handler when the back view is clicked. It is null
   * until setClick runs.
   */
  @Bindable
  protected IXUpdateFragment.ClickProxy mClick;

  /**
   * Only subclasses call this, passing views already found in the inflated tree, in the order the
   * parameters are listed.
   */
  protected FragmentFirmwareUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, ImageView ivBack, View ling1, View ling2,
      View ling3, LinearLayout llHint, StepIcon si1, StepIcon si2, StepIcon si3, StepIcon si4,
      Space sp, ViewStep1 step1, ViewStep2 step2, ViewStep3 step3, ViewStep4 step4, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ling1 = ling1;
    this.ling2 = ling2;
    this.ling3 = ling3;
    this.llHint = llHint;
    this.si1 = si1;
    this.si2 = si2;
    this.si3 = si3;
    this.si4 = si4;
    this.sp = sp;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.title = title;
  }

  /**
   * Implementations must assign mClick and flag the binding dirty so that the change is seen on
   * the next rebind pass.
   */
  public abstract void setClick(@Nullable IXUpdateFragment.ClickProxy click);

  @Nullable
  public IXUpdateFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root only supplies layout parameters to the
    // inflated view.
    return ViewDataBinding.<FragmentFirmwareUpdateBinding>inflateInternal(inflater, R.layout.fragment_firmware_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentFirmwareUpdateBinding>inflateInternal(inflater, R.layout.fragment_firmware_update, null, false, component);
  }

  public static FragmentFirmwareUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirmwareUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from fragment_firmware_update, the layout id handed to bind.
    return (FragmentFirmwareUpdateBinding)bind(component, view, R.layout.fragment_firmware_update);
  }
}
