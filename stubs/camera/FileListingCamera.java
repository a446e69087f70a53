/*
 * FileListingCamera: a stand-in for the generic (non-IX) web camera, whose web server
 * (lighttpd, at http://192.168.1.1:80/ on the real device) lists the files on its card. The
 * device is not present on these machines; this plays it on 127.0.0.1. It replaces no library.
 *
 * It serves, on one port:
 *  - GET <dir>/  a lighttpd-style directory listing, as the app's HTMLFileManage / HTMLFileInfo
 *    parse it: one <tr> per entry with <td class="n"><a href="NAME">NAME</a></td>, td.m the
 *    modified time "yyyy-MMM-dd HH:mm:ss" (English month names), td.s the size ("12K", "3.5M":
 *    one decimal below 10, unit K/M/G, "0.0K" for tiny files; "- " for folders) and td.t the
 *    type ("Directory" for folders, whose names end in "/"). Below the root the first row is the
 *    up row "../" (link text ".." + "/", so href and td.n text agree). Folders first, then files,
 *    each sorted by name. Hrefs are percent-encoded like lighttpd's.
 *  - GET <dir>/<name>  the file's bytes (plain GET, as HTMLFileManage.downloadFiles fetches
 *    <listing URL><name>). "." and ".." path segments are resolved, so <dir>/../ is the parent.
 *  - anything else: 404 (HTTP 405 for methods other than GET).
 *
 * Default card (see reset()), made by ThermalFiles and DeviceFiles:
 *   DCIM/IMG_20240105_102030-IR.jpg + -DC.jpg   thermal picture pair (GW layout)
 *   DCIM/IRG_20240105_102100.jpg + .irg         IRG picture (IR JPEG + IRG file)
 *   DCIM/SNAP_20240105_102200.png               PNG picture
 *   DCIM/VID_20240105_102300.h264               H.264 Annex B recording (I_PCM, 128x96, 10 fps, 2 s)
 *   DCIM/2024-01-06/IMG_20240106_090000-IR.jpg + -DC.jpg   sub-folder with another pair
 *   Report_20240105.pdf                         one-page PDF
 *   .cache/, update/                            folders the app hides
 * The app reaches it as a Device whose ip is getDeviceIp() ("127.0.0.1:<port>"), since
 * DeviceActivity lists "http://" + device.ip + "/".
 *
 * Run alone: java -cp <classpath> camera.FileListingCamera [port] (default 63211).
 */
