/*
 * Declares the typed binding for the item_roi_template_list layout, which has two LoadingIcon
 * views (ivDel and ivRename), the ivSnapshot IImageView and the tvName TextView.
 * ItemRoiTemplateListBindingImpl is the subclass that resolves these views from an inflated tree.
 * It passes them to the protected constructor in the order ivDel, ivRename, ivSnapshot, tvName.
 * Every static inflate and bind overload ends with R.layout.item_roi_template_list, and the
 * shorter forms add DataBindingUtil's default component.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ir.component.ui.view.IImageView;
import com.mc.tas.base.R;
import com.mc.tas.base.view.LoadingIcon;

public abstract class ItemRoiTemplateListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingIcon ivDel;

  @NonNull
  public final LoadingIcon ivRename;

  @NonNull
  public final IImageView ivSnapshot;

  @NonNull
  public final TextView tvName;

  protected ItemRoiTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingIcon ivDel, LoadingIcon ivRename, IImageView ivSnapshot, TextView tvName) {
    // Arguments are matched by position only, so reordering these parameters means reordering the
    // casts that ItemRoiTemplateListBindingImpl passes in.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivRename = ivRename;
    this.ivSnapshot = ivSnapshot;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemRoiTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoiTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added under root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemRoiTemplateListBinding>inflateInternal(inflater, R.layout.item_roi_template_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoiTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoiTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRoiTemplateListBinding>inflateInternal(inflater, R.layout.item_roi_template_list, null, false, component);
  }

  public static ItemRoiTemplateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoiTemplateListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an inflated item_roi_template_list layout.
    return (ItemRoiTemplateListBinding)bind(component, view, R.layout.item_roi_template_list);
  }
}
