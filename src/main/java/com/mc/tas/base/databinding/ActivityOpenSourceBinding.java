/*
 * Exposes the views of the open-source screen: a back button and title, a WebView, and an error
 * panel holding a retry button. Instances come from inflate or bind, which pass
 * R.layout.activity_open_source to ViewDataBinding. ActivityOpenSourceBindingImpl then fills the
 * five fields from slots it found by view id. The binding sets no listeners and no content, so
 * whoever holds it must wire btnBack and btnRetry and load the WebView.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

/**
 * Id-bearing views of activity_open_source: the title bar, the WebView and the error panel with its
 * retry button. The layout declares no variables.
 */
public abstract class ActivityOpenSourceBinding extends ViewDataBinding {
  /**
   * Slot 1 in the subclass. btnRetry, llWebviewError, title and webviewHtml come from slots 5, 4,
   * 2 and 3.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout llWebviewError;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webviewHtml;

  /**
   * The subclass passes mapped slots into these parameters in this order, so adding a view means
   * changing both constructors.
   */
  protected ActivityOpenSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, TextView btnRetry, LinearLayout llWebviewError, TextView title,
      WebView webviewHtml) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.llWebviewError = llWebviewError;
    this.title = title;
    this.webviewHtml = webviewHtml;
  }

  @NonNull
  public static ActivityOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenSourceBinding>inflateInternal(inflater, R.layout.activity_open_source, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ActivityOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenSourceBinding>inflateInternal(inflater, R.layout.activity_open_source, null, false, component);
  }

  @NonNull
  public static ActivityOpenSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_open_source layout for this cast to hold.
    return (ActivityOpenSourceBinding)bind(component, view, R.layout.activity_open_source);
  }
}
