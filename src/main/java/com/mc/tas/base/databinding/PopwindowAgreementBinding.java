/*
 * Typed binding for the popwindow_agreement layout. It exposes the btnNo and btnYes text views,
 * the linearLayout2 container and the webviewHtml WebView. An inflate overload creates the tree
 * from R.layout.popwindow_agreement, and a bind overload wraps a root already inflated from it.
 * The overloads without a component argument look up DataBindingUtil's default component and pass
 * it to the overloads that take one, so both paths end in the same ViewDataBinding call.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public abstract class PopwindowAgreementBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final WebView webviewHtml;

  protected PopwindowAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNo, TextView btnYes, LinearLayout linearLayout2, WebView webviewHtml) {
    // Each reference is stored as passed. The WebView field is the live widget in the tree, so
    // loading content into it changes what the layout shows.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.linearLayout2 = linearLayout2;
    this.webviewHtml = webviewHtml;
  }

  @NonNull
  public static PopwindowAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopwindowAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root contributes layout params but the inflated layout is not
    // added to it.
    return ViewDataBinding.<PopwindowAgreementBinding>inflateInternal(inflater, R.layout.popwindow_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static PopwindowAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopwindowAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root itself before it is shown.
    return ViewDataBinding.<PopwindowAgreementBinding>inflateInternal(inflater, R.layout.popwindow_agreement, null, false, component);
  }

  public static PopwindowAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopwindowAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated popwindow_agreement layout.
    return (PopwindowAgreementBinding)bind(component, view, R.layout.popwindow_agreement);
  }
}
