package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ir.networklib.EasyWifi;
import com.mc.tas.base.activity.DIXSettingActivity;
import com.mc.tas.base.activity.DeviceContainerActivity;
import com.mc.tas.base.bean.Device;
import com.mc.tas.base.net.base.Host;
import com.mc.tas.base.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import camera.CameraStandIn;
import camera.UpdateCloud;

/**
 * Issue 6 (device settings, firmware upgrade): runs the camera and update-cloud stand-ins on free
 * ports, points the app at them, and drives the screens from the live view's settings icon.
 */
final class DeviceSettingsSupport {

    final CameraStandIn cam;
    final UpdateCloud cloud;
    private final String baseUrl = Host.getBaseUrl();
    private final String ixBaseUrl = Constants.getIX_BASE_URL();
    private final String wsUrl = Constants.getIX_WEBSOCKET_URL();
    private final String cloudUrl = System.getProperty("cloud.url");
    private final List<ActivityController<?>> opened = new ArrayList<>();

    DeviceSettingsSupport() throws Exception {
        cam = CameraStandIn.start(0, -1);
        cloud = UpdateCloud.start(0);
        Host.setBaseUrl(cam.getBaseUrl());
        Constants.setIX_BASE_URL(cam.getBaseUrl());
        Constants.setIX_WEBSOCKET_URL(cam.getAlarmUrl());
        System.setProperty("cloud.url", cloud.getBaseUrl());
        CameraSupport.agreeAndInit();
        // EasyWifi keeps the Application it was first made with.
        CameraSupport.forgetSingleton(EasyWifi.class, "instance");
        Application app = RuntimeEnvironment.getApplication();
        // The phone is on Wi-Fi (Robolectric starts on mobile data).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
    }

    void stop() {
        // close the screens (the live view clears the shared device state as it goes)
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        // the network state is static in Robolectric and outlives the test
        ShadowConnectivityManager.reset();
        Host.setBaseUrl(baseUrl);
        Constants.setIX_BASE_URL(ixBaseUrl);
        Constants.setIX_WEBSOCKET_URL(wsUrl);
        if (cloudUrl == null) System.clearProperty("cloud.url");
        else System.setProperty("cloud.url", cloudUrl);
        cam.stop();
        cloud.stop();
    }

    /** The IX2 live view of the stand-in camera, as Home opens it after the camera's discovery reply. */
    DeviceContainerActivity openLiveView() {
        Device d = new Gson().fromJson(cam.discoveryReply(), Device.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceContainerActivity.class);
        intent.putExtra("device", d);
        ActivityController<DeviceContainerActivity> live = Robolectric.buildActivity(DeviceContainerActivity.class, intent);
        opened.add(live.setup());
        ShadowLooper.idleMainLooper();
        return live.get();
    }

    /** Taps the live view's settings icon and starts the screen it asks for. */
    DIXSettingActivity openSettings(DeviceContainerActivity live) {
        ArrayList<View> icons = new ArrayList<>();
        live.getWindow().getDecorView().findViewsWithText(icons, "Settings", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, icons.size());
        icons.get(0).performClick();
        Intent next = shadowOf(live).getNextStartedActivity();
        assertNotNull("the settings icon starts a screen", next);
        assertEquals(DIXSettingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<DIXSettingActivity> settings = Robolectric.buildActivity(DIXSettingActivity.class, next);
        opened.add(settings.setup());
        ShadowLooper.idleMainLooper();
        return settings.get();
    }

    /** Opens a settings page by tapping its row in the settings list; returns the page's view. */
    static View openPage(DIXSettingActivity settings, String row) {
        int before = settings.getSupportFragmentManager().getFragments().size();
        click(settings.getWindow().getDecorView(), row);
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = settings.getSupportFragmentManager().getFragments();
        assertEquals(before + 1, fragments.size());
        return fragments.get(fragments.size() - 1).requireView();
    }

    /** Idles the main looper until the condition holds (background requests answer), at most 15 s. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting: " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Text of the TextView with this id under root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the shown view that carries this text, or its nearest clickable parent. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("a view shows \"" + text + "\"", v);
        while (!v.isClickable()) v = (View) v.getParent();
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the button with this text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", dialog);
        assertTrue(dialog.isShowing());
        click(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The message of the latest dialog while it shows, else "". */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        TextView text = dialog.findViewById(R.id.text);
        return text == null ? "" : text.getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
