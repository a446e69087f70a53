/*
 * UpdateCloud: a stand-in for the maker's OTA update cloud (Constants.tempHost, written as
 * https://temp.device-vendor.example/), which these machines cannot reach. It replaces no library;
 * it plays the server on 127.0.0.1 so the app's firmware check and download (Api.getUpdateInfo,
 * Api.download) talk to something real. Point the app at it with -Dcloud.url=<getBaseUrl()>,
 * e.g. -Dcloud.url=http://127.0.0.1:63210/ (the value must end with "/").
 *
 *  GET  /device/ota/updateInfo?model&pn&sn&suit=IX&version&guard
 *       Body not wrapped: {"code":..,"msg":..,"data":[Info..]}
 *         code 400  a parameter is missing
 *         code 401  the guard does not match the sn (see guard())
 *         code 1    no package for this suit/model/pn ("no update file")
 *         code 0    data [Info] when the offered version is newer than `version`,
 *                   data [] when the device is up to date
 *  POST /device/ota/download  JSON {"length","startByte","endByte","fileName","otaVersion","pn",
 *       "sn","guard"} (all strings) -> the package bytes [startByte, endByte) as
 *       application/zip with Content-Length; "null"/empty bounds mean the whole package.
 *       Refusals are HTTP errors with a JSON body {"code","msg"}: 400 bad body, 403 wrong guard,
 *       404 unknown fileName/otaVersion/pn.
 *
 * The package is a zip built here with java.util.zip (manifest.json + firmware.bin, fixed entry
 * times, so the same version gives the same bytes); Info.hash is its lower-case md5 hex,
 * Info.fileSize its length, Info.otaPath its file name. setCorruptHash(true) makes the offered
 * hash wrong (the app must then refuse the download), setOfferedVersion changes the version.
 *
 * Versions are compared the way the app shows them ("V<bsp>.<software>", e.g. V1.0.0.4.0.2):
 * dot-separated parts, numbers numerically, a leading "V" ignored.
 */
