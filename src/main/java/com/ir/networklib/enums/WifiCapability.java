/*
 * Cipher kinds a Wi-Fi network can use: WEP, WPA or none.
 */
package com.ir.networklib.enums;

public enum WifiCapability {
    WIFI_CIPHER_WEP,
    WIFI_CIPHER_WPA,
    WIFI_CIPHER_NO_PASS
}
