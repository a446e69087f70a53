/*
 * Gives callers typed, final references to three image views of activity_qr_share and static
 * factories that inflate that layout or bind a root that is already inflated. The short factories
 * fill in DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.activity_qr_share to ViewDataBinding.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

/**
 * Id-bearing views of activity_qr_share: back, share and the QR code image. The layout declares no
 * variables.
 */
public abstract class ActivityQrShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivRight;

  /**
   * The parameter order is ivBack, ivQrcode, ivRight, while ActivityQrShareBindingImpl passes
   * slots 1, 3 and 2. All three are ImageViews, so a mismatch would still compile and quietly swap
   * the views.
   */
  protected ActivityQrShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivQrcode, ImageView ivRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.ivRight = ivRight;
  }

  @NonNull
  public static ActivityQrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrShareBinding>inflateInternal(inflater, R.layout.activity_qr_share, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view's own layout params are dropped and the caller must
   * attach the root itself.
   */
  @NonNull
  public static ActivityQrShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrShareBinding>inflateInternal(inflater, R.layout.activity_qr_share, null, false, component);
  }

  @NonNull
  public static ActivityQrShareBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate factories, so bound and inflated views get
    // the same binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_qr_share layout for this cast to hold.
    return (ActivityQrShareBinding)bind(component, view, R.layout.activity_qr_share);
  }
}
