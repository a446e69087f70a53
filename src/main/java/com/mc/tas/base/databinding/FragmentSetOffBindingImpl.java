/*
 * Concrete binding for fragment_set_off. It collects the layout's views into a 12-slot array,
 * keeps the root and three clickable RelativeLayouts in private fields, and attaches four click
 * listeners on a full rebind. Clicks come back with a source id: id 1 calls back(), and ids 2, 3
 * and 4 call setOff with 0, 1 and 2 for the layouts in slots 2, 3 and 4. Dirty flags guarded by
 * this object's lock record whether the handler changed or a full rebind is due.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class FragmentSetOffBindingImpl extends FragmentSetOffBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views fill slots 5 to 11. Slot 0 is the root, slot 1 is ivBack, and slots 2 to
        // 4 are the three RelativeLayouts, which mapBindings finds by tag.
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.ll_set_1, 8);
        sViewsWithIds.put(R.id.sign_1, 9);
        sViewsWithIds.put(R.id.sign_2, 10);
        sViewsWithIds.put(R.id.sign_3, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * mboundView2 to mboundView4 are clickable but have no public field in the parent class, so
     * only this class can reach them.
     */
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    // listeners
    private final View.OnClickListener mCallback23;
    /**
     * Source ids: mCallback20 is 1 (back), mCallback21 is 2 (setOff(0)), mCallback22 is 3
     * (setOff(1)) and mCallback23 is 4 (setOff(2)).
     */
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback20;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): full rebind
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public FragmentSetOffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSetOffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[7]
            , (com.mc.tas.base.view.LoadingOK) bindings[9]
            , (com.mc.tas.base.view.LoadingOK) bindings[10]
            , (com.mc.tas.base.view.LoadingOK) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the placement tags from the tagged views once they are mapped.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.mc.tas.base.generated.callback.OnClickListener(this, 4);
        mCallback21 = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.mc.tas.base.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        // Called after every callback is built, so the first pass attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the full-rebind bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 also counts as pending, so a fresh binding reports work before its
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.click returns false and changes nothing.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.fragments.ix.IXSetOffFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.mc.tas.base.fragments.ix.IXSetOffFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only bit 0x1 is set. Listeners are not re-attached, but they read mClick at click
            // time, so the new handler still takes effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so flags set by a concurrent setClick survive for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.fragments.ix.IXSetOffFragment.ClickProxy click = mClick;
        // Listeners are attached only when bit 0x2 is set, that is, after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivBack.setOnClickListener(mCallback20);
            this.mboundView2.setOnClickListener(mCallback21);
            this.mboundView3.setOnClickListener(mCallback22);
            this.mboundView4.setOnClickListener(mCallback23);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes by the source id the wrapper was built with. The case order has no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // One read of mClick serves both the null check and the call, so a concurrent
                // setClick cannot slip in between them.
                com.mc.tas.base.fragments.ix.IXSetOffFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.back();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.mc.tas.base.fragments.ix.IXSetOffFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // From mboundView4 (id 4). setOff's argument is the layout's slot index minus
                    // 2.
                    click.setOff(2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.mc.tas.base.fragments.ix.IXSetOffFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // From mboundView2 (id 2), giving setOff(0).
                    click.setOff(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.mc.tas.base.fragments.ix.IXSetOffFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // From mboundView3 (id 3), giving setOff(1).
                    click.setOff(1);
                }
                break;
            }
        }
    }
}
