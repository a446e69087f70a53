/*
 * Part of the camera stand-in (see CameraStandIn): the IX2 thermal camera's REST API under /v1
 * and the device state behind it, kept in memory. It replaces the camera device, which is not
 * present on these machines.
 *
 * Every reply is JSON (Content-Type application/json) in the envelope {"Code":..,"Data":..}; a
 * request the device refuses still gets HTTP 200 with its Code. Codes:
 *   200     done
 *   400001  body or parameter missing / not parseable
 *   400005  value out of range (palette 0..19, mode 0..4, registration X/Y within
 *           +-REGISTRATION_LIMIT, PIP points 0..8191, fusion ratio 0..100, emissivity 0.01..1,
 *           distance within the caps' Distance Min..Max, ROI IDs 0..2, alarm snap count and
 *           interval 5..100, language 0..13, shutdown mode 0..2, upgrade chunk numbers)
 *   405001  image mode change while the isotherm is on
 *   405002  palette change while the isotherm is on
 *   405003  isotherm switched on outside IR mode (Mode 0)
 *   405004  isotherm switched on with white hot (0) or black hot (1) palette
 *   406001  measurement settings changed while the gain is still switching (only when
 *           gainSwitchMillis > 0 and Level was just changed)
 *   404     unknown path (HTTP 404); 405 wrong method for a known path (HTTP 405)
 * GET with default=true returns the factory value of that setting instead of the current one.
 * Temperatures in the API are kelvin with the app's offset 273.2.
 */
package camera;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves an in-memory imitation of the thermal camera's /v1 REST API. handle logs each request,
 * strips the /v1 prefix and any trailing slashes, then dispatches by path either to a GET reader
 * or to a PUT/POST setter. Most setters merge the JSON body into a deep copy of the current state
 * entry, check ranges and cross-setting rules (isotherm against mode and palette, gain switching),
 * and store the result only when those checks pass. Snap builds a photo pair from the current
 * Scene and the target settings. Upgrade chunks collect until all have arrived, after which each
 * status poll moves the upgrade one step forward.
 */
final class CameraDevice implements MiniHttpServer.Handler {

    static final String BASE = "/v1";
    static final String JSON = "application/json; charset=utf-8";
    static final float KELVIN = ThermalFiles.KELVIN;
    static final int REGISTRATION_LIMIT = 40;
    static final int COORD_MAX = 8191;
    static final int SLOTS = 3;

    // resources, also the keys of the state map
    static final String CAPS = "/system/caps";
    static final String INFO = "/system/product/info";
    static final String TIME = "/system/local/time";
    static final String BATTERY = "/system/local/battery";
    static final String LANGUAGE = "/system/product/language";
    static final String SHUTDOWN_AUTO = "/system/magic/shutdown/auto";
    static final String FACTORY = "/system/magic/factory";
    static final String REBOOT = "/system/magic/reboot";
    static final String SHUTDOWN = "/system/magic/shutdown";
    static final String UPGRADE_PACKAGE = "/system/upgrade/package";
    static final String UPGRADE_STATUS = "/system/upgrade/status";
    static final String ISOTHERM = "/thermal/temp/isotherm";
    static final String FRAME = "/thermal/temp/frame";
    static final String POINT = "/thermal/temp/point";
    static final String LINE = "/thermal/temp/line";
    static final String RECT = "/thermal/temp/rectangle";
    static final String ALARM_SNAP = "/thermal/temp/alarm/snap";
    static final String ENV_ATTR = "/thermal/env/attribute";
    static final String ENV_TARGET = "/thermal/env/target";
    static final String PALETTE = "/camera/videoin/thermal/pallete";
    static final String MODE = "/camera/videoin/mode";
    static final String CORRECTION = "/camera/videoin/thermal/correction";
    static final String FUSION_RATIO = "/camera/videoin/fusion/ratio";
    static final String REGISTRATION = "/camera/videoin/registration";
    static final String PIP = "/camera/videoin/pip/position";
    static final String SNAP = "/storage/snap/manual";
    static final String WIFI = "/netapp/wifi/hotspot";

