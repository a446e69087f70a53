/*
 * Connects the fragment_firmware_update layout to a click handler that reacts only to the back
 * view. The constructor fills seventeen view slots, creates one listener numbered 1, and calls
 * invalidateAll. The next executeBindings pass sees bit 0x2 and attaches that listener to ivBack.
 * A click lands in _internalCallbackOnClick, which calls back() on the current mClick if it is
 * non-null. mDirtyFlags, guarded by synchronized(this), links setClick and invalidateAll to the
 * rebind pass.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;
import com.mc.tas.base.generated.callback.OnClickListener;

public class FragmentFirmwareUpdateBindingImpl extends FragmentFirmwareUpdateBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids to slots 2 through 16. Slot 0 (the root) and slot 1 (ivBack) are not listed, so
        // mapBindings finds them through their layout tags.
        sViewsWithIds.put(R.id.cl_title, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.ll_hint, 4);
        sViewsWithIds.put(R.id.si_1, 5);
        sViewsWithIds.put(R.id.si_2, 6);
        sViewsWithIds.put(R.id.si_3, 7);
        sViewsWithIds.put(R.id.si_4, 8);
        sViewsWithIds.put(R.id.sp, 9);
        sViewsWithIds.put(R.id.step_1, 10);
        sViewsWithIds.put(R.id.step_2, 11);
        sViewsWithIds.put(R.id.step_3, 12);
        sViewsWithIds.put(R.id.step_4, 13);
        sViewsWithIds.put(R.id.ling_1, 14);
        sViewsWithIds.put(R.id.ling_2, 15);
        sViewsWithIds.put(R.id.ling_3, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only listener, constructed with number 1 and attached to ivBack.
     */
    private final android.view.View.OnClickListener mCallback100;

    public FragmentFirmwareUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFirmwareUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (com.mc.tas.base.view.StepIcon) bindings[5]
            , (com.mc.tas.base.view.StepIcon) bindings[6]
            , (com.mc.tas.base.view.StepIcon) bindings[7]
            , (com.mc.tas.base.view.StepIcon) bindings[8]
            , (androidx.legacy.widget.Space) bindings[9]
            , (com.mc.tas.base.view.update.ViewStep1) bindings[10]
            , (com.mc.tas.base.view.update.ViewStep2) bindings[11]
            , (com.mc.tas.base.view.update.ViewStep3) bindings[12]
            , (com.mc.tas.base.view.update.ViewStep4) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the mapping tags of the two tag-located views, slots 0 and 1, now that they are
        // stored in fields.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new OnClickListener(this, 1);
        // Sets only bit 0x2 and requests a rebind; that rebind attaches the listener to ivBack.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.fragments.ix.IXUpdateFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.mc.tas.base.fragments.ix.IXUpdateFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the change, but executeBindings ignores it. The listener reads mClick
            // at click time, so the new handler is used on the next click without re-attaching
            // anything.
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
        // Snapshots and clears the flags in one locked step, so a setClick during this pass
        // survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.fragments.ix.IXUpdateFragment.ClickProxy click = mClick;
        // Only bit 0x2, from invalidateAll, attaches the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivBack.setOnClickListener(mCallback100);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.mc.tas.base.fragments.ix.IXUpdateFragment.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        // sourceId is never examined, so any number reaching this method calls back(); only
        // listener 1 exists. The local copy of mClick keeps the null test and the call on the same
        // reference, and a null handler leaves the click ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {



            click.back();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
