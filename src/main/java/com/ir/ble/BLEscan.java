/*
 * Wraps the Android Bluetooth adapter for two kinds of device search. The first is a BLE scan
 * through BluetoothLeScanner, with optional MAC or service-UUID filters and a timeout. The second
 * is classic discovery, whose results come through a registered BluetoothReceiver. initBle must
 * succeed first, because it resolves the adapter that the scan, stop and state methods read. Both
 * search paths share one OnDeviceSearchListener field. A BLE scan ends either through
 * stopDiscoveryDevice or through the delayed runnable, which reports onDiscoveryOutTime and then
 * stops the scan. Adapter on/off and ACL events go through a separate, lazily built state
 * receiver.
 */
package com.ir.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.ir.ble.listener.OnBleStateListener;
import com.ir.ble.listener.OnDeviceSearchListener;
import com.ir.ble.util.MyLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BLEscan {
    private static final String TAG = "BLEscan";

    private static BLEscan instance;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the scan timeout runs on
     * that thread; building this object on a thread without a Looper throws.
     */
    private Handler mHandler;
    private Context mContext;
    private BluetoothAdapter bluetooth4Adapter;
    /**
     * Shared by the BLE scan callback, the timeout runnable and getBluetoothReceiver; each
     * scanDevices or scanBluetooth call replaces it.
     */
    private OnDeviceSearchListener onDeviceSearchListener;

    private BluetoothManager bluetoothManager;
    /**
     * Receiver for classic discovery results; it is rebuilt by scanBluetooth for each new
     * listener.
     */
    private BluetoothReceiver receiver;
    /**
     * Receiver for adapter state events, created once by getStateReceiver and reused by
     * registerBleState and unregisterBleState.
     */
    private BluetoothReceiver sReceiver;
    private BluetoothLeScanner mBluetoothLeScanner;
    /**
     * A null value is passed straight to startScan, which then reports all advertisers. A
     * non-empty list reports a device matching any one of the filters.
     */
    List<ScanFilter> bleScanFilters;

    /**
     * Each single result is wrapped in a BluetoothBean with its RSSI and scan record and handed to
     * the listener. Batch results and scan failures only reach the superclass, so the listener
     * never hears about them.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
             MyLog.d(TAG,"onScanResult扫描结果: "+result.toString());
            final BluetoothDevice device = result.getDevice();
            if (device == null) return;

            if(device.getName()!=null){
                MyLog.d(TAG,device.getName()+"-->"+device.getAddress());
            }else{
                MyLog.d(TAG,"null-->"+device.getAddress());
            }
            BluetoothBean dev =new BluetoothBean(device,result.getRssi(),result.getScanRecord());

            if (onDeviceSearchListener != null) {
                onDeviceSearchListener.onDeviceFound(dev);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    /**
     * Notifies the listener before stopping. stopDiscoveryDevice also removes this runnable, so it
     * fires at most once per posting.
     */
    private Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (onDeviceSearchListener != null) {
                onDeviceSearchListener.onDiscoveryOutTime();
            }
            stopDiscoveryDevice();
        }
    };


    public static BLEscan getInstance() {
        if (instance == null) {
            instance = new BLEscan();
        }
        return instance;
    }

    public BLEscan() {
        mHandler = new Handler();
        mBluetoothLeScanner = null;
        bleScanFilters=null;
    }

    /**
     * The return value is exactly what checkBle reports. On false, bluetooth4Adapter may still be
     * null, and scanDevices, isEnable and isDiscovery then do nothing or return false.
     */
    public boolean initBle(Context context) {
        this.mContext = context;
        if (!checkBle(mContext)) {
            return false;
        }

        return true;
    }

    /**
     * Starts a BLE scan and posts the timeout delayMills later; with delayMills 10000,
     * onDiscoveryOutTime arrives about ten seconds after the call unless stopDiscoveryDevice runs
     * first. If startScan throws, the error is only logged and the timeout is still posted, so the
     * listener still gets onDiscoveryOutTime.
     */
    public void scanDevices(OnDeviceSearchListener callback, long delayMills) {
        if (bluetooth4Adapter == null) {
            MyLog.e(TAG,"startDiscoveryDevice-->bluetooth4Adapter == null");
            return;
        }
        onDeviceSearchListener = callback;
        // Below API 18 nothing is started and no timeout is posted, so the listener gets no
        // callback at all.
        if (Build.VERSION.SDK_INT >= 18) {
            MyLog.d(TAG,"开始扫描设备");
            try{
                if (mBluetoothLeScanner == null) {
                    mBluetoothLeScanner = bluetooth4Adapter.getBluetoothLeScanner();
                }
                mBluetoothLeScanner.startScan(bleScanFilters, createScanSetting(), scanCallback);
            }catch (Exception e){
                MyLog.e(TAG,"扫描异常"+e);
            }
            // A second call before the first timeout adds another posting. removeCallbacks in
            // stopDiscoveryDevice clears every pending posting of this runnable, so the first one
            // to fire cancels the rest.
            mHandler.postDelayed(stopScanRunnable, delayMills);
        }
    }

    /**
     * 把蓝牙广播数据模式设置为空,只有扫描所有蓝牙
     */
    public void clearScanFilter() {
        // Takes effect on the next scanDevices call; a scan that is already running keeps the
        // filters it was started with.
        bleScanFilters = null;
    }

    /**
     * 通过Mac地址过滤蓝牙广播数据包
     */
    public void setScanFilterMac(String mac) {
        // Filters accumulate across calls: one MAC call and one UUID call give two filters, and a
        // device matching either one is reported.
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        if (bleScanFilters == null) {
            bleScanFilters = new ArrayList<>();
        }
       // ScanFilter.Builder.setDeviceAddress rejects a string that is not a valid Bluetooth
       // address with IllegalArgumentException, which propagates to the caller.
       ScanFilter filter=  new ScanFilter.Builder()
                .setDeviceAddress(mac)
                .build();
        bleScanFilters.add(filter);
    }


    /**
     * 通过UUID过滤蓝牙广播数据包
     */
    public void setScanFilterUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (bleScanFilters == null) {
            bleScanFilters = new ArrayList<>();
        }
        // ParcelUuid.fromString throws IllegalArgumentException on a malformed UUID string before
        // anything is added to the list.
        ScanFilter filter= new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(uuid))
                .build();

        bleScanFilters.add(filter);
    }

    /**
     * Asks for low-latency scanning. On API 23 and up it also requests a callback for every
     * matching advertisement rather than only first-match or match-lost events.
     */
    public ScanSettings createScanSetting() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // 设置高功耗模式
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (Build.VERSION.SDK_INT >= 23) {
            // 设置蓝牙LE扫描滤波器硬件匹配的匹配模式
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        }
        return builder.build();
    }

    public void stopDiscoveryDevice() {
        // Removing the pending timeout first means a manual stop suppresses onDiscoveryOutTime.
        mHandler.removeCallbacks(stopScanRunnable);
        if (bluetooth4Adapter == null) {
            MyLog.e(TAG,"stopDiscoveryDevice-->bluetooth4Adapter == null");
            return;
        }
        if (scanCallback == null) {
            MyLog.e(TAG,"stopDiscoveryDevice-->scanCallback == null");
            return;
        }
        MyLog.d(TAG,"停止扫描设备");
        try {
            if (mBluetoothLeScanner != null) {
                mBluetoothLeScanner.stopScan(scanCallback);
            }
        } catch (Exception ex) {
            MyLog.e(TAG,"停止失败" + ex.getMessage().toString());
        }
    }



    /**
     * 初始化4.0及操作对象
     */
    private boolean checkBle(Context context) {
        // Returns false below API 18, or when the system has no Bluetooth manager or adapter. On
        // success, the adapter and scanner fields are left populated.
        if (Build.VERSION.SDK_INT >= 18) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
            bluetooth4Adapter = bluetoothManager.getAdapter();
            if (bluetooth4Adapter == null) {
                return false;
            }
            // The scanner is fetched here and reused; scanDevices fetches it again if it was null.
            mBluetoothLeScanner = bluetooth4Adapter.getBluetoothLeScanner();
            MyLog.d(TAG,"该设备支持蓝牙4.0");
            return true;
        }
        return false;
    }



    public boolean isEnable() {
        if (bluetooth4Adapter == null) {
            return false;
        }
        return bluetooth4Adapter.isEnabled();
    }


    /**
     * With isOpenRightNow true, the adapter is switched on directly. Otherwise the system's
     * enable-Bluetooth request activity is started from the given context.
     */
    public void openBluetooth(Context content, boolean isOpenRightNow) {
        if (!isEnable()) {
            if (isOpenRightNow) {
                MyLog.d(TAG,"直接打开手机蓝牙");
                bluetooth4Adapter.enable();
            } else {
                MyLog.d(TAG,"提示用户去打开手机蓝牙");
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                content.startActivity(enableBtIntent);
            }
        } else {
            MyLog.d(TAG,"手机蓝牙状态已开");
        }
    }


    public void closeBluetooth() {
        if (bluetooth4Adapter == null) {
            return;
        }
        bluetooth4Adapter.disable();
    }


    public boolean isDiscovery() {
        if (bluetooth4Adapter == null) {
            return false;
        }
        return bluetooth4Adapter.isDiscovering();
    }


    /**
     * Runs classic discovery rather than a BLE scan. Results reach the listener through the newly
     * registered BluetoothReceiver, not through scanCallback. A discovery already in progress is
     * cancelled so that startDiscovery begins a fresh one.
     */
    public void scanBluetooth(Context context, OnDeviceSearchListener callback) {
        this.onDeviceSearchListener = callback;
        // Unregistering the old receiver first keeps a repeated call from leaving two receivers
        // registered.
        unregisterDiscoveryReceiver(context);
        receiver = new BluetoothReceiver(callback);
        context.registerReceiver(getBluetoothReceiver(), BluetoothReceiver.initFilter());
        if (bluetooth4Adapter.isDiscovering()) {
            bluetooth4Adapter.cancelDiscovery();
        }
        bluetooth4Adapter.startDiscovery();
    }


    /**
     * Cancels discovery if it is still running and unregisters the receiver.
     */
    public void cancelScanBluetooth(Context context) {
        if (bluetooth4Adapter == null) {
            return;
        }
        if (bluetooth4Adapter.isDiscovering()) {
            bluetooth4Adapter.cancelDiscovery();
        }
        unregisterDiscoveryReceiver(context);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That exception is only logged, so calling this twice is harmless, and the receiver field is
     * kept.
     */
    private void unregisterDiscoveryReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            MyLog.d(TAG, "receiver not registered");
        }
    }

    /**
     * Reuses one shared state receiver and replaces its listener on each call. Registering it
     * again without unregistering adds another registration of the same receiver.
     */
    public void registerBleState(Context context, OnBleStateListener callback) {
        getStateReceiver().setBleStateListener(callback);
        context.registerReceiver(getStateReceiver(), BluetoothReceiver.initFilter());
    }


    /**
     * Context.unregisterReceiver throws IllegalArgumentException if registerBleState was never
     * called or the receiver was already removed.
     */
    public void unregisterBleState(Context context) {
        context.unregisterReceiver(getStateReceiver());
    }


    public BluetoothReceiver getStateReceiver() {
        if (sReceiver == null) {
            sReceiver = new BluetoothReceiver();
        }
        return sReceiver;
    }


    /**
     * Built with the listener current at that moment. scanBluetooth rebuilds it for each new
     * callback.
     */
    public BluetoothReceiver getBluetoothReceiver() {
        if (receiver == null) {
            receiver = new BluetoothReceiver(onDeviceSearchListener);
        }
        return receiver;
    }


    /**
     * Calls the adapter's non-public getConnectionState through reflection. It returns true only
     * when the result equals BluetoothProfile.STATE_CONNECTED. Every reflection failure and every
     * other state gives false.
     */
    public boolean getConnectState() {
        // 通过反射读取适配器的连接状态
        try {
            Method method = bluetooth4Adapter.getClass().getDeclaredMethod("getConnectionState", (Class[]) null);
            method.setAccessible(true);
            int state = (int) method.invoke(bluetooth4Adapter, (Object[]) null);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                return true;
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
