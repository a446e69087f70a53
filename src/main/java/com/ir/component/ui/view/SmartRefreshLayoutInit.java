package com.ir.component.ui.view;

import android.util.Log;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

/**
 * App-wide SmartRefreshLayout defaults. Only the refresh-layout kernel is on the class path, which
 * has no header or footer view classes, so no default header/footer creator is set; a layout that
 * wants one declares it itself. Every SmartRefreshLayout gets the behaviour of {@link #INITIALIZER}.
 * <p>
 * The served kernel 2.1.0 is built on the old support library (SmartRefreshLayout implements
 * android.support.v4.view.NestedScrollingParent), which this AndroidX app does not carry. The
 * layout class is therefore looked up at run time: where it cannot be loaded, init() logs and
 * leaves the defaults alone instead of failing the application start.
 */
public class SmartRefreshLayoutInit {
    private static final String TAG = "SmartRefreshLayoutInit";
    private static final String LAYOUT_CLASS = "com.scwang.smart.refresh.layout.SmartRefreshLayout";

    static final DefaultRefreshInitializer INITIALIZER = (context, layout) -> {
        layout.setReboundDuration(300);
        layout.setDragRate(0.5f);
        layout.setHeaderMaxDragRate(2f);
        layout.setFooterMaxDragRate(2f);
        // Load more when the list is scrolled to its end, but not for a list that fits.
        layout.setEnableAutoLoadMore(true);
        layout.setEnableLoadMoreWhenContentNotFull(false);
        layout.setEnableScrollContentWhenLoaded(true);
        layout.setEnableOverScrollBounce(true);
        layout.setEnableOverScrollDrag(false);
    };

    /**
     * Calls SmartRefreshLayout.setDefaultRefreshInitializer(INITIALIZER).
     */
    public static void init() {
        try {
            Class.forName(LAYOUT_CLASS)
                    .getMethod("setDefaultRefreshInitializer", DefaultRefreshInitializer.class)
                    .invoke(null, INITIALIZER);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "SmartRefreshLayout not usable, defaults not set: " + e);
        }
    }
}
