/*
 * Typed binding for the video_view layout, exposing thirteen child views. These include the
 * surfaceContainer frame, the poster image, a bottom bar with current and total text and a seek
 * bar, a loading progress bar, a start layout with its start image and replay text, and a retry
 * layout with its text and button. VideoViewBindingImpl resolves these views from an inflated tree
 * and hands them to the protected constructor. The inflate and bind overloads all end with
 * R.layout.video_view, and the shorter ones add DataBindingUtil's default component.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public abstract class VideoViewBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView total;

  protected VideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar bottomSeekProgress, TextView current, LinearLayout layoutBottom, ProgressBar loading,
      ImageView poster, TextView replayText, TextView retryBtn, LinearLayout retryLayout,
      TextView retryText, ImageView start, LinearLayout startLayout, FrameLayout surfaceContainer,
      TextView total) {
    // The parameters are in alphabetical order, not layout order, and VideoViewBindingImpl passes
    // its casts by position. For example, bottomSeekProgress comes first here and receives
    // bindings[5], so reordering parameters means changing those casts too.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.layoutBottom = layoutBottom;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.retryText = retryText;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    // All thirteen fields are final and set once, so swapping a widget needs a new binding rather
    // than an assignment.
    this.total = total;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout params only; with true, the inflated layout is
    // added under root.
    return ViewDataBinding.<VideoViewBinding>inflateInternal(inflater, R.layout.video_view, root, attachToRoot, component);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root is detached and has no container layout params
    // until the caller adds it.
    return ViewDataBinding.<VideoViewBinding>inflateInternal(inflater, R.layout.video_view, null, false, component);
  }

  public static VideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated video_view layout.
    return (VideoViewBinding)bind(component, view, R.layout.video_view);
  }
}
