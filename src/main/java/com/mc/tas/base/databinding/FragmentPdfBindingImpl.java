/*
 * Locates the views of fragment_pdf and drives three visibilities from the UIEvent's empty_data
 * flag: llEmpty, recycleView and tvSelect. The constructor fills an 11-slot array, hands the views
 * to the parent and requests a full rebind. setData and changes to the observed field set bits 0x2
 * and 0x1 in mDirtyFlags, while a full rebind sets 0x4. executeBindings consumes those bits later
 * and recomputes all three views together.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class FragmentPdfBindingImpl extends FragmentPdfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding tags get slots here; slots 0 to 3 come from tags (root,
        // tvSelect, recycleView, llEmpty).
        sViewsWithIds.put(R.id.cl_normal, 4);
        sViewsWithIds.put(R.id.cl_select, 5);
        sViewsWithIds.put(R.id.iv_del, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
        sViewsWithIds.put(R.id.tv_sel_all, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
        sViewsWithIds.put(R.id.guideline, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPdfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the four tagged slots and the seven id entries; a mismatch would misplace
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPdfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of tracked observables, the empty_data field used as local field 0;
        // casts must match the view types in the XML.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Removes binding tags from the bound views, then setRootTag ties this binding to the root
        // so DataBindingUtil.getBinding can return it.
        this.llEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView.setTag(null);
        this.tvSelect.setTag(null);
        setRootTag(root);
        // Schedules the first pass so visibilities are set even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits starting value with only the full-rebind bit.
                mDirtyFlags = 0x4L;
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
        // Any other variable id returns false; a non-UIEvent value fails with ClassCastException.
        if (BR.data == variableId) {
            setData((com.mc.tas.base.fragments.PDFListFragment.UIEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.mc.tas.base.fragments.PDFListFragment.UIEvent Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks the variable as replaced under the same lock that executeBindings uses to read
            // and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registration, and a true result makes the library
                // schedule a rebind.
                return onChangeDataEmptyData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataEmptyData(androidx.databinding.ObservableField<java.lang.Boolean> DataEmptyData, int fieldId) {
        // Sets from ObservableField always arrive as BR._all, so that id is the trigger.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int dataEmptyDataViewEMPTYViewGONE = 0;
        int dataEmptyDataViewEMPTYViewVISIBLEViewGONE = 0;
        int dataEmptyDataViewEMPTYRecycleViewViewVISIBLERecycleViewViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> DataEmptyData = null;
        java.lang.Boolean DataEmptyDataGet = null;
        com.mc.tas.base.fragments.PDFListFragment.UIEvent Data = mData;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataEmptyData = false;
        boolean dataEmptyDataViewEMPTY = false;

        synchronized(this) {
            // Read-and-clear under the lock keeps a change raised during binding from being
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {



                if (Data != null) {
                    // read data.empty_data
                    DataEmptyData = Data.getEmptyData();
                }
                // A new field from a replaced UIEvent takes over the listener, and null removes
                // the previous one.
                updateRegistration(0, DataEmptyData);


                if (DataEmptyData != null) {
                    // read data.empty_data.get()
                    DataEmptyDataGet = DataEmptyData.get();
                }
                // A null Boolean unboxes to false, treating absent data as not empty.
                androidxDatabindingViewDataBindingSafeUnboxDataEmptyData = androidx.databinding.ViewDataBinding.safeUnbox(DataEmptyDataGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataEmptyData) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                        dataEmptyDataViewEMPTYViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxDataEmptyData ? View.VISIBLE : View.GONE;
                        dataEmptyDataViewEMPTY = !androidxDatabindingViewDataBindingSafeUnboxDataEmptyData;
            if((dirtyFlags & 0x7L) != 0) {
                if(dataEmptyDataViewEMPTY) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                        dataEmptyDataViewEMPTYViewGONE = dataEmptyDataViewEMPTY ? View.VISIBLE : View.GONE;
                        // Example: empty_data true gives llEmpty VISIBLE, recycleView GONE and
                        // tvSelect GONE; false or null gives llEmpty GONE, recycleView VISIBLE and
                        // tvSelect VISIBLE.
                        dataEmptyDataViewEMPTYRecycleViewViewVISIBLERecycleViewViewINVISIBLE = androidxDatabindingViewDataBindingSafeUnboxDataEmptyData ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.llEmpty.setVisibility(dataEmptyDataViewEMPTYViewVISIBLEViewGONE);
            this.recycleView.setVisibility(dataEmptyDataViewEMPTYRecycleViewViewVISIBLERecycleViewViewINVISIBLE);
            this.tvSelect.setVisibility(dataEmptyDataViewEMPTYViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
