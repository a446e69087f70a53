/*
 * Wraps android.util.Log so each of the five levels writes only while the shared static DEBUG flag
 * is true, which every method checks at call time.
 */
package com.ir.ble.util;

import android.util.Log;

public class MyLog {
    /**
     * Public and mutable, so any caller can silence all five methods at runtime.
     */
    public static boolean DEBUG = true;

    public static void d(String tag, String msg){
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg){
        if (DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg){
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }
    public static void w(String tag, String msg){
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }
    public static void e(String tag, String msg){
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
