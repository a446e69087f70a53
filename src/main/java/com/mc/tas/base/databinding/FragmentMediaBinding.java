/*
 * Gives typed access to the views of the fragment_media layout and creates instances through the
 * data binding library, which supplies the concrete subclass for this layout. The public final
 * fields are filled once by the constructor. After that, callers read views through them directly.
 * The single bindable variable, a MediaFragment.UIEvent, lives in mData. setData is abstract so
 * the subclass can mark what must be rebound, while getData only reads the field. The usual order
 * is to inflate or bind once, call setData, and then use the fields.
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
import com.mc.tas.base.fragments.MediaFragment;

/**
 * Abstract, so instances come only from inflate or bind, which return the subclass that maps views
 * and applies the layout's expressions.
 */
public abstract class FragmentMediaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View indexAll;

  @NonNull
  public final View indexPic;

  @NonNull
  public final View indexVideo;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final ImageView tvSelAll;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvVideo;

  @Bindable
  protected MediaFragment.UIEvent mData;

  /**
   * Receives every view already located and cast by the subclass, plus the number of observable
   * fields the subclass tracks; each reference is stored once here and never reassigned.
   */
  protected FragmentMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNormal, ConstraintLayout clSelect, Guideline guideline, View indexAll,
      View indexPic, View indexVideo, ImageView ivDel, ImageView ivEmpty, ImageView ivShare,
      LinearLayout llEmpty, RecyclerView recycleView, TextView tvAll, ImageView tvCancel,
      TextView tvEmpty, TextView tvImage, ImageView tvSelAll, TextView tvSelect, TextView tvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNormal = clNormal;
    this.clSelect = clSelect;
    this.guideline = guideline;
    this.indexAll = indexAll;
    this.indexPic = indexPic;
    this.indexVideo = indexVideo;
    this.ivDel = ivDel;
    this.ivEmpty = ivEmpty;
    this.ivShare = ivShare;
    this.llEmpty = llEmpty;
    this.recycleView = recycleView;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
    this.tvImage = tvImage;
    this.tvSelAll = tvSelAll;
    this.tvSelect = tvSelect;
    this.tvVideo = tvVideo;
  }

  /**
   * Null is accepted; implementations store the value and schedule a rebind instead of updating
   * views on the spot.
   */
  public abstract void setData(@Nullable MediaFragment.UIEvent data);

  @Nullable
  public MediaFragment.UIEvent getData() {
    return mData;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding wraps the layout's own root view whether or not attachToRoot adds it to
    // root.
    return ViewDataBinding.<FragmentMediaBinding>inflateInternal(inflater, R.layout.fragment_media, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view to a container itself.
    return ViewDataBinding.<FragmentMediaBinding>inflateInternal(inflater, R.layout.fragment_media, null, false, component);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_media hierarchy inflated with its data binding tags,
    // or the library rejects it.
    return (FragmentMediaBinding)bind(component, view, R.layout.fragment_media);
  }
}
