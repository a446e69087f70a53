/*
 * Holds typed references to the views of the activity_analysis layout and offers static ways to
 * get them. Callers either inflate the layout through an inflate overload or attach to an already
 * inflated root with bind. Both paths end in ViewDataBinding, which resolves the concrete subclass
 * and passes each located view to the protected constructor. The constructor only stores those
 * references, so each public field is final and set once. Overloads without a component argument
 * fill it in from DataBindingUtil's default component.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ir.component.ui.view.photoview.PhotoView;
import com.ir.drawlib.DrawView;
import com.mc.tas.base.R;
import com.mc.tas.base.view.DoubleSlideSeekBarVertical;

/**
 * Abstract, so instances come only from inflate or bind, which return the implementation chosen
 * for activity_analysis.
 */
public abstract class ActivityAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnImix;

  @NonNull
  public final ImageView btnInfrared;

  @NonNull
  public final ImageView btnLight;

  @NonNull
  public final Button btnLine;

  @NonNull
  public final ImageView btnMix;

  @NonNull
  public final ImageView btnParaSet;

  @NonNull
  public final ImageView btnPip;

  @NonNull
  public final Button btnPoint;

  @NonNull
  public final Button btnPolygonTemp;

  @NonNull
  public final ImageView btnPseudoColor;

  @NonNull
  public final Button btnRect;

  @NonNull
  public final ImageView btnReport;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final Button btnTrashCan;

  @NonNull
  public final ImageView btnViewmode;

  @NonNull
  public final ImageView btnWk;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final ImageView imgDistanceUnit;

  @NonNull
  public final ImageView imgParams;

  @NonNull
  public final ImageView imgTempUnit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  /**
   * Binding of the included view_temp_params layout, not a plain view; the views inside that
   * include are reached through this object.
   */
  @NonNull
  public final ViewTempParamsBinding layoutParams;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutWkt;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llRoi;

  @NonNull
  public final ConstraintLayout llSubBottomParam;

  @NonNull
  public final LinearLayout llSubset;

  @NonNull
  public final ConstraintLayout lyFuse;

  @NonNull
  public final RecyclerView paletteRecycleView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RadioButton rbDisFt;

  @NonNull
  public final RadioButton rbDisMeter;

  @NonNull
  public final RadioButton rbTempC;

  @NonNull
  public final RadioButton rbTempF;

  @NonNull
  public final RadioButton rbTempK;

  @NonNull
  public final RadioGroup rgDisUnit;

  @NonNull
  public final RadioGroup rgTempUnit;

  @NonNull
  public final SeekBar sbFuse;

  @NonNull
  public final DoubleSlideSeekBarVertical sbWkt;

  @NonNull
  public final Space touchView;

  @NonNull
  public final TextView tvFuseValue;

  @NonNull
  public final TextView tvMaxTemp;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives each view already looked up and cast by the subclass, in the same order as the
   * fields. Many parameters share a type, so swapping two ImageView or Button arguments would
   * still compile but wire the wrong view to a field.
   */
  protected ActivityAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnImix, ImageView btnInfrared, ImageView btnLight, Button btnLine, ImageView btnMix,
      ImageView btnParaSet, ImageView btnPip, Button btnPoint, Button btnPolygonTemp,
      ImageView btnPseudoColor, Button btnRect, ImageView btnReport, ImageView btnSave,
      Button btnTrashCan, ImageView btnViewmode, ImageView btnWk, DrawView drawView,
      ImageView imgDistanceUnit, ImageView imgParams, ImageView imgTempUnit, ImageView ivBack,
      ImageView ivRight, ViewTempParamsBinding layoutParams, ConstraintLayout layoutTitle,
      ConstraintLayout layoutWkt, LinearLayout llBottom, LinearLayout llMode, LinearLayout llRoi,
      ConstraintLayout llSubBottomParam, LinearLayout llSubset, ConstraintLayout lyFuse,
      RecyclerView paletteRecycleView, PhotoView photoView, RadioButton rbDisFt,
      RadioButton rbDisMeter, RadioButton rbTempC, RadioButton rbTempF, RadioButton rbTempK,
      RadioGroup rgDisUnit, RadioGroup rgTempUnit, SeekBar sbFuse, DoubleSlideSeekBarVertical sbWkt,
      Space touchView, TextView tvFuseValue, TextView tvMaxTemp, TextView tvMinTemp,
      TextView tvTitle) {
    // _localFieldCount tells the base class how many observed objects to track; the analysis
    // implementation passes 1, for the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnImix = btnImix;
    this.btnInfrared = btnInfrared;
    this.btnLight = btnLight;
    this.btnLine = btnLine;
    this.btnMix = btnMix;
    this.btnParaSet = btnParaSet;
    this.btnPip = btnPip;
    this.btnPoint = btnPoint;
    this.btnPolygonTemp = btnPolygonTemp;
    this.btnPseudoColor = btnPseudoColor;
    this.btnRect = btnRect;
    this.btnReport = btnReport;
    this.btnSave = btnSave;
    this.btnTrashCan = btnTrashCan;
    this.btnViewmode = btnViewmode;
    this.btnWk = btnWk;
    this.drawView = drawView;
    this.imgDistanceUnit = imgDistanceUnit;
    this.imgParams = imgParams;
    this.imgTempUnit = imgTempUnit;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.layoutParams = layoutParams;
    this.layoutTitle = layoutTitle;
    this.layoutWkt = layoutWkt;
    this.llBottom = llBottom;
    this.llMode = llMode;
    this.llRoi = llRoi;
    this.llSubBottomParam = llSubBottomParam;
    this.llSubset = llSubset;
    this.lyFuse = lyFuse;
    this.paletteRecycleView = paletteRecycleView;
    this.photoView = photoView;
    this.rbDisFt = rbDisFt;
    this.rbDisMeter = rbDisMeter;
    this.rbTempC = rbTempC;
    this.rbTempF = rbTempF;
    this.rbTempK = rbTempK;
    this.rgDisUnit = rgDisUnit;
    this.rgTempUnit = rgTempUnit;
    this.sbFuse = sbFuse;
    this.sbWkt = sbWkt;
    this.touchView = touchView;
    this.tvFuseValue = tvFuseValue;
    this.tvMaxTemp = tvMaxTemp;
    this.tvMinTemp = tvMinTemp;
    this.tvTitle = tvTitle;
  }

  /**
   * Convenience form that takes the component from DataBindingUtil.getDefaultComponent, which may
   * be null when none has been set.
   */
  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ActivityAnalysisBinding>inflateInternal(inflater, R.layout.activity_analysis, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no layout parameters are derived from a
    // container.
    return ViewDataBinding.<ActivityAnalysisBinding>inflateInternal(inflater, R.layout.activity_analysis, null, false, component);
  }

  /**
   * Attaches to a tree that was already inflated from activity_analysis instead of inflating a new
   * one.
   */
  public static ActivityAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data binding mapper pick the implementation for activity_analysis;
    // the cast assumes that view is the root of that layout.
    return (ActivityAnalysisBinding)bind(component, view, R.layout.activity_analysis);
  }
}
