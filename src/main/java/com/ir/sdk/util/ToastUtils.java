/*
 * Shows a string resource as a short toast with one static call.
 */
package com.ir.sdk.util;

import androidx.annotation.StringRes;

/**
 * Toasts through blankj's ToastUtils.
 */
public class ToastUtils {

    public static void toastShort(@StringRes int resId) {
        // The full name is needed because this class is also called ToastUtils.
        com.blankj.utilcode.util.ToastUtils.showShort(resId);
    }
}