package camera;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class UpdateCloud {

    public static final int DEFAULT_PORT = 63210;
    public static final String UPDATE_INFO_PATH = "/device/ota/updateInfo";
    public static final String DOWNLOAD_PATH = "/device/ota/download";

    static final String JSON = "application/json; charset=utf-8";
    private static final String GUARD_ALPHABET = "23456789BCDFGHJKMNPQRTVWXY";
    private static final long GUARD_PERIOD_SECONDS = 30 * 60L;
    /** Entry time written into the zip, so the package bytes depend only on its contents. */
    private static final long ZIP_TIME = 1704067200000L; // 2024-01-01 00:00:00 UTC

    private final String host;
    private MiniHttpServer http;

    // what the cloud offers; guarded by this
    private final String suit = "IX";
    private final String model = "IX2";
    private final String pn = "IX2-256-STANDIN";
    private String offeredVersion = "V1.0.0.4.0.3";
    private final int firmwareSize = 256 * 1024;
    private boolean corruptHash;
    private byte[] packageBytes;
    private String packageMd5;
    private final List<String> requestLog = new ArrayList<>();
    private int downloads;

    private UpdateCloud(String host) {
        this.host = host;
    }

    // ------------------------------------------------------------------ life cycle

    /** Starts the cloud on 127.0.0.1:port (0 = any free port). */
    public static UpdateCloud start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    public static UpdateCloud start(String host, int port) throws IOException {
        UpdateCloud c = new UpdateCloud(host);
        c.http = new MiniHttpServer(c::handle, null);
        c.http.start(InetAddress.getByName(host), port);
        return c;
    }

    public void stop() {
        if (http != null) http.stop();
    }

    public int getPort() {
        return http.getPort();
    }

    /** The value for -Dcloud.url (the app's Constants.tempHost), e.g. http://127.0.0.1:63210/ */
    public String getBaseUrl() {
        return "http://" + host + ":" + getPort() + "/";
    }

    // ------------------------------------------------------------------ settings for tests

    /** The otaVersion offered, in the app's form "V<bsp>.<software>" (default V1.0.0.4.0.3). */
    public synchronized void setOfferedVersion(String version) {
        offeredVersion = version;
        packageBytes = null;
    }

    public synchronized String getOfferedVersion() {
        return offeredVersion;
    }

    /** When true, Info.hash is not the package's md5 (one hex digit changed). */
    public synchronized void setCorruptHash(boolean corrupt) {
        corruptHash = corrupt;
    }

    /** The package the download serves. */
    public synchronized byte[] getPackage() {
        ensurePackage();
        return packageBytes.clone();
    }

    /** The package's real md5 (lower-case hex), whatever setCorruptHash says. */
    public synchronized String getPackageMd5() {
        ensurePackage();
        return packageMd5;
    }

    /** otaPath / fileName of the package. */
    public synchronized String getPackageName() {
        return model + "_" + pn + "_" + offeredVersion + ".zip";
    }

    /** Number of download bodies served. */
    public synchronized int getDownloadCount() {
        return downloads;
    }

    /** "METHOD /path?query" of the last 1000 requests, oldest first. */
    public synchronized List<String> getRequestLog() {
        return new ArrayList<>(requestLog);
    }

    // ------------------------------------------------------------------ guard

    /**
     * The guard code for sn at epochMillis: HMAC-SHA1 keyed with the UTF-8 bytes of sn over the
     * period counter floor(epochSeconds / 1800) as 8 big-endian bytes; the low nibble of the
     * last MAC byte is an offset, the 31-bit big-endian int at that offset gives 5 characters of
     * GUARD_ALPHABET, least significant first (p % 26, p /= 26).
     */
    public static String guard(String sn, long epochMillis) {
        long counter = (epochMillis / 1000L) / GUARD_PERIOD_SECONDS;
        byte[] msg = new byte[8];
        for (int i = 7; i >= 0; i--) {
            msg[i] = (byte) counter;
            counter >>>= 8;
        }
        byte[] mac;
        try {
            Mac hmac = Mac.getInstance("HmacSHA1");
            hmac.init(new SecretKeySpec(sn.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            mac = hmac.doFinal(msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        int off = mac[19] & 0x0F;
        int p = (mac[off] & 0x7F) << 24 | (mac[off + 1] & 0xFF) << 16
                | (mac[off + 2] & 0xFF) << 8 | (mac[off + 3] & 0xFF);
        StringBuilder sb = new StringBuilder(5);
        for (int i = 0; i < 5; i++) {
            sb.append(GUARD_ALPHABET.charAt(p % GUARD_ALPHABET.length()));
            p /= GUARD_ALPHABET.length();
        }
        return sb.toString();
    }

    /** Whether guard is the code of the current or the previous period for sn. */
    public static boolean guardValid(String sn, String guard, long nowMillis) {
        if (sn == null || sn.isEmpty() || guard == null || guard.isEmpty()) return false;
        return guard.equals(guard(sn, nowMillis))
                || guard.equals(guard(sn, nowMillis - GUARD_PERIOD_SECONDS * 1000L));
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized MiniHttpServer.Response handle(MiniHttpServer.Request req) {
        requestLog.add(req.method + " " + req.path + (req.rawQuery.isEmpty() ? "" : "?" + req.rawQuery));
        if (requestLog.size() > 1000) requestLog.subList(0, requestLog.size() - 1000).clear();
        String path = req.path;
        while (path.startsWith("//")) path = path.substring(1);
        switch (path) {
            case UPDATE_INFO_PATH:
                return req.method.equals("GET") ? updateInfo(req.query)
                        : json(405, reply(405, "method not allowed", null));
            case DOWNLOAD_PATH:
                return req.method.equals("POST") ? download(req)
                        : json(405, reply(405, "method not allowed", null));
            default:
                return json(404, reply(404, "no such path", null));
        }
    }

    private MiniHttpServer.Response updateInfo(Map<String, String> q) {
        String[] required = {"model", "pn", "sn", "suit", "version", "guard"};
        for (String k : required) {
            String v = q.get(k);
            if (v == null || v.isEmpty()) return json(200, reply(400, "missing parameter " + k, null));
        }
        if (!guardValid(q.get("sn"), q.get("guard"), System.currentTimeMillis())) {
            return json(200, reply(401, "guard check failed", null));
        }
        if (!suit.equals(q.get("suit")) || !model.equals(q.get("model")) || !pn.equals(q.get("pn"))) {
            return json(200, reply(1, "no update file", null));
        }
        JsonArray data = new JsonArray();
        if (compareVersions(offeredVersion, q.get("version")) > 0) data.add(info());
        return json(200, reply(0, data.size() > 0 ? "new version" : "up to date", data));
    }

    private JsonObject info() {
        ensurePackage();
        JsonObject o = new JsonObject();
        o.addProperty("productionId", 1);
        o.addProperty("suit", suit);
        o.addProperty("model", model);
        o.addProperty("pn", pn);
        o.addProperty("otaVersion", offeredVersion);
        o.addProperty("version", versionNumber(offeredVersion));
        o.addProperty("state", 1);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        o.addProperty("createTime", f.format(new Date(ZIP_TIME)));
        o.addProperty("createBy", "UpdateCloud");
        o.addProperty("hash", corruptHash ? corrupt(packageMd5) : packageMd5);
        o.addProperty("otaPath", getPackageName());
        o.addProperty("fileSize", (long) packageBytes.length);
        o.addProperty("comment", "Firmware " + offeredVersion + " for " + model + " " + pn);
        o.addProperty("otaVersionState", 1);
        return o;
    }

    private MiniHttpServer.Response download(MiniHttpServer.Request req) {
        JsonObject body;
        try {
            JsonElement e = JsonParser.parseString(req.bodyText());
            if (!e.isJsonObject()) return json(400, reply(400, "body must be a JSON object", null));
            body = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return json(400, reply(400, "body is not JSON", null));
        }
        String sn = str(body, "sn"), guard = str(body, "guard");
        if (!guardValid(sn, guard, System.currentTimeMillis())) {
            return json(403, reply(401, "guard check failed", null));
        }
        if (!getPackageName().equals(str(body, "fileName")) || !offeredVersion.equals(str(body, "otaVersion"))
                || !pn.equals(str(body, "pn"))) {
            return json(404, reply(404, "no such package", null));
        }
        ensurePackage();
        int len = packageBytes.length;
        long start, end;
        try {
            start = bound(str(body, "startByte"), 0);
            end = bound(str(body, "endByte"), len);
        } catch (NumberFormatException e) {
            return json(400, reply(400, "startByte/endByte", null));
        }
        end = Math.min(end, len);
        if (start < 0 || start > end) return json(400, reply(400, "range", null));
        byte[] out = new byte[(int) (end - start)];
        System.arraycopy(packageBytes, (int) start, out, 0, out.length);
        downloads++;
        return new MiniHttpServer.Response(200, "application/zip", out);
    }

    // ------------------------------------------------------------------ package

    private void ensurePackage() {
        if (packageBytes != null) return;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bos)) {
                JsonObject manifest = new JsonObject();
                manifest.addProperty("suit", suit);
                manifest.addProperty("model", model);
                manifest.addProperty("pn", pn);
                manifest.addProperty("otaVersion", offeredVersion);
                manifest.addProperty("firmware", "firmware.bin");
                byte[] firmware = new byte[firmwareSize];
                new Random(offeredVersion.hashCode() * 31L + pn.hashCode()).nextBytes(firmware);
                manifest.addProperty("firmwareMd5", CameraDevice.md5Hex(firmware));
                putEntry(zip, "manifest.json", manifest.toString().getBytes(StandardCharsets.UTF_8));
                putEntry(zip, "firmware.bin", firmware);
            }
            packageBytes = bos.toByteArray();
            packageMd5 = CameraDevice.md5Hex(packageBytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void putEntry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setTime(ZIP_TIME);
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }

    private static String corrupt(String md5) {
        char c = md5.charAt(0);
        return (c == '0' ? '1' : '0') + md5.substring(1);
    }

    // ------------------------------------------------------------------ helpers

    /** Compares "V1.0.0.4.0.3"-style versions part by part; numbers numerically. */
    static int compareVersions(String a, String b) {
        String[] pa = strip(a).split("\\."), pb = strip(b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0", y = i < pb.length ? pb[i] : "0";
            int c;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                c = new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y));
            } else {
                c = x.compareTo(y);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    private static String strip(String v) {
        if (v == null) return "";
        v = v.trim();
        return v.startsWith("V") || v.startsWith("v") ? v.substring(1) : v;
    }

    /** A number for Info.version: the software part of the version, e.g. 4.0.3 -> 40003. */
    private static int versionNumber(String v) {
        String[] p = strip(v).split("\\.");
        int n = 0;
        for (int i = Math.max(0, p.length - 3); i < p.length; i++) {
            int part;
            try {
                part = Integer.parseInt(p[i]);
            } catch (NumberFormatException e) {
                part = 0;
            }
            n = n * 100 + Math.min(99, part);
        }
        return n;
    }

    private static long bound(String s, long missing) {
        if (s == null || s.isEmpty() || s.equals("null")) return missing;
        return Long.parseLong(s.trim());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject reply(int code, String msg, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private static MiniHttpServer.Response json(int status, JsonObject body) {
        return new MiniHttpServer.Response(status, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("cloud.port", DEFAULT_PORT);
        UpdateCloud cloud = start(System.getProperty("camera.host", "127.0.0.1"), port);
        Runtime.getRuntime().addShutdownHook(new Thread(cloud::stop));
        System.out.println("Update cloud stand-in: " + cloud.getBaseUrl() + " (-Dcloud.url=" + cloud.getBaseUrl() + ")");
        Thread.currentThread().join();
    }
}
