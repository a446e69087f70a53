/*
 * Finds nearby devices in three ways at once and then connects to the one picked. The three ways
 * are a UDP listener, an HTTP probe of the Wi-Fi DHCP server and a BLE advertisement scan. Every
 * discovery callback reaches the list through mHandler, so deviceList and the views change only on
 * the main thread. The adapter's click callback posts TO_CONNECT; for a Bluetooth-found device
 * this joins a Wi-Fi network named from its advertisement, and CONNECT_SUC then fetches device
 * info (IX) or fills in fixed camera addresses (TR) before opening DeviceContainerActivity. The
 * fields curSSID, wifiResultFlag and retryCount are shared by these steps so that one connect
 * attempt is reported once and retried a bounded number of times.
 */
package com.mc.tas.base.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Network;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ir.ble.BLEscan;
import com.ir.ble.BluetoothBean;
import com.ir.ble.listener.OnDeviceSearchListener;
import com.ir.ble.util.MyLog;
import com.ir.inf.enums.DistanceUnit;
import com.ir.inf.enums.TempUnit;
import com.ir.networklib.EasyWifi;
import com.ir.networklib.NetworkManager;
import com.ir.networklib.annotation.NetWork;
import com.ir.networklib.enums.NetType;
import com.ir.networklib.enums.WIFIState;
import com.ir.networklib.enums.WifiSwitchState;
import com.mc.tas.base.R;
import com.mc.tas.base.adapter.DeviceListAdapter;
import com.mc.tas.base.bean.BleCmdData;
import com.mc.tas.base.bean.Device;
import com.mc.tas.base.dialog.ConfirmDialog;
import com.mc.tas.base.dialog.ToastDialog;
import com.mc.tas.base.fragments.GuideFragment;
import com.mc.tas.base.listener.InfoCallBack;
import com.mc.tas.base.net.api.Api;
import com.mc.tas.base.net.bean.DeviceInfoNet;
import com.mc.tas.base.provider.DeviceParams;
import com.mc.tas.base.utils.Constants;
import com.mc.tas.base.utils.connect.UDPConnect;
import com.mc.tas.base.utils.connect.UDPListener;
import com.mc.tas.base.utils.log.L;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 搜索设备页面
 */
public class HomeActivity extends BaseActivity {

    ImageView btnSetting, btnGuide, ivConnectState;
    ConstraintLayout layoutFile, layoutDeviceListNull;
    TextView btnSearch;
    RecyclerView recycleView;

    BLEscan blEscan;
    EasyWifi easyWifi;
    /**
     * Target of the connect attempt in progress. TO_CONNECT sets it and CONNECT_SUC fills in its
     * network details before passing it to DeviceContainerActivity.
     */
    Device curDevice;
    /**
     * SSID of the pending Wi-Fi join, built as name_sn. Null means no join is pending, so Wi-Fi
     * callbacks that arrive after a failure or after navigation are ignored.
     */
    String curSSID;
    Context mContext;
    String TAG = "HomeActivity====>>";
    /**
     * Deduplicated by the ip field, which holds an IP for UDP devices and a MAC address for BLE
     * devices. It is only changed on the main thread, by handler branches or by runnables posted
     * to mHandler.
     */
    private final ArrayList<Device> deviceList = new ArrayList<>();
    private final DeviceListAdapter devAdapter = new DeviceListAdapter();
    /**
     * Page fetched by checkIsFixedIP once the DHCP server host has been found to equal WEB_HOST.
     */
    String webProbeUrl = "http://" + Constants.getWEB_HOST() + ":80/";
    /**
     * Stays true until the user presses the second button of a location or Bluetooth dialog. After
     * that, searches run with UDP only instead of stopping at the BLE checks.
     */
    public boolean bleWarnFlag = true;

