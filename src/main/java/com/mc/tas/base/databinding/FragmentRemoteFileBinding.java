/*
 * Gives typed access to the views of the fragment_remote_file layout and creates instances through
 * the data binding library. The binding declares no variable and no setter, so it only finds
 * views. Callers change the views directly through the final fields, which the constructor fills
 * once.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.tas.base.R;

/**
 * Instances come from inflate or bind, which return the concrete subclass for this layout.
 */
public abstract class FragmentRemoteFileBinding extends ViewDataBinding {
  /**
   * The field name matches the view's id spelling, including the capital letter.
   */
  @NonNull
  public final RecyclerView ImageRv;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imgEmptycard;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout msgLy;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final ImageView tvSelAll;

  @NonNull
  public final TextView tvSelect;

  /**
   * Receives the views already located by the subclass and assigns each exactly once.
   */
  protected FragmentRemoteFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ImageRv, ConstraintLayout clSelect, ImageView imageDownload, ImageView imgEmptycard,
      ConstraintLayout middleLayout, ConstraintLayout msgLy, TextView textView2,
      ConstraintLayout titleLayout, ImageView tvCancel, ImageView tvSelAll, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageRv = ImageRv;
    this.clSelect = clSelect;
    this.imageDownload = imageDownload;
    this.imgEmptycard = imgEmptycard;
    this.middleLayout = middleLayout;
    this.msgLy = msgLy;
    this.textView2 = textView2;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvSelAll = tvSelAll;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static FragmentRemoteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRemoteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether or not attachToRoot attaches the hierarchy to root, the binding wraps the layout's
    // own root view.
    return ViewDataBinding.<FragmentRemoteFileBinding>inflateInternal(inflater, R.layout.fragment_remote_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemoteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRemoteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return ViewDataBinding.<FragmentRemoteFileBinding>inflateInternal(inflater, R.layout.fragment_remote_file, null, false, component);
  }

  @NonNull
  public static FragmentRemoteFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRemoteFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_remote_file hierarchy that still carries its binding
    // tags, or the library rejects it.
    return (FragmentRemoteFileBinding)bind(component, view, R.layout.fragment_remote_file);
  }
}
