/*
 * Holds typed references to every view of the fragment_set_net layout, plus the click handler
 * object that the layout's clickable views forward to. The static inflate and bind methods all end
 * in one of two base-class entry points for that layout, and the one-argument forms fill in
 * DataBindingUtil's default component. The concrete subclass passes each view into the
 * constructor, owns the mClick field through setClick, and attaches the listeners. Callers read
 * views through the public final fields and swap handlers through setClick.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.ix.IXSetNetFragment;

/**
 * Abstract so that the subclass supplies setClick and the binding logic; this class only stores
 * the views and the handler.
 */
public abstract class FragmentSetNetBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;

    /**
     * Submit control. It is a TextView, and the subclass routes its clicks to submit().
     */
    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final EditText etSsid;

    @NonNull
    public final Guideline guideline3;

    /**
     * In the subclass, clicks on ivBack call back(), ivClearSsid calls clear(0), ivClearPwd calls
     * clear(1) and ivPwdShow calls eye(view).
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClearPwd;

    @NonNull
    public final ImageView ivClearSsid;

    @NonNull
    public final ImageView ivPwdShow;

    @NonNull
    public final ConstraintLayout llSet1;

    @NonNull
    public final LinearLayout llSet2;

    @NonNull
    public final TextView name;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView pwd;

    @NonNull
    public final RelativeLayout rlPwd;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvHintPwd;

    @NonNull
    public final TextView tvHintSsid;

    @NonNull
    public final View vLine;

    /**
     * Current click handler, read by getClick and by the subclass at click time. It is null until
     * setClick is called, and while it is null clicks do nothing.
     */
    @Bindable
    protected IXSetNetFragment.ClickProxy mClick;

    /**
     * Each view argument is stored in the field of the same name, so the subclass must pass them
     * in exactly this order. _localFieldCount is forwarded untouched to the base class.
     */
    protected FragmentSetNetBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barrier, TextView btnSubmit, ConstraintLayout clTitle,
        EditText etPwd, EditText etSsid, Guideline guideline3, ImageView ivBack,
        ImageView ivClearPwd, ImageView ivClearSsid, ImageView ivPwdShow,
        ConstraintLayout llSet1, LinearLayout llSet2, TextView name, ProgressBar progress,
        TextView pwd, RelativeLayout rlPwd, TextView title, TextView tvHintPwd,
        TextView tvHintSsid, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.btnSubmit = btnSubmit;
        this.clTitle = clTitle;
        this.etPwd = etPwd;
        this.etSsid = etSsid;
        this.guideline3 = guideline3;
        this.ivBack = ivBack;
        this.ivClearPwd = ivClearPwd;
        this.ivClearSsid = ivClearSsid;
        this.ivPwdShow = ivPwdShow;
        this.llSet1 = llSet1;
        this.llSet2 = llSet2;
        this.name = name;
        this.progress = progress;
        this.pwd = pwd;
        this.rlPwd = rlPwd;
        this.title = title;
        this.tvHintPwd = tvHintPwd;
        this.tvHintSsid = tvHintSsid;
        this.vLine = vLine;
    }

    /**
     * The subclass stores the handler, marks it dirty and asks for a rebind.
     */
    public abstract void setClick(@Nullable IXSetNetFragment.ClickProxy click);

    @Nullable
    public IXSetNetFragment.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentSetNetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so it behaves like the four-argument form with that
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetNetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_set_net under root, attaching it only when attachToRoot is
        // true, and returns the binding typed as this class.
        return ViewDataBinding.<FragmentSetNetBinding>inflateInternal(inflater, R.layout.fragment_set_net, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSetNetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetNetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the inflated tree has no parent and the
        // caller must add binding.getRoot() itself.
        return ViewDataBinding.<FragmentSetNetBinding>inflateInternal(inflater, R.layout.fragment_set_net, null, false, component);
    }

    /**
     * For a view already inflated from fragment_set_net. It returns a binding over that existing
     * tree instead of inflating a new one.
     */
    public static FragmentSetNetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetNetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds when the view came from fragment_set_net, since the layout id is
        // passed along for the lookup.
        return (FragmentSetNetBinding)bind(component, view, R.layout.fragment_set_net);
    }
}
