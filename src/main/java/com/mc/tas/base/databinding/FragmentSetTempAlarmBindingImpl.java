/*
 * Concrete binding for fragment_set_temp_alarm: it places the inflated views into a 31-slot array,
 * passes them to the parent constructor, and wires the back arrow and submit button to the
 * ClickProxy handler. Pending work is kept as bits in mDirtyFlags, guarded by synchronizing on
 * this. invalidateAll and setClick set bits and request a rebind, and executeBindings later takes
 * and clears them, attaching the two listeners only when bit 0x2 is present. A tap reaches
 * _internalCallbackOnClick with its listener's number, which reads mClick at that moment and calls
 * back() or submit().
 */
package com.mc.tas.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class FragmentSetTempAlarmBindingImpl extends FragmentSetTempAlarmBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.et_temp_high goes
        // to slot 11, which the constructor casts to ClearEditText and passes as etTempHigh. Slots
        // 0 to 2 (root, ivBack, btnSubmit) are not listed because those views carry binding
        // expressions and are located by their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.ll_set_1, 6);
        sViewsWithIds.put(R.id.switch_high, 7);
        sViewsWithIds.put(R.id.line_1, 8);
        sViewsWithIds.put(R.id.rl_alarm_high, 9);
        sViewsWithIds.put(R.id.tv_start, 10);
        sViewsWithIds.put(R.id.et_temp_high, 11);
        sViewsWithIds.put(R.id.tv_unit, 12);
        sViewsWithIds.put(R.id.switch_low, 13);
        sViewsWithIds.put(R.id.line_2, 14);
        sViewsWithIds.put(R.id.rl_alarm_low, 15);
        sViewsWithIds.put(R.id.tv_start_1, 16);
        sViewsWithIds.put(R.id.et_temp_low, 17);
        sViewsWithIds.put(R.id.tv_unit_low, 18);
        sViewsWithIds.put(R.id.ll_set_2, 19);
        sViewsWithIds.put(R.id.switch_alarm, 20);
        sViewsWithIds.put(R.id.v3, 21);
        sViewsWithIds.put(R.id.rl_alarm_time, 22);
        sViewsWithIds.put(R.id.tv_time, 23);
        sViewsWithIds.put(R.id.et_time, 24);
        sViewsWithIds.put(R.id.tv_unit_time, 25);
        sViewsWithIds.put(R.id.v4, 26);
        sViewsWithIds.put(R.id.rl_alarm_count, 27);
        sViewsWithIds.put(R.id.tv_count, 28);
        sViewsWithIds.put(R.id.et_alarm_count, 29);
        sViewsWithIds.put(R.id.textView12, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback101;

    public FragmentSetTempAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size, one slot for each index 0 to 30 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentSetTempAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; the 0
        // observable fields matches onFieldChange never reacting to anything.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.mc.tas.base.view.ClearEditText) bindings[29]
            , (com.mc.tas.base.view.ClearEditText) bindings[11]
            , (com.mc.tas.base.view.ClearEditText) bindings[17]
            , (com.mc.tas.base.view.ClearEditText) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[26]
            );
        // mapBindings has already used the tags that identified these three views, so they are
        // cleared.
        this.btnSubmit.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that root find it.
        setRootTag(root);
        // listeners
        mCallback102 = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        // The numbers given to the listeners are the sourceId cases of _internalCallbackOnClick: 1
        // (mCallback101) leads to back and 2 (mCallback102) to submit.
        mCallback101 = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        // Marks the first binding pass as pending; the listeners are attached when executeBindings
        // runs, not here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from setClick is dropped; only 0x2
                // causes work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; after only a setClick this is the 0x1 bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable belongs to this layout; any other id returns false so the caller
        // can tell nothing was set, and a value of the wrong type fails at the cast with
        // ClassCastException.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.fragments.ix.IXSetTempAlarmFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.mc.tas.base.fragments.ix.IXSetTempAlarmFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never reads bit 0x1, because the listeners look up mClick when
            // tapped, so a new handler applies from the next click without re-attaching anything.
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
        // Copying and zeroing the flags together under the lock means a setClick or invalidateAll
        // arriving during binding sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.fragments.ix.IXSetTempAlarmFragment.ClickProxy Click = mClick;
        // Only the first pass or an invalidateAll attaches the listeners; they are fixed objects,
        // so attaching them once is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback102);
            this.ivBack.setOnClickListener(mCallback101);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Case 1 comes from ivBack; with no handler set the tap does nothing.
            case 1: {
                // localize variables for thread safety
                // Click
                com.mc.tas.base.fragments.ix.IXSetTempAlarmFragment.ClickProxy Click = mClick;
                // Click != null
                boolean Clickjava_lang_Objectnull = false;

                Clickjava_lang_Objectnull = (Click) != (null);
                if (Clickjava_lang_Objectnull) {

                    Click.back();
                }
                break;
            }
            // Case 2 comes from btnSubmit; a null handler makes the tap a no-op, and a sourceId
            // other than 1 or 2 matches no case.
            case 2: {
                // localize variables for thread safety
                // Click
                com.mc.tas.base.fragments.ix.IXSetTempAlarmFragment.ClickProxy Click = mClick;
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
