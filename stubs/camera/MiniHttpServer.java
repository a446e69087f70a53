/*
 * Part of the camera stand-in (see CameraStandIn): a small HTTP/1.1 server on java.net.ServerSocket
 * that also accepts WebSocket upgrades on the same port, as the real camera serves its REST API and
 * its alarm WebSocket on one port (63206). It replaces no library; it exists because the thermal
 * camera is not present on these machines.
 *
 * Supports what OkHttp 3 sends: keep-alive connections, bodies with Content-Length or chunked
 * transfer encoding, and the RFC 6455 handshake. Every HTTP reply carries Content-Length and the
 * Content-Type the handler chose.
 */
package camera;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class MiniHttpServer {

    /** One parsed HTTP request. Header names are lower-case. */
    static final class Request {
        final String method;
        /** Path without the query, still percent-encoded as sent. */
        final String path;
        final String rawQuery;
        final Map<String, String> query;
        final Map<String, String> headers;
        final byte[] body;

        Request(String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery;
            this.query = parseForm(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** One HTTP reply. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body == null ? new byte[0] : body;
        }
    }

    interface Handler {
        Response handle(Request request);
    }

    /** Receives WebSocket connections on the paths it accepts. */
    interface WebSocketHandler {
        boolean accepts(String path);

        void onOpen(WebSocketPeer peer);
    }

    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Handler handler;
    private final WebSocketHandler wsHandler;
    private final Set<Socket> sockets = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private ServerSocket serverSocket;
    private ExecutorService executor;
    private volatile boolean running;

    MiniHttpServer(Handler handler, WebSocketHandler wsHandler) {
        this.handler = handler;
        this.wsHandler = wsHandler;
    }

    /** Binds host:port (port 0 = any free port) and starts accepting. */
    void start(InetAddress bindAddress, int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(bindAddress, port));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "camera-http");
            t.setDaemon(true);
            return t;
        });
        running = true;
        executor.execute(this::acceptLoop);
    }

    int getPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    void stop() {
        running = false;
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket s : sockets) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        sockets.clear();
        if (executor != null) executor.shutdownNow();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = serverSocket.accept();
                sockets.add(socket);
                executor.execute(() -> serve(socket));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serve(Socket socket) {
        boolean handedOver = false;
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (running) {
                String requestLine = readLine(in);
                if (requestLine == null) return;
                if (requestLine.isEmpty()) continue;
                String[] parts = requestLine.split(" ");
                // A request line without a target closes the connection with no reply. A general
                // HTTP server would answer 400 here, and also where Content-Length or a chunk size
                // fails to parse, which here also just closes.
                if (parts.length < 2) return;
                Map<String, String> headers = new LinkedHashMap<>();
                String line;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT),
                                line.substring(colon + 1).trim());
                    }
                }
                if (line == null) return;
                byte[] body = readBody(in, headers);
                String target = parts[1];
                int q = target.indexOf('?');
                String path = q < 0 ? target : target.substring(0, q);
                String rawQuery = q < 0 ? "" : target.substring(q + 1);
                Request request = new Request(parts[0].toUpperCase(Locale.ROOT), path, rawQuery, headers, body);

                String upgrade = request.header("upgrade");
                // A connection is switched to WebSocket on the Upgrade header alone; Connection:
                // Upgrade and Sec-WebSocket-Version are not checked, whereas an RFC 6455 server
                // answers a version other than 13 with 426 instead of 101.
                if (upgrade != null && upgrade.equalsIgnoreCase("websocket")
                        && wsHandler != null && wsHandler.accepts(path)) {
                    String key = request.header("sec-websocket-key");
                    if (key == null) {
                        write(out, new Response(400, "application/json; charset=utf-8",
                                "{\"Code\":400}".getBytes(StandardCharsets.UTF_8)), false);
                        return;
                    }
                    String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                            .digest((key.trim() + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
                    String handshake = "HTTP/1.1 101 Switching Protocols\r\n"
                            + "Upgrade: websocket\r\n"
                            + "Connection: Upgrade\r\n"
                            + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n";
                    out.write(handshake.getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    WebSocketPeer peer = new WebSocketPeer(socket, in, out, () -> sockets.remove(socket));
                    handedOver = true;
                    wsHandler.onOpen(peer);
                    peer.readLoop();
                    return;
                }

                Response response;
                try {
                    response = handler.handle(request);
                } catch (RuntimeException e) {
                    response = new Response(500, "application/json; charset=utf-8",
                            ("{\"Code\":500,\"Message\":" + jsonString(String.valueOf(e)) + "}")
                                    .getBytes(StandardCharsets.UTF_8));
                }
                String connection = request.header("connection");
                // A request that names HTTP/1.0 in its request line is answered with Connection:
                // close even when it sends Connection: keep-alive, which HTTP/1.0 clients use to
                // ask for a persistent connection.
                boolean keepAlive = !(connection != null && connection.equalsIgnoreCase("close"))
                        && !parts[parts.length - 1].equals("HTTP/1.0");
                write(out, response, keepAlive);
                if (!keepAlive) return;
            }
        } catch (SocketException ignored) {
            // peer went away or the server stopped
        } catch (Exception e) {
            if (running) e.printStackTrace();
        } finally {
            if (!handedOver || !running) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                sockets.remove(socket);
            }
        }
    }

    private static void write(OutputStream out, Response r, boolean keepAlive) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(r.status).append(' ').append(reason(r.status)).append("\r\n");
        head.append("Content-Type: ").append(r.contentType).append("\r\n");
        head.append("Content-Length: ").append(r.body.length).append("\r\n");
        // The reply head holds only Content-Type, Content-Length and Connection. It carries no
        // Date header, which HTTP/1.1 servers with a clock send.
        head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        out.write(r.body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 500: return "Internal Server Error";
            // Status codes without a case here, such as 201 or 401, get the reason phrase "Status"
            // rather than their standard phrase.
            default: return "Status";
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        String te = headers.get("transfer-encoding");
        if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) throw new IOException("truncated chunked body");
                int semi = sizeLine.indexOf(';');
                int size = Integer.parseInt((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
                if (size == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are ignored
                    }
                    return buf.toByteArray();
                }
                buf.write(readFully(in, size));
                readLine(in);
            }
        }
        String len = headers.get("content-length");
        if (len == null) return new byte[0];
        return readFully(in, Integer.parseInt(len.trim()));
    }

    static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("unexpected end of stream");
            off += r;
        }
        return b;
    }

    /** Reads one CRLF (or LF) terminated line as ISO-8859-1; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                int n = sb.length();
                if (n > 0 && sb.charAt(n - 1) == '\r') sb.setLength(n - 1);
                return sb.toString();
            }
            sb.append((char) c);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /** Parses a=b&c=d (query or x-www-form-urlencoded body). */
    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                map.put(k, v);
            }
        }
        return map;
    }

    static String jsonString(String s) {
        return new com.google.gson.JsonPrimitive(s).toString();
    }
}
