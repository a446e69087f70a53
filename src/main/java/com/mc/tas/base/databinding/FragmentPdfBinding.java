/*
 * Gives typed access to the views of the fragment_pdf layout and creates instances through the
 * data binding library. The library chooses the concrete subclass that fills the final view
 * fields. A PDFListFragment.UIEvent is the one bindable variable, stored in mData. setData is
 * abstract so the subclass can schedule the rebind, and getData returns the stored value.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.PDFListFragment;

/**
 * Instances come only from inflate or bind, never from direct construction.
 */
public abstract class FragmentPdfBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final ImageView tvSelAll;

  @NonNull
  public final TextView tvSelect;

  @Bindable
  protected PDFListFragment.UIEvent mData;

  /**
   * Each view arrives already located and cast by the subclass and is assigned exactly once.
   */
  protected FragmentPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNormal, ConstraintLayout clSelect, Guideline guideline, ImageView ivDel,
      ImageView ivShare, LinearLayout llEmpty, RecyclerView recycleView, ImageView tvCancel,
      ImageView tvSelAll, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNormal = clNormal;
    this.clSelect = clSelect;
    this.guideline = guideline;
    this.ivDel = ivDel;
    this.ivShare = ivShare;
    this.llEmpty = llEmpty;
    this.recycleView = recycleView;
    this.tvCancel = tvCancel;
    this.tvSelAll = tvSelAll;
    this.tvSelect = tvSelect;
  }

  /**
   * Accepts null; implementations store the value and defer view updates to a scheduled rebind.
   */
  public abstract void setData(@Nullable PDFListFragment.UIEvent data);

  @Nullable
  public PDFListFragment.UIEvent getData() {
    return mData;
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding wraps the inflated layout root whether or not attachToRoot adds it to root.
    return ViewDataBinding.<FragmentPdfBinding>inflateInternal(inflater, R.layout.fragment_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root view to a container itself.
    return ViewDataBinding.<FragmentPdfBinding>inflateInternal(inflater, R.layout.fragment_pdf, null, false, component);
  }

  @NonNull
  public static FragmentPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a fragment_pdf hierarchy that still carries its binding tags.
    return (FragmentPdfBinding)bind(component, view, R.layout.fragment_pdf);
  }
}
