package com.mc.tas.base;

import static com.mc.tas.base.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jzvd.Jzvd;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mc.tas.base.activity.DeviceContainerActivity;
import com.mc.tas.base.bean.Device;
import com.mc.tas.base.databinding.FragmentDeviceIxBinding;
import com.mc.tas.base.net.base.Host;
import com.mc.tas.base.utils.Constants;
import com.mc.tas.base.vm.ix.CapsVM;
import com.mc.tas.base.vm.ix.IXBaseVM;
import com.mc.tas.base.vm.ix.RoiVM;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

import camera.CameraStandIn;

/**
 * The camera stand-in on a free port with the app pointed at it (past the agreement), and the
 * IX2 live view (DIX2Fragment in DeviceContainerActivity) opened on it as Home opens it after a
 * discovery reply.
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
        Host.setBaseUrl(cam.getBaseUrl());
        Constants.setIX_BASE_URL(cam.getBaseUrl());
        Constants.setIX_WEBSOCKET_URL(cam.getAlarmUrl());
        Screens.agreeAndInit();
    }

    /** Opens the live view for the device the camera announces and waits until the video plays. */
    LiveViewSupport open() {
        Device device = new Gson().fromJson(cam.discoveryReply(), Device.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceContainerActivity.class)
                .putExtra("device", device);
        controller = Robolectric.buildActivity(DeviceContainerActivity.class, intent).setup();
        b = IXBaseVM.Companion.getVM(CapsVM.class).getBinding();
        waitFor("the video plays", () -> b.jzVideo.state == Jzvd.STATE_PLAYING);
        // the view models read the video size 100 ms after creation, then load the three kinds of areas
        RoiVM roi = IXBaseVM.Companion.getVM(RoiVM.class);
        waitFor("the areas are loaded", () -> {
            for (String kind : new String[]{"pointList", "lineList", "rectList"}) {
                if (((List<?>) ReflectionHelpers.getField(roi, kind)).isEmpty()) return false;
            }
            return true;
        });
        return this;
    }

    DeviceContainerActivity activity() {
        return controller.get();
    }

    /** The slot with this ID in the camera's list of one kind of area. */
    static JsonObject slot(JsonArray slots, int id) {
        for (int i = 0; i < slots.size(); i++) {
            JsonObject o = slots.get(i).getAsJsonObject();
            if (o.get("ID").getAsInt() == id) return o;
        }
        throw new AssertionError("no slot " + id + " in " + slots);
    }

    /** A view coordinate v of a view size reaches the camera as v * 8191 / size (truncated). */
    static void assertScaled(float v, int size, JsonObject shape, String point, String axis) {
        assertEquals(point + "." + axis, v * 8191f / size, shape.getAsJsonObject(point).get(axis).getAsInt(), 1.0);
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
