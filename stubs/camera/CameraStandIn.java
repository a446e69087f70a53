/*
 * CameraStandIn: a stand-in for the IX2 thermal camera device, which these machines do not have.
 * It is not a library replacement; it plays the device on 127.0.0.1 so the app (and tests) can
 * talk to something real:
 *
 *  - the REST API under /v1 on one TCP port (the device uses 63206): every endpoint the app's
 *    com.mc.tas.base.net.api.Api calls, with the device settings kept in memory (what a PUT/POST
 *    sets, the next GET returns), the device's refusal codes, the chunked firmware upload with its
 *    status polling, and PUT /storage/snap/manual returning a thermal picture pair (DC + IR files,
 *    Base64) built by ThermalFiles from the scene (Scene) -- see CameraDevice for the codes;
 *  - the alarm WebSocket on the same port, path /v1/thermal/temp/template/data: binary frames of
 *    24 bytes, byte 22 = 1 high alarm, byte 23 = 1 low alarm (bytes 0..3: the stand-in's frame
 *    sequence number, little-endian; the rest zero). Frames are sent when a test calls sendAlarm,
 *    or periodically after startAlarmFrames (then computed from the scene and the frame rules);
 *  - the UDP discovery answer (the device uses port 63203), see DiscoveryResponder.
 *
 * Not served here: the RTSP video stream (RtspUrl / rtsp_url only name an address). The OTA
 * cloud is UpdateCloud, the generic web camera (lighttpd-style directory listing) is
 * FileListingCamera; main starts both next to this one.
 *
 * Run: java -cp <classpath> camera.CameraStandIn [httpPort [udpPort]] (default 63206 63203;
 * -Dcamera.host=<address> to bind and announce another address than 127.0.0.1;
 * -Dcloud.port=<port> for UpdateCloud, default 63210; -Dwebcam.port=<port> for
 * FileListingCamera, default 63211).
 */
