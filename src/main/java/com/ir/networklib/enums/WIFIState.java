/*
 * Wi-Fi connection states; NONE is the NetWork annotation's default.
 */
package com.ir.networklib.enums;

public enum WIFIState {
    NONE,
    CONNECTING,
    AUTHENTICATING,
    OBTAINING_IPADDR,
    CONNECTED,
    DISCONNECTED,
    FAILED,
    SCANNING,
    BLOCKED,
    VERIFYING_POOR_LINK,
    CAPTIVE_PORTAL_CHECK;
}
