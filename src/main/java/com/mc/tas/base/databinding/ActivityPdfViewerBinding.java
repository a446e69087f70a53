/*
 * Gives callers typed, final references to four views of the PDF viewer layout and static
 * factories that inflate that layout or bind a root that is already inflated. Each short factory
 * fills in DataBindingUtil's default component and forwards to its deprecated overload, which
 * hands R.layout.activity_pdf_viewer to ViewDataBinding. The constructor passes the root and
 * component to ViewDataBinding first, then stores the views it is given.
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
 * Base binding for R.layout.activity_pdf_viewer: the title bar views and the PDF view. No variables.
 */
public abstract class ActivityPdfViewerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnBack;

    @NonNull
    public final android.widget.ImageView imageShareBtn;

    /**
     * Callers load documents into this view themselves; no layout expression touches it, because
     * the layout has no variables.
     */
    @NonNull
    public final com.github.barteksc.pdfviewer.PDFView pdfviewer;

    @NonNull
    public final android.widget.TextView titleName;

    /**
     * ActivityPdfViewerBindingImpl passes 0 for _localFieldCount and the views from binding slots
     * 1 to 4 in this parameter order. Both btnBack and imageShareBtn are ImageViews, so reordering
     * these parameters would swap them without any compile error.
     */
    protected ActivityPdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack
        , android.widget.ImageView imageShareBtn
        , com.github.barteksc.pdfviewer.PDFView pdfviewer
        , android.widget.TextView titleName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.imageShareBtn = imageShareBtn;
        this.pdfviewer = pdfviewer;
        this.titleName = titleName;
    }

    /**
     * With attachToRoot false, root only supplies layout params for the new root view; with true,
     * the inflated view is also added to root.
     */
    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfViewerBinding>inflateInternal(inflater, R.layout.activity_pdf_viewer, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not applied.
        return ViewDataBinding.<ActivityPdfViewerBinding>inflateInternal(inflater, R.layout.activity_pdf_viewer, null, false, component);
    }

    @NonNull
    public static ActivityPdfViewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated R.layout.activity_pdf_viewer.
     */
    @NonNull
    @Deprecated
    public static ActivityPdfViewerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPdfViewerBinding)bind(component, view, R.layout.activity_pdf_viewer);
    }
}