package camera;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraStandIn {

    public static final int DEFAULT_HTTP_PORT = 63206;
    public static final int DEFAULT_UDP_PORT = 63203;
    public static final String ALARM_PATH = CameraDevice.BASE + "/thermal/temp/template/data";

    private final String host;
    private final CameraDevice device = new CameraDevice();
    private final Set<WebSocketPeer> alarmPeers = ConcurrentHashMap.newKeySet();
    private final AtomicInteger frameSeq = new AtomicInteger();
    private final Object peerLock = new Object();
    private MiniHttpServer http;
    private DiscoveryResponder udp;
    private ScheduledExecutorService alarmTimer;
    private ScheduledFuture<?> alarmTask;

    private CameraStandIn(String host) {
        this.host = host;
    }

    // ------------------------------------------------------------------ life cycle

    /**
     * Starts the camera on 127.0.0.1: HTTP + alarm WebSocket on httpPort, discovery on udpPort
     * (0 = any free port; udpPort -1 = no discovery). Returns the running instance.
     */
    public static CameraStandIn start(int httpPort, int udpPort) throws IOException {
        return start("127.0.0.1", httpPort, udpPort);
    }

    /** As start(httpPort, udpPort), binding and announcing the given address. */
    public static CameraStandIn start(String host, int httpPort, int udpPort) throws IOException {
        CameraStandIn c = new CameraStandIn(host);
        c.http = new MiniHttpServer(c.device, new MiniHttpServer.WebSocketHandler() {
            @Override
            public boolean accepts(String path) {
                return ALARM_PATH.equals(path);
            }

            @Override
            public void onOpen(WebSocketPeer peer) {
                c.alarmPeers.add(peer);
                peer.setCloseListener(() -> c.alarmPeers.remove(peer));
                synchronized (c.peerLock) {
                    c.peerLock.notifyAll();
                }
            }
        });
        c.http.start(InetAddress.getByName(host), httpPort);
        c.device.rtspUrl = "rtsp://" + host + "/stream0";
        if (udpPort >= 0) {
            c.udp = new DiscoveryResponder(c::discoveryReply);
            try {
                c.udp.start(InetAddress.getByName(host), udpPort);
            } catch (IOException e) {
                c.http.stop();
                throw e;
            }
        }
        return c;
    }

    /** Stops all servers and closes the WebSocket connections. */
    public void stop() {
        stopAlarmFrames();
        if (alarmTimer != null) alarmTimer.shutdownNow();
        for (WebSocketPeer p : alarmPeers) p.close();
        alarmPeers.clear();
        if (udp != null) udp.stop();
        if (http != null) http.stop();
    }

    public int getHttpPort() {
        return http.getPort();
    }

    /** The bound UDP port, or -1 without discovery. */
    public int getUdpPort() {
        return udp == null ? -1 : udp.getPort();
    }

    /** The REST base the app takes as Host.BaseUrl, e.g. http://127.0.0.1:63206/v1 */
    public String getBaseUrl() {
        return "http://" + host + ":" + getHttpPort() + CameraDevice.BASE;
    }

    public String getAlarmUrl() {
        return "ws://" + host + ":" + getHttpPort() + ALARM_PATH;
    }

    // ------------------------------------------------------------------ discovery

    /** The JSON the camera answers a discovery query with. */
    public String discoveryReply() {
        JsonObject o = new JsonObject();
        o.addProperty("ip", host);
        o.addProperty("model", "1");
        o.addProperty("name", device.productName);
        o.addProperty("sn", device.productSN);
        o.addProperty("pn", device.productPN);
        o.addProperty("power", device.get(CameraDevice.BATTERY).getAsJsonObject().get("Remaining").getAsString());
        o.addProperty("version", device.softwareVersion);
        o.addProperty("rtsp_url", device.rtspUrl);
        JsonObject params = new JsonObject();
        params.addProperty("controlUrl", getBaseUrl());
        o.add("params", params);
        return o.toString();
    }

    /** Number of discovery queries answered. */
    public int getDiscoveryAnswers() {
        return udp == null ? 0 : udp.answered();
    }

    // ------------------------------------------------------------------ alarm WebSocket

    /** Sends one frame with the high (true) or low (false) alarm flag to every connected client. */
    public int sendAlarm(boolean high) {
        return sendAlarmFrame(high, !high);
    }

    /** Sends one frame with the given flags; returns how many clients got it. */
    public int sendAlarmFrame(boolean high, boolean low) {
        byte[] frame = new byte[24];
        int seq = frameSeq.incrementAndGet();
        frame[0] = (byte) seq;
        frame[1] = (byte) (seq >>> 8);
        frame[2] = (byte) (seq >>> 16);
        frame[3] = (byte) (seq >>> 24);
        frame[22] = (byte) (high ? 1 : 0);
        frame[23] = (byte) (low ? 1 : 0);
        int sent = 0;
        for (WebSocketPeer p : alarmPeers) {
            if (p.sendBinary(frame)) sent++;
        }
        return sent;
    }

    /**
     * Sends a frame every periodMillis to every connected client, flags computed from the scene
     * against the frame rules (GET/POST /thermal/temp/frame). Off until called.
     */
    public synchronized void startAlarmFrames(long periodMillis) {
        stopAlarmFrames();
        if (alarmTimer == null) {
            alarmTimer = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "camera-alarm");
                t.setDaemon(true);
                return t;
            });
        }
        alarmTask = alarmTimer.scheduleAtFixedRate(() -> {
            boolean[] s = device.alarmState();
            sendAlarmFrame(s[0], s[1]);
        }, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void stopAlarmFrames() {
        if (alarmTask != null) alarmTask.cancel(false);
        alarmTask = null;
    }

    public int getAlarmClientCount() {
        return alarmPeers.size();
    }

    // ------------------------------------------------------------------ state for tests

    /** Current value of a setting, as GET returns it in Data, e.g. getState("/thermal/temp/frame"). */
    public JsonElement getState(String resource) {
        return device.get(resource);
    }

    /** Replaces a setting as if the device had it (no checks). */
    public void setState(String resource, JsonElement value) {
        device.put(resource, value);
    }

    public int getPalette() {
        return device.get(CameraDevice.PALETTE).getAsJsonObject().get("PalleteNo").getAsInt();
    }

    /** Device image mode code: 0 INF, 1 LIGHT, 2 PIP, 3 FUSE, 4 IMIX. */
    public int getImageMode() {
        return device.get(CameraDevice.MODE).getAsJsonObject().get("Mode").getAsInt();
    }

    public JsonObject getIsotherm() {
        return device.get(CameraDevice.ISOTHERM).getAsJsonObject();
    }

    public JsonObject getFrame() {
        return device.get(CameraDevice.FRAME).getAsJsonObject();
    }

    public JsonArray getPoints() {
        return device.get(CameraDevice.POINT).getAsJsonArray();
    }

    public JsonArray getLines() {
        return device.get(CameraDevice.LINE).getAsJsonArray();
    }

    public JsonArray getRectangles() {
        return device.get(CameraDevice.RECT).getAsJsonArray();
    }

    public JsonObject getEnvParams() {
        return device.get(CameraDevice.ENV_ATTR).getAsJsonObject();
    }

    public JsonObject getAlarmConfig() {
        return device.get(CameraDevice.ALARM_SNAP).getAsJsonObject();
    }

    public JsonObject getWifiConfig() {
        return device.get(CameraDevice.WIFI).getAsJsonObject();
    }

    public JsonObject getLanguage() {
        return device.get(CameraDevice.LANGUAGE).getAsJsonObject();
    }

    public JsonObject getShutdownMode() {
        return device.get(CameraDevice.SHUTDOWN_AUTO).getAsJsonObject();
    }

    /** The time the app last set with PUT /system/local/time. */
    public JsonObject getDeviceTime() {
        return device.get(CameraDevice.TIME).getAsJsonObject();
    }

    public JsonObject getProductInfo() {
        return device.productInfo();
    }

    /** How often an action path ran, e.g. "/camera/videoin/thermal/correction", "/storage/snap/manual",
     * "/system/magic/factory". */
    public int getActionCount(String resource) {
        return device.actionCount(resource);
    }

    /** "METHOD /path?query" of the last 1000 requests, oldest first. */
    public List<String> getRequestLog() {
        return device.requestLog();
    }

    public void setScene(Scene scene) {
        device.setScene(scene);
    }

    /** The files of the last photo (PUT /storage/snap/manual), or null. */
    public ThermalFiles.Pair getLastPhoto() {
        return device.lastPhoto();
    }

    /** The joined firmware package once all chunks arrived, or null. */
    public byte[] getUpgradePackage() {
        return device.upgradePackage();
    }

    /** Status, Percent, Code, filename, reset, chunks, totalNumber, md5Ok of the upgrade. */
    public JsonObject getUpgradeInfo() {
        return device.upgradeInfo();
    }

    /** Percent added per status poll while upgrading (default 20). */
    public void setUpgradePercentStep(int step) {
        device.upgradePercentStep = step;
    }

    /** After a Level change, measurement PUTs answer 406001 for this long (default 0 = never). */
    public void setGainSwitchMillis(long millis) {
        device.gainSwitchMillis = millis;
    }

    // ------------------------------------------------------------------ main

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int udpPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_UDP_PORT;
        String host = System.getProperty("camera.host", "127.0.0.1");
        CameraStandIn camera = start(host, httpPort, udpPort);
        UpdateCloud cloud = UpdateCloud.start(host, Integer.getInteger("cloud.port", UpdateCloud.DEFAULT_PORT));
        FileListingCamera webcam = FileListingCamera.start(host,
                Integer.getInteger("webcam.port", FileListingCamera.DEFAULT_PORT));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            webcam.stop();
            cloud.stop();
            camera.stop();
        }));
        System.out.println("Camera stand-in: API " + camera.getBaseUrl()
                + ", alarm " + camera.getAlarmUrl()
                + ", discovery UDP " + camera.getUdpPort());
        System.out.println("Update cloud stand-in: -Dcloud.url=" + cloud.getBaseUrl());
        System.out.println("Web camera stand-in: listing " + webcam.getBaseUrl()
                + " (Device.ip " + webcam.getDeviceIp() + ")");
        Thread.currentThread().join();
    }
}
