package com.ir.sdk.util;

import android.view.View;

/**
 * Small view helpers.
 */
public class IUtils {

    /**
     * Guards against double taps: disables the view now and enables it again after ms
     * milliseconds.
     */
    public static void noQuickClick(View view, long ms) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), ms);
    }
}