package camera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public final class FileListingCamera {

    public static final int DEFAULT_PORT = 63211;
    static final String HTML = "text/html; charset=utf-8";

    /** One file or folder of the card. */
    private static final class Node {
        final boolean dir;
        byte[] data;
        Date modified;
        final Map<String, Node> children = new TreeMap<>();

        Node(boolean dir, byte[] data, Date modified) {
            this.dir = dir;
            this.data = data;
            this.modified = modified;
        }
    }

    private final String host;
    private MiniHttpServer http;
    private Node root;
    private final List<String> requestLog = new ArrayList<>();
    private final Map<String, Integer> fetchCounts = new TreeMap<>();

    private FileListingCamera(String host) {
        this.host = host;
        reset();
    }

    // ------------------------------------------------------------------ life cycle

    /** Starts the camera on 127.0.0.1:port (0 = any free port) with the default card. */
    public static FileListingCamera start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    public static FileListingCamera start(String host, int port) throws IOException {
        FileListingCamera c = new FileListingCamera(host);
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

    /** The root listing URL, e.g. http://127.0.0.1:63211/ (RemoteFileFragment.Obj.address). */
    public String getBaseUrl() {
        return "http://" + getDeviceIp() + "/";
    }

    /** What Device.ip must hold so that DeviceActivity's "http://" + ip + "/" is getBaseUrl(). */
    public String getDeviceIp() {
        return host + ":" + getPort();
    }

    // ------------------------------------------------------------------ card contents

    /** Puts back the default card (see the top comment) and clears the counters. */
    public synchronized void reset() {
        root = new Node(true, null, date(2024, 1, 5, 10, 0, 0));
        requestLog.clear();
        fetchCounts.clear();

        mkdir(".cache/", date(2024, 1, 1, 0, 0, 0));
        mkdir("update/", date(2024, 1, 1, 0, 0, 0));
        put("update/version.txt", "4.0.2\n".getBytes(StandardCharsets.US_ASCII), date(2024, 1, 1, 0, 0, 0));

        Scene scene = Scene.standard();
        ThermalFiles.Params p = params("20240105102030");
        ThermalFiles.Pair pair = ThermalFiles.build(scene.temps, scene.width, scene.height, p);
        put("DCIM/IMG_20240105_102030-IR.jpg", pair.ir, date(2024, 1, 5, 10, 20, 30));
        put("DCIM/IMG_20240105_102030-DC.jpg", pair.dc, date(2024, 1, 5, 10, 20, 30));

        float[] irgField = Scene.field(Scene.WIDTH, Scene.HEIGHT, 21f, 48f, 0.3f, 0.6f, 0.08f);
        ThermalFiles.Params ip = params("20240105102100");
        put("DCIM/IRG_20240105_102100.jpg", DeviceFiles.irJpeg(irgField, Scene.WIDTH, Scene.HEIGHT, ip),
                date(2024, 1, 5, 10, 21, 0));
        put("DCIM/IRG_20240105_102100.irg", DeviceFiles.irg(irgField, Scene.WIDTH, Scene.HEIGHT, ip),
                date(2024, 1, 5, 10, 21, 0));

        put("DCIM/SNAP_20240105_102200.png", DeviceFiles.png(scene.temps, scene.width, scene.height, 2),
                date(2024, 1, 5, 10, 22, 0));
        put("DCIM/VID_20240105_102300.h264", DeviceFiles.h264(128, 96, 20, 10), date(2024, 1, 5, 10, 23, 0));

        float[] sub = Scene.field(Scene.WIDTH, Scene.HEIGHT, 18f, 35f, 0.5f, 0.5f, 0.1f);
        ThermalFiles.Pair pair2 = ThermalFiles.build(sub, Scene.WIDTH, Scene.HEIGHT, params("20240106090000"));
        put("DCIM/2024-01-06/IMG_20240106_090000-IR.jpg", pair2.ir, date(2024, 1, 6, 9, 0, 0));
        put("DCIM/2024-01-06/IMG_20240106_090000-DC.jpg", pair2.dc, date(2024, 1, 6, 9, 0, 0));

        put("Report_20240105.pdf", DeviceFiles.pdf("Inspection report 2024-01-05", Arrays.asList(
                "Device: FileListingCamera", "Picture: IMG_20240105_102030-IR.jpg",
                String.format(Locale.US, "Max %.1f C, min %.1f C, centre %.1f C",
                        scene.max(), scene.min(), scene.center()))), date(2024, 1, 5, 11, 0, 0));
    }

    private static ThermalFiles.Params params(String time) {
        ThermalFiles.Params p = new ThermalFiles.Params();
        p.time = time;
        p.type = "WebCam";
        p.productor = "FileListingCamera";
        return p;
    }

    /** Adds or replaces a file, e.g. putFile("DCIM/a.mp4", bytes); missing folders are made. */
    public synchronized void putFile(String path, byte[] data) {
        put(path, data, new Date());
    }

    public synchronized void putFile(String path, byte[] data, Date modified) {
        put(path, data, modified);
    }

    /** Makes a folder (and its parents), e.g. makeDir("DCIM/empty/"). */
    public synchronized void makeDir(String path) {
        mkdir(path, new Date());
    }

    /** Removes a file or a whole folder; false if there was none. */
    public synchronized boolean remove(String path) {
        List<String> parts = segments(path);
        if (parts.isEmpty()) return false;
        Node parent = find(parts.subList(0, parts.size() - 1));
        return parent != null && parent.dir && parent.children.remove(parts.get(parts.size() - 1)) != null;
    }

    /** The bytes of a file, or null. */
    public synchronized byte[] getFile(String path) {
        Node n = find(segments(path));
        return n == null || n.dir ? null : n.data.clone();
    }

    /** The names in a folder as the listing shows them (folders end in "/"), or null. */
    public synchronized List<String> list(String dirPath) {
        Node n = find(segments(dirPath));
        if (n == null || !n.dir) return null;
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Node> e : sorted(n)) names.add(e.getKey() + (e.getValue().dir ? "/" : ""));
        return names;
    }

    /** How often a file was fetched, by its path from the root, e.g. "DCIM/a.jpg". */
    public synchronized int getFetchCount(String path) {
        return fetchCounts.getOrDefault(String.join("/", segments(path)), 0);
    }

    /** "METHOD /path" of the last 1000 requests, oldest first. */
    public synchronized List<String> getRequestLog() {
        return new ArrayList<>(requestLog);
    }

    private void put(String path, byte[] data, Date modified) {
        List<String> parts = segments(path);
        if (parts.isEmpty() || path.endsWith("/")) throw new IllegalArgumentException("not a file path: " + path);
        Node dir = mkdirs(parts.subList(0, parts.size() - 1), modified);
        Node old = dir.children.get(parts.get(parts.size() - 1));
        if (old != null && old.dir) throw new IllegalArgumentException("a folder is there: " + path);
        dir.children.put(parts.get(parts.size() - 1), new Node(false, data.clone(), modified));
    }

    private void mkdir(String path, Date modified) {
        mkdirs(segments(path), modified);
    }

    private Node mkdirs(List<String> parts, Date modified) {
        Node n = root;
        for (String s : parts) {
            Node c = n.children.get(s);
            if (c == null) {
                c = new Node(true, null, modified);
                n.children.put(s, c);
            } else if (!c.dir) {
                throw new IllegalArgumentException("a file is there: " + s);
            }
            n = c;
        }
        return n;
    }

    private Node find(List<String> parts) {
        Node n = root;
        for (String s : parts) {
            if (!n.dir) return null;
            n = n.children.get(s);
            if (n == null) return null;
        }
        return n;
    }

    /** Path segments with "." and ".." resolved (never above the root). */
    private static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.isEmpty() || s.equals(".")) continue;
            if (s.equals("..")) {
                if (!out.isEmpty()) out.remove(out.size() - 1);
                continue;
            }
            out.add(s);
        }
        return out;
    }

    /** Folders first, then files; each group by name. */
    private static List<Map.Entry<String, Node>> sorted(Node dir) {
        List<Map.Entry<String, Node>> list = new ArrayList<>(dir.children.entrySet());
        list.sort((a, b) -> a.getValue().dir != b.getValue().dir ? (a.getValue().dir ? -1 : 1)
                : a.getKey().compareTo(b.getKey()));
        return list;
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized MiniHttpServer.Response handle(MiniHttpServer.Request req) {
        requestLog.add(req.method + " " + req.path);
        if (requestLog.size() > 1000) requestLog.subList(0, requestLog.size() - 1000).clear();
        if (!req.method.equals("GET")) return text(405, "405 Method Not Allowed");
        String path = percentDecode(req.path);
        if (path == null) return text(400, "400 Bad Request");
        List<String> parts = segments(path);
        Node n = find(parts);
        if (n == null) return text(404, "404 Not Found");
        if (n.dir) return new MiniHttpServer.Response(200, HTML, listing(parts, n).getBytes(StandardCharsets.UTF_8));
        fetchCounts.merge(String.join("/", parts), 1, Integer::sum);
        return new MiniHttpServer.Response(200, contentType(parts.get(parts.size() - 1)), n.data);
    }

    private String listing(List<String> parts, Node dir) {
        String title = "/" + (parts.isEmpty() ? "" : String.join("/", parts) + "/");
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n");
        sb.append("<title>Index of ").append(escape(title)).append("</title>\n");
        sb.append("<style type=\"text/css\">\n")
                .append("a, a:active {text-decoration: none; color: blue;}\n")
                .append("a:visited {color: #48468F;}\n")
                .append("a:hover, a:focus {text-decoration: underline; color: red;}\n")
                .append("body {background-color: #F5F5F5;}\n")
                .append("table {margin-left: 12px;}\n")
                .append("th, td { font: 90% monospace; text-align: left;}\n")
                .append("th { font-weight: bold; padding-right: 14px; padding-bottom: 3px;}\n")
                .append("td {padding-right: 14px;}\n")
                .append("td.s, th.s {text-align: right;}\n")
                .append("div.list { background-color: white; border-top: 1px solid #646464; "
                        + "border-bottom: 1px solid #646464; padding-top: 10px; padding-bottom: 14px;}\n")
                .append("div.foot { font: 90% monospace; color: #787878; padding-top: 4px;}\n")
                .append("</style>\n</head>\n<body>\n");
        sb.append("<h2>Index of ").append(escape(title)).append("</h2>\n");
        sb.append("<div class=\"list\">\n<table summary=\"Directory Listing\" cellpadding=\"0\" cellspacing=\"0\">\n");
        sb.append("<thead><tr><th class=\"n\">Name</th><th class=\"m\">Last Modified</th>"
                + "<th class=\"s\">Size</th><th class=\"t\">Type</th></tr></thead>\n<tbody>\n");
        if (!parts.isEmpty()) {
            sb.append("<tr class=\"d\"><td class=\"n\"><a href=\"../\">..</a>/</td>"
                    + "<td class=\"m\">&nbsp;</td><td class=\"s\">- &nbsp;</td><td class=\"t\">Directory</td></tr>\n");
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.US);
        for (Map.Entry<String, Node> e : sorted(dir)) {
            String name = e.getKey();
            Node n = e.getValue();
            if (n.dir) {
                sb.append("<tr class=\"d\"><td class=\"n\"><a href=\"").append(hrefEncode(name)).append("/\">")
                        .append(escape(name)).append("</a>/</td><td class=\"m\">").append(f.format(n.modified))
                        .append("</td><td class=\"s\">- &nbsp;</td><td class=\"t\">Directory</td></tr>\n");
            } else {
                sb.append("<tr><td class=\"n\"><a href=\"").append(hrefEncode(name)).append("\">")
                        .append(escape(name)).append("</a></td><td class=\"m\">").append(f.format(n.modified))
                        .append("</td><td class=\"s\">").append(sizeText(n.data.length))
                        .append("</td><td class=\"t\">").append(contentType(name).split(";")[0])
                        .append("</td></tr>\n");
            }
        }
        sb.append("</tbody>\n</table>\n</div>\n");
        sb.append("<div class=\"foot\">FileListingCamera (lighttpd-style listing)</div>\n</body>\n</html>\n");
        return sb.toString();
    }

    /**
     * lighttpd's size text: sizes under 100 bytes count as 0, others are rounded up by 99 bytes;
     * then divided by 1024 until below 1024 of the next unit (K at least); below 10 one decimal
     * (tenths of the unit, from the remainder / 100, at most 9), else the whole number.
     */
    static String sizeText(long size) {
        String units = "KMGTPE";
        if (size < 100) size += 99;
        if (size < 100) size = 0;
        int u = -1;
        int remain;
        do {
            remain = (int) (size & 1023);
            size >>= 10;
            u++;
        } while ((size & ~1023L) != 0);
        remain /= 100;
        if (remain > 9) remain = 9;
        if (size < 10) return size + "." + remain + units.charAt(u);
        return size + "" + units.charAt(u);
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".h264")) return "video/h264";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (n.endsWith(".html") || n.endsWith(".htm")) return HTML;
        return "application/octet-stream";
    }

    /** Percent-encodes all but unreserved characters and a few safe ones, as lighttpd does. */
    static String hrefEncode(String name) {
        StringBuilder sb = new StringBuilder();
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-_.~!*'(),".indexOf(c) >= 0) {
                sb.append((char) c);
            } else {
                sb.append('%').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }

    /** Decodes %XX (UTF-8); '+' stays as is in a path. Null when malformed. */
    private static String percentDecode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%') {
                if (i + 2 >= s.length()) return null;
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                } catch (NumberFormatException e) {
                    return null;
                }
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static MiniHttpServer.Response text(int status, String body) {
        return new MiniHttpServer.Response(status, HTML,
                ("<html><body><h1>" + escape(body) + "</h1></body></html>\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Local time of the camera, month 1..12. */
    private static Date date(int y, int month, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.US);
        c.clear();
        c.set(y, month - 1, d, h, min, s);
        return c.getTime();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("webcam.port", DEFAULT_PORT);
        FileListingCamera cam = start(System.getProperty("camera.host", "127.0.0.1"), port);
        Runtime.getRuntime().addShutdownHook(new Thread(cam::stop));
        System.out.println("Web camera stand-in: listing " + cam.getBaseUrl() + " (Device.ip " + cam.getDeviceIp() + ")");
        Thread.currentThread().join();
    }
}
