/*
 * Drives one BLE GATT connection at a time. connectBleDevice stores the target UUIDs and listener,
 * opens the link and arms a connect timeout; the callback then starts service discovery under a
 * second timeout, and once services arrive setupService finds the service and its read and write
 * characteristics and turns on notifications. After that, sendMessage writes hex-decoded bytes,
 * and notifications, write results, RSSI and MTU results are forwarded to the listener. Every step
 * shares mBluetoothGatt, the characteristic fields, isConnectIng and one Handler that runs both
 * timeout runnables.
 */
package com.ir.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ir.ble.listener.OnBleConnectListener;
import com.ir.ble.util.ClsUtils;
import com.ir.ble.util.MyLog;
import com.ir.ble.util.TypeConversion;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 蓝牙外围设备交互
 */
public class BLEGatt {
    //日志标签
    private static final String TAG = "BLEDeviceInteractive";
    /**
     * Filled by setupService with the matching service, and reset to null at the start of each
     * setupService call.
     */
    private BluetoothGattService bluetoothGattService;//服务
    /**
     * readCharacteristic and writeCharacteristic are set by setupService; while
     * writeCharacteristic is null, sendMessage returns false without writing.
     */
    private BluetoothGattCharacteristic writeCharacteristic, readCharacteristic, notifyCharacteristic;
    /**
     * Passed to the listener by the timeout runnables, which have no gatt callback device to
     * report.
     */
    private BluetoothDevice curConnDevice;//当前连接设备
    /**
     * Set only when connectGatt returned without throwing, and cleared by any connection state
     * callback or by either timeout; while it is true, connectBleDevice refuses new attempts and
     * returns null.
     */
    private boolean isConnectIng = false;
    //发现服务超时时长
    private static final long MAX_CONNECT_TIME = 10 * 1000;
    //蓝牙扫描器
    private BluetoothLeScanner mBluetoothLeScanner = null;
    //连接操作类
    private BluetoothGatt mBluetoothGatt;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * BLEGatt, and both timeout runnables run on that thread.
     */
    private Handler mHandler = new Handler();
    //对外连接接口实例
    private OnBleConnectListener onBleConnectListener;
    //服务uuid,读uuid,写uuid
    private String serviceUUID,readUUID,writeUUID;

