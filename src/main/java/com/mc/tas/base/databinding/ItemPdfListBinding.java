/*
 * Wraps the item_pdf_list layout in a typed binding that exposes three child views: the cbSel
 * check box, the image view and the tvName text view. A binding comes either from an inflate
 * overload, which inflates R.layout.item_pdf_list and maps its views, or from bind on a view
 * already inflated from that layout. Overloads without a component argument pass DataBindingUtil's
 * default component on to the overloads that take it.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public abstract class ItemPdfListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvName;

  protected ItemPdfListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSel, ImageView image, TextView tvName) {
    // The views arrive already resolved from the layout, and the fields are final, so callers read
    // them directly instead of searching the tree by id.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSel = cbSel;
    this.image = image;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned root is not added
    // to it. With true, the inflated layout becomes a child of root.
    return ViewDataBinding.<ItemPdfListBinding>inflateInternal(inflater, R.layout.item_pdf_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false gives a detached view, so the caller must add the root to a
    // container itself.
    return ViewDataBinding.<ItemPdfListBinding>inflateInternal(inflater, R.layout.item_pdf_list, null, false, component);
  }

  public static ItemPdfListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPdfListBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails to yield this type unless view is the root of an inflated item_pdf_list layout.
    return (ItemPdfListBinding)bind(component, view, R.layout.item_pdf_list);
  }
}
