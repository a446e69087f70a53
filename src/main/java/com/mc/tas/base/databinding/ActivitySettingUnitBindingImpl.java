/*
 * Connects the views of activity_setting_unit to the ClickProxy supplied through setClick. The
 * constructor receives a 17-slot array of views from mapBindings. It passes nine of them to the
 * superclass fields and keeps eight as private fields. It then creates eleven OnClickListener
 * objects, each carrying a number from 1 to 11, and calls invalidateAll. That sets flag 0x2, so
 * the next executeBindings attaches the listeners to eleven views. A click calls
 * _internalCallbackOnClick with the listener's number, which reads mClick at that moment and calls
 * the matching proxy method. mDirtyFlags is read and written under the instance lock.
 */
package com.mc.tas.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class ActivitySettingUnitBindingImpl extends ActivitySettingUnitBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to the fixed slots 12 to 16 of the bindings array; slots 0 to 11 are filled by
     * mapBindings from the views tagged in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 12);
        sViewsWithIds.put(R.id.iv_back, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.tv_temp, 15);
        sViewsWithIds.put(R.id.tv_distance, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView0, the root at slot 0, gets no listener; this view and the other private views at
     * slots 4 to 7 and 9 to 11 each get one in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Each listener is built once in the constructor and reused for the binding's life; its number
     * selects the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySettingUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: twelve tagged slots, 0 to 11, plus the five id slots, 12 to 16,
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySettingUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle. The slot order must match the superclass parameters. For example, ivBack comes
        // from slot 13, layoutTemp from slot 3 and tvTitle from slot 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so they
        // no longer carry binding tags.
        this.layoutDistance.setTag(null);
        this.layoutTemp.setTag(null);
        this.llSetDistance.setTag(null);
        this.llUnitTemp.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root view so that DataBindingUtil can look it up later from
        // that view.
        setRootTag(root);
        // listeners
        mCallback10 = new com.mc.tas.base.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.mc.tas.base.generated.callback.OnClickListener(this, 11);
        mCallback9 = new com.mc.tas.base.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.mc.tas.base.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.mc.tas.base.generated.callback.OnClickListener(this, 8);
        mCallback5 = new com.mc.tas.base.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.mc.tas.base.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.mc.tas.base.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.mc.tas.base.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        // Ensures the first executeBindings sees flag 0x2 and attaches all eleven listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 from setClick is dropped;
                // executeBindings does no view work for 0x1, so dropping it loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 left by setClick alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.click is the only id handled; any other id returns false so the caller can tell this
        // binding has no such variable. A value of another type fails the cast.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.activity.SettingUnitActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.mc.tas.base.activity.SettingUnitActivity.ClickProxy Click) {
        // Listeners read mClick when a click happens, so a new proxy takes effect on the next
        // click without reattaching any listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.click first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy of the flags and clearing them in one locked step means a flag set
            // later by another thread starts a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.activity.SettingUnitActivity.ClickProxy click = mClick;

        // Only bit 0x2 does any work. After the constructor, the flags are 0x2, so the listeners
        // are attached. A later setClick(p) leaves only 0x1 set, and this method changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layoutDistance.setOnClickListener(mCallback8);
            this.layoutTemp.setOnClickListener(mCallback3);
            this.llSetDistance.setOnClickListener(mCallback2);
            this.llUnitTemp.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback11);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView7.setOnClickListener(mCallback7);
            this.mboundView9.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Comes from llUnitTemp through mCallback1.
            case 1: {
                // click.tempLayout true
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick0 = mClick;
                boolean clickClick0Boolean1 = true;
                if ((clickClick0) != (null)) {
                    clickClick0.tempLayout(clickClick0Boolean1);
                }
                break;
            }
            // Comes from llSetDistance through mCallback2.
            case 2: {
                // click.distanceLayout true
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick1 = mClick;
                boolean clickClick1Boolean1 = true;
                if ((clickClick1) != (null)) {
                    clickClick1.distanceLayout(clickClick1Boolean1);
                }
                break;
            }
            // Comes from layoutTemp through mCallback3; mCallback7 on mboundView7 makes the same
            // call in case 7.
            case 3: {
                // click.tempLayout false
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick2 = mClick;
                boolean clickClick2Boolean1 = false;
                if ((clickClick2) != (null)) {
                    clickClick2.tempLayout(clickClick2Boolean1);
                }
                break;
            }
            // Cases 4 to 6 come from mboundView4 to mboundView6, and each passes a different
            // index, 0 to 2, to tempClick.
            case 4: {
                // click.tempClick 0
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick3 = mClick;
                int clickClick3Int0 = 0;
                if ((clickClick3) != (null)) {
                    clickClick3.tempClick(clickClick3Int0);
                }
                break;
            }
            case 5: {
                // click.tempClick 1
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick4 = mClick;
                int clickClick4Int0 = 1;
                if ((clickClick4) != (null)) {
                    clickClick4.tempClick(clickClick4Int0);
                }
                break;
            }
            case 6: {
                // click.tempClick 2
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick5 = mClick;
                int clickClick5Int0 = 2;
                if ((clickClick5) != (null)) {
                    clickClick5.tempClick(clickClick5Int0);
                }
                break;
            }
            case 7: {
                // click.tempLayout false
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick6 = mClick;
                boolean clickClick6Boolean1 = false;
                if ((clickClick6) != (null)) {
                    clickClick6.tempLayout(clickClick6Boolean1);
                }
                break;
            }
            // Comes from layoutDistance through mCallback8; case 11, from mboundView11, makes the
            // same call.
            case 8: {
                // click.distanceLayout false
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick7 = mClick;
                boolean clickClick7Boolean1 = false;
                if ((clickClick7) != (null)) {
                    clickClick7.distanceLayout(clickClick7Boolean1);
                }
                break;
            }
            // Cases 9 and 10 come from mboundView9 and mboundView10 and pass 0 and 1 to
            // distanceSelect.
            case 9: {
                // click.distanceSelect 0
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick8 = mClick;
                int clickClick8Int0 = 0;
                if ((clickClick8) != (null)) {
                    clickClick8.distanceSelect(clickClick8Int0);
                }
                break;
            }
            case 10: {
                // click.distanceSelect 1
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick9 = mClick;
                int clickClick9Int0 = 1;
                if ((clickClick9) != (null)) {
                    clickClick9.distanceSelect(clickClick9Int0);
                }
                break;
            }
            case 11: {
                // click.distanceLayout false
                com.mc.tas.base.activity.SettingUnitActivity.ClickProxy clickClick10 = mClick;
                boolean clickClick10Boolean1 = false;
                if ((clickClick10) != (null)) {
                    clickClick10.distanceLayout(clickClick10Boolean1);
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
