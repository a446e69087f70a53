package com.mc.tas.base.bean;

/**
 * One row of the Bluetooth device list: the device MAC, what its advertisement said, and whether
 * a connection to it is in progress.
 */
public class BleDevice {
    public String mac;
    public BleCmdData cmdData;
    public boolean isConnect;
}
