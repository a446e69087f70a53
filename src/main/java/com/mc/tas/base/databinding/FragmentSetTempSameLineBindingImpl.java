/*
 * Concrete binding for fragment_set_temp_same_line, built the same way as the temperature-alarm
 * binding but over a 21-slot array. The views found by mapBindings are cast and passed to the
 * parent constructor, and the back image and submit button get click listeners that forward to the
 * ClickProxy handler. mDirtyFlags, changed only while synchronized on this, records pending work.
 * invalidateAll and setClick set bits and request a rebind, and executeBindings clears them and
 * attaches the listeners only when bit 0x2 is set.
 */
package com.mc.tas.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class FragmentSetTempSameLineBindingImpl extends FragmentSetTempSameLineBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    /**
     * Null since no included layouts need binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map for mapBindings; for example R.id.iv_end_1 goes to slot 19, which the
        // constructor passes as ivEnd1. Slots 0 to 2 (root, ivBack, btnSubmit) have no entry
        // because those views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.ll_set_1, 6);
        sViewsWithIds.put(R.id.switch1, 7);
        sViewsWithIds.put(R.id.v_l1, 8);
        sViewsWithIds.put(R.id.rl_sl_high, 9);
        sViewsWithIds.put(R.id.tv_start, 10);
        sViewsWithIds.put(R.id.et_temp_high, 11);
        sViewsWithIds.put(R.id.tv_unit_high, 12);
        sViewsWithIds.put(R.id.iv_end, 13);
        sViewsWithIds.put(R.id.v_l2, 14);
        sViewsWithIds.put(R.id.rl_sl_low, 15);
        sViewsWithIds.put(R.id.tv_start_1, 16);
        sViewsWithIds.put(R.id.et_temp_low, 17);
        sViewsWithIds.put(R.id.tv_unit_low, 18);
        sViewsWithIds.put(R.id.iv_end_1, 19);
        sViewsWithIds.put(R.id.tv_comment, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback24;

    public FragmentSetTempSameLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indices 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentSetTempSameLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order; 0 observable
        // fields means onFieldChange has nothing to watch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.mc.tas.base.view.ClearEditText) bindings[11]
            , (com.mc.tas.base.view.ClearEditText) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            );
        // Tags that identified these views during mapping are no longer needed and are cleared.
        this.btnSubmit.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback25 = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        // Number 1 (mCallback24) selects back and number 2 (mCallback25) selects submit in
        // _internalCallbackOnClick.
        mCallback24 = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, in which executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2; a dropped 0x1 loses nothing, since
                // executeBindings ignores it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so a lone setClick makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.click returns false; a value that is not this layout's ClickProxy
        // throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.fragments.ix.IXSetTempSameLineFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.mc.tas.base.fragments.ix.IXSetTempSameLineFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 triggers no view updates: the listeners read mClick on each tap, so swapping
            // the handler needs no re-attaching.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock lets changes made during binding set new
            // bits for a later pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.fragments.ix.IXSetTempSameLineFragment.ClickProxy Click = mClick;
        // Listeners are fixed objects, so they are attached only on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback25);
            this.ivBack.setOnClickListener(mCallback24);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 is the ivBack tap; a null handler makes it do nothing.
            case 1: {
                // localize variables for thread safety
                // Click
                com.mc.tas.base.fragments.ix.IXSetTempSameLineFragment.ClickProxy Click = mClick;
                // Click != null
                boolean Clickjava_lang_Objectnull = false;

                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {

                    Click.back();
                }
                break;
            }
            // Case 2 is the btnSubmit tap, again ignored while mClick is null; any other sourceId
            // falls through both cases without effect.
            case 2: {
                // localize variables for thread safety
                // Click
                com.mc.tas.base.fragments.ix.IXSetTempSameLineFragment.ClickProxy Click = mClick;
                // Click != null
                boolean Clickjava_lang_Objectnull = false;

                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {

                    Click.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
