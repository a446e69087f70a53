/*
 * Exposes the views of the media preview screen and holds one bindable variable, a
 * MediaPreviewActivity.ClickProxy that receives the screen's button taps. Callers get the binding
 * through inflate or bind, then call setClick. ActivityMediaPreviewBindingImpl attaches its six
 * click listeners during a full rebind, and each listener reads the stored proxy only when tapped.
 * Only three of those six buttons are public fields here; the back, download and delete buttons
 * stay private in the subclass.
 */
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
 * Base binding for R.layout.activity_media_preview. The click variable receives the title bar and bottom bar taps.
 */
public abstract class ActivityMediaPreviewBinding extends ViewDataBinding {

    /**
     * Slot 2 in the subclass; taps on it call ClickProxy.info(). ivEdit and ivShare below map to
     * slots 3 and 4, and to edit() and share(), the same way.
     */
    @NonNull
    public final android.widget.ImageView imgRight;

    @NonNull
    public final android.widget.ImageView ivEdit;

    @NonNull
    public final android.widget.ImageView ivShare;

    /**
     * llBottom, tvTitle and viewPager come from slots 9, 7 and 8, located by id rather than by
     * binding tag.
     */
    @NonNull
    public final android.widget.LinearLayout llBottom;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final com.ir.component.ui.view.IViewPager viewPager;

    // variables
    @Bindable
    protected com.mc.tas.base.activity.MediaPreviewActivity.ClickProxy mClick;

    protected ActivityMediaPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgRight
        , android.widget.ImageView ivEdit
        , android.widget.ImageView ivShare
        , android.widget.LinearLayout llBottom
        , android.widget.TextView tvTitle
        , com.ir.component.ui.view.IViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgRight = imgRight;
        this.ivEdit = ivEdit;
        this.ivShare = ivShare;
        this.llBottom = llBottom;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * The subclass stores the proxy, marks bit 0x1 dirty, notifies BR.click and requests a rebind.
     * Passing null makes later taps do nothing.
     */
    public abstract void setClick(@Nullable com.mc.tas.base.activity.MediaPreviewActivity.ClickProxy click);

    /**
     * Reads the field without locking, so it returns null until setClick has been called.
     */
    @Nullable
    public com.mc.tas.base.activity.MediaPreviewActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_media_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not applied.
        return ViewDataBinding.<ActivityMediaPreviewBinding>inflateInternal(inflater, R.layout.activity_media_preview, null, false, component);
    }

    /**
     * Returns a binding for an existing activity_media_preview root, using the default component.
     */
    @NonNull
    public static ActivityMediaPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated R.layout.activity_media_preview.
     */
    @NonNull
    @Deprecated
    public static ActivityMediaPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMediaPreviewBinding)bind(component, view, R.layout.activity_media_preview);
    }
}