    /**
     * 连接设备
     *
     * @param context:上下文
     * @param bluetoothDevice：蓝牙设备
     * @param timeout:超时时间
     * @param serviceUUID：服务UUID
     * @param readUUID:读uuid
     * @param writeUUID:写UUID
     * @param onBleConnectListener:连接结果监听
     * @return 连接实例
     */
    public BluetoothGatt connectBleDevice(Context context, BluetoothDevice bluetoothDevice, long timeout, String serviceUUID,
                                          String readUUID, String writeUUID, OnBleConnectListener onBleConnectListener) {
        //判空
        if (bluetoothDevice == null) {
            // Returns before any field changes, so no timeout is posted and the previous listener
            // stays in place.
            MyLog.e(TAG, "connectBleDevice()-->bluetoothDevice == null");
            return null;
        }
        //是否在连接，如果正在连接则返回
        if (isConnectIng) {
            // A call made while an attempt is pending is refused; the first attempt keeps its
            // fields and its timeout.
            MyLog.e(TAG, "connectBleDevice()-->isConnectIng = true");
            return null;
        }
        // The callback reads these later rather than receiving them as arguments, so they must be
        // stored before the link opens.
        this.serviceUUID=serviceUUID;
        this.readUUID=readUUID;
        this.writeUUID=writeUUID;
        this.onBleConnectListener = onBleConnectListener;
        this.curConnDevice = bluetoothDevice;
        MyLog.d(TAG, "开始准备连接：" + bluetoothDevice.getName() + "-->" + bluetoothDevice.getAddress());
        // The earlier handle is closed and its pending discovery timeout dropped, so that timeout
        // cannot later disconnect the new link.
        if (mBluetoothGatt != null) {
            mHandler.removeCallbacks(serviceDiscoverOutTimeRunnable);
            mBluetoothGatt.close();
        }
        try {
            //区分连接方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mBluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback);
            }
            mBluetoothGatt.connect();
            // Reached only when the calls above did not throw.
            isConnectIng = true;
        } catch (Exception e) {
            MyLog.e(TAG, "e:" + e.getMessage());
        }
        // Posted whatever the try outcome. Any later onConnectionStateChange removes it, otherwise
        // it disconnects, closes the handle and reports "timeout" with code -1 after timeout ms.
        mHandler.postDelayed(connectOutTimeRunnable, timeout);
        // Returns the new handle, or after an exception whatever mBluetoothGatt already held.
        return mBluetoothGatt;
    }

    /**
     * 连接回调
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        /**
         * 速率(PHY) 变化监听
         * @param gatt
         * @param txPhy
         * @param rxPhy
         * @param status
         */
        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        /**
         * 连接状态变化监听
         * @param gatt
         * @param status 连接的状态，status==0才是成功
         * @param newState 连接的最终状态，2：连接成功，0断开连接，1正在连接，3正在断开
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            MyLog.d(TAG, "status:" + status);
            MyLog.d(TAG, "newState:" + newState);
            // The switch only logs names of known status codes; an unknown code logs nothing here
            // and does not change the flow below.
            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    MyLog.i(TAG, "BluetoothGatt.GATT_SUCCESS");
                    break;
                case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                    MyLog.i(TAG, "BluetoothGatt.GATT_READ_NOT_PERMITTED");
                    break;
                case BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION:
                    MyLog.i(TAG, "BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION");
                    break;
                case BluetoothGatt.GATT_INVALID_OFFSET:
                    MyLog.i(TAG, "BluetoothGatt.GATT_INVALID_OFFSET");
                    break;
                case BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION:
                    MyLog.i(TAG, "BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION");
                    break;
                case BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED:
                    MyLog.i(TAG, "BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED");
                    break;
                case BluetoothGatt.GATT_CONNECTION_CONGESTED:
                    MyLog.i(TAG, "BluetoothGatt.GATT_CONNECTION_CONGESTED");
                    break;
                case BluetoothGatt.GATT_FAILURE:
                    MyLog.i(TAG, "BluetoothGatt.GATT_FAILURE");
                    break;
            }
            BluetoothDevice device = gatt.getDevice();
            MyLog.d(TAG, "连接的设备：" + device.getName() + "  " + device.getAddress());
            // Every state callback ends the pending attempt, including a DISCONNECTED one, so a
            // failed attempt is reported by the branches below instead of by the connect timeout.
            isConnectIng = false;
            mHandler.removeCallbacks(connectOutTimeRunnable);
            // onConnectSuccess fires before any services are known, so callers must wait for
            // onServiceDiscoverySucceed before calling sendMessage.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                MyLog.i(TAG, "连接成功");
                //连接成功后调用发现服务
                gatt.discoverServices();
                mHandler.postDelayed(serviceDiscoverOutTimeRunnable, MAX_CONNECT_TIME);
                if (onBleConnectListener != null) {
                    onBleConnectListener.onConnectSuccess(gatt, device, status);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Disconnect path: drop the discovery timeout, call ClsUtils.refreshDeviceCache on
                // the handle, then close it, so mBluetoothGatt afterwards refers to a closed
                // handle.
                mHandler.removeCallbacks(serviceDiscoverOutTimeRunnable);
                ClsUtils.refreshDeviceCache(gatt);
                MyLog.d(TAG, "断开连接status:" + status);
                gatt.close();
                // Statuses 133 and 62 go to onConnectFailure, each with its own message; every
                // other status, 0 included, goes to onDisConnectSuccess with the raw status.
                if (status == 133) {
                    if (onBleConnectListener != null) {
                        gatt.close();
                        onBleConnectListener.onConnectFailure(gatt, device, "连接异常！", status);
                        MyLog.d(TAG, "连接失败status：" + status + "  " + device.getAddress());
                    }
                } else if (status == 62) {
                    if (onBleConnectListener != null) {
                        gatt.close();
                        onBleConnectListener.onConnectFailure(gatt, device, "连接成功服务未发现断开！", status);
                        MyLog.d(TAG, "连接成功服务未发现断开status:" + status);
                    }
                } else if (status == 0) {
                    if (onBleConnectListener != null) {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                } else if (status == 8) {
                    if (onBleConnectListener != null) {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                } else if (status == 34) {
                    if (onBleConnectListener != null) {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                } else {
                    if (onBleConnectListener != null) {
                        onBleConnectListener.onDisConnectSuccess(gatt, device, status);
                    }
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                // The intermediate states only forward to the listener and change no timers.
                MyLog.d(TAG, "正在连接...");
                if (onBleConnectListener != null) {
                    onBleConnectListener.onConnecting(gatt, device);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                MyLog.d(TAG, "正在断开...");
                if (onBleConnectListener != null) {
                    onBleConnectListener.onDisConnecting(gatt, device);
                }
            }
        }

        /**
         * 发现服务监听
         * @param gatt
         * @param status
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // Removed first so the discovery timeout cannot disconnect a link whose services have
            // already arrived.
            mHandler.removeCallbacks(serviceDiscoverOutTimeRunnable);
            MyLog.d(TAG, "移除发现服务超时");
            MyLog.d(TAG, "发现服务");
            // The status argument is not checked: success depends only on whether setupService
            // finds the service and both characteristics, and status is merely passed on.
            if (setupService(gatt, serviceUUID, readUUID, writeUUID)) {
                if (onBleConnectListener != null) {
                    onBleConnectListener.onServiceDiscoverySucceed(gatt, gatt.getDevice(), status);
                }
            } else {
                if (onBleConnectListener != null) {
                    onBleConnectListener.onServiceDiscoveryFailed(gatt, gatt.getDevice(), "获取服务特征异常");
                }
            }
        }

        /**
         * 特征读取监听
         * @param gatt
         * @param characteristic
         * @param status
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            // Read results are only logged; the listener gets no read callback from this class.
            MyLog.d(TAG, "读status: " + status);

        }

        /**
         * 写监听
         * @param gatt
         * @param characteristic
         * @param status：0写入成功；257写入失败；3没有权限
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The written bytes are taken back from the characteristic; when they are null the
            // status is not examined and nothing is reported.
            if (characteristic.getValue() == null) {
                MyLog.e(TAG, "characteristic.getValue() == null");
                return;
            }
            String hexStr = TypeConversion.bytes2HexString(characteristic.getValue(),characteristic.getValue().length);
            // Only GATT_SUCCESS and GATT_FAILURE reach the listener, with the written bytes;
            // status 3 only logs, and any other status is ignored.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                MyLog.i(TAG, "写入成功：" + hexStr);
                if (onBleConnectListener != null) {
                    onBleConnectListener.onWriteSuccess(gatt, gatt.getDevice(), characteristic.getValue());
                }
            } else if (status == BluetoothGatt.GATT_FAILURE) {
                MyLog.e(TAG, "写入失败：" + hexStr);
                if (onBleConnectListener != null) {
                    onBleConnectListener.onWriteFailure(gatt, gatt.getDevice(), characteristic.getValue(), "写入失败");
                }
            } else if (status == 3) {
                MyLog.e(TAG, "没有权限！");
            }
        }

        /**
         * 消息数据返回
         * @param gatt
         * @param characteristic
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Notifications arrive here once setupService has enabled them on the read
            // characteristic; the bytes are logged as hex and passed to onReceiveMessage
            // unchanged.
            byte[] data = characteristic.getValue();
            String dataStr = TypeConversion.bytes2HexString(data, data.length);
            MyLog.i("TAG", "收到数据str:" + dataStr);
            if (onBleConnectListener != null) {
                onBleConnectListener.onReceiveMessage(gatt, gatt.getDevice(), characteristic, characteristic.getValue());
            }
        }

        //蓝牙描述读取监听
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        //蓝牙描述写入监听
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            MyLog.d(TAG, "onReliableWriteCompleted");
        }

        /**
         * 远程信号RSSI读取
         * @param gatt
         * @param rssi：远程RSSI的值
         * @param status：0读取成功，257读取失败
         */
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            // Only status 0 reaches the listener; 257 is logged, and other statuses are dropped
            // without a log.
            if (status == 0) {//成功的时候
                MyLog.i(TAG, "读取RSSI值成功，RSSI值：" + rssi + ",status" + status);
                if (onBleConnectListener != null) {
                    onBleConnectListener.onReadRssi(gatt, rssi, status);
                }
            } else if (status == 257) {//失败的时候
                MyLog.i(TAG, "读取RSSI值失败，status：" + status);
            }
        }

        /**
         * MTU设置监听
         * @param gatt
         * @param mtu：新的MTU长度
         * @param status：0设置成功，257设置失败
         */
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == 0x0000) {
                // The reported value subtracts the 3-byte ATT header to give the payload per
                // packet, so an MTU of 247 is reported as 244.
                int value = mtu - 3;
                MyLog.i(TAG, "设置MTU成功，新的MTU值：" + value + ",status" + status);
                if (onBleConnectListener != null) {
                    onBleConnectListener.onMTUSetSuccess("设置后新的MTU值 = " + value + "   status = " + status, value);
                }
            } else if (status == 0x0101) {
                int value = mtu - 3;
                MyLog.e(TAG, "设置MTU值失败：" + value + ",status" + status);
                if (onBleConnectListener != null) {
                    onBleConnectListener.onMTUSetFailure("设置MTU值失败：" + value + "   status：" + status);
                }
            }
        }
    };

    //设备连接 runnable
    private Runnable connectOutTimeRunnable = new Runnable() {
        @Override
        public void run() {
            //判断mBluetoothGatt是否为null
            if (mBluetoothGatt == null) {
                MyLog.e(TAG, "connectOuttimeRunnable-->mBluetoothGatt == null");
                return;
            }
            // Clearing the flag lets connectBleDevice accept a new attempt after a timeout.
            isConnectIng = false;
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            if (onBleConnectListener != null) {
                onBleConnectListener.onConnectFailure(mBluetoothGatt, curConnDevice, "连接超时！", -1);
            }
        }
    };

    /**
     * Like the connect timeout, but it only disconnects, starts at STATE_CONNECTED and lasts
     * MAX_CONNECT_TIME.
     */
    private Runnable serviceDiscoverOutTimeRunnable = new Runnable() {
        @Override
        public void run() {
            //判断mBluetoothGatt是否为null
            if (mBluetoothGatt == null) {
                MyLog.e(TAG, "connectOuttimeRunnable-->mBluetoothGatt == null");
                return;
            }
            isConnectIng = false;
            // Unlike the connect timeout, the handle is not closed here.
            mBluetoothGatt.disconnect();
            if (onBleConnectListener != null) {
                onBleConnectListener.onConnectFailure(mBluetoothGatt, curConnDevice, "发现服务超时！", -1);
            }
        }
    };

    /**
     * 获取服务相关特征
     *
     * @param bluetoothGatt： 连接gatt
     * @param serviceUUID： 服务uuid
     * @param readUUID：     读特征uuid
     * @param writeUUID：    写特征uuid
     */
    private boolean setupService(BluetoothGatt bluetoothGatt, String serviceUUID, String readUUID, String writeUUID) {
        // Returns true only when the service and both characteristics are found; each false path
        // logs and leaves the link connected, and onServicesDiscovered turns false into
        // onServiceDiscoveryFailed.
        if (bluetoothGatt == null) {
            MyLog.e(TAG, "setupService()-->bluetoothGatt == null");
            return false;
        }
        if (serviceUUID == null) {
            MyLog.e(TAG, "setupService()-->serviceUUID == null");
            return false;
        }
        List<BluetoothGattService> serviceList = bluetoothGatt.getServices();
        // Clearing the cached service and characteristics first means a failed lookup never leaves
        // characteristics from an earlier connection for sendMessage to use.
        bluetoothGattService = null;
        readCharacteristic = null;
        writeCharacteristic = null;
        // The comparison is an exact string match, and the loop does not break, so when several
        // services match the last one wins.
        for (BluetoothGattService gattService : serviceList) {
            if (gattService.getUuid().toString().equals(serviceUUID)) {
                bluetoothGattService = gattService;
            }
        }
        if (bluetoothGattService == null) {
            MyLog.e(TAG, "setupService()-->bluetoothGattService == null");
            return false;
        }
        MyLog.d(TAG, "setupService()-->bluetoothGattService = " + bluetoothGattService.toString());

        if (readUUID == null || writeUUID == null) {
            MyLog.e(TAG, "setupService()-->readUUID == null || writeUUID == null");
            return false;
        }

        List<BluetoothGattCharacteristic> gattCharacteristics = bluetoothGattService.getCharacteristics();
        // readUUID and writeUUID may name the same characteristic, in which case both fields end
        // up holding it.
        for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
            if (gattCharacteristic.getUuid().toString().equals(readUUID)) {
                readCharacteristic = gattCharacteristic;
            }
            if (gattCharacteristic.getUuid().toString().equals(writeUUID)) {
                writeCharacteristic = gattCharacteristic;
            }
        }

        if (readCharacteristic == null) {
            MyLog.e(TAG, "setupService()-->readCharacteristic == null");
            return false;
        }
        if (writeCharacteristic == null) {
            MyLog.e(TAG, "setupService()-->writeCharacteristic == null");
            return false;
        }

        // Turning on local delivery to onCharacteristicChanged is only half the job; the remote
        // device is told to send notifications through the descriptor write below.
        enableNotification(true, bluetoothGatt, readCharacteristic);

        // The client configuration descriptor of the read characteristic gets
        // ENABLE_NOTIFICATION_VALUE, and the return value of writeDescriptor is not checked.
        for (BluetoothGattDescriptor descriptor : readCharacteristic.getDescriptors()) {
            if (!descriptor.getUuid().toString().equals("00002902-0000-1000-8000-00805f9b34fb")) {
                continue;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            //设置读特征通道打开
            bluetoothGatt.writeDescriptor(descriptor);
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);

        // Returns as soon as the descriptor write is requested, without waiting for
        // onDescriptorWrite, which only calls super, so its result is not reported.
        return true;
    }

    /**
     * 打开通知
     *
     * @param enable:             true or false
     * @param bluetoothGatt
     * @param characteristic
     */
    public void enableNotification(boolean enable, BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
        // A null gatt or characteristic only logs; otherwise enable is passed straight to
        // setCharacteristicNotification.
        if (bluetoothGatt == null) {
            MyLog.e(TAG, "enableNotification-->gatt == null");
            return;
        }
        if (characteristic == null) {
            MyLog.e(TAG, "enableNotification-->characteristic == null");
            return;
        }
        bluetoothGatt.setCharacteristicNotification(characteristic, enable);
    }

    /**
     * 下发设备数据
     *
     * @param message：下发数据
     */
    public boolean sendMessage(String message) {
        // Before a successful setupService, or without a handle, the method returns false and
        // writes nothing.
        if (writeCharacteristic == null) {
            MyLog.e(TAG, "sendMessage(byte[])-->writeGattCharacteristic == null");
            return false;
        }
        if (mBluetoothGatt == null) {
            MyLog.e(TAG, "sendMessage(byte[])-->mBluetoothGatt == null");
            return false;
        }
        // The message is decoded by TypeConversion.hexString2Bytes and stored in the
        // characteristic before the write is queued.
        byte[] dstBytes = TypeConversion.hexString2Bytes(message);
        boolean setValueRet = writeCharacteristic.setValue(dstBytes);
        MyLog.d(TAG, "写特征设置值结果：" + setValueRet);
        // The result only tells whether the write was queued; the outcome arrives later in
        // onCharacteristicWrite as onWriteSuccess or onWriteFailure.
        return mBluetoothGatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * 断开连接
     */
    public void disConnectDevice() {
        if (mBluetoothGatt == null) {
            MyLog.e(TAG, "disConnectDevice-->bluetoothGatt == null");
            return;
        }
        // Only requests the disconnect; closing the handle and notifying the listener happen in
        // the DISCONNECTED branch of onConnectionStateChange.
        mBluetoothGatt.disconnect();
    }


    /**
     * 设备配对
     */
    public void pairBluetooth(BluetoothDevice device) {
        try {
            // createBond starts bonding asynchronously, and its boolean result is not used;
            // exceptions are printed, not rethrown.
            device.createBond();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消配对
     */
    public boolean cancelPairBluetooth(BluetoothDevice device) {
        try {
            // removeBond is hidden API, so it is looked up by reflection; any exception, including
            // unboxing a null result, ends in a false return.
            Method m = BluetoothDevice.class.getMethod("removeBond");
            return (Boolean) m.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public BluetoothGatt getmBluetoothGatt() {
        return mBluetoothGatt;
    }

    /**
     * Replacing the handle changes what sendMessage, disConnectDevice and both timeouts act on;
     * the previous handle is not closed here.
     */
    public void setmBluetoothGatt(BluetoothGatt mBluetoothGatt) {
        this.mBluetoothGatt = mBluetoothGatt;
    }
}
