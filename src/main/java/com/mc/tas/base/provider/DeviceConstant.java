package com.mc.tas.base.provider;

/**
 * Size of the connected camera's thermal frame, shared by the temperature helpers. Defaults to
 * the common 256 x 192 sensor until a device says otherwise.
 */
public class DeviceConstant {
    public static int cameraWidth = 256;
    public static int cameraHeight = 192;
}
