/*
 * Callbacks for search start, each found device, finish and timeout.
 */
package com.ir.ble.listener;

import com.ir.ble.BluetoothBean;

public interface OnDeviceSearchListener {
    void onStart();

    void onDeviceFound(BluetoothBean bluetoothDevice);

    void onFinsh();

    void onDiscoveryOutTime();
}
