package com.mc.tas.base.utils;

import com.blankj.utilcode.util.AppUtils;

/**
 * Build flavour of the running app, read from the installed app's debuggable flag
 * (android:debuggable, set for debug builds).
 */
public class APPUtil {

    public static boolean isBuildDebug() {
        return AppUtils.isAppDebug();
    }

    public static boolean isBuildRelease() {
        return !isBuildDebug();
    }
}
