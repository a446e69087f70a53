/*
 * Connects the fragment_set_tr views to a ClickProxy. The constructor locates the views, creates
 * four click callbacks with ids 1 to 4 and marks the binding dirty. The first executeBindings then
 * attaches those callbacks to the back image and three RelativeLayouts. A click reaches
 * _internalCallbackOnClick, which reads the current mClick and calls back() or tempRange with a
 * fixed number. Callbacks read mClick at click time, so setClick only has to update the field and
 * the listeners are attached once. mDirtyFlags is shared across threads and guarded by
 * synchronized(this).
 */
package com.mc.tas.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class FragmentSetTrBindingImpl extends FragmentSetTrBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 to 14 of the bindings array; slots 0 to 4 are the root and the
        // four clickable views, found by their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.ll_set_1, 8);
        sViewsWithIds.put(R.id.sign_3, 9);
        sViewsWithIds.put(R.id.v_line, 10);
        sViewsWithIds.put(R.id.tv_hint_low, 11);
        sViewsWithIds.put(R.id.sign_1, 12);
        sViewsWithIds.put(R.id.tv_hint_high, 13);
        sViewsWithIds.put(R.id.sign_2, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    private final View.OnClickListener mCallback85;
    /**
     * The four callbacks forward to _internalCallbackOnClick with ids 4, 2, 3 and 1;
     * executeBindings decides which view gets which.
     */
    private final View.OnClickListener mCallback83;
    private final View.OnClickListener mCallback84;
    private final View.OnClickListener mCallback82;

    public FragmentSetTrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the total slot count: five tagged views plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSetTrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.mc.tas.base.view.LoadingOK) bindings[12]
            , (com.mc.tas.base.view.LoadingOK) bindings[14]
            , (com.mc.tas.base.view.LoadingOK) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            );
        // Clears the binding tag that mapBindings used to find this view; the same is done for
        // each tagged view below.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rlAuto.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // listeners
        mCallback85 = new com.mc.tas.base.generated.callback.OnClickListener(this, 4);
        mCallback83 = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        mCallback84 = new com.mc.tas.base.generated.callback.OnClickListener(this, 3);
        mCallback82 = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        // Must come last: it replaces the all-ones field initializer with 0x2 and schedules the
        // first executeBindings, which needs the callbacks created above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that makes executeBindings attach listeners; the click bit
                // 0x1 is not needed here because callbacks read mClick themselves.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether 0x1 from setClick or 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable is recognized; any other id returns false so the caller knows
        // nothing was applied.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.fragments.ix.IXSetTempRangeFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.mc.tas.base.fragments.ix.IXSetTempRangeFragment.ClickProxy Click) {
        // The field is written before the flag, so a click or rebind that follows sees the new
        // proxy.
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x1, but executeBindings does not act on it, so a new proxy changes no
            // listener and simply takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the @Bindable click property, read by getClick, has
        // changed.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change can ever need
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under the same lock, so a setClick that races with this
            // run sets fresh bits for the next run instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.fragments.ix.IXSetTempRangeFragment.ClickProxy click = mClick;
        // Example: right after construction the flags are 0x2, so all four listeners are attached;
        // a later setClick leaves only 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback82);
            this.mboundView3.setOnClickListener(mCallback84);
            this.mboundView4.setOnClickListener(mCallback85);
            this.rlAuto.setOnClickListener(mCallback83);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id to action: 1 is ivBack and calls back(); 2 is rlAuto and calls tempRange(3); 3 is
        // mboundView3 and calls tempRange(0); 4 is mboundView4 and calls tempRange(1). With no
        // proxy set, every case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.mc.tas.base.fragments.ix.IXSetTempRangeFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.mc.tas.base.fragments.ix.IXSetTempRangeFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // For example, tapping rlAuto passes 3 to tempRange.
                    click.tempRange(3);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.mc.tas.base.fragments.ix.IXSetTempRangeFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.tempRange(0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.mc.tas.base.fragments.ix.IXSetTempRangeFragment.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.tempRange(1);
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
