/*
 * Binds the views of a device screen layout to two variables, a DIX2Fragment.ClickProxy and a
 * DIX2Fragment.UIEvent, and to an included view_temp_params binding. The constructor collects 77
 * view slots once, creates 37 numbered click listeners and calls invalidateAll, after which each
 * executeBindings pass applies only the work that the dirty bits ask for. Setters and
 * observable-change callbacks record what changed by OR-ing bits into mDirtyFlags under
 * synchronized(this), and executeBindings takes and clears those bits in one locked step before it
 * touches any view. A full refresh attaches every listener and sets visibility from
 * data.emptyData, while a change to that boolean only recomputes the visibility of llEmpty and
 * recycleView. Clicks reach _internalCallbackOnClick with their listener number and are forwarded
 * to the current click proxy, if one is set.
 */
package com.mc.tas.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;
import com.mc.tas.base.generated.callback.OnClickListener;

/**
 * Acting as the listener target lets one binding instance receive every click; each listener is
 * built with this instance and a number from 1 to 37, and those numbers are the sourceId values
 * that _internalCallbackOnClick switches on.
 */
public class FragmentDeviceIxBindingImpl extends FragmentDeviceIxBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    /**
     * Static and shared by every instance, because the slot layout of this screen never changes
     * between inflations.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 77 here and in the mapBindings call size the bindings array: slot 0 is the root,
        // slot 41 the included binding and slots 42 to 76 the views listed by id below, with the
        // remaining slots holding the other views the constructor casts. Both counts must stay
        // above the highest slot used, 76.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(77);
        // The view in slot 29 contains one view_temp_params include, and its binding goes into
        // slot 41, which the constructor casts to ViewTempParamsBinding; the three arrays are
        // matched by position, so they must stay the same length and in the same order.
        sIncludes.setIncludes(29, 
            new String[] {"view_temp_params"},
            new int[] {41},
            new int[] {R.layout.view_temp_params});
        // Views reached by resource id map to fixed slots from 42 to 76, and the constructor casts
        // each slot to a specific widget type, so moving an id to another slot here has to be
        // mirrored in the cast list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_center, 42);
        sViewsWithIds.put(R.id.jz_video, 43);
        sViewsWithIds.put(R.id.draw_view, 44);
        sViewsWithIds.put(R.id.progress, 45);
        sViewsWithIds.put(R.id.cl_fuse_ctrl, 46);
        sViewsWithIds.put(R.id.layout_iv_lock, 47);
        sViewsWithIds.put(R.id.cl_title, 48);
        sViewsWithIds.put(R.id.title, 49);
        sViewsWithIds.put(R.id.chronometer, 50);
        sViewsWithIds.put(R.id.rl_alarm, 51);
        sViewsWithIds.put(R.id.tv_alarm_t, 52);
        sViewsWithIds.put(R.id.tv_alarm_time, 53);
        sViewsWithIds.put(R.id.iv_alarm_close, 54);
        sViewsWithIds.put(R.id.ll_roi, 55);
        sViewsWithIds.put(R.id.pop_anchor, 56);
        sViewsWithIds.put(R.id.layout_iv_fuse_ctrl, 57);
        sViewsWithIds.put(R.id.ll_fuse_ctrl, 58);
        sViewsWithIds.put(R.id.seek_ratio, 59);
        sViewsWithIds.put(R.id.tv_ratio, 60);
        sViewsWithIds.put(R.id.ll_temp_dot, 61);
        sViewsWithIds.put(R.id.ll_params, 62);
        sViewsWithIds.put(R.id.ll_pic_mode, 63);
        sViewsWithIds.put(R.id.rg_temp_unit, 64);
        sViewsWithIds.put(R.id.rb_temp_C, 65);
        sViewsWithIds.put(R.id.rb_temp_K, 66);
        sViewsWithIds.put(R.id.rb_temp_F, 67);
        sViewsWithIds.put(R.id.rg_dis_unit, 68);
        sViewsWithIds.put(R.id.rb_dis_meter, 69);
        sViewsWithIds.put(R.id.rb_dis_ft, 70);
        sViewsWithIds.put(R.id.rv_palette, 71);
        sViewsWithIds.put(R.id.cl_menu, 72);
        sViewsWithIds.put(R.id.cl_bottom, 73);
        sViewsWithIds.put(R.id.v_picture_bg, 74);
        sViewsWithIds.put(R.id.cl_roi_template, 75);
        sViewsWithIds.put(R.id.shortcut_ani_v, 76);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;

    /**
     * mapBindings walks the inflated tree from root once, using sIncludes and sViewsWithIds to
     * place each view into a 77-slot array, which the private constructor then unpacks; both
     * constructors depend on the same slot layout.
     */
    public FragmentDeviceIxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceIxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching ids 0 (data.emptyData) and 1
        // (layoutParams) in onFieldChange. The casts follow the parameter order of the superclass
        // constructor, and a slot holding a different widget type fails here with a
        // ClassCastException when the binding is created.
        super(bindingComponent, root, 2
            , (android.widget.Chronometer) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (com.ir.drawlib.DrawView) bindings[44]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[9]
            , (com.mc.tas.base.view.LoadingIcon) bindings[14]
            , (com.mc.tas.base.view.LoadingIcon) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (com.ir.component.ui.view.IImageView) bindings[35]
            , (android.widget.ImageView) bindings[7]
            , (com.mc.tas.base.view.LoadingIcon) bindings[15]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.mc.tas.base.video.JZBaseVideoView) bindings[43]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (com.mc.tas.base.databinding.ViewTempParamsBinding) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[56]
            , (android.widget.ProgressBar) bindings[45]
            , (android.widget.RadioButton) bindings[70]
            , (android.widget.RadioButton) bindings[69]
            , (android.widget.RadioButton) bindings[65]
            , (android.widget.RadioButton) bindings[67]
            , (android.widget.RadioButton) bindings[66]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.RadioGroup) bindings[68]
            , (android.widget.RadioGroup) bindings[64]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[71]
            , (android.widget.SeekBar) bindings[59]
            , (com.ir.component.ui.view.ShortcutAniView) bindings[76]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[60]
            , (android.view.View) bindings[74]
            );
        // Each of these views has its tag reset to null after mapBindings has already placed it in
        // the array.
        this.ivAction.setTag(null);
        this.ivActionPic.setTag(null);
        this.ivBack.setTag(null);
        this.ivClearRoi.setTag(null);
        this.ivDelRoi.setTag(null);
        this.ivDistanceUnit.setTag(null);
        this.ivFuseCtrl.setTag(null);
        this.ivLock.setTag(null);
        this.ivPicture.setTag(null);
        this.ivReset.setTag(null);
        this.ivRoiTemplate.setTag(null);
        this.ivRoiTemplateClose.setTag(null);
        this.ivSetting.setTag(null);
        this.ivTemperatureParameter.setTag(null);
        this.ivTemperatureUnit.setTag(null);
        this.keyDown.setTag(null);
        this.keyLeft.setTag(null);
        this.keyRight.setTag(null);
        this.keyStep.setTag(null);
        this.keyUp.setTag(null);
        // Marks layoutParams as contained in this binding so it is driven as part of this one; its
        // pending work is run at the end of each executeBindings pass through executeBindingsOn.
        setContainedBinding(this.layoutParams);
        this.llEmpty.setTag(null);
        this.llParamsSeek.setTag(null);
        // Slot 0 is the layout root, a ConstraintLayout; it is kept in a field of this class and
        // its tag is reset like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menu1.setTag(null);
        this.menu2.setTag(null);
        this.menu3.setTag(null);
        this.menu4.setTag(null);
        this.menu5.setTag(null);
        this.picModeFuse.setTag(null);
        this.picModeImax.setTag(null);
        this.picModeIr.setTag(null);
        this.picModeLight.setTag(null);
        this.picModePip.setTag(null);
        this.recycleView.setTag(null);
        this.roiLine.setTag(null);
        this.roiPoint.setTag(null);
        this.roiRect.setTag(null);
        this.tempDotAvg.setTag(null);
        this.tempDotMax.setTag(null);
        this.tempDotMin.setTag(null);
        this.tempSameLine.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later; it
        // comes after all slots have been read.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each number is the sourceId handled by the matching case in _internalCallbackOnClick,
        // and the number, not the field name, decides which proxy method runs: ivBack gets
        // mCallback9, which leads to case 9 and click.back().
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 10);
        mCallback11 = new OnClickListener(this, 11);
        mCallback12 = new OnClickListener(this, 12);
        mCallback13 = new OnClickListener(this, 13);
        mCallback14 = new OnClickListener(this, 14);
        mCallback15 = new OnClickListener(this, 15);
        mCallback16 = new OnClickListener(this, 16);
        mCallback17 = new OnClickListener(this, 17);
        mCallback18 = new OnClickListener(this, 18);
        mCallback19 = new OnClickListener(this, 19);
        mCallback20 = new OnClickListener(this, 20);
        mCallback21 = new OnClickListener(this, 21);
        mCallback22 = new OnClickListener(this, 22);
        mCallback23 = new OnClickListener(this, 23);
        mCallback24 = new OnClickListener(this, 24);
        mCallback25 = new OnClickListener(this, 25);
        mCallback26 = new OnClickListener(this, 26);
        mCallback27 = new OnClickListener(this, 27);
        mCallback28 = new OnClickListener(this, 28);
        mCallback29 = new OnClickListener(this, 29);
        mCallback30 = new OnClickListener(this, 30);
        mCallback31 = new OnClickListener(this, 31);
        mCallback32 = new OnClickListener(this, 32);
        mCallback33 = new OnClickListener(this, 33);
        mCallback34 = new OnClickListener(this, 34);
        mCallback35 = new OnClickListener(this, 35);
        mCallback36 = new OnClickListener(this, 36);
        mCallback37 = new OnClickListener(this, 37);
        // Placed last, after every callback field exists, so the first pass sees flag 0x10,
        // attaches all 37 listeners and computes both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR: any bits collected so far, including the all-ones start value
        // of mDirtyFlags, are replaced by 0x10, the flag executeBindings treats as a full refresh.
        // Since 0x10 is part of the 0x19 mask, visibility is recomputed as well as listeners
        // attached.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it is invalidated separately; its work runs
        // at the end of this class's executeBindings through executeBindingsOn.
        layoutParams.invalidateAll();
        // Only schedules a pass; no view is changed until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit of this binding is set, or, checked outside the lock, if the
            // included layoutParams binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutParams.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a value by its BR id to the typed setter; a value of the wrong type for a known
        // id fails at the cast with a ClassCastException, while null is passed through to the
        // setter.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy) variable);
        }
        else if (BR.data == variableId) {
            setData((com.mc.tas.base.fragments.ix.DIX2Fragment.UIEvent) variable);
        }
        else {
            // An id this layout does not declare is ignored, and false tells the caller that
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 marks click as changed, but no mask in executeBindings tests it: each
            // listener reads mClick when the click happens, so a new proxy takes effect on the
            // next click without any view being updated.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setData(@Nullable com.mc.tas.base.fragments.ix.DIX2Fragment.UIEvent Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 is in the 0x19 mask, so the next pass re-reads data.getEmptyData(), moves
            // the observer registration to the returned field and recomputes both visibilities.
            // Example: a new data whose emptyData holds true makes llEmpty VISIBLE and recycleView
            // GONE.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to the included binding so it observes with the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutParams.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 is the field registered in executeBindings through
        // updateRegistration(0, ...), 1 is layoutParams; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDataEmptyData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLayoutParams((com.mc.tas.base.databinding.ViewTempParamsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataEmptyData(androidx.databinding.ObservableField<java.lang.Boolean> DataEmptyData, int fieldId) {
        // Only a change reported for the whole object (BR._all) sets bit 0x1 and returns true,
        // which leads to a new pass; any other field id returns false and leaves the flags alone.
        // Bit 0x1 is in the 0x19 mask, so that pass recomputes the visibility of llEmpty and
        // recycleView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutParams(com.mc.tas.base.databinding.ViewTempParamsBinding LayoutParams, int fieldId) {
        // Same rule for the included binding, setting bit 0x2; no mask in executeBindings tests
        // 0x2, and the included binding's own updates run through executeBindingsOn at the end of
        // each pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setter or field change during
            // the rest of the pass sets fresh bits that a later pass handles instead of having
            // them wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one consistent
        // pair even if a setter runs on another thread meanwhile.
        com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
        com.mc.tas.base.fragments.ix.DIX2Fragment.UIEvent data = mData;
        boolean dataEmptyDataGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> dataEmptyData = null;

        // 0x19 is 0x1 (emptyData changed), 0x8 (data replaced) and 0x10 (full refresh); any of
        // them means the boolean has to be read again. A lone click change gives 0x4 & 0x19 = 0,
        // so nothing in this block runs.
        if ((dirtyFlags & 0x19L) != 0) {



                // With data null the field stays null, the registration below then drops the
                // observer on any previous field, and the boolean stays false.
                if (data != null) {
                    // read data.emptyData
                    dataEmptyData = data.getEmptyData();
                }
                // Registering on every such pass keeps slot 0 watching the field that data
                // currently holds; without it, changes to a newly returned field would never reach
                // onFieldChange, while a replaced field would keep triggering passes.
                updateRegistration(0, dataEmptyData);


                if (dataEmptyData != null) {
                    // read data.emptyData.get()
                    dataEmptyDataGet = androidx.databinding.ViewDataBinding.safeUnbox(dataEmptyData.get());
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(dataEmptyDataGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // batch finished
        int dataEmptyDataViewVISIBLEViewGONE = 0;
        int dataEmptyDataViewGONEViewVISIBLE = 0;

        // The two results are always opposite: true gives VISIBLE then GONE, false gives GONE then
        // VISIBLE, so exactly one of llEmpty and recycleView ends up visible after such a pass.
        if ((dirtyFlags & 0x19L) != 0) {

                // read data.emptyData.get() ? View.VISIBLE : View.GONE
                dataEmptyDataViewVISIBLEViewGONE = ((dataEmptyDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.emptyData.get() ? View.GONE : View.VISIBLE
                dataEmptyDataViewGONEViewVISIBLE = ((dataEmptyDataGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when 0x10 is set, which only invalidateAll does, so listeners are not
            // re-attached on ordinary passes. Pairing is by callback number: ivDelRoi gets
            // mCallback1 (case 1, delROI) and keyStep gets mCallback2 (case 2, ctrl(-2)); the
            // order of these lines has no effect.
            this.ivAction.setOnClickListener(mCallback35);
            this.ivActionPic.setOnClickListener(mCallback36);
            this.ivBack.setOnClickListener(mCallback9);
            this.ivClearRoi.setOnClickListener(mCallback14);
            this.ivDelRoi.setOnClickListener(mCallback1);
            this.ivDistanceUnit.setOnClickListener(mCallback23);
            this.ivFuseCtrl.setOnClickListener(mCallback16);
            this.ivLock.setOnClickListener(mCallback8);
            this.ivPicture.setOnClickListener(mCallback34);
            this.ivReset.setOnClickListener(mCallback7);
            this.ivRoiTemplate.setOnClickListener(mCallback15);
            this.ivRoiTemplateClose.setOnClickListener(mCallback37);
            this.ivSetting.setOnClickListener(mCallback10);
            this.ivTemperatureParameter.setOnClickListener(mCallback21);
            this.ivTemperatureUnit.setOnClickListener(mCallback22);
            this.keyDown.setOnClickListener(mCallback6);
            this.keyLeft.setOnClickListener(mCallback3);
            this.keyRight.setOnClickListener(mCallback5);
            this.keyStep.setOnClickListener(mCallback2);
            this.keyUp.setOnClickListener(mCallback4);
            this.menu1.setOnClickListener(mCallback29);
            this.menu2.setOnClickListener(mCallback30);
            this.menu3.setOnClickListener(mCallback31);
            this.menu4.setOnClickListener(mCallback32);
            this.menu5.setOnClickListener(mCallback33);
            this.picModeFuse.setOnClickListener(mCallback27);
            this.picModeImax.setOnClickListener(mCallback28);
            this.picModeIr.setOnClickListener(mCallback24);
            this.picModeLight.setOnClickListener(mCallback25);
            this.picModePip.setOnClickListener(mCallback26);
            this.roiLine.setOnClickListener(mCallback12);
            this.roiPoint.setOnClickListener(mCallback11);
            this.roiRect.setOnClickListener(mCallback13);
            this.tempDotAvg.setOnClickListener(mCallback17);
            this.tempDotMax.setOnClickListener(mCallback18);
            this.tempDotMin.setOnClickListener(mCallback19);
            this.tempSameLine.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Guarded by the same mask as the computation above, so the locals always hold freshly
            // computed values when used; a pass without those bits leaves both visibilities as
            // they were.
            this.llEmpty.setVisibility(dataEmptyDataViewVISIBLEViewGONE);
            this.recycleView.setVisibility(dataEmptyDataViewGONEViewVISIBLE);
        }
        // Runs the included binding's pending work last, after this binding's own views have been
        // set.
        executeBindingsOn(layoutParams);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick at click time and calls it only when it is not null, so clicks
        // before setClick, or after setClick(null), are dropped without error. callbackArg_0 is
        // the clicked view, passed on to the proxy methods that take a view.
        switch(sourceId) {
            // Reached only from ivDelRoi; the proxy is copied into a local before the null test,
            // so the test and the call see the same object.
            case 1: {
                // click.delROI()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.delROI();
                }
                break;
            }
            // Cases 2 to 7 all call ctrl with a fixed code: keyStep sends -2, keyLeft 0, keyUp 1,
            // keyRight 2, keyDown 3 and ivReset -1, following the listener pairing set in
            // executeBindings.
            case 2: {
                // click.ctrl(-2)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.ctrl(-2);
                }
                break;
            }
            case 3: {
                // click.ctrl(0)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.ctrl(0);
                }
                break;
            }
            case 4: {
                // click.ctrl(1)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.ctrl(1);
                }
                break;
            }
            case 5: {
                // click.ctrl(2)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.ctrl(2);
                }
                break;
            }
            case 6: {
                // click.ctrl(3)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.ctrl(3);
                }
                break;
            }
            case 7: {
                // click.ctrl(-1)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.ctrl(-1);
                }
                break;
            }
            // Cases 8 to 10 come from ivLock, ivBack and ivSetting and call lock, back and setting
            // with no arguments.
            case 8: {
                // click.lock()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.lock();
                }
                break;
            }
            case 9: {
                // click.back()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.back();
                }
                break;
            }
            case 10: {
                // click.setting()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.setting();
                }
                break;
            }
            // Cases 11 to 13 share roi and differ only in the string: roiPoint sends "point",
            // roiLine "line" and roiRect "rect", each together with the clicked view.
            case 11: {
                // click.roi(view, "point")
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.roi(callbackArg_0, "point");
                }
                break;
            }
            case 12: {
                // click.roi(view, "line")
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.roi(callbackArg_0, "line");
                }
                break;
            }
            case 13: {
                // click.roi(view, "rect")
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.roi(callbackArg_0, "rect");
                }
                break;
            }
            // Cases 14 to 16: ivClearRoi calls clearROI with no arguments, while ivRoiTemplate and
            // ivFuseCtrl pass the clicked view to templateROI and fuseClicked.
            case 14: {
                // click.clearROI()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.clearROI();
                }
                break;
            }
            case 15: {
                // click.templateROI(view)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.templateROI(callbackArg_0);
                }
                break;
            }
            case 16: {
                // click.fuseClicked(view)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.fuseClicked(callbackArg_0);
                }
                break;
            }
            // Cases 17, 18 and 19 (tempDotAvg, tempDotMax and tempDotMin) make the same call, so
            // setTempDot can tell them apart only by the view it receives; swapping listeners
            // among those three views changes nothing here.
            case 17: {
                // click.setTempDot(view)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.setTempDot(callbackArg_0);
                }
                break;
            }
            case 18: {
                // click.setTempDot(view)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.setTempDot(callbackArg_0);
                }
                break;
            }
            case 19: {
                // click.setTempDot(view)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.setTempDot(callbackArg_0);
                }
                break;
            }
            // Only tempSameLine reaches case 20, and its view goes to setTempSameLine.
            case 20: {
                // click.setTempSameLine(view)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.setTempSameLine(callbackArg_0);
                }
                break;
            }
            // Cases 21 to 23 pass a fixed index: ivTemperatureParameter sends 0, ivTemperatureUnit
            // 1 and ivDistanceUnit 2.
            case 21: {
                // click.paramsClick(0)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.paramsClick(0);
                }
                break;
            }
            case 22: {
                // click.paramsClick(1)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.paramsClick(1);
                }
                break;
            }
            case 23: {
                // click.paramsClick(2)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.paramsClick(2);
                }
                break;
            }
            // Picture mode codes do not follow the case order: picModeIr sends 0, picModeLight 4,
            // picModePip 2, picModeFuse 1 and picModeImax 3, so each code is tied to its view
            // rather than to the listener number.
            case 24: {
                // click.setPicMode(0)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.setPicMode(0);
                }
                break;
            }
            case 25: {
                // click.setPicMode(4)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.setPicMode(4);
                }
                break;
            }
            case 26: {
                // click.setPicMode(2)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.setPicMode(2);
                }
                break;
            }
            case 27: {
                // click.setPicMode(1)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.setPicMode(1);
                }
                break;
            }
            case 28: {
                // click.setPicMode(3)
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.setPicMode(3);
                }
                break;
            }
            // Cases 29 to 33 belong to menu1 through menu5 in order and pass "dot", "picMode",
            // "palette", "shutter" and "params" together with the clicked view.
            case 29: {
                // click.menuClick(view, "dot")
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.menuClick(callbackArg_0, "dot");
                }
                break;
            }
            case 30: {
                // click.menuClick(view, "picMode")
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.menuClick(callbackArg_0, "picMode");
                }
                break;
            }
            case 31: {
                // click.menuClick(view, "palette")
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.menuClick(callbackArg_0, "palette");
                }
                break;
            }
            case 32: {
                // click.menuClick(view, "shutter")
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.menuClick(callbackArg_0, "shutter");
                }
                break;
            }
            case 33: {
                // click.menuClick(view, "params")
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {



                    click.menuClick(callbackArg_0, "params");
                }
                break;
            }
            // Cases 34 to 37 take no view: ivPicture calls openGallery, ivAction doRecordAction,
            // ivActionPic changeRecordAction and ivRoiTemplateClose hideSelTemplate.
            case 34: {
                // click.openGallery()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.openGallery();
                }
                break;
            }
            case 35: {
                // click.doRecordAction()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.doRecordAction();
                }
                break;
            }
            case 36: {
                // click.changeRecordAction()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.changeRecordAction();
                }
                break;
            }
            case 37: {
                // click.hideSelTemplate()
                com.mc.tas.base.fragments.ix.DIX2Fragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull_1 = false;



                clickJavaLangObjectNull_1 = (click) != (null);
                if (clickJavaLangObjectNull_1) {


                    click.hideSelTemplate();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.emptyData
        flag 1 (0x2L): layoutParams
        flag 2 (0x4L): click
        flag 3 (0x8L): data
        flag 4 (0x10L): null
    flag mapping end*/
}
