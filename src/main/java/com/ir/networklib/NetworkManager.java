package com.ir.networklib;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.ir.networklib.annotation.NetWork;
import com.ir.networklib.enums.NetType;
import com.ir.networklib.enums.WIFIState;
import com.ir.networklib.enums.WifiSwitchState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches the Wi-Fi broadcasts and calls the observers' methods annotated with {@link NetWork}.
 * A method taking one {@link WIFIState} gets the Wi-Fi connection state; its netState (NONE =
 * every state) filters which states it gets. A method taking one {@link WifiSwitchState} gets the
 * Wi-Fi on/off state, filtered the same way by wifiSwState. Both broadcasts are sticky, so a new
 * observer is told the current states at once. Calls happen on the main thread.
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";

    private static volatile NetworkManager instance;

    private Application application;
    private final Map<Object, List<Method>> observers = new HashMap<>();
    private boolean receiverRegistered;
    /** While set, states go to this observer alone. */
    private Object newObserver;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                WifiSwitchState state = toSwitchState(intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
                if (state != null) {
                    dispatch(state);
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info != null) {
                    WIFIState state = toWifiState(info.getDetailedState());
                    if (state != null) {
                        dispatch(state);
                    }
                }
            }
        }
    };

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    private NetworkManager() {
    }

    /**
     * Optional: without it the application comes from Utils.getApp() on first use.
     */
    public void init(Application application) {
        this.application = application;
    }

    /**
     * Collects the observer's annotated methods and starts listening with the first observer.
     * Registering the same object again replaces its entry.
     */
    public synchronized void registerObserver(Object observer) {
        observers.put(observer, findMethods(observer.getClass()));
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            getApp().registerReceiver(receiver, filter);
            receiverRegistered = true;
        } else {
            // A later observer is told the current states from the last sticky broadcasts, as
            // the first one was.
            newObserver = observer;
            for (String action : new String[]{WifiManager.WIFI_STATE_CHANGED_ACTION, WifiManager.NETWORK_STATE_CHANGED_ACTION}) {
                Intent sticky = getApp().registerReceiver(null, new IntentFilter(action));
                if (sticky != null) receiver.onReceive(getApp(), sticky);
            }
            newObserver = null;
        }
    }

    /**
     * Removes the observer; listening stops with the last one.
     */
    public synchronized void unRegisterObserver(Object observer) {
        observers.remove(observer);
        if (observers.isEmpty() && receiverRegistered) {
            try {
                getApp().unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
            receiverRegistered = false;
        }
    }

    private Application getApp() {
        if (application == null) {
            application = Utils.getApp();
        }
        return application;
    }

    private static List<Method> findMethods(Class<?> clazz) {
        List<Method> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getAnnotation(NetWork.class) == null) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1
                        || (params[0] != WIFIState.class && params[0] != WifiSwitchState.class)) {
                    Log.w(TAG, "@NetWork method needs one WIFIState or WifiSwitchState argument: " + method);
                    continue;
                }
                method.setAccessible(true);
                result.add(method);
            }
        }
        return result;
    }

    private void dispatch(Object state) {
        List<Map.Entry<Object, List<Method>>> snapshot;
        Object only;
        synchronized (this) {
            snapshot = new ArrayList<>(observers.entrySet());
            only = newObserver;
        }
        for (Map.Entry<Object, List<Method>> entry : snapshot) {
            if (only != null && entry.getKey() != only) {
                continue;
            }
            for (Method method : entry.getValue()) {
                if (method.getParameterTypes()[0] != state.getClass() || !accepts(method.getAnnotation(NetWork.class), state)) {
                    continue;
                }
                try {
                    method.invoke(entry.getKey(), state);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.e(TAG, "dispatch to " + method, e);
                }
            }
        }
    }

    /**
     * A filter of NONE takes every state. These are Wi-Fi events, so a netType other than AUTO or
     * WIFI never matches.
     */
    private static boolean accepts(NetWork netWork, Object state) {
        if (netWork.netType() != NetType.AUTO && netWork.netType() != NetType.WIFI) {
            return false;
        }
        if (state instanceof WIFIState) {
            return netWork.netState() == WIFIState.NONE || netWork.netState() == state;
        }
        return netWork.wifiSwState() == WifiSwitchState.NONE || netWork.wifiSwState() == state;
    }

    private static WifiSwitchState toSwitchState(int state) {
        switch (state) {
            case WifiManager.WIFI_STATE_DISABLED:
                return WifiSwitchState.WIFI_STATE_DISABLED;
            case WifiManager.WIFI_STATE_DISABLING:
                return WifiSwitchState.WIFI_STATE_DISABLING;
            case WifiManager.WIFI_STATE_ENABLED:
                return WifiSwitchState.WIFI_STATE_ENABLED;
            case WifiManager.WIFI_STATE_ENABLING:
                return WifiSwitchState.WIFI_STATE_ENABLING;
            default:
                return null;
        }
    }

    /**
     * The detailed states have the same names as WIFIState; IDLE, SUSPENDED and DISCONNECTING
     * have no counterpart and are not passed on.
     */
    private static WIFIState toWifiState(NetworkInfo.DetailedState state) {
        if (state == null) {
            return null;
        }
        try {
            return WIFIState.valueOf(state.name());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
