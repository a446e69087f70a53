package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

/**
 * Base binding for R.layout.dialog_rename. It exposes the views that have ids and the click
 * variable. The concrete subclass supplies setClick and the rebinding.
 */
public abstract class DialogRenameBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView cancel;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.TextView ok;
    @NonNull
    public final android.widget.RelativeLayout rlFtp;
    @NonNull
    public final android.widget.TextView title;
    // variables
    @Bindable
    protected com.mc.tas.base.dialog.RenameDialog.ClickProxy mClick;

    protected DialogRenameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView cancel
        , android.widget.EditText etName
        , android.widget.TextView ok
        , android.widget.RelativeLayout rlFtp
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.etName = etName;
        this.ok = ok;
        this.rlFtp = rlFtp;
        this.title = title;
    }
    public abstract void setClick(@Nullable com.mc.tas.base.dialog.RenameDialog.ClickProxy click);

    /**
     * Returns null until setClick is called, and again after setClick(null).
     */
    @Nullable
    public com.mc.tas.base.dialog.RenameDialog.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,  boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflates a view and binding with `inflater` into `root`; the view is attached only if
     * `attachToRoot` is set.
     */
    @NonNull
    @Deprecated
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,  boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogRenameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rename, root, attachToRoot, bindingComponent);
    }

    /**
     * This inflates a view and binding with `inflater`, without a parent.
     */
    @NonNull
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This inflates a view and binding with `inflater`, without a parent, as above.
     */
    @NonNull
    @Deprecated
    public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the layout params written on the layout's root are not applied. The
        // caller must set them when adding the view.
        return (DialogRenameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rename, null, false, bindingComponent);
    }

    /**
     * This binds a `view` that was inflated outside of the binding class.
     */
    @NonNull
    public static DialogRenameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This binds a `view` that was inflated outside of the binding class.
     */
    @Deprecated
    @NonNull
    public static DialogRenameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from R.layout.dialog_rename, or its views will not line
        // up with this binding's fields.
        return (DialogRenameBinding)bind(bindingComponent, view, R.layout.dialog_rename);
    }

}
