/*
 * Connects the nine del* icons of the dialog_delete_roi layout to the ClickProxy held in mClick.
 * The constructor maps the layout's views into a 25-slot array and passes them to the parent. It
 * then creates one OnClickListener per icon, with source ids 1 to 9, and calls invalidateAll. The
 * executeBindings pass that follows attaches those listeners. Later taps arrive in
 * _internalCallbackOnClick, which turns the source id into a pair of indices for
 * ClickProxy.delete. Two dirty bits are kept: 0x1 marks a new ClickProxy and 0x2 a full rebind,
 * and only 0x2 leads to any view work.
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

public class DialogDeleteRoiBindingImpl extends DialogDeleteRoiBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts. sViewsWithIds gives the array slot for each view found by id,
     * here slots 10 to 24. Slot 0 is the root and slots 1 to 9 are the del* icons, which are not
     * listed here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v2, 10);
        sViewsWithIds.put(R.id.v1, 11);
        sViewsWithIds.put(R.id.roi_point, 12);
        sViewsWithIds.put(R.id.roi_line, 13);
        sViewsWithIds.put(R.id.roi_rect, 14);
        sViewsWithIds.put(R.id.p1, 15);
        sViewsWithIds.put(R.id.p2, 16);
        sViewsWithIds.put(R.id.p3, 17);
        sViewsWithIds.put(R.id.l1, 18);
        sViewsWithIds.put(R.id.l2, 19);
        sViewsWithIds.put(R.id.l3, 20);
        sViewsWithIds.put(R.id.r1, 21);
        sViewsWithIds.put(R.id.r2, 22);
        sViewsWithIds.put(R.id.r3, 23);
        sViewsWithIds.put(R.id.guideline, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    /**
     * Each mCallback9N field is an OnClickListener whose source id is N. All of them are built
     * once in the constructor and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback98;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    @Nullable
    private final android.view.View.OnClickListener mCallback93;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    /**
     * Entry point when the layout is inflated or bound. mapBindings walks root and fills an array
     * of 25 slots, which the private constructor unpacks.
     */
    public DialogDeleteRoiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogDeleteRoiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields because nothing here is observed. The casts follow the
        // slot layout: slots 1 to 3 are delP1 to delP3, 4 to 6 are delL1 to delL3, and 7 to 9 are
        // delR1 to delR3. A slot holding a view of another type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.mc.tas.base.view.LoadingIcon) bindings[4]
            , (com.mc.tas.base.view.LoadingIcon) bindings[5]
            , (com.mc.tas.base.view.LoadingIcon) bindings[6]
            , (com.mc.tas.base.view.LoadingIcon) bindings[1]
            , (com.mc.tas.base.view.LoadingIcon) bindings[2]
            , (com.mc.tas.base.view.LoadingIcon) bindings[3]
            , (com.mc.tas.base.view.LoadingIcon) bindings[7]
            , (com.mc.tas.base.view.LoadingIcon) bindings[8]
            , (com.mc.tas.base.view.LoadingIcon) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            );
        // Clears the tags on the views mapBindings placed into slots 0 to 9, once the array has
        // been filled.
        this.delL1.setTag(null);
        this.delL2.setTag(null);
        this.delL3.setTag(null);
        this.delP1.setTag(null);
        this.delP2.setTag(null);
        this.delP3.setTag(null);
        this.delR1.setTag(null);
        this.delR2.setTag(null);
        this.delR3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to root so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback99 = new OnClickListener(this, 9);
        // The second argument is the source id sent back to _internalCallbackOnClick. The
        // hard-coded index pairs follow a fixed rule: (id-1)/3 gives delete's first index and
        // (id-1)%3 its second, so id 6 gives 5/3=1 and 5%3=2.
        mCallback96 = new OnClickListener(this, 6);
        mCallback94 = new OnClickListener(this, 4);
        mCallback92 = new OnClickListener(this, 2);
        mCallback98 = new OnClickListener(this, 8);
        mCallback97 = new OnClickListener(this, 7);
        mCallback95 = new OnClickListener(this, 5);
        mCallback93 = new OnClickListener(this, 3);
        mCallback91 = new OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches the listeners. It also overwrites the
        // all-ones starting value that field initialisation stored in mDirtyFlags just before this
        // body ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. 0x2 already covers everything executeBindings
                // does, so a pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1 from setClick, even though executeBindings does no
            // work for that bit alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.click is accepted; any other id returns false and changes nothing. A variable of
        // the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy Click) {
        // The field is written before the lock is taken, and listeners read it when tapped, so the
        // next tap uses the new proxy even before any rebind runs.
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings acts only on 0x2, so the rebind requested
            // below leaves the listeners unchanged.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the click property changed.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change is
        // ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setClick or invalidateAll that runs during
        // this pass then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click = mClick;

        // Listeners are attached only on a full rebind. Each one delegates to
        // _internalCallbackOnClick with its own source id, so the ClickProxy can be swapped
        // without reattaching them.
        if ((dirtyFlags & 0x2L) != 0) {
            // delL1 to delL3 get ids 4 to 6, delP1 to delP3 get ids 1 to 3, and delR1 to delR3 get
            // ids 7 to 9.
            this.delL1.setOnClickListener(mCallback94);
            this.delL2.setOnClickListener(mCallback95);
            this.delL3.setOnClickListener(mCallback96);
            this.delP1.setOnClickListener(mCallback91);
            this.delP2.setOnClickListener(mCallback92);
            this.delP3.setOnClickListener(mCallback93);
            this.delR1.setOnClickListener(mCallback97);
            this.delR2.setOnClickListener(mCallback98);
            this.delR3.setOnClickListener(mCallback99);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mClick once into a local, so the null check and the call see the same
        // object; when it is null the tap is dropped. The pairs passed to delete are (0,0), (0,1)
        // and (0,2) for ids 1 to 3, (1,0) to (1,2) for ids 4 to 6, and (2,0) to (2,2) for ids 7 to
        // 9. For example, a tap on delL2 arrives as id 5 and calls delete(view, 1, 1).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                boolean clickDeleteWidget0Widget1WidgetPos = false;
                int clickDeleteWidget0Widget1WidgetPos1 = 0;
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click = mClick;
                int clickDeleteWidget0Widget1WidgetPos2 = 0;
                android.view.View widget0 = callbackArg_0;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    clickDeleteWidget0Widget1WidgetPos = true;
                }
                if (clickDeleteWidget0Widget1WidgetPos) {
                    clickDeleteWidget0Widget1WidgetPos2 = 0;
                    clickDeleteWidget0Widget1WidgetPos1 = 0;
                    click.delete(widget0, clickDeleteWidget0Widget1WidgetPos1, clickDeleteWidget0Widget1WidgetPos2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_1 = false;
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click_1 = mClick;
                int clickDeleteWidget0Widget1WidgetPos1_1 = 0;
                int clickDeleteWidget0Widget1WidgetPos2_1 = 0;
                boolean clickDeleteWidget0Widget1WidgetPosWidget1_2 = false;

                clickJavaLangObjectNull_1 = (click_1) != (null);
                if (clickJavaLangObjectNull_1) {
                    clickDeleteWidget0Widget1WidgetPosWidget1_2 = true;
                }
                if (clickDeleteWidget0Widget1WidgetPosWidget1_2) {
                    clickDeleteWidget0Widget1WidgetPos1_1 = 0;
                    clickDeleteWidget0Widget1WidgetPos2_1 = 1;
                    click_1.delete(callbackArg_0, clickDeleteWidget0Widget1WidgetPos1_1, clickDeleteWidget0Widget1WidgetPos2_1);
                }

                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_2 = false;
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click_2 = mClick;
                int clickDeleteWidget0Widget1WidgetPos1_2 = 0;
                int clickDeleteWidget0Widget1WidgetPos2_2 = 0;
                boolean clickDeleteWidget0Widget1WidgetPosWidget1_3 = false;

                clickJavaLangObjectNull_2 = (click_2) != (null);
                if (clickJavaLangObjectNull_2) {
                    clickDeleteWidget0Widget1WidgetPosWidget1_3 = true;
                }
                if (clickDeleteWidget0Widget1WidgetPosWidget1_3) {
                    clickDeleteWidget0Widget1WidgetPos1_2 = 0;
                    clickDeleteWidget0Widget1WidgetPos2_2 = 2;
                    click_2.delete(callbackArg_0, clickDeleteWidget0Widget1WidgetPos1_2, clickDeleteWidget0Widget1WidgetPos2_2);
                }

                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_3 = false;
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click_3 = mClick;
                boolean clickJavaLangObjectNullClickDeleteWidget0Widget1WidgetPosWidget1 = false;
                int clickDeleteWidget0Widget1WidgetPos1_3 = 0;
                int clickDeleteWidget0Widget1WidgetPos2_3 = 0;

                clickJavaLangObjectNull_3 = (click_3) != (null);
                if (clickJavaLangObjectNull_3) {
                    clickJavaLangObjectNullClickDeleteWidget0Widget1WidgetPosWidget1 = true;
                }
                if (clickJavaLangObjectNullClickDeleteWidget0Widget1WidgetPosWidget1) {
                    clickDeleteWidget0Widget1WidgetPos1_3 = 1;
                    clickDeleteWidget0Widget1WidgetPos2_3 = 0;
                    click_3.delete(callbackArg_0, clickDeleteWidget0Widget1WidgetPos1_3, clickDeleteWidget0Widget1WidgetPos2_3);
                }

                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_4 = false;
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click_4 = mClick;

                clickJavaLangObjectNull_4 = (click_4) != (null);
                if (clickJavaLangObjectNull_4) {
                    int clickDeleteWidget0Widget1WidgetPos1_4 = 1;
                    int clickDeleteWidget0Widget1WidgetPos2_4 = 1;

                    click_4.delete(callbackArg_0, clickDeleteWidget0Widget1WidgetPos1_4, clickDeleteWidget0Widget1WidgetPos2_4);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click_5 = mClick;
                // click != null
                boolean clickJavaLangObjectNull_5 = false;

                clickJavaLangObjectNull_5 = (click_5) != (null);
                if (clickJavaLangObjectNull_5) {
                    int clickDeleteWidget0Widget1WidgetPos1_5 = 1;
                    int clickDeleteWidget0Widget1WidgetPos2_5 = 2;

                    click_5.delete(callbackArg_0, clickDeleteWidget0Widget1WidgetPos1_5, clickDeleteWidget0Widget1WidgetPos2_5);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click_6 = mClick;
                // click != null
                boolean clickJavaLangObjectNull_6 = false;

                clickJavaLangObjectNull_6 = (click_6) != (null);
                if (clickJavaLangObjectNull_6) {
                    int clickDeleteWidget0Widget1WidgetPos1_6 = 2;
                    int clickDeleteWidget0Widget1WidgetPos2_6 = 0;

                    click_6.delete(callbackArg_0, clickDeleteWidget0Widget1WidgetPos1_6, clickDeleteWidget0Widget1WidgetPos2_6);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_7 = false;
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click_7 = mClick;

                clickJavaLangObjectNull_7 = (click_7) != (null);
                if (clickJavaLangObjectNull_7) {
                    int clickDeleteWidget0Widget1WidgetPos1_7 = 2;
                    int clickDeleteWidget0Widget1WidgetPos2_7 = 1;

                    click_7.delete(callbackArg_0, clickDeleteWidget0Widget1WidgetPos1_7, clickDeleteWidget0Widget1WidgetPos2_7);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_8 = false;
                com.mc.tas.base.dialog.DeleteRoiDialog.ClickProxy click_8 = mClick;

                clickJavaLangObjectNull_8 = (click_8) != (null);
                if (clickJavaLangObjectNull_8) {
                    int clickDeleteWidget0Widget1WidgetPos1_8 = 2;
                    int clickDeleteWidget0Widget1WidgetPos2_8 = 2;

                    // delR3, id 9, gives the highest pair, (2, 2), since (9-1)/3 and (9-1)%3 are
                    // both 2.
                    click_8.delete(callbackArg_0, clickDeleteWidget0Widget1WidgetPos1_8, clickDeleteWidget0Widget1WidgetPos2_8);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
