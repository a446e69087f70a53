package com.ir.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ir.ble.listener.OnBleStateListener;
import com.ir.ble.listener.OnDeviceSearchListener;
import com.ir.ble.util.MyLog;

/**
 * Receives the classic discovery broadcasts (started, device found, finished) for an
 * OnDeviceSearchListener, and the adapter power-state and ACL link broadcasts for an
 * OnBleStateListener. Either listener may be missing; its events are then dropped.
 */
public class BluetoothReceiver extends BroadcastReceiver {
    private static final String TAG = "BluetoothReceiver";

    private OnDeviceSearchListener onDeviceSearchListener;
    private OnBleStateListener onBleStateListener;

    public BluetoothReceiver() {
    }

    public BluetoothReceiver(OnDeviceSearchListener onDeviceSearchListener) {
        this.onDeviceSearchListener = onDeviceSearchListener;
    }

    public void setBleStateListener(OnBleStateListener onBleStateListener) {
        this.onBleStateListener = onBleStateListener;
    }

    /**
     * Every action this receiver handles.
     */
    public static IntentFilter initFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        MyLog.d(TAG, "onReceive: " + action);
        switch (action) {
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                if (onDeviceSearchListener != null) {
                    onDeviceSearchListener.onStart();
                }
                break;
            case BluetoothDevice.ACTION_FOUND: {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null || onDeviceSearchListener == null) {
                    break;
                }
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                // Classic discovery carries no LE advertisement record.
                onDeviceSearchListener.onDeviceFound(new BluetoothBean(device, rssi, null));
                break;
            }
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                if (onDeviceSearchListener != null) {
                    onDeviceSearchListener.onFinsh();
                }
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                if (onBleStateListener == null) {
                    break;
                }
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_ON:
                        onBleStateListener.onStateOn();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        onBleStateListener.onStateOff();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        onBleStateListener.onSateTurningOn();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        onBleStateListener.onStateTurningOff();
                        break;
                    default:
                        break;
                }
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                if (onBleStateListener != null) {
                    onBleStateListener.onActionACLConnected();
                }
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                if (onBleStateListener != null) {
                    onBleStateListener.onActionACLDisconnected();
                }
                break;
            default:
                break;
        }
    }
}
