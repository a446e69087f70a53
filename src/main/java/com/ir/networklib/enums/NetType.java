package com.ir.networklib.enums;

/**
 * AUTO is the default netType of the NetWork annotation.
 */
public enum NetType {
    /** auto switch network **/
    AUTO,
    /** wifi **/
    WIFI,
    /** cmnet **/
    CMNET,
    /** cmwap **/
    CMWAP,
    /** none network **/
    NONE
}
