package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mc.tas.base.activity.DIXSettingActivity;
import com.mc.tas.base.activity.DeviceContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import camera.CameraStandIn;
import camera.UpdateCloud;

/**
 * Device settings and firmware upgrade: the camera (LiveViewSupport) and update-cloud
 * stand-ins on free ports with the app pointed at them, and the screens driven from the live
 * view's settings icon.
 */
final class DeviceSettingsSupport {

    private final LiveViewSupport camera = new LiveViewSupport();
    final CameraStandIn cam = camera.cam;
    final UpdateCloud cloud;
    private final String cloudUrl = System.getProperty("cloud.url");
    private ActivityController<DIXSettingActivity> settings;

    DeviceSettingsSupport() throws Exception {
        cloud = UpdateCloud.start(0);
        System.setProperty("cloud.url", cloud.getBaseUrl());
        // The phone is on Wi-Fi (Robolectric starts on mobile data).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
    }

    void stop() {
        // close the screens (the live view clears the shared device state as it goes)
        if (settings != null) settings.pause().stop().destroy();
        camera.close();
        if (cloudUrl == null) System.clearProperty("cloud.url");
        else System.setProperty("cloud.url", cloudUrl);
        cloud.stop();
    }

    /** The IX2 live view of the stand-in camera, as Home opens it after the camera's discovery reply. */
    DeviceContainerActivity openLiveView() {
        return camera.open().activity();
    }

    /** Taps the live view's settings icon and starts the screen it asks for. */
    DIXSettingActivity openSettings(DeviceContainerActivity live) {
        ArrayList<View> icons = new ArrayList<>();
        live.getWindow().getDecorView().findViewsWithText(icons, "Settings", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, icons.size());
        icons.get(0).performClick();
        settings = Robolectric.buildActivity(DIXSettingActivity.class, Screens.next(live, DIXSettingActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        return settings.get();
    }

    /** Opens a settings page by tapping its row in the settings list; returns the page's view. */
    static View openPage(DIXSettingActivity settings, String row) {
        int before = settings.getSupportFragmentManager().getFragments().size();
        Screens.tap(settings, row);
        List<Fragment> fragments = settings.getSupportFragmentManager().getFragments();
        assertEquals(before + 1, fragments.size());
        return fragments.get(fragments.size() - 1).requireView();
    }

    /** The message of the latest dialog while it shows, else "". */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        TextView text = dialog.findViewById(R.id.text);
        return text == null ? "" : text.getText().toString();
    }
}
