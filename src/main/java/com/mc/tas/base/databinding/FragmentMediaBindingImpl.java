/*
 * Locates the views of fragment_media and keeps llEmpty and tvSelect in step with the UIEvent's
 * empty_data flag. The constructor maps the hierarchy into a slot array, passes the views to the
 * parent and requests a full rebind. setData and changes to the observed ObservableField set bits
 * in mDirtyFlags. executeBindings, run later by the library, takes those bits under the lock,
 * re-reads data.getEmptyData(), moves its listener to that field and sets both visibilities. Bit
 * 0x1 means the observed field changed, 0x2 means data was replaced, and 0x4 means a full rebind
 * was asked for.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class FragmentMediaBindingImpl extends FragmentMediaBinding {

    /**
     * This layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slot numbers to views reached only by id; slots 0 to 2 are filled from binding tags
     * instead (root, tvSelect, llEmpty), making 19 slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_normal, 3);
        sViewsWithIds.put(R.id.tv_all, 4);
        sViewsWithIds.put(R.id.index_all, 5);
        sViewsWithIds.put(R.id.tv_image, 6);
        sViewsWithIds.put(R.id.index_pic, 7);
        sViewsWithIds.put(R.id.tv_video, 8);
        sViewsWithIds.put(R.id.index_video, 9);
        sViewsWithIds.put(R.id.cl_select, 10);
        sViewsWithIds.put(R.id.iv_del, 11);
        sViewsWithIds.put(R.id.iv_share, 12);
        sViewsWithIds.put(R.id.tv_sel_all, 13);
        sViewsWithIds.put(R.id.tv_cancel, 14);
        sViewsWithIds.put(R.id.recycleView, 15);
        sViewsWithIds.put(R.id.iv_empty, 16);
        sViewsWithIds.put(R.id.tv_empty, 17);
        sViewsWithIds.put(R.id.guideline, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must equal the root, the two tagged views and the 16 id entries above, or views would
        // land in the wrong slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 makes the parent track one observable, the empty_data field registered as local
        // field 0; each cast assumes the view type used in the XML.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags on the tagged views so their tags read as null, then setRootTag
        // lets DataBindingUtil.getBinding find this binding from the root.
        this.llEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelect.setTag(null);
        setRootTag(root);
        // Even before setData runs this schedules a pass, so with null data the first frame shows
        // llEmpty GONE and tvSelect VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-bits initial value with just the
                // full-rebind bit, which lies inside the 0x7 mask executeBindings tests.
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
        // Only the data id is handled and any other returns false; a value of the wrong type for
        // data throws ClassCastException at the cast.
        if (BR.data == variableId) {
            setData((com.mc.tas.base.fragments.MediaFragment.UIEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.mc.tas.base.fragments.MediaFragment.UIEvent Data) {
        this.mData = Data;
        synchronized(this) {
            // The lock keeps this OR from racing the read-and-clear in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        // Schedules executeBindings instead of running it now, so several changes in a row end in
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true from a handler makes the library schedule a rebind; unknown ids return
        // false and change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDataEmptyData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataEmptyData(androidx.databinding.ObservableField<java.lang.Boolean> DataEmptyData, int fieldId) {
        // ObservableField reports every set as BR._all, so only that id marks bit 0x1.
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
        androidx.databinding.ObservableField<java.lang.Boolean> DataEmptyData = null;
        java.lang.Boolean DataEmptyDataGet = null;
        com.mc.tas.base.fragments.MediaFragment.UIEvent Data = mData;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataEmptyData = false;
        int dataEmptyDataViewEMPTYViewVISIBLEViewGONE = 0;
        boolean dataEmptyDataViewEMPTY = false;

        synchronized(this) {
            // Snapshotting and clearing under the lock means a change flagged while views update
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {



                if (Data != null) {
                    // read data.empty_data
                    DataEmptyData = Data.getEmptyData();
                }
                // Re-registering each pass moves the listener to whatever field the current data
                // returns, and passing null drops the old one, so a replaced UIEvent no longer
                // drives the views.
                updateRegistration(0, DataEmptyData);


                if (DataEmptyData != null) {
                    // read data.empty_data.get()
                    DataEmptyDataGet = DataEmptyData.get();
                }
                // safeUnbox maps a null Boolean to false, so null data, a null field or an unset
                // field all count as not empty.
                androidxDatabindingViewDataBindingSafeUnboxDataEmptyData = androidx.databinding.ViewDataBinding.safeUnbox(DataEmptyDataGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataEmptyData) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                        dataEmptyDataViewEMPTY = !androidxDatabindingViewDataBindingSafeUnboxDataEmptyData;
                        // Example: empty_data true gives llEmpty VISIBLE and tvSelect GONE; false
                        // gives llEmpty GONE and tvSelect VISIBLE.
                        dataEmptyDataViewEMPTYViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxDataEmptyData ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x7L) != 0) {
                if(dataEmptyDataViewEMPTY) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                        dataEmptyDataViewEMPTYViewGONE = dataEmptyDataViewEMPTY ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.llEmpty.setVisibility(dataEmptyDataViewEMPTYViewVISIBLEViewGONE);
            this.tvSelect.setVisibility(dataEmptyDataViewEMPTYViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