    /** Fixed identity of the stand-in camera. */
    final String productName = "IX2";
    final String productPN = "IX2-256-STANDIN";
    final String productSN = "SN0000000001";
    final String softwareVersion = "4.0.2";
    final String bspVersion = "1.0.0";
    volatile String rtspUrl = "rtsp://127.0.0.1/stream0";

    private Map<String, JsonElement> state = defaults();
    private final List<String> requestLog = new ArrayList<>();
    private final Map<String, Integer> actionCounts = new TreeMap<>();
    private Scene scene = Scene.standard();
    private ThermalFiles.Pair lastPhoto;

    /** Gain switching time after a Level change; 0 = instant. */
    volatile long gainSwitchMillis;
    private long gainSwitchUntil;

    // upgrade
    private final Map<Integer, byte[]> chunks = new TreeMap<>();
    private int upgradeTotal;
    private String upgradeMd5;
    private String upgradeFilename;
    private boolean upgradeReset;
    private byte[] upgradePackage;
    private boolean upgradeMd5Ok;
    private int upgradeStatus;
    private int upgradePercent;
    private int upgradeCode;
    volatile int upgradePercentStep = 20;

    // ------------------------------------------------------------------ defaults

    private Map<String, JsonElement> defaults() {
        Map<String, JsonElement> m = new TreeMap<>();
        m.put(TIME, obj("Year", 2024, "Month", 1, "Day", 1, "Hour", 0, "Minute", 0, "Second", 0));
        m.put(BATTERY, obj("Status", "0", "Remaining", "85"));
        m.put(LANGUAGE, obj("Code", 1));
        m.put(SHUTDOWN_AUTO, obj("Mode", 0));
        m.put(ISOTHERM, obj("enable", false, "highThreshold", k(40), "lowThreshold", k(20)));
        JsonObject frame = new JsonObject();
        frame.add("FrameHigh", frameConfig(true, k(100)));
        frame.add("FrameLow", frameConfig(true, k(0)));
        frame.add("FrameCenter", frameConfig(false, k(50)));
        m.put(FRAME, frame);
        m.put(POINT, slots("Point"));
        m.put(LINE, slots("Line"));
        m.put(RECT, slots("Rectangle"));
        m.put(ALARM_SNAP, obj("enable", false, "count", 5, "interval", 5));
        m.put(ENV_ATTR, obj("TempUnit", 0, "DistanceUnit", 0, "Level", 0));
        m.put(ENV_TARGET, obj("AtmosphereTemp", k(25), "Distance", 4f, "Emissivity", 0.95f,
                "ReflectedTemp", k(25), "Transmittance", 1f));
        JsonObject palette = obj("PalleteNo", 4);
        palette.add("Threshold", new JsonArray());
        m.put(PALETTE, palette);
        m.put(MODE, obj("Mode", 0));
        m.put(FUSION_RATIO, obj("Ratio", 50));
        m.put(REGISTRATION, obj("X", 0, "Y", 0));
        JsonObject pip = new JsonObject();
        pip.add("StartPoint", obj("X", 0, "Y", 0));
        pip.add("EndPoint", obj("X", 2730, "Y", 2730));
        m.put(PIP, pip);
        m.put(WIFI, obj("Password", "12345678", "SSID", productName + "_" + productSN));
        return m;
    }

    private static JsonObject frameConfig(boolean enable, double thresholdK) {
        JsonObject rise = obj("Enable", false, "TRNum", 0, "TRTemp", 0f, "TRTime", 0);
        JsonObject rule = obj("AlarmRule", 0, "Debounce", 0);
        rule.add("TempRise", rise);
        rule.addProperty("ThresholdTemp", thresholdK);
        rule.addProperty("ToleranceTemp", 0f);
        JsonObject c = obj("Enable", enable);
        c.add("TempRule", rule);
        return c;
    }

