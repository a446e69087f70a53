package com.mc.tas.base;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.ir.drawlib.DrawView;
import com.mc.tas.base.activity.DeviceContainerActivity;
import com.mc.tas.base.bean.Device;
import com.mc.tas.base.databinding.FragmentDeviceIxBinding;
import com.mc.tas.base.net.base.Host;
import com.mc.tas.base.utils.Constants;
import com.mc.tas.base.vm.ix.CapsVM;
import com.mc.tas.base.vm.ix.IXBaseVM;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import camera.CameraStandIn;

/**
 * The IX2 live view (DIX2Fragment in DeviceContainerActivity) opened on the camera stand-in, as
 * Home opens it after a discovery reply, with helpers to wait for it, draw on it and read its toasts.
 */
final class LiveViewSupport implements AutoCloseable {

    final CameraStandIn cam;
    private final String oldBaseUrl = Host.getBaseUrl();
    private final String oldIxBaseUrl = Constants.getIX_BASE_URL();
    private final String oldWebSocketUrl = Constants.getIX_WEBSOCKET_URL();
    private ActivityController<DeviceContainerActivity> controller;
    FragmentDeviceIxBinding b;

    LiveViewSupport() throws IOException {
        cam = CameraStandIn.start(0, -1);
        Constants.setIX_BASE_URL(cam.getBaseUrl());
        Constants.setIX_WEBSOCKET_URL(cam.getAlarmUrl());
        // what Splash does once the agreement is accepted
        SPUtils.getInstance().put("agree", true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).init();
    }

    /** Opens the live view for the device the camera announces and waits until the video plays. */
    LiveViewSupport open() {
        Device device = new Gson().fromJson(cam.discoveryReply(), Device.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceContainerActivity.class)
                .putExtra("device", device);
        controller = Robolectric.buildActivity(DeviceContainerActivity.class, intent).setup();
        b = IXBaseVM.Companion.getVM(CapsVM.class).getBinding();
        waitFor("the video plays", () -> b.jzVideo.state == 5);
        // the view models read the video size 100 ms after creation, then load the areas
        waitFor("the areas are loaded", () -> cam.getRequestLog().contains("GET /v1/thermal/temp/rectangle?default=false"));
        idle(300);
        return this;
    }

    /** Runs the main looper (its clock kept with real time) until the condition holds, at most 10 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            step();
        }
    }

    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) step();
    }

    private static void step() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The text of the latest toast (ToastUtils puts it in the toast's own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView());
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A finger drawn across the draw layer from (x0,y0) to (x1,y1). */
    void drag(float x0, float y0, float x1, float y1) {
        DrawView dv = b.drawView;
        long t = SystemClock.uptimeMillis();
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The app's media folder (iUVC under the app's external files). */
    static File mediaDir() {
        return new File(PathUtils.getExternalAppFilesPath(), Constants.getDIR_PATH());
    }

    @Override
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        cam.stop();
        Host.setBaseUrl(oldBaseUrl);
        Constants.setIX_BASE_URL(oldIxBaseUrl);
        Constants.setIX_WEBSOCKET_URL(oldWebSocketUrl);
    }
}
