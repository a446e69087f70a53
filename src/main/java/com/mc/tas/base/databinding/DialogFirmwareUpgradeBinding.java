/*
 * Holds final references to the four TextViews of the dialog_firmware_upgrade layout, the methods
 * that inflate or bind that layout, and one bindable FirmwareUpgradeDialog.ClickProxy. inflate and
 * bind pass the layout resource to ViewDataBinding, which builds DialogFirmwareUpgradeBindingImpl.
 * setClick is left to that subclass, so storing a proxy also marks the binding dirty.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.dialog.FirmwareUpgradeDialog;

public abstract class DialogFirmwareUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  /**
   * Null until setClick runs, and taps on ok and cancel are ignored while it is null.
   */
  @Bindable
  protected FirmwareUpgradeDialog.ClickProxy mClick;

  /**
   * Called only with views already found by mapBindings; each final field is set once here.
   */
  protected DialogFirmwareUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView content, TextView ok, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  public abstract void setClick(@Nullable FirmwareUpgradeDialog.ClickProxy Click);

  @Nullable
  public FirmwareUpgradeDialog.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Adds the new view to root only when attachToRoot is true.
   */
  @NonNull
  public static DialogFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFirmwareUpgradeBinding>inflateInternal(inflater, R.layout.dialog_firmware_upgrade, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static DialogFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFirmwareUpgradeBinding>inflateInternal(inflater, R.layout.dialog_firmware_upgrade, null, false, component);
  }

  /**
   * Binds a view already inflated from dialog_firmware_upgrade instead of inflating new views.
   */
  public static DialogFirmwareUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFirmwareUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFirmwareUpgradeBinding)bind(component, view, R.layout.dialog_firmware_upgrade);
  }
}
