/*
 * Typed view holder for the fragment_set_off layout, with a title bar, a progress bar, a container
 * and three LoadingOK views, plus the click handler the concrete subclass routes clicks to. The
 * inflate and bind overloads resolve to the base-class helpers with R.layout.fragment_set_off, and
 * the shorter forms supply DataBindingUtil's default component. The subclass fills the fields
 * through the constructor and implements setClick.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.ix.IXSetOffFragment;
import com.mc.tas.base.view.LoadingOK;

public abstract class FragmentSetOffBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llSet1;

    @NonNull
    public final ProgressBar progress;

    /**
     * sign1 to sign3 are LoadingOK views placed by id. The binding itself never sets any state on
     * them.
     */
    @NonNull
    public final LoadingOK sign1;

    @NonNull
    public final LoadingOK sign2;

    @NonNull
    public final LoadingOK sign3;

    @NonNull
    public final TextView title;

    /**
     * Handler read by getClick and by the subclass when a click arrives. It stays null until
     * setClick runs, and while it is null clicks are ignored.
     */
    @Bindable
    protected IXSetOffFragment.ClickProxy mClick;

    /**
     * Fields are assigned in argument order, so the subclass must pass views in this exact
     * sequence.
     */
    protected FragmentSetOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTitle, ImageView ivBack, LinearLayout llSet1, ProgressBar progress,
        LoadingOK sign1, LoadingOK sign2, LoadingOK sign3, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.llSet1 = llSet1;
        this.progress = progress;
        this.sign1 = sign1;
        this.sign2 = sign2;
        this.sign3 = sign3;
        this.title = title;
    }

    public abstract void setClick(@Nullable IXSetOffFragment.ClickProxy click);

    @Nullable
    public IXSetOffFragment.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentSetOffBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetOffBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_set_off under root and attaches it only when attachToRoot is true.
        return ViewDataBinding.<FragmentSetOffBinding>inflateInternal(inflater, R.layout.fragment_set_off, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSetOffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetOffBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null root and no attaching, so the caller must add getRoot() to a parent itself.
        return ViewDataBinding.<FragmentSetOffBinding>inflateInternal(inflater, R.layout.fragment_set_off, null, false, component);
    }

    public static FragmentSetOffBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetOffBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_set_off for the cast to hold.
        return (FragmentSetOffBinding)bind(component, view, R.layout.fragment_set_off);
    }
}
