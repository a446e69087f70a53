/*
 * Connects the about screen's three tagged text rows to the ClickProxy held in mClick. The
 * constructor maps the layout into ten slots, keeps the root and the rows, makes one click proxy
 * per row numbered 1 to 3, and calls invalidateAll, whose rebind pass attaches those proxies. A
 * tap comes back through _internalCallbackOnClick, which reads mClick only at that moment, so
 * setClick may come before or after the first pass.
 */
package com.mc.tas.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

/**
 * Routes the three agreement rows (slots 1 to 3) to the click proxy; the number given to each
 * OnClickListener selects the case in _internalCallbackOnClick.
 */
public class ActivityAboutBindingImpl extends ActivityAboutBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 3 are found by their binding tags. The views
        // below are found by id, giving the 10 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers are indices into the array mapBindings returns; the private constructor
        // reads views back by the same indices, so a change here must be matched there.
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.ic_launcher, 5);
        sViewsWithIds.put(R.id.ver_content, 6);
        sViewsWithIds.put(R.id.my_layout_upgrade, 7);
        sViewsWithIds.put(R.id.my_layout_upgrade_downloading, 8);
        sViewsWithIds.put(R.id.seekbar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Each binding tag has served its lookup and is cleared; setRootTag then ties the root
        // view to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.mc.tas.base.generated.callback.OnClickListener(this, 3);
        // Must come after the views and callbacks are assigned, because the pass it schedules
        // reads both.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, which also drops the all-ones starting value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set: flag 0x1 (click) needs no rebind because mClick is read at
                // click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so after setClick (0x1) this reports pending work although the
            // next pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.click and returns false for any other id; a value that is not an
     * AboutActivity.ClickProxy fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.activity.AboutActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * executeBindings never tests 0x1, so the rebind asked for here binds no views; the new proxy,
     * or null, simply takes effect on the next tap.
     */
    public void setClick(@Nullable com.mc.tas.base.activity.AboutActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so no field change asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps bits set during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached once per invalidateAll and stay on the rows across later setClick
        // calls.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Row 1 calls privacyClick, row 2 serviceClick, row 3 openSourceClick; any other sourceId
        // does nothing.
        switch(sourceId) {
            case 1: {
                // click.privacyClick()
                com.mc.tas.base.activity.AboutActivity.ClickProxy click1 = mClick;
                // A tap before setClick, or after setClick(null), is ignored here.
                if ((click1) != (null)) {
                    click1.privacyClick();
                }
                break;
            }
            case 2: {
                // click.serviceClick()
                com.mc.tas.base.activity.AboutActivity.ClickProxy click2 = mClick;
                if ((click2) != (null)) {
                    click2.serviceClick();
                }
                break;
            }
            case 3: {
                // click.openSourceClick()
                com.mc.tas.base.activity.AboutActivity.ClickProxy click3 = mClick;
                if ((click3) != (null)) {
                    click3.openSourceClick();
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
