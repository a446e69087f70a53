package com.ir.ble.listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Connection, service discovery, read/write, RSSI and MTU events of one GATT connection
 * (BLEGatt), fanned out by BleListenerList. DEVICE_TAG is a readable reason or detail text.
 */
public interface OnBleConnectListener {

    void onConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String DEVICE_TAG, int status);

    void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device);

    void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status);

    void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String DEVICE_TAG);

    void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] msg);

    void onReceiveError(String DEVICE_TAG);

    void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] msg);

    void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] msg, String DEVICE_TAG);

    void onReadRssi(BluetoothGatt gatt, int status, int rssi);

    void onMTUSetSuccess(String DEVICE_TAG, int newMtu);

    void onMTUSetFailure(String DEVICE_TAG);
}
