package com.ir.networklib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.ir.networklib.enums.NetType;
import com.ir.networklib.enums.WifiCapability;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Joins a given Wi-Fi access point (the camera's AP) and decides which network the process traffic
 * uses: with {@link NetType#WIFI} the process is bound to the Wi-Fi network (the camera AP has no
 * internet, so Android would otherwise route over mobile data); with {@link NetType#AUTO} the
 * binding is removed and the system default network is used again.
 */
public class EasyWifi {
    private static final String TAG = "EasyWifi";
    /** How long a connect request may take before onFailure. */
    private static final int CONNECT_TIMEOUT_MS = 30 * 1000;

    private static volatile EasyWifi instance;

    private final Context context;
    private NetType networkType = NetType.AUTO;
    private WifiConnectCallback wifiConnectCallback;
    private ConnectivityManager.NetworkCallback requestCallback;
    /** The Wi-Fi network last reported by a connect request. */
    private Network wifiNetwork;

    public interface WifiConnectCallback {
        void onSuccess(Network network);

        void onFailure();
    }

    public static EasyWifi getInstance() {
        if (instance == null) {
            synchronized (EasyWifi.class) {
                if (instance == null) {
                    instance = new EasyWifi(Utils.getApp());
                }
            }
        }
        return instance;
    }

    private EasyWifi(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The callback is read when the result arrives, so it may be set right after connectByNew.
     */
    public void setWifiConnectCallback(WifiConnectCallback callback) {
        this.wifiConnectCallback = callback;
    }

    public boolean isWifiEnabled() {
        return getWifiManager().isWifiEnabled();
    }

    /**
     * SSID of the Wi-Fi network the device is on, without quotes; "" when unknown or not on Wi-Fi.
     */
    @SuppressLint("MissingPermission")
    public String getConnectSSID() {
        WifiInfo info = getWifiManager().getConnectionInfo();
        if (info == null) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Joins ssid with the WPA2 password pwd (an empty pwd means an open network). On Android 10
     * and later a WifiNetworkSpecifier request is made through ConnectivityManager; older
     * versions add and enable a WifiConfiguration and then wait for a Wi-Fi network with that
     * SSID. The result goes to the callback set with setWifiConnectCallback, on a system thread.
     */
    @SuppressLint("MissingPermission")
    public void connectByNew(String ssid, String pwd) {
        ConnectivityManager cm = getConnectivityManager();
        if (TextUtils.isEmpty(ssid)) {
            postFailure();
            return;
        }
        releaseRequest(cm);
        NetworkRequest.Builder builder = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            if (!TextUtils.isEmpty(pwd)) {
                specifier.setWpa2Passphrase(pwd);
            }
            // The camera AP has no internet access.
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(specifier.build());
        } else {
            if (!legacyJoin(ssid, pwd)) {
                postFailure();
                return;
            }
        }
        final String wanted = ssid;
        final AtomicBoolean reported = new AtomicBoolean();
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Before Android 10 any Wi-Fi network matches the request, so the SSID is checked.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !wanted.equals(getConnectSSID())) {
                    return;
                }
                reported.set(true);
                Log.d(TAG, "connected to " + wanted);
                wifiNetwork = network;
                if (networkType == NetType.WIFI) {
                    bind(network);
                }
                WifiConnectCallback cb = wifiConnectCallback;
                if (cb != null) {
                    cb.onSuccess(network);
                }
            }

            @Override
            public void onUnavailable() {
                if (!reported.compareAndSet(false, true)) {
                    return;
                }
                Log.d(TAG, "connect failed: " + wanted);
                notifyFailure();
            }

            @Override
            public void onLost(Network network) {
                if (network.equals(wifiNetwork)) {
                    wifiNetwork = null;
                    ConnectivityManager manager = getConnectivityManager();
                    if (network.equals(manager.getBoundNetworkForProcess())) {
                        manager.bindProcessToNetwork(null);
                    }
                }
            }
        };
        requestCallback = callback;
        try {
            cm.requestNetwork(builder.build(), callback, CONNECT_TIMEOUT_MS);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // The request may be met by another Wi-Fi network, in which case it never times out.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (requestCallback == callback && reported.compareAndSet(false, true)) {
                        releaseRequest(getConnectivityManager());
                        notifyFailure();
                    }
                }, CONNECT_TIMEOUT_MS);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "requestNetwork", e);
            requestCallback = null;
            postFailure();
        }
    }

    /**
     * WIFI binds the process to the Wi-Fi network (the one from the last connect, else any
     * current Wi-Fi network); AUTO, and every other type, removes the binding.
     */
    public void setNetworkType(NetType type) {
        networkType = type == null ? NetType.AUTO : type;
        if (networkType == NetType.WIFI) {
            Network network = wifiNetwork != null ? wifiNetwork : findWifiNetwork();
            if (network != null) {
                bind(network);
            }
        } else {
            bind(null);
        }
    }

    private void bind(Network network) {
        getConnectivityManager().bindProcessToNetwork(network);
    }

    @SuppressLint("MissingPermission")
    private Network findWifiNetwork() {
        ConnectivityManager cm = getConnectivityManager();
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return network;
            }
        }
        return null;
    }

    /**
     * Before Android 10: adds (or reuses) a configuration for ssid and enables it, which also
     * makes the system switch to it.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("MissingPermission")
    private boolean legacyJoin(String ssid, String pwd) {
        WifiManager wifiManager = getWifiManager();
        String quoted = "\"" + ssid + "\"";
        int netId = -1;
        List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
        if (configured != null) {
            for (WifiConfiguration c : configured) {
                if (quoted.equals(c.SSID)) {
                    netId = c.networkId;
                    break;
                }
            }
        }
        if (netId == -1) {
            WifiCapability capability = TextUtils.isEmpty(pwd)
                    ? WifiCapability.WIFI_CIPHER_NO_PASS : WifiCapability.WIFI_CIPHER_WPA;
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quoted;
            if (capability == WifiCapability.WIFI_CIPHER_WPA) {
                config.preSharedKey = "\"" + pwd + "\"";
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            }
            netId = wifiManager.addNetwork(config);
        }
        if (netId == -1) {
            return false;
        }
        boolean enabled = wifiManager.enableNetwork(netId, true);
        wifiManager.reconnect();
        return enabled;
    }

    private void releaseRequest(ConnectivityManager cm) {
        if (requestCallback != null) {
            try {
                cm.unregisterNetworkCallback(requestCallback);
            } catch (RuntimeException ignored) {
                // Already released by the system after a timeout.
            }
            requestCallback = null;
        }
    }

    /**
     * Failures found inside connectByNew are reported from the main looper, after the caller has
     * had the chance to set its callback.
     */
    private void postFailure() {
        new Handler(Looper.getMainLooper()).post(this::notifyFailure);
    }

    private void notifyFailure() {
        WifiConnectCallback cb = wifiConnectCallback;
        if (cb != null) {
            cb.onFailure();
        }
    }

    private WifiManager getWifiManager() {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
