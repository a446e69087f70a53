/*
 * Binds the media preview layout and routes the clicks of its six image buttons to a ClickProxy.
 * The constructor maps the views into a 10-slot array, hands six of them to the superclass, keeps
 * the root and three image views itself, and builds one listener per button with a fixed source
 * id. executeBindings attaches those listeners whenever bit 0x2 is dirty; a click then comes back
 * through _internalCallbackOnClick, which reads mClick at that moment, so setClick works whether
 * it is called before or after the listeners are attached. mDirtyFlags is the shared state and is
 * only touched under synchronized(this).
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

/**
 * The six buttons send their clicks through _internalCallbackOnClick, and the source id passed at
 * construction picks the ClickProxy method: 1 back, 2 info, 3 edit, 4 share, 5 download, 6 delete.
 */
public class ActivityMediaPreviewBindingImpl extends ActivityMediaPreviewBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id to bindings slot for the three views found by id: tvTitle to 7, view_pager to
     * 8, ll_bottom to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 (the clickable views) are missing from this map. mapBindings finds those
        // through their binding tags, not their ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slots 1, 5 and 6 are kept here because the superclass is not handed them; they receive the
     * back, download and delete listeners.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallbackBack;
    /**
     * Each listener is built once in the constructor, so every rebind re-attaches the same
     * objects.
     */
    private final android.view.View.OnClickListener mCallbackInfo;
    private final android.view.View.OnClickListener mCallbackEdit;
    private final android.view.View.OnClickListener mCallbackShare;
    private final android.view.View.OnClickListener mCallbackDownload;
    private final android.view.View.OnClickListener mCallbackDelete;

    public ActivityMediaPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one more than the highest slot used (9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMediaPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six casts go in the superclass parameter order, so the slot numbers here are not
        // ascending.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.ir.component.ui.view.IViewPager) bindings[8]
            );
        // Clears the binding tags that located these views, now that they have been mapped.
        this.imgRight.setTag(null);
        this.ivEdit.setTag(null);
        this.ivShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackBack = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        mCallbackInfo = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        mCallbackEdit = new com.mc.tas.base.generated.callback.OnClickListener(this, 3);
        mCallbackShare = new com.mc.tas.base.generated.callback.OnClickListener(this, 4);
        mCallbackDownload = new com.mc.tas.base.generated.callback.OnClickListener(this, 5);
        mCallbackDelete = new com.mc.tas.base.generated.callback.OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit (0x2) is set here. The listeners read mClick at click
                // time, so a click change needs no rebinding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction (all bits set) until the first pass, and again after
            // setClick (0x1) until the next pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id returns false. A value of the wrong type throws
        // ClassCastException in the cast.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.activity.MediaPreviewActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.mc.tas.base.activity.MediaPreviewActivity.ClickProxy Click) {
        // The field is stored before the flag is raised, so a pass that sees 0x1 also sees the new
        // proxy.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        // executeBindings only acts on 0x2, so a pass triggered by 0x1 alone just clears the
        // flags: 0x1 becomes 0 and no listener is touched.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a bit set while the pass runs
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Traced: the initial value 0xffffffffffffffff and invalidateAll's 0x2 both pass this
        // test, while setClick's 0x1 alone does not.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallbackBack);
            this.imgRight.setOnClickListener(mCallbackInfo);
            this.ivEdit.setOnClickListener(mCallbackEdit);
            this.ivShare.setOnClickListener(mCallbackShare);
            this.mboundView5.setOnClickListener(mCallbackDownload);
            this.mboundView6.setOnClickListener(mCallbackDelete);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // localize variables for thread safety
        com.mc.tas.base.activity.MediaPreviewActivity.ClickProxy click = mClick;
        // With no proxy set, clicks are ignored.
        if (click == null) {
            return;
        }
        // Source ids outside 1 to 6 match no case and do nothing.
        switch(sourceId) {
            case 1: {
                click.back();
                break;
            }
            case 2: {
                click.info();
                break;
            }
            case 3: {
                click.edit();
                break;
            }
            case 4: {
                click.share();
                break;
            }
            case 5: {
                click.download();
                break;
            }
            case 6: {
                click.delete();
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