    /**
     * Set when CONNECT_SUC handling starts, so a second success message (from the Wi-Fi callback
     * or from the already-connected shortcut) does not start another info request. It is cleared
     * on failure, before a retry, and after navigation.
     */
    public boolean wifiResultFlag = false;
    /**
     * When true and the list is empty, onResume restarts a search once and then clears the flag.
     */
    public static boolean isFromRTSPBack;
    Boolean searchStopFlag = true;

    /**
     * Message codes routed by mHandler; only their being distinct matters.
     */
    private final static int DISCOVERY_BLE_DEVICE = 10;
    private final static int DISCOVERY_OUT_TIME = 11;
    private final static int CONNECT_FAIL = 26;
    private final static int CONNECT_SUC = 29;
    private final static int STOP_UDP = 58;
    private static final int DISCOVERY_UDP_DEVICE = 59;

    private final static int TO_CONNECT = 16;

    public Handler mHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that builds the activity, the
        // main thread, so every branch may touch views and deviceList.
        @Override
        public void handleMessage(Message msg) {
            // The UDP device was already added by the posted runnable in UDPConnect; only the view
            // needs a refresh.
            if (msg.what == DISCOVERY_UDP_DEVICE) {
                updateRecycleViewUI();
            } else if (msg.what == STOP_UDP) {
                // STOP_UDP comes from the UDP listener's onStop and from searchDeviceV1. The
                // search UI is reset here only when no BLE scan is running, because otherwise
                // DISCOVERY_OUT_TIME ends it.
                stopUDP();
                if (!searchStopFlag) stopSearchUI();
                updateRecycleViewUI();
            } else if (msg.what == DISCOVERY_BLE_DEVICE) {
                BluetoothBean bluetoothBean = (BluetoothBean) msg.obj;
                // Scan record bytes become a hex string for BleCmdData; advertisements it does not
                // mark as its own are dropped before the duplicate check.
                BleCmdData advert = BleCmdData.build(ConvertUtils.bytes2HexString(bluetoothBean.getScanRecord().getBytes()));
                if (!advert.isOurs()) return;
                //判断是否在列表中
                if (deviceList.stream().anyMatch(item -> item.ip.equals(bluetoothBean.getBluetoothDevice().getAddress())))
                    return;
                // The Bluetooth MAC address goes into ip so the duplicate check above works the
                // same way for both sources.
                Device device = new Device();
                device.name = advert.getContent_Type();
                device.power = advert.getContent_Power();
                device.sn = advert.getContent_SN();
                device.ip = bluetoothBean.getBluetoothDevice().getAddress();
                device.fromSource = Device.FromSourceType.BT;
                device.model = !TextUtils.isEmpty(advert.getContent_model()) ? advert.getContent_model() : "";
                // With no model in the advertisement, the name is blanked too, so the row shows no
                // product name.
                if (TextUtils.isEmpty(device.model)) {
                    device.name = "";
                }
                deviceList.add(device);
                updateRecycleViewUI();
            } else if (msg.what == DISCOVERY_OUT_TIME) {
                stopSearchUI();
            } else if (msg.what == CONNECT_FAIL) {
                // Clearing curSSID makes the Wi-Fi callbacks in connectWIFI ignore any later
                // result for this attempt. The 5-second timeout runnable is also cancelled.
                curSSID = null;
                devAdapter.updateItem();
                ToastUtils.showShort(mContext.getString(R.string.connect_failed));
                mHandler.removeCallbacks(connectWifiFailRunnable);
                wifiResultFlag = false;
            } else if (msg.what == CONNECT_SUC) {
                // Cancels the CONNECT_FAIL timeout that onResume may have scheduled; this runs
                // even when the message is a duplicate.
                mHandler.removeCallbacks(connectWifiFailRunnable);
                if (wifiResultFlag) return;
                wifiResultFlag = true;
                if (curDevice == null) return;
                // IX devices are asked for their info over the network just joined. TR devices
                // need no request because their camera host is a fixed constant.
                if (curDevice.isIX()) {
                    Api.Companion.getDeviceInfo()
                            .subscribe(deviceInfoNetBaseResponse -> {
                                if (deviceInfoNetBaseResponse.Code == 200) {      // 设备信息获取成功
                                    // The SSID is stored only when the info request succeeds, so a
                                    // failed join leaves the saved network unchanged.
                                    if (curSSID != null) DeviceParams.Companion.setSsid(curSSID);
                                    curDevice.name = deviceInfoNetBaseResponse.Data.getProductName();
                                    curDevice.rtsp_url = deviceInfoNetBaseResponse.Data.getRtspUrl();
                                    curDevice.pn = deviceInfoNetBaseResponse.Data.getProductPN();
                                    curDevice.sn = deviceInfoNetBaseResponse.Data.getProductSN();
                                    curDevice.version = deviceInfoNetBaseResponse.Data.getSoftwareVersion().getVersion();
                                    L.d("HomeActivity: connect success: " + curDevice.toString() + " 准备跳转...");
                                    Intent intent = new Intent(HomeActivity.this, DeviceContainerActivity.class);
                                    intent.putExtra("device", curDevice);
                                    startActivity(intent);
                                    curSSID = null;
                                    wifiResultFlag = false;
                                    // Resetting to 1 gives each later attempt one retry. The first
                                    // attempt after launch starts at 5: errors one to five each
                                    // retry (5 down to 0), the sixth sends CONNECT_FAIL and the
                                    // count goes back to 1.
                                    retryCount = 1;
                                } else {
                                    mHandler.sendEmptyMessage(CONNECT_FAIL);
                                    retryCount = 1;
                                }
                            }, throwable -> {
                                L.d("HomeActivity: connect error: " + throwable.getMessage());
                                Log.d(TAG, "获取设备信息接口失败: " + throwable.getMessage());
                                // A retry re-sends CONNECT_SUC, so wifiResultFlag must be cleared
                                // first or the guard above would swallow it.
                                if (retryCount > 0) {
                                    retryCount--;
                                    wifiResultFlag = false;
                                    mHandler.sendEmptyMessage(CONNECT_SUC);
                                } else {
                                    mHandler.sendEmptyMessage(CONNECT_FAIL);
                                    wifiResultFlag = false;
                                    retryCount = 1;
                                }
                            });
                } else if (curDevice.isTR()) {
                    // TR devices use the fixed camera host, and the stream path is appended to it.
                    curDevice.ip = Constants.getCAMERA_HOST();
                    curDevice.rtsp_url = "rtsp://" + Constants.getCAMERA_HOST() + "/stream0";
                    L.d("HomeActivity: connect success: " + curDevice.toString() + " 准备跳转...");
                    Intent intent = new Intent(mContext, DeviceContainerActivity.class);
                    intent.putExtra("device", curDevice);
                    startActivity(intent);
                    wifiResultFlag = false;
                }
            } else if (msg.what == TO_CONNECT) {
                // Every discovery path is stopped first so scans and listeners don't keep running
                // while the phone switches networks.
                stopSearchUI();
                stopUDP();
                stopBleDiscovery();
                updateRecycleViewUI();
                Device device = (Device) msg.obj;
                curDevice = device;
                L.event("HomeActivity: to connect device: " + device.toString());
                if (device.fromSource == Device.FromSourceType.BT) {
                    if (device.isIX() || device.isTR()) {
                        // For example, name "A" and sn "7" give the SSID "A_7", which is joined by
                        // checkWifiSwitch.
                        curSSID = device.name + "_" + device.sn;
                        // A substring match on the current SSID counts as already joined, so
                        // success is reported without reconnecting.
                        if (easyWifi.getConnectSSID().contains(curSSID)) {
                            mHandler.sendEmptyMessage(CONNECT_SUC);
                            return;
                        }
                        checkWifiSwitch();
                    } else {
                        // Bluetooth devices that are neither IX nor TR cannot be reached by Wi-Fi
                        // and fail at once.
                        mHandler.sendEmptyMessage(CONNECT_FAIL);
                    }
                } else {
                    // UDP- and probe-found devices are already on the phone's network, so they
                    // open directly with no Wi-Fi join.
                    devAdapter.updateItem();
                    Intent intent = new Intent(mContext, DeviceContainerActivity.class);
                    intent.putExtra("device", device);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Number of CONNECT_SUC re-sends allowed after info-request errors. The callbacks at 168 and
     * 183 reset it to 1.
     */
    int retryCount = 5;

    /**
     * Folders and defaults are created before any view work. NetworkManager registration here is
     * undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initDir();
        mContext = this;
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
        // Turns off the BLE library's debug logging.
        MyLog.DEBUG = false;
        blEscan = BLEscan.getInstance();
        viewInit();
        onViewListener();
        easyWifi = EasyWifi.getInstance();
        NetworkManager.getInstance().registerObserver(HomeActivity.this);
    }

    private void viewInit() {
        btnSetting = findViewById(R.id.btn_setting);
        btnGuide = findViewById(R.id.btn_guide);
        ivConnectState = findViewById(R.id.iv_connect_state);
        layoutFile = findViewById(R.id.layout_file);
        layoutDeviceListNull = findViewById(R.id.layout_device_list_null);
        btnSearch = findViewById(R.id.btn_search);
        recycleView = findViewById(R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(devAdapter);
        // Adapter clicks reach infoCallBack, which turns them into TO_CONNECT messages.
        devAdapter.setMListener(infoCallBack);
    }

    /**
     * Creates working folders under the app's external files directory and copies two bundled
     * assets on every call. Unit defaults are written only when their key is missing, so a user's
     * saved choice is kept.
     */
    private void initDir() {
        File tempDir = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getTEMP_PATH()));
        if (!tempDir.exists()) tempDir.mkdirs();
        File dirDir = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getDIR_PATH()));
        if (!dirDir.exists()) dirDir.mkdirs();
        File pdfDir = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getPDF_PATH()));
        if (!pdfDir.exists()) pdfDir.mkdirs();
        File irgDir = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getIRG_PATH()));
        if (!irgDir.exists()) irgDir.mkdirs();
        ResourceUtils.copyFileFromAssets("irsavedata.irg", PathUtils.join(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getIRG_PATH()), "irsavedata.irg"));
        File datDir = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getDAT_PATH()));
        if (!datDir.exists()) datDir.mkdirs();
        ResourceUtils.copyFileFromAssets("Y_Out.dat", PathUtils.join(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getDAT_PATH()), "Y_Out.dat"));
        if (!SPUtils.getInstance().contains(TempUnit.class.getSimpleName())) {
            SPUtils.getInstance().put(TempUnit.class.getSimpleName(), TempUnit.C.getCode());
        }
        if (!SPUtils.getInstance().contains(DistanceUnit.class.getSimpleName())) {
            SPUtils.getInstance().put(DistanceUnit.class.getSimpleName(), DistanceUnit.M.getCode());
        }
    }

    private void onViewListener() {
        btnSearch.setOnClickListener(view -> {
            // The flag is written only by the myPermissions callback when every permission is
            // granted. Until then the user first sees an explanation dialog whose second button
            // does nothing.
            if (!SPUtils.getInstance().getBoolean("permissionsAllGranted")) {
                new ConfirmDialog(HomeActivity.this).show(getString(R.string.we_need_ble_auth), getString(R.string.ok), view1 -> clickAction(), view12 -> {
                });
            } else {
                clickAction();
            }
        });
        btnSetting.setOnClickListener(view -> startActivity(SettingActivity.class));
        btnGuide.setOnClickListener(view -> startContainerActivity(GuideFragment.class.getCanonicalName()));
        layoutFile.setOnClickListener(view -> startActivity(FileActivity.class));
    }

    /**
     * When bleWarnFlag is true, a failed BLE check stops the whole action while its dialog is
     * shown. Once it is false, a failed check just sets skipBle and the search goes on with UDP
     * only.
     */
    private void clickAction() {
        L.event("HomeActivity search btn click");
        if (bleWarnFlag) {
            if (!checkBlePermission()) return;
        }
        boolean skipBle = false;
        if (!bleWarnFlag) {
            if (!checkBlePermission()) {
                skipBle = true;
            }
        }
        // The button label doubles as the search state: the cancel text means a search is running.
        if (getString(R.string.cancel_search).equals(btnSearch.getText().toString())) {
            stopSearchUI();
            stopUDP();
            if (!skipBle) {
                stopBleDiscovery();
            }
            updateRecycleViewUI();
        } else {
            btnSearch.setText(getString(R.string.cancel_search));
            btnSearch.setSelected(true);
            Glide.with(HomeActivity.this).asGif().load(R.mipmap.ic_connect_anim).into(ivConnectState);
            // The list is cleared before new discovery starts, so results from earlier searches
            // are dropped.
            resetSearch();
            UDPConnect();
            // Records whether a BLE scan was started. STOP_UDP and onStop read it; searchBtDevice
            // clears it when the scan cannot start.
            searchStopFlag = !skipBle;
            if (!skipBle) searchBtDevice();
        }
    }

    private void stopUDP() {
        UDPConnect.ins().close();
    }

    /**
     * The idle icon shows whether anything was found in the search that just ended.
     */
    private void stopSearchUI() {
        btnSearch.setText(getString(R.string.re_search));
        btnSearch.setSelected(false);
        if (deviceList.size() > 0) {
            ivConnectState.setImageResource(R.mipmap.ic_connect_2);
        } else {
            ivConnectState.setImageResource(R.mipmap.ic_connect_0);
        }
    }

    void updateRecycleViewUI() {
        if (deviceList.size() > 0) {
            layoutDeviceListNull.setVisibility(View.GONE);
        } else {
            layoutDeviceListNull.setVisibility(View.VISIBLE);
        }
        // The adapter gets the same list instance every time; changes to deviceList reach it on
        // this call.
        devAdapter.setDataList(deviceList);
    }

    void resetSearch() {
        deviceList.clear();
        devAdapter.updateItem();
        updateRecycleViewUI();
    }

    /**
     * NEW_TASK lets a caller holding a non-activity Context start this screen.
     */
    public static void goHome(Context mContext) {
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    //=================================以下为初始化权限=======================================

    /**
     * 请求运行时权限
     */
    private void myPermissions() {
        // Storage permissions are swapped for media permissions on API 33 and above, and Bluetooth
        // permissions are added on API 31 and above. The request is asynchronous, and its callback
        // only ever sets permissionsAllGranted to true.
        List<String> sts = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 33) {
            sts.add(Manifest.permission.READ_EXTERNAL_STORAGE);   //读权限
            sts.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);   //写权限
        } else {
            sts.add(Manifest.permission.READ_MEDIA_IMAGES);
            sts.add(Manifest.permission.READ_MEDIA_AUDIO);
            sts.add(Manifest.permission.READ_MEDIA_VIDEO);
        }
        //位置权限
        sts.add(Manifest.permission.ACCESS_FINE_LOCATION);
        sts.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT >= 31) {
            sts.add(Manifest.permission.BLUETOOTH_SCAN);
            sts.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            sts.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        PermissionX.init(this).permissions(sts).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) SPUtils.getInstance().put("permissionsAllGranted", true);
        });
    }

    private String getDynamicServerHost() {
        WifiManager wifiManager = getSystemService(WifiManager.class);
        int ipNumber = wifiManager.getDhcpInfo().serverAddress;
        int[] octets = new int[4];
        for (int i = 0; i < octets.length; i++) {
            octets[i] = ipNumber & 0xFF;
            ipNumber >>= 8;
        }
        StringBuilder ipAddress = new StringBuilder()
                .append(octets[0])
                .append(".")
                .append(octets[1])
                .append(".")
                .append(octets[2])
                .append(".")
                .append(octets[3]);
        return TextUtils.isEmpty(ipAddress.toString()) ? Constants.getBASE_URL() : ipAddress.toString();
    }

    private void UDPConnect() {
        // The HTTP probe thread starts first and runs alongside the UDP listener.
        searchDeviceV1();
        UDPConnect.ins().setListener(new UDPListener() {
            @Override
            public void onReceive(String msg) {
                try {
                    // Malformed JSON throws inside the try and is only printed, so one bad packet
                    // does not stop the listener.
                    Device device = GsonUtils.fromJson(msg, Device.class);
                    // UDP devices show their model as their name, or an empty name when the model
                    // is missing.
                    device.name = StrUtil.isNotEmpty(device.model) ? device.model : "";
                    device.fromSource = Device.FromSourceType.UDP;

                    // The duplicate check and the add run on the main thread, in order with the
                    // other list changes.
                    mHandler.post(() -> {
                        final boolean findUdpDevice = deviceList.stream().filter(item -> TextUtils.equals(item.ip, device.ip)).findFirst().isPresent();
                        if (!findUdpDevice) {
                            deviceList.add(device);
                            mHandler.sendEmptyMessage(DISCOVERY_UDP_DEVICE);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStop() {
                mHandler.sendEmptyMessage(STOP_UDP);
            }

            // UDP errors are ignored; the search then ends through the BLE timeout or the user
            // cancelling.
            @Override
            public void onError(String msg) {
            }
        });
        UDPConnect.ins().start();
    }

    private void searchDeviceV1() {
        // Blocking HTTP calls run on a background thread, and results reach the main thread
        // through mHandler.
        new Thread(() -> {
            String dynamicServerHostV1 = getDynamicServerHost();
            // The probe runs only when the DHCP server is the known web host, so other networks
            // return at once.
            if (dynamicServerHostV1.equals(Constants.getWEB_HOST())) {
                String probeUrl = "http://" + dynamicServerHostV1 + ":80/";
                int i = 0;
                // 最多尝试 9 次连接
                do {
                    // Each probe has a 1-second connect timeout, so the loop can block for roughly
                    // nine seconds before giving up.
                    if (++i >= 10) {
                        mHandler.sendEmptyMessage(-2);
                        return;
                    }
                } while (!isConnected(probeUrl));
                // A reachable host counts as a device only if its page contains a table row.
                if (checkIsFixedIP(webProbeUrl, Constants.getSEARCH_TIMEOUT())) {
                    Device device = new Device();
                    device.name = "[" + getString(R.string.device) + "01]";
                    device.ip = dynamicServerHostV1;
                    // Posting the add and then sending STOP_UDP to the same queue keeps their
                    // order, so the device is already listed when STOP_UDP refreshes the view.
                    mHandler.post(() -> deviceList.add(device));
                    mHandler.sendEmptyMessage(STOP_UDP);
                }
            }
        }).start();
    }

    // 设备ping校验
    public static boolean isConnected(String url) {
        // Only the connect timeout is set, not a read timeout. Any IOException, such as a refused
        // connection or timeout, yields false.
        boolean b = false;
        HttpURLConnection httpURLConnection = null;
        try {
            URL Url = new URL(url);
            httpURLConnection = (HttpURLConnection) Url.openConnection();
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setConnectTimeout(1000);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // 响应码在 100~399 之间视为可连接
            if (responseCode >= 100 && responseCode < 400) b = true;

        } catch (IOException e) {
        } finally {
            if (httpURLConnection != null) httpURLConnection.disconnect();
        }
        return b;
    }

    /**
     * The ip parameter is a full URL. It returns true if the fetched HTML has at least one tr
     * element, and false on any IOException.
     */
    public boolean checkIsFixedIP(String ip, int timeout) {
        boolean isFixed = false;
        try {
            Document document = Jsoup.connect(ip).timeout(timeout).get();
            if (document.select("tr").size() > 0) isFixed = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isFixed;
    }

    /**
     * When Wi-Fi is off, the adapter is refreshed and a toast is shown; no connect or failure
     * message is sent.
     */
    private void checkWifiSwitch() {
        if (!easyWifi.isWifiEnabled()) {
            devAdapter.updateItem();
            ToastUtils.showShort(R.string.pls_turn_on_wifi);
        } else {
            connectWIFI();
        }
    }

    private void connectWIFI() {
        // Joins curSSID with a fixed password. The result arrives through the callback registered
        // next.
        easyWifi.connectByNew(curSSID, "12345678");
        easyWifi.setWifiConnectCallback(new EasyWifi.WifiConnectCallback() {
            @Override
            public void onSuccess(Network network) {
                // Both guards drop callbacks after CONNECT_FAIL has cleared curSSID or after
                // success is already being handled.
                if (curSSID == null) return;
                if (wifiResultFlag) return;
                easyWifi.setNetworkType(NetType.WIFI);
                mHandler.sendEmptyMessage(CONNECT_SUC);
            }

            @Override
            public void onFailure() {
                if (curSSID == null) return;
                if (wifiResultFlag) return;
                mHandler.sendEmptyMessage(CONNECT_FAIL);
            }
        });
    }

    //=================================BLUETOOTH===============================================
    ToastDialog bleDialog;

    /**
     * Returns true only when location is on, fine location is granted, BLE is supported and
     * Bluetooth is enabled. myPermissions runs on each call but asynchronously, so the checks
     * below see the grants as they stand now. If a dialog is already showing, it returns false
     * without showing another.
     */
    private boolean checkBlePermission() {
        myPermissions();
        if (bleDialog != null && bleDialog.isShowing()) return false;
        if (!isLocationOpen(this) || !PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (bleDialog == null) bleDialog = new ToastDialog(HomeActivity.this);
            if (bleWarnFlag) {
                bleDialog.show(getString(R.string.you_need_to_enable_location_services_to_discover_new_devices), getString(R.string.go_to_settings), view -> {
                    bleDialog.disMiss();
                    Intent intent = new Intent();
                    // The settings screen depends on the cause: location services if they are off,
                    // otherwise this app's details page, where the permission can be granted.
                    if (!isLocationOpen(HomeActivity.this)) {
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    } else {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                    }
                    startActivity(intent);
                }, view -> bleWarnFlag = false);
            }
        } else {
            if (!blEscan.initBle(this)) {
                ToastUtils.showShort(getString(R.string.does_not_support_low_energy_bluetooth));
            } else {
                if (!blEscan.isEnable()) {
                    if (bleDialog == null) bleDialog = new ToastDialog(HomeActivity.this);
                    if (bleWarnFlag)
                        bleDialog.show(getString(R.string.you_need_to_turn_on_bluetooth_to_discover_new_devices), getString(R.string.go_to_enable), view -> {
                            // Bluetooth is turned on from the dialog, but this call still returns
                            // false, so the user searches again afterwards.
                            blEscan.openBluetooth(HomeActivity.this, false);
                            bleDialog.disMiss();
                        }, view -> bleWarnFlag = false);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * searchStopFlag is cleared whenever the scan cannot start, so STOP_UDP resets the UI and
     * onStop skips stopping BLE. An already running scan is left alone and the flag stays true.
     */
    private void searchBtDevice() {
        if (blEscan == null) return;
        if (Build.VERSION.SDK_INT >= 31 && !PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_SCAN)) {
            searchStopFlag = false;
            return;
        }
        if (blEscan.isDiscovery()) return;
        try {
            blEscan.clearScanFilter();
            blEscan.scanDevices(onDeviceSearchListener, Constants.getSEARCH_TIMEOUT());
        } catch (Exception e) {
            searchStopFlag = false;
        }
    }

    /**
     * Both used callbacks only forward into mHandler; the found-device and timeout logic lives in
     * handleMessage.
     */
    private OnDeviceSearchListener onDeviceSearchListener = new OnDeviceSearchListener() {
        @Override
        public void onDeviceFound(BluetoothBean bluetooth) {
            Message message = new Message();
            message.what = DISCOVERY_BLE_DEVICE;
            message.obj = bluetooth;
            mHandler.sendMessage(message);
        }

        @Override
        public void onDiscoveryOutTime() {
            Message message = new Message();
            message.what = DISCOVERY_OUT_TIME;
            mHandler.sendMessage(message);
        }

        @Override
        public void onFinsh() {
        }

        @Override
        public void onStart() {
        }
    };

    /**
     * Stopping is skipped when the scan permission is missing on API 31 and above. Any exception
     * is logged and not rethrown.
     */
    private void stopBleDiscovery() {
        try {
            if (blEscan != null) {
                if (Build.VERSION.SDK_INT >= 31 && !PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_SCAN))
                    return;
                blEscan.stopDiscoveryDevice();
            }
        } catch (Exception e) {
            Log.e("TAG", "stopBleDiscovery: " + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Leaving the screen stops both searches, empties the list and cancels the pending fail
     * timeout, so each return starts from an empty list.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopUDP();
        if (searchStopFlag) stopBleDiscovery();
        resetSearch();
        stopSearchUI();
        mHandler.removeCallbacks(connectWifiFailRunnable);
    }

    /**
     * On return, an empty list triggers an auto-search only after RTSP playback. A non-empty list
     * with a marked adapter item (index not -1) schedules CONNECT_FAIL in 5 seconds, which
     * CONNECT_SUC or CONNECT_FAIL cancels.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (deviceList.size() == 0) {
            if (isFromRTSPBack) {
                // callOnClick goes through the same path as a tap, including the permission
                // dialog.
                btnSearch.callOnClick();
                isFromRTSPBack = false;
            }
        } else {
            if (devAdapter.getKeyIndex() != -1) {
                if (connectWifiFailRunnable != null)
                    mHandler.removeCallbacks(connectWifiFailRunnable);
                mHandler.postDelayed(connectWifiFailRunnable, 1000 * 5);
            }
        }
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled.
     */
    public static boolean isLocationOpen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProvider || networkProvider;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and runnable, so no handler branch runs on
        // the destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        NetworkManager.getInstance().unRegisterObserver(HomeActivity.this);
    }

    // 网络改变监听
    @NetWork(netState = WIFIState.NONE)
    public void network(WIFIState status) {
        // Only logs the new state; every case is empty.
        Log.d(TAG, "当前网络状态变化network: " + status);
        switch (status) {
            case CONNECTED:
                break;
            case FAILED:
                break;
            case CONNECTING:
                break;
            case DISCONNECTED:
                break;
        }
    }

    // WiFi 开关状态监听
    @NetWork(wifiSwState = WifiSwitchState.NONE)
    public void networkSWITCH(WifiSwitchState status) {
        // Every switch state is received but not acted on.
        switch (status) {
            case WIFI_STATE_ENABLED:
                break;
            case WIFI_STATE_DISABLED:
                break;
            case WIFI_STATE_ENABLING:
                break;
            case WIFI_STATE_DISABLING:
                break;
        }
    }

    /**
     * clickCallBack's argument must be a Device, because the TO_CONNECT branch casts msg.obj to
     * one. checkCallBack only shows a wait toast.
     */
    InfoCallBack infoCallBack = new InfoCallBack() {
        @Override
        public void clickCallBack(Object i) {
            Message message = new Message();
            message.what = TO_CONNECT;
            message.obj = i;
            mHandler.sendMessage(message);
        }

        @Override
        public void checkCallBack(Object i, boolean check) {
            ToastUtils.showShort(getString(R.string.an_existing_device_is_currently_connected_pls_wait));
        }

        @Override
        public void longClickCallBack() {
        }
    };

    /**
     * Fail timeout for a Wi-Fi connect. It is posted by onResume and removed by CONNECT_SUC,
     * CONNECT_FAIL and onStop.
     */
    private final Runnable connectWifiFailRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(CONNECT_FAIL);
        }
    };
}
