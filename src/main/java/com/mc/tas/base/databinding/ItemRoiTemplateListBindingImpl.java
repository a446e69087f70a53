/*
 * Builds the item_roi_template_list binding from an inflated view tree. mapBindings walks the tree
 * and fills a five-slot array: slot 0 holds the root ConstraintLayout and slots 1 to 4 hold the
 * views whose ids are listed in sViewsWithIds. The private constructor casts those slots into the
 * superclass fields. The layout binds no variables or expressions, so the dirty flag only records
 * whether a rebind is pending, and executeBindings clears it.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public class ItemRoiTemplateListBindingImpl extends ItemRoiTemplateListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example, iv_del goes to slot 2,
        // and the constructor casts bindings[2] to LoadingIcon for ivDel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_snapshot, 1);
        sViewsWithIds.put(R.id.iv_del, 2);
        sViewsWithIds.put(R.id.iv_rename, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRoiTemplateListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 counts the root slot plus the four ids above. Adding a view with slot 5
        // would require raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRoiTemplateListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must follow the superclass parameters (ivDel, ivRename, ivSnapshot,
        // tvName), not the slot numbers. That is why the casts read bindings 2, 3, 1 and then 4.
        super(bindingComponent, root, 0
            , (com.mc.tas.base.view.LoadingIcon) bindings[2]
            , (com.mc.tas.base.view.LoadingIcon) bindings[3]
            , (com.ir.component.ui.view.IImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then records this binding
        // on the root so DataBindingUtil can return it for that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single pending bit. requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run and reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
