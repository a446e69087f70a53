/*
 * Declares the typed view fields for the fragment_rtsp layout and the static entry points that
 * create or look up its binding. Each inflate and bind overload without a component passes
 * DataBindingUtil's default component to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_rtsp. The concrete subclass then
 * fills the three final fields through the protected constructor.
 */
package com.mc.tas.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.R;

/**
 * Base binding for R.layout.fragment_rtsp: the RTSP player and the device name / address. No variables.
 */
public abstract class FragmentRtspBinding extends ViewDataBinding {

    /**
     * Typed as the custom player subclass so callers can use its own methods without a cast.
     */
    @NonNull
    public final com.mc.tas.base.video.JZSelfDefineVideo jzVideo;

    @NonNull
    public final android.widget.TextView tvDeviceIp;

    @NonNull
    public final android.widget.TextView tvDeviceName;

    /**
     * Views are assigned by parameter position. A subclass must pass them in this order, because
     * swapping the two TextViews would still compile.
     */
    protected FragmentRtspBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mc.tas.base.video.JZSelfDefineVideo jzVideo
        , android.widget.TextView tvDeviceIp
        , android.widget.TextView tvDeviceName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jzVideo = jzVideo;
        this.tvDeviceIp = tvDeviceIp;
        this.tvDeviceName = tvDeviceName;
    }

    @NonNull
    public static FragmentRtspBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRtspBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root lets the layout's root params be resolved against it even when attachToRoot
        // is false.
        return ViewDataBinding.<FragmentRtspBinding>inflateInternal(inflater, R.layout.fragment_rtsp, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRtspBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRtspBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not applied.
        return ViewDataBinding.<FragmentRtspBinding>inflateInternal(inflater, R.layout.fragment_rtsp, null, false, component);
    }

    @NonNull
    public static FragmentRtspBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated R.layout.fragment_rtsp.
     */
    @NonNull
    @Deprecated
    public static FragmentRtspBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRtspBinding)bind(component, view, R.layout.fragment_rtsp);
    }
}
