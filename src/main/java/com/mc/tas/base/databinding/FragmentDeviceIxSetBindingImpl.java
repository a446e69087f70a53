/*
 * Connects the views of the fragment_device_ix_set layout to a click-handler object. The
 * constructor fills nineteen view slots, clears their tags, creates nine listeners numbered 1 to 9
 * and calls invalidateAll. The following executeBindings pass sees dirty bit 0x2 and attaches each
 * listener to its view. A click travels through the shared OnClickListener class into
 * _internalCallbackOnClick with that listener's number, which calls the matching method on the
 * current mClick. Setters and the rebind pass share mDirtyFlags, guarded by synchronized(this).
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;
import com.mc.tas.base.generated.callback.OnClickListener;

public class FragmentDeviceIxSetBindingImpl extends FragmentDeviceIxSetBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 10 through 18 of the bindings array. Slots 0 through 9 are not
        // listed, so mapBindings fills them from the tags the layout puts on those views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.ll_set_1, 12);
        sViewsWithIds.put(R.id.line1, 13);
        sViewsWithIds.put(R.id.line2, 14);
        sViewsWithIds.put(R.id.line3, 15);
        sViewsWithIds.put(R.id.ll_set_2, 16);
        sViewsWithIds.put(R.id.tv_battery, 17);
        sViewsWithIds.put(R.id.progress, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These are slots 2, 5, 6, 7 and 9, which have no public field in the base class. Each one
     * receives a click listener in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * The number passed to each listener's constructor decides which handler runs, not the field
     * name. For example, mCallback77 carries 5, is attached to mboundView5, and ends in
     * netSetting.
     */
    private final android.view.View.OnClickListener mCallback78;
    private final android.view.View.OnClickListener mCallback79;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback81;
    private final android.view.View.OnClickListener mCallback80;

    public FragmentDeviceIxSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, one more than the highest index used, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices become base-class fields: for example, ivBack is slot 1, llAlarm slot 3 and
     * llSetLanguage slot 8. Passing 0 as the field count matches onFieldChange, which never has
     * work to do.
     */
    private FragmentDeviceIxSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tags the layout used to mark these views for mapping, now that they are held
        // in fields.
        this.ivBack.setTag(null);
        this.llAlarm.setTag(null);
        this.llSameLine.setTag(null);
        this.llSetLanguage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // listeners
        mCallback78 = new OnClickListener(this, 6);
        mCallback79 = new OnClickListener(this, 7);
        mCallback76 = new OnClickListener(this, 4);
        mCallback77 = new OnClickListener(this, 5);
        mCallback74 = new OnClickListener(this, 2);
        mCallback75 = new OnClickListener(this, 3);
        mCallback73 = new OnClickListener(this, 1);
        mCallback81 = new OnClickListener(this, 9);
        mCallback80 = new OnClickListener(this, 8);
        // Replaces the all-ones start value of mDirtyFlags with bit 0x2 and schedules a rebind.
        // That rebind is what attaches the nine listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing can drop a pending 0x1 bit. Nothing is lost,
                // because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a 0x1 left by setClick, even though that
            // bit triggers no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id makes the method return false. A value of the
        // wrong type makes the cast throw ClassCastException.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the handler change, and notifyPropertyChanged tells observers of
            // BR.click. The rebind that follows attaches nothing new. Listeners read mClick when
            // clicked, so the new handler takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes a count of 0, so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setClick that arrives during the pass
        // sets its bit again for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;
        // Only bit 0x2, set by invalidateAll, attaches listeners. The listener objects are final
        // and look up mClick themselves, so attaching them once is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivBack.setOnClickListener(mCallback73);
            this.llAlarm.setOnClickListener(mCallback75);
            this.llSameLine.setOnClickListener(mCallback76);
            this.llSetLanguage.setOnClickListener(mCallback80);
            this.mboundView2.setOnClickListener(mCallback74);
            this.mboundView5.setOnClickListener(mCallback77);
            this.mboundView6.setOnClickListener(mCallback78);
            this.mboundView7.setOnClickListener(mCallback79);
            this.mboundView9.setOnClickListener(mCallback81);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the listener's number. Each case copies mClick into a local, so the null
        // test and the call use the same reference even if setClick runs in between. A null
        // handler makes the click do nothing, and a sourceId outside 1 to 9 matches no case and is
        // ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Reached from mboundView2 (slot 2), through listener number 2.
                    click.tempRange();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.tempAlarm();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.tempSameLine();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Reached from mboundView5 (slot 5), through listener number 5.
                    click.netSetting();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Reached from mboundView6 (slot 6), through listener number 6.
                    click.autoOff();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Reached from mboundView7 (slot 7), through listener number 7.
                    click.reset();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.language();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // click
                com.mc.tas.base.fragments.ix.IXSettingFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Reached from mboundView9 (slot 9), through listener number 9.
                    click.devInfo();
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
