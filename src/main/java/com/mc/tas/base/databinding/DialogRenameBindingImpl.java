/*
 * Wires the rename dialog's cancel and ok views to the RenameDialog.ClickProxy held in mClick. The
 * constructor maps six slots and creates one click callback per button, with source ids 1 and 2;
 * invalidateAll then schedules the first executeBindings pass, which attaches those callbacks. On
 * each tap, _internalCallbackOnClick reads mClick again and calls onClose or onSubmit, so swapping
 * the proxy through setClick needs no rewiring.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class DialogRenameBindingImpl extends DialogRenameBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cancel and ok take slots 1 and 2 without an entry here, and the root keeps slot 0, which
        // gives an array size of 6.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.rl_ftp, 4);
        sViewsWithIds.put(R.id.et_name, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallbackCancel;
    private final android.view.View.OnClickListener mCallbackOk;

    public DialogRenameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogRenameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // cancel and ok are found through their tags rather than their ids, so those tags are
        // cleared once mapping is done.
        this.cancel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ok.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackCancel = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        mCallbackOk = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 alone, which drops any pending 0x1; this is harmless because
                // only 0x2 causes the listener wiring.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.click returns false; a value of the wrong type fails the cast.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.dialog.RenameDialog.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.mc.tas.base.dialog.RenameDialog.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks click as changed, but executeBindings acts only on 0x2. For example,
            // setClick(proxy) followed by a pass leaves the listeners as they are, and the new
            // proxy is used when the next tap reads mClick.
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
        com.mc.tas.base.dialog.RenameDialog.ClickProxy click = mClick;
        if ((dirtyFlags & 0x2L) != 0) {

            // The listeners are attached only on a full invalidation and never change afterwards,
            // because they look up mClick on each tap.
            this.cancel.setOnClickListener(mCallbackCancel);
            this.ok.setOnClickListener(mCallbackOk);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.dialog.RenameDialog.ClickProxy click = mClick;



                // A null proxy makes the tap do nothing; for example, a cancel tap before setClick
                // has been called is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.dialog.RenameDialog.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Same null guard as case 1; source id 2 belongs to the ok view.
                    click.onSubmit();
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
