/*
 * Concrete binding for fragment_set_net. It collects the layout's views into a 21-slot array,
 * hands them to the parent constructor, and keeps dirty flags that decide what executeBindings
 * must redo. On a full rebind it attaches five click listeners, each carrying a source id from 1
 * to 5. Every click comes back through _internalCallbackOnClick, which reads the current handler
 * and calls the matching method: back, clear(0), clear(1), eye or submit. The handler is read when
 * the click happens, not when the listener is attached.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

/**
 * Implements the callback Listener so that every click wrapper created here reports back to this
 * one object with its source id.
 */
public class FragmentSetNetBindingImpl extends FragmentSetNetBinding implements com.mc.tas.base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 6 to 20. Slot 0 is the root view and slots 1 to 5 are the
        // clickable views (ivBack, ivClearSsid, ivClearPwd, ivPwdShow, btnSubmit), which
        // mapBindings finds by tag instead of by this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.ll_set_1, 9);
        sViewsWithIds.put(R.id.guideline3, 10);
        sViewsWithIds.put(R.id.ll_set_2, 11);
        sViewsWithIds.put(R.id.et_ssid, 12);
        sViewsWithIds.put(R.id.tv_hint_ssid, 13);
        sViewsWithIds.put(R.id.rl_pwd, 14);
        sViewsWithIds.put(R.id.et_pwd, 15);
        sViewsWithIds.put(R.id.tv_hint_pwd, 16);
        sViewsWithIds.put(R.id.v_line, 17);
        sViewsWithIds.put(R.id.name, 18);
        sViewsWithIds.put(R.id.pwd, 19);
        sViewsWithIds.put(R.id.barrier, 20);
    }
    /**
     * Root ConstraintLayout taken from slot 0. It is kept privately because the parent class has
     * no field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback89;
    /**
     * Source ids: mCallback86 is 1 (back), mCallback87 is 2 (clear(0)), mCallback88 is 3
     * (clear(1)), mCallback89 is 4 (eye) and mCallback90 is 5 (submit).
     */
    private final View.OnClickListener mCallback87;
    private final View.OnClickListener mCallback86;
    private final View.OnClickListener mCallback90;
    private final View.OnClickListener mCallback88;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): full rebind
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public FragmentSetNetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, one slot for each index 0 to 20 used below. A view placed at a
        // higher index would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentSetNetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable values are watched. That matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[17]
            );
        // Clears the tags that mapBindings used to place these views, so the views no longer carry
        // them.
        this.btnSubmit.setTag(null);
        this.ivBack.setTag(null);
        this.ivClearPwd.setTag(null);
        this.ivClearSsid.setTag(null);
        this.ivPwdShow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback89 = new com.mc.tas.base.generated.callback.OnClickListener(this, 4);
        mCallback87 = new com.mc.tas.base.generated.callback.OnClickListener(this, 2);
        mCallback86 = new com.mc.tas.base.generated.callback.OnClickListener(this, 1);
        mCallback90 = new com.mc.tas.base.generated.callback.OnClickListener(this, 5);
        mCallback88 = new com.mc.tas.base.generated.callback.OnClickListener(this, 3);
        // Runs last, after all listeners exist, so the first executeBindings has non-null
        // callbacks to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, because a full rebind covers
                // the handler bit as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. This includes the initial -1, so a new binding
            // reports pending work before its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted. Any other id leaves the binding unchanged and returns false
        // so the caller knows the variable is unknown here.
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.fragments.ix.IXSetNetFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.mc.tas.base.fragments.ix.IXSetNetFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only bit 0x1. executeBindings acts only on 0x2, so changing the handler does
            // not re-attach listeners, and the existing listeners simply read the new mClick on
            // the next click.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of the click property know it changed before the rebind is requested.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them inside one lock. A setClick that arrives during
            // binding therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.fragments.ix.IXSetNetFragment.ClickProxy click = mClick;
        // The listeners are fixed objects, so they are attached only on a full rebind: the first
        // pass after construction, or after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnSubmit.setOnClickListener(mCallback90);
            this.ivBack.setOnClickListener(mCallback86);
            this.ivClearPwd.setOnClickListener(mCallback88);
            this.ivClearSsid.setOnClickListener(mCallback87);
            this.ivPwdShow.setOnClickListener(mCallback89);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each click wrapper. Case order does not matter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                // Reads mClick once into a local so that the null check and the call see the same
                // handler even if setClick runs on another thread meanwhile.
                com.mc.tas.base.fragments.ix.IXSetNetFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.back();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.mc.tas.base.fragments.ix.IXSetNetFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Only this case passes the clicked view (ivPwdShow) on to the handler.
                    click.eye(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.mc.tas.base.fragments.ix.IXSetNetFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from ivClearSsid, with id 2.
                    click.clear(0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.mc.tas.base.fragments.ix.IXSetNetFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.submit();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean clickJavaLangObjectNull = false;
                com.mc.tas.base.fragments.ix.IXSetNetFragment.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from ivClearPwd, with id 3. The 0 and 1 arguments are the only thing
                    // that distinguishes the two clear buttons.
                    click.clear(1);
                }
                break;
            }
        }
    }
}
