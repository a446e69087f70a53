/*
 * Drives Home's search and connect flows under Robolectric with system services shadowed. setUp
 * turns on location, Bluetooth and Wi-Fi and leaves the DHCP info empty, so the web probe has no
 * target. startCamera starts a CameraStandIn that serves HTTP and, when asked, UDP discovery, and
 * points Host's base URL and the alarm WebSocket URL at it; tearDown restores both saved URLs and
 * stops any camera. BLE results are pushed by calling the shadow scanner's callbacks with
 * hand-built advertisements. A Wi-Fi join is simulated by calling the single network callback
 * registered with ConnectivityManager. Outcomes are read from the search button text, the list
 * adapter, dialogs, toasts and the intents Home starts.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.mc.tas.base.activity.DeviceActivity;
import com.mc.tas.base.activity.DeviceContainerActivity;
import com.mc.tas.base.activity.HomeActivity;
import com.mc.tas.base.bean.Device;
import com.mc.tas.base.fragments.ix.DIX2Fragment;
import com.mc.tas.base.net.base.Host;
import com.mc.tas.base.provider.DeviceParams;
import com.mc.tas.base.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import camera.CameraStandIn;
import camera.FileListingCamera;
import com.sun.net.httpserver.HttpServer;

/**
 * Home: the search button finds cameras by UDP, BLE and the web probe, and a list row
 * connects one. The camera stand-in answers discovery on the port UDPConnect sends to.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    /**
     * Taken from the discovery.port system property, with 63203 as the default; startCamera makes
     * the camera listen for discovery on it.
     */
    private static final int DISCOVERY_PORT = Integer.getInteger("discovery.port", 63203);
    /**
     * Every BLE test advertises under this MAC, so repeated adverts refer to one device.
     */
    private static final String CAMERA_MAC = "00:11:22:33:44:55";
    /**
     * The permissions the first search must request; openHome(true) grants all of them up front.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};

    private Application app;
    private CameraStandIn camera;
    private FileListingCamera webCamera;
    /**
     * Saved in setUp because startCamera and the connect tests overwrite these global values;
     * tearDown puts both back.
     */
    private String savedBaseUrl;
    private String savedAlarmUrl;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Screens.agreeAndInit();
        savedBaseUrl = Host.getBaseUrl();
        savedAlarmUrl = Constants.getIX_WEBSOCKET_URL();
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Bluetooth starts on; a test can turn it off before opening Home.
        shadowOf(adapter()).setEnabled(true);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo()); // no DHCP server yet: no web probe
    }

    @After
    public void tearDown() {
        // Takes Home through pause, stop and destroy so it does not outlive the test.
        if (controller != null) controller.pause().stop().destroy();
        Host.setBaseUrl(savedBaseUrl);
        Constants.setIX_WEBSOCKET_URL(savedAlarmUrl);
        if (camera != null) camera.stop();
        if (webCamera != null) webCamera.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void firstSearchExplainsAndRequestsThePermissionsLaterSearchesGoStraightOn() throws IOException {
        startCamera(true);
        openHome(false);

        search();
        // The first search shows an explanation dialog before any permission request.
        assertEquals(app.getString(R.string.we_need_ble_auth), Screens.text(Screens.dialog(), R.id.text));
        Screens.confirm();

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertNotNull("PermissionX asks for the permissions", request);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(PERMISSIONS)));
        // The grant is made in two places: the shadow application records it, and
        // onRequestPermissionsResult receives all-granted results as the system would deliver
        // them.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();
        // Home stores the full grant in SPUtils; openHome(true) sets the same flag to skip this
        // path.
        assertTrue(SPUtils.getInstance().getBoolean("permissionsAllGranted"));

        // The warning shown while the request was open closes itself after its countdown.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        search();
        // The latest dialog is the one from the first search, now closed, so the second search
        // opened none.
        assertFalse("no dialog this time", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(isSearching());
        Screens.waitFor("the camera listed", () -> rowCount() == 1);
    }

    @Test
    public void searchListsTheCameraOnce() throws IOException {
        startCamera(true);
        openHome(true);

        search();
        // UDPConnect sends its query to every target, all of them this machine here, so the camera
        // answers more than once.
        Screens.waitFor("two answers", () -> camera.getDiscoveryAnswers() >= 2 && rowCount() == 1);
        // After another 1200 ms the list still has one row, so repeated answers from the same
        // camera do not add rows.
        Screens.idleFor(1200);
        assertEquals(1, rowCount());
        View row = row(0);
        assertEquals("1", Screens.text(row, R.id.tv_name));
        assertEquals(camera.getProductInfo().get("ProductSN").getAsString(), Screens.text(row, R.id.tv_sn));
        assertEquals("85%", Screens.text(row, R.id.tv_power));

        search(); // cancel
        assertFalse(isSearching());
        search(); // search again
        // The answer counter keeps counting across searches, so >= 4 means the second search got
        // at least two answers.
        Screens.waitFor("answers to the second search", () -> camera.getDiscoveryAnswers() >= 4);
        Screens.idleFor(1200);
        // Searching again does not duplicate the row.
        assertEquals(1, rowCount());
    }

    @Test
    public void withoutBluetoothTheWarningShowsThenTheSearchRunsOverUdpAlone() throws IOException {
        // Bluetooth is off before Home opens, so the first tap shows the warning instead of
        // searching.
        shadowOf(adapter()).setEnabled(false);
        startCamera(true);
        openHome(true);

        search();
        Dialog warning = Screens.dialog();
        assertEquals(app.getString(R.string.you_need_to_turn_on_bluetooth_to_discover_new_devices),
                Screens.text(warning, R.id.tv_ble_msg));
        assertFalse("no search yet", isSearching());
        warning.findViewById(R.id.tv_no_warn).performClick(); // don't remind again

        search();
        assertTrue(isSearching());
        Screens.waitFor("the camera listed", () -> rowCount() == 1);
        // No BLE scan callback was registered, so the search ran over UDP alone.
        assertTrue("no BLE scan", shadowOf(scanner()).getScanCallbacks().isEmpty());
        // The end of the UDP search ends the whole search.
        ShadowLooper.idleMainLooper(Constants.getSEARCH_TIMEOUT(), TimeUnit.MILLISECONDS);
        // After SEARCH_TIMEOUT ms of looper time the button reads re_search again.
        assertEquals(app.getString(R.string.re_search), searchButton().getText().toString());
    }

    @Test
    public void bluetoothScanListsOurCameraFromItsAdvertisement() throws IOException {
        // Discovery is off, so only BLE can list the camera.
        startCamera(false);
        openHome(true);

        search();
        assertFalse("BLE scan started", shadowOf(scanner()).getScanCallbacks().isEmpty());
        advertise(CAMERA_MAC, ourAdvert(1, 77, "IX2", "SN0000000001"));
        advertise(CAMERA_MAC, ourAdvert(1, 77, "IX2", "SN0000000001"));
        // A second MAC whose manufacturer data is not ours; it must add no row.
        advertise("66:77:88:99:AA:BB", new byte[]{2, 1, 6, 5, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15});
        ShadowLooper.idleMainLooper();

        // Two adverts from CAMERA_MAC plus one foreign advert give a single row.
        assertEquals(1, rowCount());
        View row = row(0);
        // Name, serial and power come from the advert: type IX2, the serial, and power 77 shown as
        // 77%.
        assertEquals("IX2", Screens.text(row, R.id.tv_name));
        assertEquals("SN0000000001", Screens.text(row, R.id.tv_sn));
        assertEquals("77%", Screens.text(row, R.id.tv_power));
    }

    @Test
    public void theWebProbeListsDevice01WhichOpensTheGenericDeviceScreen() throws IOException {
        // The probe asks http://<web.host>:80/ when the Wi-Fi's DHCP server is web.host.
        webCamera = FileListingCamera.start(80);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007F; // 127.0.0.1, low byte first
        // With a DHCP server address set, the search runs the web probe against that host.
        shadowOf(app.getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
        openHome(true);

        search();
        Screens.waitFor("[Device01] listed", () -> rowCount() == 1);
        View row = row(0);
        assertEquals("[" + app.getString(R.string.device) + "01]", Screens.text(row, R.id.tv_name));
        // The ip column shows the probed address after a leading dash.
        assertEquals("-127.0.0.1", Screens.text(row, R.id.tv_ip));

        // The container started from the row forwards to DeviceActivity and finishes itself.
        Activity screen = Screens.start(connect(row));
        Screens.next(screen, DeviceActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void connectingTheFoundCameraOpensItsLiveView() throws IOException {
        startCamera(true);
        openHome(true);
        search();
        Screens.waitFor("the camera listed", () -> rowCount() == 1);

        Intent container = connect(row(0));
        // The device passed in the intent carries the camera's base URL as controlUrl.
        Device device = (Device) container.getSerializableExtra("device");
        assertEquals(camera.getBaseUrl(), device.params.get("controlUrl"));
        // Built from Home's intent, the container must show DIX2Fragment under that tag and stay
        // open; it is torn down here because tearDown only handles Home.
        ActivityController<DeviceContainerActivity> screen =
                Robolectric.buildActivity(DeviceContainerActivity.class, container).setup();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("DIX2Fragment") instanceof DIX2Fragment);
        assertFalse(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void connectingABluetoothCameraJoinsItsWifiThenOpensTheDeviceScreen() throws IOException {
        startCamera(false);
        openHome(true);
        search();
        advertise(CAMERA_MAC, ourAdvert(1, 77, "IX2", "SN0000000001"));
        ShadowLooper.idleMainLooper();

        // A row found only over BLE connects by joining the camera's Wi-Fi first.
        row(0).findViewById(R.id.tv_link).performClick();
        joinWifi();
        Screens.waitFor("the device screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = Screens.next(home, DeviceContainerActivity.class);
        Device device = (Device) next.getSerializableExtra("device");
        assertEquals("IX2", device.name);
        assertEquals(camera.getProductInfo().get("RtspUrl").getAsString(), device.rtsp_url);
        assertEquals("4.0.2", device.version);
        // The SSID joined is the type and serial with an underscore between them: IX2 and
        // SN0000000001 give IX2_SN0000000001.
        assertEquals("IX2_SN0000000001", DeviceParams.Companion.getSsid());
    }

    @Test
    public void aCameraThatDoesNotAnswerEndsInConnectFailedAndTheListStaysUsable() throws IOException {
        // Binding port 0 and closing the socket at once yields a base URL with nothing listening.
        try (ServerSocket s = new ServerSocket(0)) {
            Host.setBaseUrl("http://127.0.0.1:" + s.getLocalPort() + "/v1"); // nothing listens after close
        }
        ConnectivityManager.NetworkCallback first = connectEndsInConnectFailed();

        View link = row(0).findViewById(R.id.tv_link);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one network callback must exist after the retry, and it must differ from the
        // failed one, so the link started a new attempt.
        assertNotSame("a new connect attempt", first, single(shadowOf(connectivity()).getNetworkCallbacks()));
    }

    @Test
    public void aCameraThatRefusesItsInfoEndsInConnectFailed() throws IOException {
        // A local server on a free port answers every path with HTTP 200 but a JSON Code of 500,
        // so the failure has to come from the body and not from the status.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"Code\":500,\"Data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        try {
            Host.setBaseUrl("http://127.0.0.1:" + refusing.getAddress().getPort() + "/v1");
            connectEndsInConnectFailed();
        } finally {
            // Stopped in finally, so the server is shut down even when the connect check fails.
            refusing.stop(0);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Finds our camera over BLE, taps its link and joins its Wi-Fi; the connect ends in "connect failed" and opens nothing. */
    private ConnectivityManager.NetworkCallback connectEndsInConnectFailed() {
        openHome(true);
        search();
        advertise(CAMERA_MAC, ourAdvert(1, 77, "IX2", "SN0000000001"));
        ShadowLooper.idleMainLooper();

        row(0).findViewById(R.id.tv_link).performClick();
        ConnectivityManager.NetworkCallback callback = joinWifi();
        String failed = app.getString(R.string.connect_failed);
        Screens.waitFor("connect failed", () -> failed.equals(Screens.lastToast()));
        // No screen was started after the failure.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        return callback;
    }

    private void startCamera(boolean discovery) throws IOException {
        // Port 0 lets the camera's HTTP server pick a free port; -1 is passed when discovery is
        // off.
        camera = CameraStandIn.start(0, discovery ? DISCOVERY_PORT : -1);
        Host.setBaseUrl(camera.getBaseUrl());
        Constants.setIX_WEBSOCKET_URL(camera.getAlarmUrl());
    }

    /** Home as the app shows it; with granted, the permissions were granted in an earlier search. */
    private void openHome(boolean granted) {
        if (granted) {
            // Granting the permissions and setting the stored flag skips the first-search
            // explanation.
            shadowOf(app).grantPermissions(PERMISSIONS);
            SPUtils.getInstance().put("permissionsAllGranted", true);
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private TextView searchButton() {
        return home.findViewById(R.id.btn_search);
    }

    private boolean isSearching() {
        // The button reads cancel_search while a search runs; that text is the only search state
        // the tests check.
        return app.getString(R.string.cancel_search).equals(searchButton().getText().toString());
    }

    private void search() {
        searchButton().performClick();
        // Runs the queued main-thread work so the click's effects are visible immediately.
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView list() {
        return home.findViewById(R.id.recycleView);
    }

    private int rowCount() {
        return list().getAdapter().getItemCount();
    }

    private View row(int position) {
        // Screens.row returns the view at the given adapter position.
        return Screens.row(list(), i -> i == position);
    }

    /** Taps the row's link and returns the screen Home opens. */
    private Intent connect(View row) {
        row.findViewById(R.id.tv_link).performClick();
        ShadowLooper.idleMainLooper();
        return Screens.next(home, DeviceContainerActivity.class);
    }

    private BluetoothAdapter adapter() {
        return app.getSystemService(BluetoothManager.class).getAdapter();
    }

    private BluetoothLeScanner scanner() {
        return adapter().getBluetoothLeScanner();
    }

    private ConnectivityManager connectivity() {
        return app.getSystemService(ConnectivityManager.class);
    }

    /** The camera's access point comes up: the network EasyWifi asked for becomes available. */
    private ConnectivityManager.NetworkCallback joinWifi() {
        // Idles first so Home's network request is registered; exactly one callback must exist,
        // and onAvailable with network id 7 reports the access point up.
        ShadowLooper.idleMainLooper();
        ConnectivityManager.NetworkCallback callback = single(shadowOf(connectivity()).getNetworkCallbacks());
        callback.onAvailable(ShadowNetwork.newInstance(7));
        return callback;
    }

    /**
     * Copies the Iterable into a list and fails unless it holds exactly one item, which it then
     * returns.
     */
    private static <T> T single(Iterable<T> items) {
        List<T> list = new ArrayList<>();
        items.forEach(list::add);
        assertEquals(1, list.size());
        return list.get(0);
    }

    private void advertise(String mac, byte[] scanRecord) {
        // RSSI -50 and the current nanoTime as timestamp; the same result goes to every registered
        // scan callback, and to none if no scan is running.
        ScanResult result = new ScanResult(adapter().getRemoteDevice(mac),
                ScanRecord.parseFromBytes(scanRecord), -50, System.nanoTime());
        for (ScanCallback callback : shadowOf(scanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Flags, then our manufacturer data as BleCmdData reads it: company, 'I' 'R', model, power, name length, name, SN. */
    private static byte[] ourAdvert(int model, int power, String type, String sn) {
        // US-ASCII gives one byte per character, so the lengths below count characters.
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        byte[] serial = sn.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first AD structure is the flags entry: length 2, type 1, value 6.
        out.write(2);
        out.write(1);
        out.write(6);
        // Length of the manufacturer structure: 1 type byte + 7 fixed bytes (two company bytes,
        // 'I', 'R', model, power, name length) + name + serial; for IX2 and SN0000000001 that is 1
        // + 7 + 3 + 12 = 23.
        out.write(1 + 7 + name.length + serial.length);
        // 0xFF is the BLE AD type for manufacturer-specific data.
        out.write(0xFF);
        out.write(0x34);
        out.write(0x12);
        out.write('I');
        out.write('R');
        out.write(model);
        out.write(power);
        out.write(name.length);
        out.write(name, 0, name.length);
        // The serial has no length byte of its own; it runs to the end of the record.
        out.write(serial, 0, serial.length);
        return out.toByteArray();
    }
}
