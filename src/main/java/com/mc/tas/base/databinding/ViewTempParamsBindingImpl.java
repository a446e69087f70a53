/*
 * Gives view_temp_params a concrete binding that finds its views and keeps the base class's rebind
 * bookkeeping. A static table maps each view id to a slot in an eight-entry array that mapBindings
 * fills from the root views. The private constructor then casts those slots into the typed fields.
 * The layout has no variables or expressions, so executeBindings only clears mDirtyFlags. Pending
 * state therefore lasts from invalidateAll until the next binding pass.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

public class ViewTempParamsBindingImpl extends ViewTempParamsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is left for the root LinearLayout, so the ids take slots 1 to 7, and the 8 passed
        // to mapBindings must cover the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.environment_param_emissivity_btn, 1);
        sViewsWithIds.put(R.id.environment_param_emissivity_seekbar, 2);
        sViewsWithIds.put(R.id.iv_net_temperature, 3);
        sViewsWithIds.put(R.id.environment_param_temperature_btn, 4);
        sViewsWithIds.put(R.id.environment_param_temperature_seekbar, 5);
        sViewsWithIds.put(R.id.environment_param_distance_btn, 6);
        sViewsWithIds.put(R.id.environment_param_distance_seekbar, 7);
    }

    public ViewTempParamsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private ViewTempParamsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast must line up with the matching base-constructor parameter; for example, slot
        // 6, the distance button's id, becomes environmentParamDistanceBtn.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (com.mc.tas.base.view.LoadingIcon) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag, and setRootTag then attaches this binding to the root views.
        this.layoutParams.setTag(null);
        setRootTag(roots);
        // Sets the single dirty bit and schedules a rebind, replacing the all-ones field
        // initializer, which has already run once super returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the 0x1 set by invalidateAll, until
            // executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
