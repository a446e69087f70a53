/*
 * Keeps one process-wide list of OnBleConnectListener objects and fans each connection,
 * service-discovery, read/write, RSSI and MTU event out to them. Each event method forwards its
 * arguments unchanged to every registered listener, in the order they were added. Registration
 * ignores null and listeners that are already present, so each listener receives an event once.
 */
package com.ir.ble.listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.ir.ble.util.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时接收BLE连接返回状态
 */

public class BleListenerList {
    /**
     * Insertion order is dispatch order. Duplicates are excluded by equals through contains.
     */
    private List<OnBleConnectListener> listeners = new ArrayList<>();
    private static BleListenerList instance;

    /**
     * Lazily creates the single instance on first call; the private constructor keeps other code
     * from making another.
     */
    public static BleListenerList getInstance() {
        if (instance == null) {
            instance = new BleListenerList();
        }
        return instance;
    }

    private BleListenerList() {
    }

    /**
     * Adding a listener that equals one already present, or a null, changes nothing.
     */
    public void setBLEListener(OnBleConnectListener listener) {
        if (!listeners.contains(listener)) {
            if (listener != null) {
                MyLog.d("TAG", "Add a listener ");
                listeners.add(listener);
            }
        }
    }

    /**
     * Drops every listener at once, so later events reach no one until a listener is added again.
     */
    public void Clear( ) {
       listeners.clear();

    }

    /**
     * Removes the first element equal to the argument; unknown or null listeners are ignored.
     */
    public void removeListener(OnBleConnectListener listener) {
        if (listeners.contains(listener)) {
            if (listener != null) {
                MyLog.d("TAG", "remove a listener ");
                listeners.remove(listener);
            }
        }
    }


    public void onConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        // The for-each loop walks the live ArrayList. A listener that adds or removes listeners
        // from inside a callback makes the next iteration throw ConcurrentModificationException.
        for (OnBleConnectListener listener : listeners) {
            listener.onConnecting(gatt, device);
        }
    }

    public void onConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        for (OnBleConnectListener listener : listeners) {
            listener.onConnectSuccess(gatt, device, status);
        }
    }

    public void onConnectFailure(BluetoothGatt gatt, BluetoothDevice device, String DEVICE_TAG, int status) {
        for (OnBleConnectListener listener : listeners) {
            listener.onConnectFailure(gatt, device, DEVICE_TAG, status);
        }
    }

    public void onDisConnecting(BluetoothGatt gatt, BluetoothDevice device) {
        for (OnBleConnectListener listener : listeners) {
            listener.onDisConnecting(gatt, device);
        }
    }

    public void onDisConnectSuccess(BluetoothGatt gatt, BluetoothDevice device, int status) {
        for (OnBleConnectListener listener : listeners) {
            listener.onDisConnectSuccess(gatt, device, status);
        }
    }

    public void onServiceDiscoverySucceed(BluetoothGatt gatt, BluetoothDevice device, int status) {
        for (OnBleConnectListener listener : listeners) {
            listener.onServiceDiscoverySucceed(gatt, device, status);
        }
    }

    public void onServiceDiscoveryFailed(BluetoothGatt gatt, BluetoothDevice device, String DEVICE_TAG) {
        for (OnBleConnectListener listener : listeners) {
            listener.onServiceDiscoveryFailed(gatt, device, DEVICE_TAG);
        }
    }

    public void onReceiveMessage(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] msg) {
        for (OnBleConnectListener listener : listeners) {
            listener.onReceiveMessage(gatt, device, characteristic, msg);
        }
    }

    /**
     * Receives only the device tag, so listeners cannot tell which gatt or device failed.
     */
    public void onReceiveError(String DEVICE_TAG) {
        for (OnBleConnectListener listener : listeners) {
            listener.onReceiveError(DEVICE_TAG);
        }
    }

    public void onWriteSuccess(BluetoothGatt gatt, BluetoothDevice device, byte[] msg) {
        for (OnBleConnectListener listener : listeners) {
            listener.onWriteSuccess(gatt, device, msg);
        }
    }

    public void onWriteFailure(BluetoothGatt gatt, BluetoothDevice device, byte[] msg, String DEVICE_TAG) {
        for (OnBleConnectListener listener : listeners) {
            listener.onWriteFailure(gatt, device, msg, DEVICE_TAG);
        }
    }

    public void onReadRssi(BluetoothGatt gatt, int status, int rssi) {
        for (OnBleConnectListener listener : listeners) {
            listener.onReadRssi(gatt, status, rssi);
        }
    }

    public void onMTUSetSuccess(String DEVICE_TAG, int newMtu) {
        for (OnBleConnectListener listener : listeners) {
            listener.onMTUSetSuccess(DEVICE_TAG, newMtu);
        }
    }

    public void onMTUSetFailure(String DEVICE_TAG) {
        for (OnBleConnectListener listener : listeners) {
            listener.onMTUSetFailure(DEVICE_TAG);
        }
    }
}