    /** Three disabled slots, ID 0..2. */
    private static JsonArray slots(String kind) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < SLOTS; i++) {
            JsonObject o = obj("Enable", false, "ID", i, "Name", kind + i);
            switch (kind) {
                case "Point":
                    o.add("Point", obj("X", 0, "Y", 0));
                    break;
                case "Line": {
                    JsonObject l = new JsonObject();
                    l.add("Point0", obj("X", 0, "Y", 0));
                    l.add("Point1", obj("X", 0, "Y", 0));
                    o.add("Line", l);
                    break;
                }
                default: {
                    JsonObject r = new JsonObject();
                    for (int p = 0; p < 4; p++) r.add("Point" + p, obj("X", 0, "Y", 0));
                    o.add("Rectangle", r);
                }
            }
            o.add("TempRule", obj("AlarmRule", 0, "ThresholdTemp", 0f, "Debounce", 0, "ToleranceTemp", 0));
            o.addProperty("TimeStamp", -1L);
            a.add(o);
        }
        return a;
    }

    JsonObject caps() {
        JsonObject c = new JsonObject();
        c.add("Distance", obj("Max", 50f, "Min", 0.5f));
        c.addProperty("ImageMode", 0x1F);              // INF, LIGHT, PIP, FUSE, IMIX
        c.addProperty("Pallete", (1 << 20) - 1);       // all 20 palettes
        c.addProperty("Language", (1 << 14) - 1);      // all 14 languages
        c.addProperty("TemplateCount", 3);
        c.addProperty("AutoSwitchGain", true);
        c.addProperty("WifiPwdReset", true);
        c.addProperty("Alarm", true);
        c.addProperty("Isotherm", true);
        JsonObject level = new JsonObject();
        level.add("HighGain", obj("TempHigh", k(150), "TempLow", k(-20)));
        level.add("LowGain", obj("TempHigh", k(550), "TempLow", k(0)));
        c.add("TempLevel", level);
        return c;
    }

    JsonObject productInfo() {
        JsonObject o = obj("ProductName", productName, "ProductPN", productPN, "ProductSN", productSN);
        o.add("SoftwareVersion", version(softwareVersion));
        o.add("BspVersion", version(bspVersion));
        o.addProperty("CoreVersion", "1.0.0");
        o.addProperty("CoreID", "CORE0001");
        o.addProperty("RtspUrl", rtspUrl);
        o.addProperty("VideoInWidth", String.valueOf(scene().width));
        o.addProperty("VideoInHeight", String.valueOf(scene().height));
        o.addProperty("VideoOutWidth", "1280");
        o.addProperty("VideoOutHeight", "720");
        return o;
    }

    /** deg C to the device's kelvin (offset 273.2), rounded to 0.1 K. */
    static double k(float celsius) {
        return Math.round((celsius + KELVIN) * 10.0) / 10.0;
    }

    private static JsonObject version(String dotted) {
        String[] p = dotted.split("\\.");
        return obj("Major", p[0], "Minor", p[1], "Build", p[2]);
    }

    // ------------------------------------------------------------------ state access

    synchronized JsonElement get(String resource) {
        JsonElement e = state.get(resource);
        return e == null ? null : e.deepCopy();
    }

    synchronized void put(String resource, JsonElement value) {
        state.put(resource, value.deepCopy());
    }

    synchronized void setScene(Scene s) {
        scene = s;
    }

    synchronized Scene scene() {
        return scene;
    }

    synchronized ThermalFiles.Pair lastPhoto() {
        return lastPhoto;
    }

    synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    synchronized int actionCount(String resource) {
        return actionCounts.getOrDefault(resource, 0);
    }

    synchronized byte[] upgradePackage() {
        return upgradePackage;
    }

    synchronized JsonObject upgradeInfo() {
        JsonObject o = obj("Status", upgradeStatus, "Percent", upgradePercent, "Code", upgradeCode);
        o.addProperty("filename", upgradeFilename);
        o.addProperty("reset", upgradeReset);
        o.addProperty("chunks", chunks.size());
        o.addProperty("totalNumber", upgradeTotal);
        o.addProperty("md5Ok", upgradeMd5Ok);
        return o;
    }

    // ------------------------------------------------------------------ HTTP

    @Override
    public synchronized MiniHttpServer.Response handle(MiniHttpServer.Request req) {
        logRequest(req);
        if (!req.path.startsWith(BASE + "/")) return notFound();
        String path = req.path.substring(BASE.length());
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean isDefault = "true".equalsIgnoreCase(req.query.get("default"));
        String m = req.method;
        switch (path) {
            case CAPS:
                return m.equals("GET") ? ok(caps()) : badMethod();
            case INFO:
                return m.equals("GET") ? ok(productInfo()) : badMethod();
            case BATTERY:
                return m.equals("GET") ? ok(get(BATTERY)) : badMethod();
            case TIME:
                if (m.equals("GET")) return ok(get(TIME));
                if (isSet(m)) return setTime(req);
                return badMethod();
            case LANGUAGE:
                return getOrSet(req, isDefault, path, this::setLanguage);
            case SHUTDOWN_AUTO:
                return getOrSet(req, isDefault, path, this::setShutdownMode);
            case FACTORY:
                if (!isSet(m)) return badMethod();
                state = defaults();
                gainSwitchUntil = 0;
                count(path);
                return ok(null);
            case REBOOT:
            case SHUTDOWN:
            case CORRECTION:
                if (!isSet(m)) return badMethod();
                count(path);
                return ok(null);
            case UPGRADE_PACKAGE:
                return m.equals("POST") || m.equals("PUT") ? uploadChunk(req) : badMethod();
            case UPGRADE_STATUS:
                return m.equals("GET") ? ok(pollUpgradeStatus()) : badMethod();
            case ISOTHERM:
                return getOrSet(req, isDefault, path, this::setIsotherm);
            case FRAME:
                return getOrSet(req, isDefault, path, this::setFrame);
            case POINT:
            case LINE:
            case RECT:
                return getOrSet(req, isDefault, path, this::setSlots);
            case ALARM_SNAP:
                return getOrSet(req, isDefault, path, this::setAlarmSnap);
            case ENV_ATTR:
                return getOrSet(req, isDefault, path, this::setEnvAttr);
            case ENV_TARGET:
                return getOrSet(req, isDefault, path, this::setEnvTarget);
            case PALETTE:
                return getOrSet(req, isDefault, path, this::setPalette);
            case MODE:
                return getOrSet(req, isDefault, path, this::setMode);
            case FUSION_RATIO:
                return getOrSet(req, isDefault, path, this::setFusionRatio);
            case REGISTRATION:
                return getOrSet(req, isDefault, path, this::setRegistration);
            case PIP:
                return getOrSet(req, isDefault, path, this::setPip);
            case SNAP:
                return isSet(m) ? takePhoto() : badMethod();
            case WIFI:
                return getOrSet(req, isDefault, path, this::setWifi);
            default:
                // Generic web camera (directory listing at "/") belongs in its own class,
                // not under /v1.
                return notFound();
        }
    }

    private interface Setter {
        MiniHttpServer.Response set(String resource, MiniHttpServer.Request req);
    }

    private MiniHttpServer.Response getOrSet(MiniHttpServer.Request req, boolean isDefault, String resource, Setter setter) {
        if (req.method.equals("GET")) {
            return ok(isDefault ? defaults().get(resource) : state.get(resource));
        }
        if (isSet(req.method)) return setter.set(resource, req);
        return badMethod();
    }

    private static boolean isSet(String method) {
        return method.equals("PUT") || method.equals("POST");
    }

    // ------------------------------------------------------------------ setters

    private MiniHttpServer.Response setTime(MiniHttpServer.Request req) {
        JsonObject b = bodyObject(req);
        if (b == null) return err(400001, "body");
        JsonObject next = merge(TIME, b);
        if (next == null) return err(400001, "body");
        int month = next.get("Month").getAsInt(), day = next.get("Day").getAsInt();
        int hour = next.get("Hour").getAsInt(), minute = next.get("Minute").getAsInt();
        int second = next.get("Second").getAsInt();
        if (month < 1 || month > 12 || day < 1 || day > 31 || hour < 0 || hour > 23
                || minute < 0 || minute > 59 || second < 0 || second > 60) {
            return err(400005, "time out of range");
        }
        state.put(TIME, next);
        return ok(null);
    }

    private MiniHttpServer.Response setLanguage(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        int code = next.get("Code").getAsInt();
        if (code < 0 || code > 13) return err(400005, "language out of range");
        state.put(r, next);
        return ok(null);
    }

    private MiniHttpServer.Response setShutdownMode(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        int mode = next.get("Mode").getAsInt();
        if (mode < 0 || mode > 2) return err(400005, "mode out of range");
        state.put(r, next);
        return ok(null);
    }

    private MiniHttpServer.Response setIsotherm(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        if (next.get("enable").getAsBoolean()) {
            if (intOf(MODE, "Mode") != 0) return err(405003, "isotherm needs IR mode");
            int pal = intOf(PALETTE, "PalleteNo");
            if (pal == 0 || pal == 1) return err(405004, "isotherm not in white/black hot");
        }
        state.put(r, next);
        return ok(null);
    }

    private MiniHttpServer.Response setFrame(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        for (String k : new String[]{"FrameHigh", "FrameLow", "FrameCenter"}) {
            if (!next.get(k).isJsonObject()) return err(400001, k);
        }
        state.put(r, next);
        return ok(null);
    }

    /** The posted list replaces the slots named by each item's ID (0..2). */
    private MiniHttpServer.Response setSlots(String r, MiniHttpServer.Request req) {
        JsonElement body = parse(req);
        if (body == null || !body.isJsonArray()) return err(400001, "body must be a list");
        JsonArray current = state.get(r).getAsJsonArray().deepCopy();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("ID")) return err(400001, "item without ID");
            int id;
            try {
                id = e.getAsJsonObject().get("ID").getAsInt();
            } catch (RuntimeException ex) {
                return err(400001, "ID");
            }
            if (id < 0 || id >= SLOTS) return err(400005, "ID out of range");
            current.set(id, e.deepCopy());
        }
        state.put(r, current);
        return ok(null);
    }

    private MiniHttpServer.Response setAlarmSnap(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        int count = next.get("count").getAsInt(), interval = next.get("interval").getAsInt();
        if (count < 5 || count > 100 || interval < 5 || interval > 100) return err(400005, "out of range");
        state.put(r, next);
        return ok(null);
    }

    private MiniHttpServer.Response setEnvAttr(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        if (gainSwitching()) return err(406001, "gain switching");
        int unit = next.get("TempUnit").getAsInt(), dist = next.get("DistanceUnit").getAsInt();
        if (unit < 0 || unit > 2 || dist < 0 || dist > 1) return err(400005, "unit out of range");
        int oldLevel = intOf(r, "Level");
        state.put(r, next);
        if (next.get("Level").getAsInt() != oldLevel && gainSwitchMillis > 0) {
            gainSwitchUntil = System.currentTimeMillis() + gainSwitchMillis;
        }
        return ok(null);
    }

    private MiniHttpServer.Response setEnvTarget(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        if (gainSwitching()) return err(406001, "gain switching");
        float e = next.get("Emissivity").getAsFloat(), d = next.get("Distance").getAsFloat();
        JsonObject dist = caps().getAsJsonObject("Distance");
        if (e < 0.01f || e > 1f) return err(400005, "emissivity out of range");
        if (d < dist.get("Min").getAsFloat() || d > dist.get("Max").getAsFloat()) {
            return err(400005, "distance out of range");
        }
        state.put(r, next);
        return ok(null);
    }

    private MiniHttpServer.Response setPalette(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        if (isothermOn()) return err(405002, "isotherm is on");
        int no = next.get("PalleteNo").getAsInt();
        if (no < 0 || no > 19) return err(400005, "palette out of range");
        state.put(r, next);
        return ok(null);
    }

    /** PUT form field mode=<0..4> (also taken from the query or a JSON {"Mode":n}). */
    private MiniHttpServer.Response setMode(String r, MiniHttpServer.Request req) {
        String value = req.query.get("mode");
        String ct = req.header("content-type");
        if (value == null && req.body.length > 0) {
            if (ct != null && ct.toLowerCase(Locale.ROOT).contains("json")) {
                JsonObject b = bodyObject(req);
                if (b != null && b.has("Mode")) value = b.get("Mode").getAsString();
            } else if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                byte[] part = Multipart.part(req.body, ct, "mode");
                if (part != null) value = new String(part, StandardCharsets.UTF_8);
            } else {
                value = MiniHttpServer.parseForm(req.bodyText()).get("mode");
            }
        }
        if (value == null) return err(400001, "mode missing");
        int mode;
        try {
            mode = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return err(400001, "mode");
        }
        if (isothermOn()) return err(405001, "isotherm is on");
        if (mode < 0 || mode > 4) return err(400005, "mode out of range");
        state.put(r, obj("Mode", mode));
        return ok(null);
    }

    private MiniHttpServer.Response setFusionRatio(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        int ratio = next.get("Ratio").getAsInt();
        if (ratio < 0 || ratio > 100) return err(400005, "ratio out of range");
        state.put(r, next);
        return ok(null);
    }

    private MiniHttpServer.Response setRegistration(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        int x = next.get("X").getAsInt(), y = next.get("Y").getAsInt();
        if (Math.abs(x) > REGISTRATION_LIMIT || Math.abs(y) > REGISTRATION_LIMIT) {
            return err(400005, "registration out of range");
        }
        state.put(r, next);
        return ok(null);
    }

    private MiniHttpServer.Response setPip(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        for (String k : new String[]{"StartPoint", "EndPoint"}) {
            JsonElement p = next.get(k);
            if (!p.isJsonObject() || !p.getAsJsonObject().has("X") || !p.getAsJsonObject().has("Y")) {
                return err(400001, k);
            }
            int x = p.getAsJsonObject().get("X").getAsInt(), y = p.getAsJsonObject().get("Y").getAsInt();
            if (x < 0 || x > COORD_MAX || y < 0 || y > COORD_MAX) return err(400005, "PIP out of range");
        }
        state.put(r, next);
        return ok(null);
    }

    private MiniHttpServer.Response setWifi(String r, MiniHttpServer.Request req) {
        JsonObject next = merge(r, bodyObject(req));
        if (next == null) return err(400001, "body");
        String ssid = next.get("SSID").getAsString(), pwd = next.get("Password").getAsString();
        if (ssid.isEmpty() || ssid.length() > 32 || pwd.length() < 8 || pwd.length() > 63) {
            return err(400005, "SSID 1..32, password 8..63 characters");
        }
        state.put(r, next);
        return ok(null);
    }

    // ------------------------------------------------------------------ photo

    private MiniHttpServer.Response takePhoto() {
        Scene s = scene;
        ThermalFiles.Params p = new ThermalFiles.Params();
        JsonObject target = state.get(ENV_TARGET).getAsJsonObject();
        p.emissivity = target.get("Emissivity").getAsFloat();
        p.atmoTempC = target.get("AtmosphereTemp").getAsFloat() - KELVIN;
        p.reflectTempC = target.get("ReflectedTemp").getAsFloat() - KELVIN;
        p.distance = target.get("Distance").getAsFloat();
        p.transmittance = target.get("Transmittance").getAsFloat();
        p.paletteIndex = intOf(PALETTE, "PalleteNo");
        p.tempUnit = intOf(ENV_ATTR, "TempUnit");
        p.gainMode = intOf(ENV_ATTR, "Level") == 1 ? 1 : 0;
        p.viewMode = previewMode(intOf(MODE, "Mode"));
        p.type = productName;
        p.sn = productSN;
        ThermalFiles.Pair pair = ThermalFiles.build(s.temps, s.width, s.height, p);
        lastPhoto = pair;
        count(SNAP);
        JsonObject data = new JsonObject();
        data.addProperty("DCFile", Base64.getEncoder().encodeToString(pair.dc));
        data.addProperty("IRFile", Base64.getEncoder().encodeToString(pair.ir));
        return ok(data);
    }

    /** Device mode code (0 INF, 1 LIGHT, 2 PIP, 3 FUSE, 4 IMIX) to the app's PreviewMode code. */
    private static int previewMode(int deviceMode) {
        switch (deviceMode) {
            case 1: return 4;
            case 2: return 2;
            case 3: return 1;
            case 4: return 3;
            default: return 0;
        }
    }

    // ------------------------------------------------------------------ upgrade

    private MiniHttpServer.Response uploadChunk(MiniHttpServer.Request req) {
        Map<String, String> q = req.query;
        int number, total;
        try {
            number = Integer.parseInt(q.get("fileNumber"));
            total = Integer.parseInt(q.get("totalNumber"));
        } catch (RuntimeException e) {
            return err(400001, "fileNumber/totalNumber");
        }
        String md5 = q.get("md5");
        String filename = q.get("filename");
        if (md5 == null || md5.isEmpty() || "null".equals(md5)) return err(400001, "md5");
        if (total < 1 || number < 1 || number > total) return err(400005, "chunk number out of range");
        String ct = req.header("content-type");
        byte[] data = ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")
                ? Multipart.part(req.body, ct, "zipFile") : null;
        if (data == null) return err(400001, "part zipFile missing");
        boolean sameUpload = upgradeTotal == total && md5.equalsIgnoreCase(upgradeMd5)
                && upgradeStatus == 0 && number != 1;
        if (!sameUpload) {
            if (number != 1) return err(400005, "upload must start with fileNumber 1");
            chunks.clear();
            upgradePackage = null;
            upgradeTotal = total;
            upgradeMd5 = md5;
            upgradeFilename = filename;
            upgradeReset = "true".equalsIgnoreCase(q.get("reset"));
            upgradeStatus = 0;
            upgradePercent = 0;
            upgradeCode = 0;
        }
        chunks.put(number, data);
        if (chunks.size() == upgradeTotal) {
            int size = 0;
            for (byte[] c : chunks.values()) size += c.length;
            byte[] all = new byte[size];
            int off = 0;
            for (byte[] c : chunks.values()) {
                System.arraycopy(c, 0, all, off, c.length);
                off += c.length;
            }
            upgradePackage = all;
            upgradeMd5Ok = md5Hex(all).equalsIgnoreCase(upgradeMd5);
            upgradeStatus = 1;
            upgradePercent = 0;
            upgradeCode = 0;
        }
        return ok(null);
    }

    /**
     * Status as the app polls it: 0 until the whole package arrived; then 1 (started) on the next
     * poll, then 2 with Percent rising by upgradePercentStep per poll, then 4 (done). A package
     * whose md5 did not match goes from 1 to 3 (failed, Code 1).
     */
    private JsonObject pollUpgradeStatus() {
        JsonObject reply = obj("Status", upgradeStatus, "Percent", upgradePercent, "Code", upgradeCode);
        if (upgradeStatus == 1) {
            if (!upgradeMd5Ok) {
                upgradeStatus = 3;
                upgradeCode = 1;
            } else {
                upgradeStatus = 2;
                upgradePercent = Math.min(100, Math.max(1, upgradePercentStep));
            }
        } else if (upgradeStatus == 2) {
            if (upgradePercent >= 100) {
                upgradeStatus = 4;
            } else {
                upgradePercent = Math.min(100, upgradePercent + Math.max(1, upgradePercentStep));
            }
        }
        return reply;
    }

    static String md5Hex(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format(Locale.ROOT, "%02x", b & 0xFF));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ alarm evaluation

    /**
     * {high, low}: whether the scene trips the frame rules (AlarmRule 3 = above ThresholdTemp,
     * 6 = below) of the enabled max (FrameHigh), min (FrameLow) and centre markers.
     */
    synchronized boolean[] alarmState() {
        JsonObject f = state.get(FRAME).getAsJsonObject();
        Scene s = scene;
        float[] tempsK = {s.max() + KELVIN, s.min() + KELVIN, s.center() + KELVIN};
        String[] keys = {"FrameHigh", "FrameLow", "FrameCenter"};
        boolean high = false, low = false;
        for (int i = 0; i < 3; i++) {
            JsonObject c = f.getAsJsonObject(keys[i]);
            if (c == null || !c.has("Enable") || !c.get("Enable").getAsBoolean()) continue;
            JsonObject rule = c.getAsJsonObject("TempRule");
            if (rule == null) continue;
            int alarmRule = rule.has("AlarmRule") ? rule.get("AlarmRule").getAsInt() : 0;
            float th = rule.has("ThresholdTemp") ? rule.get("ThresholdTemp").getAsFloat() : 0f;
            if (alarmRule == 3 && tempsK[i] > th) high = true;
            if (alarmRule == 6 && tempsK[i] < th) low = true;
        }
        return new boolean[]{high, low};
    }

    // ------------------------------------------------------------------ helpers

    private boolean isothermOn() {
        JsonObject iso = state.get(ISOTHERM).getAsJsonObject();
        return iso.get("enable").getAsBoolean();
    }

    private boolean gainSwitching() {
        return System.currentTimeMillis() < gainSwitchUntil;
    }

    private int intOf(String resource, String key) {
        return state.get(resource).getAsJsonObject().get(key).getAsInt();
    }

    private void count(String resource) {
        actionCounts.merge(resource, 1, Integer::sum);
    }

    private void logRequest(MiniHttpServer.Request req) {
        requestLog.add(req.method + " " + req.path + (req.rawQuery.isEmpty() ? "" : "?" + req.rawQuery));
        if (requestLog.size() > 1000) requestLog.subList(0, requestLog.size() - 1000).clear();
    }

    private static JsonElement parse(MiniHttpServer.Request req) {
        if (req.body.length == 0) return null;
        try {
            return JsonParser.parseString(req.bodyText());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject bodyObject(MiniHttpServer.Request req) {
        JsonElement e = parse(req);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /**
     * The current value of resource with the keys the body carries replaced; keys the device does
     * not know are dropped. Null when there is no body or a value has the wrong kind.
     */
    private JsonObject merge(String resource, JsonObject body) {
        if (body == null) return null;
        JsonObject next = state.get(resource).getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> e : next.entrySet()) {
            JsonElement v = body.get(e.getKey());
            if (v == null || v.isJsonNull()) continue;
            JsonElement cur = e.getValue();
            boolean sameKind = cur.isJsonPrimitive() == v.isJsonPrimitive()
                    && cur.isJsonObject() == v.isJsonObject() && cur.isJsonArray() == v.isJsonArray();
            if (!sameKind) return null;
            if (cur.isJsonPrimitive()) {
                boolean curNum = cur.getAsJsonPrimitive().isNumber(), curBool = cur.getAsJsonPrimitive().isBoolean();
                if (curNum && !(v.getAsJsonPrimitive().isNumber() || isNumeric(v.getAsString()))) return null;
                if (curBool && !v.getAsJsonPrimitive().isBoolean()) return null;
            }
            e.setValue(v.deepCopy());
        }
        return next;
    }

    private static boolean isNumeric(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v == null) o.add(k, JsonNull.INSTANCE);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static MiniHttpServer.Response json(int httpStatus, JsonObject body) {
        return new MiniHttpServer.Response(httpStatus, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static MiniHttpServer.Response ok(JsonElement data) {
        JsonObject o = obj("Code", 200, "Message", "OK");
        if (data != null) o.add("Data", data.deepCopy());
        return json(200, o);
    }

    static MiniHttpServer.Response err(int code, String message) {
        return json(200, obj("Code", code, "Message", message));
    }

    private static MiniHttpServer.Response notFound() {
        return json(404, obj("Code", 404, "Message", "no such path"));
    }

    private static MiniHttpServer.Response badMethod() {
        return json(405, obj("Code", 405, "Message", "method not allowed"));
    }
}
