/*
 * Declares the progress and list fields and the click-proxy variable for the fragment_set_lan
 * layout, with static factories that inflate or bind it. Overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads. Those overloads have
 * ViewDataBinding build the binding for R.layout.fragment_set_lan. The generated subclass passes
 * in the views and implements setClick.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.ix.IXSetLanguageFragment;

/**
 * Abstract binding for R.layout.fragment_set_lan: the language list, the page spinner and the
 * click proxy.
 */
public abstract class FragmentSetLanBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;

    /**
     * Its layout params are ConstraintLayout.LayoutParams; the fragment caps its height.
     */
    @NonNull
    public final RecyclerView rv;

    @Bindable
    protected IXSetLanguageFragment.ClickProxy mClick;

    protected FragmentSetLanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progress, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.rv = rv;
    }

    /**
     * Implementations store the proxy in mClick and schedule a rebind.
     */
    public abstract void setClick(@Nullable IXSetLanguageFragment.ClickProxy click);

    @Nullable
    public IXSetLanguageFragment.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentSetLanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetLanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies layout params.
        return ViewDataBinding.<FragmentSetLanBinding>inflateInternal(inflater, R.layout.fragment_set_lan, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSetLanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetLanBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<FragmentSetLanBinding>inflateInternal(inflater, R.layout.fragment_set_lan, null, false, component);
    }

    public static FragmentSetLanBinding bind(@NonNull View view) {
        // Finds or creates the binding for a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetLanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated fragment_set_lan layout.
        return (FragmentSetLanBinding)bind(component, view, R.layout.fragment_set_lan);
    }
}
