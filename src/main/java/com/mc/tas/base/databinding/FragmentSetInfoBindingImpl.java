package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

/**
 * Binding for fragment_set_info. The back icon calls ClickProxy.back() and the check-version
 * button calls ClickProxy.checkVersion().
 */
public class FragmentSetInfoBindingImpl extends FragmentSetInfoBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0-2 are the root, the back icon and checkVersion (found by binding tag), so the
        // id-based slots run from 3 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.dev_type, 4);
        sViewsWithIds.put(R.id.dev_pn, 5);
        sViewsWithIds.put(R.id.dev_sn, 6);
        sViewsWithIds.put(R.id.dev_version, 7);
        sViewsWithIds.put(R.id.check_progress, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The back icon has no public field; it is held here only to attach its listener.
     */
    @NonNull
    private final ImageView mboundView1;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): full rebind
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public FragmentSetInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one past the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSetInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.checkVersion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit so the first pass attaches the listeners.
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
            setClick((com.mc.tas.base.fragments.ix.IXSetDevInfoFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.mc.tas.base.fragments.ix.IXSetDevInfoFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Handlers read mClick when a click happens, so the listeners need no re-attaching.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.checkVersion.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mClick is copied to a local per case; a null proxy makes the click a no-op.
        switch(sourceId) {
            case 1: {
                com.mc.tas.base.fragments.ix.IXSetDevInfoFragment.ClickProxy click = mClick;
                if ((click) != (null)) {
                    click.back();
                }
                break;
            }
            case 2: {
                com.mc.tas.base.fragments.ix.IXSetDevInfoFragment.ClickProxy click = mClick;
                if ((click) != (null)) {
                    click.checkVersion();
                }
                break;
            }
        }
    }
}
