package com.mc.tas.base.utils;

import android.content.Context;

import com.mc.tas.base.activity.HomeActivity;

/**
 * Bluetooth/location helpers for screens other than Home.
 */
public class BleUtils {

    /**
     * True when the GPS or the network location provider is on (BLE scans and Wi-Fi lookups need
     * it). The check itself lives in {@link HomeActivity#isLocationOpen(Context)}.
     */
    public static boolean isLocationOpen(Context context) {
        return HomeActivity.isLocationOpen(context);
    }
}
