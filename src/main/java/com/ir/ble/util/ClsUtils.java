package com.ir.ble.util;

import android.bluetooth.BluetoothGatt;

import java.lang.reflect.Method;

/**
 * Bluetooth calls reached by reflection.
 */
public class ClsUtils {

    /**
     * Clears the cached GATT services of the connection through the hidden
     * BluetoothGatt.refresh(), so the next connection discovers them again.
     *
     * @return the result of refresh(), or false when it cannot be called
     */
    public static boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            refresh.setAccessible(true);
            Object result = refresh.invoke(gatt);
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            MyLog.e("ClsUtils", "refreshDeviceCache: " + e);
            return false;
        }
    }
}
