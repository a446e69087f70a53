/*
 * Declares the view handles and two bindable variables for the fragment_device_ix layout, plus
 * static factories that inflate that layout or bind to it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_device_ix and casts the result to
 * this type. The protected constructor receives every view in alphabetical name order and stores
 * each one in a public final field, which callers then read directly. The mData and mClick
 * variables are only declared here; a subclass implements setData and setClick to store them.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

/**
 * The class is abstract because setData and setClick have no body here, so the work of pushing
 * those variables into views falls to a subclass.
 */
public abstract class FragmentDeviceIxBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Chronometer chronometer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFuseCtrl;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMenu;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoiTemplate;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    /**
     * drawView, ivPicture, jzVideo and shortcutAniV use view classes from other packages, so these
     * field types must stay in step with the classes named in the layout.
     */
    @NonNull
    public final com.ir.drawlib.DrawView drawView;
    @NonNull
    public final android.widget.ImageView ivAction;
    @NonNull
    public final android.widget.ImageView ivActionPic;
    @NonNull
    public final android.widget.ImageView ivAlarmClose;
    @NonNull
    public final android.widget.ImageView ivBack;
    /**
     * ivClearRoi, ivDelRoi and ivRoiTemplate are typed as LoadingIcon rather than ImageView, so
     * callers can use that class's own methods without a cast.
     */
    @NonNull
    public final com.mc.tas.base.view.LoadingIcon ivClearRoi;
    @NonNull
    public final com.mc.tas.base.view.LoadingIcon ivDelRoi;
    @NonNull
    public final android.widget.ImageView ivDistanceUnit;
    @NonNull
    public final android.widget.ImageView ivFuseCtrl;
    @NonNull
    public final android.widget.ImageView ivLock;
    @NonNull
    public final com.ir.component.ui.view.IImageView ivPicture;
    @NonNull
    public final android.widget.ImageView ivReset;
    @NonNull
    public final com.mc.tas.base.view.LoadingIcon ivRoiTemplate;
    @NonNull
    public final android.widget.ImageView ivRoiTemplateClose;
    @NonNull
    public final android.widget.ImageView ivSetting;
    @NonNull
    public final android.widget.ImageView ivTemperatureParameter;
    @NonNull
    public final android.widget.ImageView ivTemperatureUnit;
    @NonNull
    public final com.mc.tas.base.video.JZBaseVideoView jzVideo;
    @NonNull
    public final android.widget.ImageView keyDown;
    @NonNull
    public final android.widget.ImageView keyLeft;
    @NonNull
    public final android.widget.ImageView keyRight;
    @NonNull
    public final android.widget.ImageView keyStep;
    @NonNull
    public final android.widget.ImageView keyUp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCenter;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutIvFuseCtrl;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutIvLock;
    /**
     * Unlike the other fields, this one holds a ViewTempParamsBinding object rather than a view,
     * so the views of that layout are reached through that binding's own fields.
     */
    @NonNull
    public final com.mc.tas.base.databinding.ViewTempParamsBinding layoutParams;
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    @NonNull
    public final android.widget.LinearLayout llFuseCtrl;
    @NonNull
    public final android.widget.LinearLayout llParams;
    @NonNull
    public final android.widget.LinearLayout llParamsSeek;
    @NonNull
    public final android.widget.LinearLayout llPicMode;
    @NonNull
    public final android.widget.LinearLayout llRoi;
    @NonNull
    public final android.widget.LinearLayout llTempDot;
    @NonNull
    public final android.widget.ImageView menu1;
    @NonNull
    public final android.widget.ImageView menu2;
    @NonNull
    public final android.widget.ImageView menu3;
    @NonNull
    public final android.widget.ImageView menu4;
    @NonNull
    public final android.widget.ImageView menu5;
    @NonNull
    public final android.widget.ImageView picModeFuse;
    @NonNull
    public final android.widget.ImageView picModeImax;
    @NonNull
    public final android.widget.ImageView picModeIr;
    @NonNull
    public final android.widget.ImageView picModeLight;
    @NonNull
    public final android.widget.ImageView picModePip;
    /**
     * popAnchor and vPictureBg are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final android.view.View popAnchor;
    @NonNull
    public final android.widget.ProgressBar progress;
    /**
     * The field order follows names only, which is why the radio buttons come before recycleView
     * and the two RadioGroups; the order says nothing about where a view sits in the layout.
     */
    @NonNull
    public final android.widget.RadioButton rbDisFt;
    @NonNull
    public final android.widget.RadioButton rbDisMeter;
    @NonNull
    public final android.widget.RadioButton rbTempC;
    @NonNull
    public final android.widget.RadioButton rbTempF;
    @NonNull
    public final android.widget.RadioButton rbTempK;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;
    @NonNull
    public final android.widget.RadioGroup rgDisUnit;
    @NonNull
    public final android.widget.RadioGroup rgTempUnit;
    @NonNull
    public final android.widget.RelativeLayout rlAlarm;
    @NonNull
    public final android.widget.ImageView roiLine;
    @NonNull
    public final android.widget.ImageView roiPoint;
    @NonNull
    public final android.widget.ImageView roiRect;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPalette;
    @NonNull
    public final android.widget.SeekBar seekRatio;
    @NonNull
    public final com.ir.component.ui.view.ShortcutAniView shortcutAniV;
    @NonNull
    public final android.widget.ImageView tempDotAvg;
    @NonNull
    public final android.widget.ImageView tempDotMax;
    @NonNull
    public final android.widget.ImageView tempDotMin;
    @NonNull
    public final android.widget.ImageView tempSameLine;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvAlarmT;
    @NonNull
    public final android.widget.TextView tvAlarmTime;
    @NonNull
    public final android.widget.TextView tvRatio;
    /**
     * vPictureBg is the last view. A new view field must also be added as a constructor parameter
     * in its sorted place and assigned there.
     */
    @NonNull
    public final android.view.View vPictureBg;
    // variables
    @Bindable
    protected com.mc.tas.base.fragments.ix.DIX2Fragment.UIEvent mData;
    /**
     * mData and mClick are protected, not final, and default to null; they change only through
     * setData and setClick in a subclass.
     */
    @Bindable
    protected com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy mClick;

    /**
     * The parameters after _localFieldCount must arrive in exactly this order. Many of them share
     * a type, so swapping two ImageView arguments, for example keyDown and keyLeft, still compiles
     * but makes each field refer to the other view.
     */
    protected FragmentDeviceIxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Chronometer chronometer
        , androidx.constraintlayout.widget.ConstraintLayout clBottom
        , androidx.constraintlayout.widget.ConstraintLayout clFuseCtrl
        , androidx.constraintlayout.widget.ConstraintLayout clMenu
        , androidx.constraintlayout.widget.ConstraintLayout clRoiTemplate
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , com.ir.drawlib.DrawView drawView
        , android.widget.ImageView ivAction
        , android.widget.ImageView ivActionPic
        , android.widget.ImageView ivAlarmClose
        , android.widget.ImageView ivBack
        , com.mc.tas.base.view.LoadingIcon ivClearRoi
        , com.mc.tas.base.view.LoadingIcon ivDelRoi
        , android.widget.ImageView ivDistanceUnit
        , android.widget.ImageView ivFuseCtrl
        , android.widget.ImageView ivLock
        , com.ir.component.ui.view.IImageView ivPicture
        , android.widget.ImageView ivReset
        , com.mc.tas.base.view.LoadingIcon ivRoiTemplate
        , android.widget.ImageView ivRoiTemplateClose
        , android.widget.ImageView ivSetting
        , android.widget.ImageView ivTemperatureParameter
        , android.widget.ImageView ivTemperatureUnit
        , com.mc.tas.base.video.JZBaseVideoView jzVideo
        , android.widget.ImageView keyDown
        , android.widget.ImageView keyLeft
        , android.widget.ImageView keyRight
        , android.widget.ImageView keyStep
        , android.widget.ImageView keyUp
        , androidx.constraintlayout.widget.ConstraintLayout layoutCenter
        , androidx.constraintlayout.widget.ConstraintLayout layoutIvFuseCtrl
        , androidx.constraintlayout.widget.ConstraintLayout layoutIvLock
        , com.mc.tas.base.databinding.ViewTempParamsBinding layoutParams
        , android.widget.LinearLayout llEmpty
        , android.widget.LinearLayout llFuseCtrl
        , android.widget.LinearLayout llParams
        , android.widget.LinearLayout llParamsSeek
        , android.widget.LinearLayout llPicMode
        , android.widget.LinearLayout llRoi
        , android.widget.LinearLayout llTempDot
        , android.widget.ImageView menu1
        , android.widget.ImageView menu2
        , android.widget.ImageView menu3
        , android.widget.ImageView menu4
        , android.widget.ImageView menu5
        , android.widget.ImageView picModeFuse
        , android.widget.ImageView picModeImax
        , android.widget.ImageView picModeIr
        , android.widget.ImageView picModeLight
        , android.widget.ImageView picModePip
        , android.view.View popAnchor
        , android.widget.ProgressBar progress
        , android.widget.RadioButton rbDisFt
        , android.widget.RadioButton rbDisMeter
        , android.widget.RadioButton rbTempC
        , android.widget.RadioButton rbTempF
        , android.widget.RadioButton rbTempK
        , androidx.recyclerview.widget.RecyclerView recycleView
        , android.widget.RadioGroup rgDisUnit
        , android.widget.RadioGroup rgTempUnit
        , android.widget.RelativeLayout rlAlarm
        , android.widget.ImageView roiLine
        , android.widget.ImageView roiPoint
        , android.widget.ImageView roiRect
        , androidx.recyclerview.widget.RecyclerView rvPalette
        , android.widget.SeekBar seekRatio
        , com.ir.component.ui.view.ShortcutAniView shortcutAniV
        , android.widget.ImageView tempDotAvg
        , android.widget.ImageView tempDotMax
        , android.widget.ImageView tempDotMin
        , android.widget.ImageView tempSameLine
        , android.widget.TextView title
        , android.widget.TextView tvAlarmT
        , android.widget.TextView tvAlarmTime
        , android.widget.TextView tvRatio
        , android.view.View vPictureBg
        ) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track; the views are
        // stored only after this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.chronometer = chronometer;
        this.clBottom = clBottom;
        this.clFuseCtrl = clFuseCtrl;
        this.clMenu = clMenu;
        this.clRoiTemplate = clRoiTemplate;
        this.clTitle = clTitle;
        this.drawView = drawView;
        this.ivAction = ivAction;
        this.ivActionPic = ivActionPic;
        this.ivAlarmClose = ivAlarmClose;
        this.ivBack = ivBack;
        this.ivClearRoi = ivClearRoi;
        this.ivDelRoi = ivDelRoi;
        this.ivDistanceUnit = ivDistanceUnit;
        this.ivFuseCtrl = ivFuseCtrl;
        this.ivLock = ivLock;
        this.ivPicture = ivPicture;
        this.ivReset = ivReset;
        this.ivRoiTemplate = ivRoiTemplate;
        this.ivRoiTemplateClose = ivRoiTemplateClose;
        this.ivSetting = ivSetting;
        this.ivTemperatureParameter = ivTemperatureParameter;
        this.ivTemperatureUnit = ivTemperatureUnit;
        this.jzVideo = jzVideo;
        this.keyDown = keyDown;
        this.keyLeft = keyLeft;
        this.keyRight = keyRight;
        this.keyStep = keyStep;
        this.keyUp = keyUp;
        this.layoutCenter = layoutCenter;
        this.layoutIvFuseCtrl = layoutIvFuseCtrl;
        this.layoutIvLock = layoutIvLock;
        // The included layout is stored as its binding object, not as its root view.
        this.layoutParams = layoutParams;
        this.llEmpty = llEmpty;
        this.llFuseCtrl = llFuseCtrl;
        this.llParams = llParams;
        this.llParamsSeek = llParamsSeek;
        this.llPicMode = llPicMode;
        this.llRoi = llRoi;
        this.llTempDot = llTempDot;
        this.menu1 = menu1;
        this.menu2 = menu2;
        this.menu3 = menu3;
        this.menu4 = menu4;
        this.menu5 = menu5;
        this.picModeFuse = picModeFuse;
        this.picModeImax = picModeImax;
        this.picModeIr = picModeIr;
        this.picModeLight = picModeLight;
        this.picModePip = picModePip;
        this.popAnchor = popAnchor;
        this.progress = progress;
        this.rbDisFt = rbDisFt;
        this.rbDisMeter = rbDisMeter;
        this.rbTempC = rbTempC;
        this.rbTempF = rbTempF;
        this.rbTempK = rbTempK;
        this.recycleView = recycleView;
        this.rgDisUnit = rgDisUnit;
        this.rgTempUnit = rgTempUnit;
        this.rlAlarm = rlAlarm;
        this.roiLine = roiLine;
        this.roiPoint = roiPoint;
        this.roiRect = roiRect;
        this.rvPalette = rvPalette;
        this.seekRatio = seekRatio;
        this.shortcutAniV = shortcutAniV;
        this.tempDotAvg = tempDotAvg;
        this.tempDotMax = tempDotMax;
        this.tempDotMin = tempDotMin;
        this.tempSameLine = tempSameLine;
        this.title = title;
        this.tvAlarmT = tvAlarmT;
        this.tvAlarmTime = tvAlarmTime;
        this.tvRatio = tvRatio;
        // Nothing else runs in this constructor: no tags are cleared, no listeners are set and no
        // binding pass is requested.
        this.vPictureBg = vPictureBg;
    }
    /**
     * getData returns mData, so an implementation that does not store its argument there leaves
     * getData returning the old value.
     */
    public abstract void setData(@Nullable com.mc.tas.base.fragments.ix.DIX2Fragment.UIEvent data);

    @Nullable
    public com.mc.tas.base.fragments.ix.DIX2Fragment.UIEvent getData() {
        // Returns null until a value has been stored, since mData has no initializer.
        return mData;
    }
    /**
     * Same rule as setData, applied to mClick, which getClick returns.
     */
    public abstract void setClick(@Nullable com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click);

    @Nullable
    public com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentDeviceIxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,  boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil, so callers of this overload never
        // need to pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflates a view and binding with `inflater` into `root`; the view is attached only if
     * `attachToRoot` is set.
     */
    @NonNull
    @Deprecated
    public static FragmentDeviceIxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,  boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_device_ix and returns the binding for its root. When
        // attachToRoot is false, root only supplies layout parameters and the new view is not
        // added to it.
        return (FragmentDeviceIxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_ix, root, attachToRoot, bindingComponent);
    }

    /**
     * This inflates a view and binding with `inflater`, without a parent.
     */
    @NonNull
    public static FragmentDeviceIxBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the same default-component route as the three-argument overload, but with no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflates a view and binding with `inflater`, without a parent, as above.
     */
    @NonNull
    @Deprecated
    public static FragmentDeviceIxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach set to false, the new root gets no layout parameters from
        // a parent and must be added to a container by the caller.
        return (FragmentDeviceIxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_ix, null, false, bindingComponent);
    }

    /**
     * This binds a `view` that was inflated outside of the binding class.
     */
    @NonNull
    public static FragmentDeviceIxBinding bind(@NonNull View view) {
        // Used when the view tree already exists; the default component is supplied here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This binds a `view` that was inflated outside of the binding class.
     */
    @Deprecated
    @NonNull
    public static FragmentDeviceIxBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The lookup is keyed on R.layout.fragment_device_ix, so the cast holds only for a view
        // inflated from that layout.
        return (FragmentDeviceIxBinding)bind(bindingComponent, view, R.layout.fragment_device_ix);
    }

}
