/*
 * Holds one found Bluetooth device together with its bond state, signal strength and BLE scan
 * record, as handed to OnDeviceSearchListener.onDeviceFound.
 */
package com.ir.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

public class BluetoothBean {
    private BluetoothDevice bluetoothDevice;//蓝牙设备对象
    private int bondState;//绑定状态
    private int RSSI;//信号强度
    private ScanRecord scanRecord;

    /**
     * The bond state is read once here, so it does not follow later pairing changes unless
     * setBondState is called. A null device throws here.
     */
    public BluetoothBean(BluetoothDevice bluetoothDevice, int RSSI, ScanRecord scanRecord) {
        this.bluetoothDevice = bluetoothDevice;
        this.bondState = bluetoothDevice.getBondState();
        this.RSSI = RSSI;
        this.scanRecord = scanRecord;
    }
    /**
     * RSSI stays 0 and scanRecord stays null.
     */
    public BluetoothBean(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        this.bondState = bluetoothDevice.getBondState();
    }
    /**
     * Leaves every field at its default: null device, bond state 0, RSSI 0, null record.
     */
    public BluetoothBean() {
    }


    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public int getRSSI() {
        return RSSI;
    }

    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public int getBondState() {
        return bondState;
    }

    public void setBondState(int bondState) {
        this.bondState = bondState;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }
}
