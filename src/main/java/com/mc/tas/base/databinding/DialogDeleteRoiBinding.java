/*
 * Gives typed, final references to the views of the dialog_delete_roi layout, along with the
 * static methods that inflate or bind that layout. Callers get an instance through inflate or
 * bind, which pass the layout resource to ViewDataBinding. The concrete DialogDeleteRoiBindingImpl
 * then hands the located views to the protected constructor. The one bindable variable is a
 * DeleteRoiDialog.ClickProxy kept in mClick. getClick reads it here, while setClick is left to the
 * subclass so that storing a proxy can also schedule a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.dialog.DeleteRoiDialog;
import com.mc.tas.base.view.LoadingIcon;

public abstract class DialogDeleteRoiBinding extends ViewDataBinding {
  /**
   * The nine LoadingIcon fields named del followed by P, L or R and a digit from 1 to 3 are the
   * views the subclass wires to click listeners. Each one ends up calling ClickProxy.delete with
   * its own pair of indices.
   */
  @NonNull
  public final LoadingIcon delL1;

  @NonNull
  public final LoadingIcon delL2;

  @NonNull
  public final LoadingIcon delL3;

  @NonNull
  public final LoadingIcon delP1;

  @NonNull
  public final LoadingIcon delP2;

  @NonNull
  public final LoadingIcon delP3;

  @NonNull
  public final LoadingIcon delR1;

  @NonNull
  public final LoadingIcon delR2;

  @NonNull
  public final LoadingIcon delR3;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView l2;

  @NonNull
  public final TextView l3;

  @NonNull
  public final TextView p1;

  @NonNull
  public final TextView p2;

  @NonNull
  public final TextView p3;

  @NonNull
  public final TextView r1;

  @NonNull
  public final TextView r2;

  @NonNull
  public final TextView r3;

  @NonNull
  public final ImageView roiLine;

  @NonNull
  public final ImageView roiPoint;

  @NonNull
  public final ImageView roiRect;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * The subclass reads this at click time, not at bind time, so a replacement takes effect on the
   * next tap. It is null until setClick runs, and while it is null every click on a del* icon is
   * dropped.
   */
  @Bindable
  protected DeleteRoiDialog.ClickProxy mClick;

  /**
   * Only the subclass calls this, after mapBindings has located each view. Every field is final
   * and is assigned once from the parameter of the same name, so the argument order must match
   * this list.
   */
  protected DialogDeleteRoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingIcon delL1, LoadingIcon delL2, LoadingIcon delL3, LoadingIcon delP1,
      LoadingIcon delP2, LoadingIcon delP3, LoadingIcon delR1, LoadingIcon delR2,
      LoadingIcon delR3, Guideline guideline, TextView l1, TextView l2, TextView l3, TextView p1,
      TextView p2, TextView p3, TextView r1, TextView r2, TextView r3, ImageView roiLine,
      ImageView roiPoint, ImageView roiRect, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delL1 = delL1;
    this.delL2 = delL2;
    this.delL3 = delL3;
    this.delP1 = delP1;
    this.delP2 = delP2;
    this.delP3 = delP3;
    this.delR1 = delR1;
    this.delR2 = delR2;
    this.delR3 = delR3;
    this.guideline = guideline;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.roiLine = roiLine;
    this.roiPoint = roiPoint;
    this.roiRect = roiRect;
    this.v1 = v1;
    this.v2 = v2;
  }

  public abstract void setClick(@Nullable DeleteRoiDialog.ClickProxy Click);

  @Nullable
  public DeleteRoiDialog.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent; the new view is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static DialogDeleteRoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteRoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteRoiBinding>inflateInternal(inflater, R.layout.dialog_delete_roi, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root itself.
   */
  @NonNull
  public static DialogDeleteRoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteRoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteRoiBinding>inflateInternal(inflater, R.layout.dialog_delete_roi, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_delete_roi instead of inflating new views.
   */
  public static DialogDeleteRoiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteRoiBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteRoiBinding)bind(component, view, R.layout.dialog_delete_roi);
  }
}
