/*
 * Holds typed references to the three views of the item_ix_language layout (a LoadingOK and two
 * TextViews) and offers static factories that inflate or bind that layout. Each factory routes to
 * ViewDataBinding.inflateInternal or bind with R.layout.item_ix_language. The subclass created
 * there passes each located view to the protected constructor. There are no binding variables, so
 * callers fill the views directly.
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

import com.mc.tas.base.R;
import com.mc.tas.base.view.LoadingOK;

public abstract class ItemIxLanguageBinding extends ViewDataBinding {
  @NonNull
  public final LoadingOK sign;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass must pass sign, tvDesc and tvName in this order; the local field count is 0
   * because nothing is observed.
   */
  protected ItemIxLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingOK sign, TextView tvDesc, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sign = sign;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemIxLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIxLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the root only supplies layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ItemIxLanguageBinding>inflateInternal(inflater, R.layout.item_ix_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIxLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIxLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no container layout parameters.
    return ViewDataBinding.<ItemIxLanguageBinding>inflateInternal(inflater, R.layout.item_ix_language, null, false, component);
  }

  public static ItemIxLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIxLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing item_ix_language view instead of inflating one; the cast expects that
    // layout's binding.
    return (ItemIxLanguageBinding)bind(component, view, R.layout.item_ix_language);
  }
}
