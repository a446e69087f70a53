/*
 * Fixed integer ids, numbered from zero, for _all, click and data.
 */
package com.mc.tas.base;

public class BR {
    public static final int _all = 0;
    public static final int click = 1;
    public static final int data = 2;
}
