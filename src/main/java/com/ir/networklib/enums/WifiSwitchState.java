/*
 * Wi-Fi adapter switch states; NONE is the NetWork annotation's default.
 */
package com.ir.networklib.enums;

public enum WifiSwitchState {
    NONE,
    WIFI_STATE_DISABLED,
    WIFI_STATE_DISABLING,
    WIFI_STATE_ENABLED,
    WIFI_STATE_ENABLING;
}
