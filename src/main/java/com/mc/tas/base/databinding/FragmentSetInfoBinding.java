/*
 * Declares the typed view fields and the click-proxy variable for the fragment_set_info layout,
 * plus static factories that inflate or bind it. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * ask ViewDataBinding to build the binding for R.layout.fragment_set_info. The generated subclass
 * supplies the views through the constructor and implements setClick.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;
import com.mc.tas.base.fragments.ix.IXSetDevInfoFragment;

/**
 * Abstract binding for R.layout.fragment_set_info: the device information values, the firmware
 * check button with its spinner, the page spinner and the click proxy.
 */
public abstract class FragmentSetInfoBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar checkProgress;

    @NonNull
    public final TextView checkVersion;

    @NonNull
    public final TextView devPn;

    @NonNull
    public final TextView devSn;

    @NonNull
    public final TextView devType;

    @NonNull
    public final TextView devVersion;

    @NonNull
    public final ProgressBar progress;

    @Bindable
    protected IXSetDevInfoFragment.ClickProxy mClick;

    /**
     * Views are assigned by parameter position, in field order.
     */
    protected FragmentSetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar checkProgress, TextView checkVersion, TextView devPn, TextView devSn,
        TextView devType, TextView devVersion, ProgressBar progress) {
        // The local field count is how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkProgress = checkProgress;
        this.checkVersion = checkVersion;
        this.devPn = devPn;
        this.devSn = devSn;
        this.devType = devType;
        this.devVersion = devVersion;
        this.progress = progress;
    }

    /**
     * Implementations store the proxy in mClick and schedule a rebind.
     */
    public abstract void setClick(@Nullable IXSetDevInfoFragment.ClickProxy click);

    @Nullable
    public IXSetDevInfoFragment.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static FragmentSetInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only
        // supplies layout params.
        return ViewDataBinding.<FragmentSetInfoBinding>inflateInternal(inflater, R.layout.fragment_set_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root view gets no layout params from one and is not attached.
        return ViewDataBinding.<FragmentSetInfoBinding>inflateInternal(inflater, R.layout.fragment_set_info, null, false, component);
    }

    public static FragmentSetInfoBinding bind(@NonNull View view) {
        // Finds or creates the binding for a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated fragment_set_info layout.
        return (FragmentSetInfoBinding)bind(component, view, R.layout.fragment_set_info);
    }
}
