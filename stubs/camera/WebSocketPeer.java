/*
 * Part of the camera stand-in (see CameraStandIn): the server end of one WebSocket connection
 * (RFC 6455) on the alarm channel /v1/thermal/temp/template/data. It replaces no library; the
 * thermal camera that would hold this connection is not present on these machines.
 *
 * The camera only sends binary frames; it answers the client's pings with pongs (OkHttp's
 * pingInterval fails the connection otherwise) and its close frame with a close frame.
 */
package camera;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

final class WebSocketPeer {

    private static final int OP_TEXT = 0x1;
    private static final int OP_BINARY = 0x2;
    private static final int OP_CLOSE = 0x8;
    private static final int OP_PING = 0x9;
    private static final int OP_PONG = 0xA;

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final Runnable onDone;
    private final java.util.concurrent.atomic.AtomicBoolean open = new java.util.concurrent.atomic.AtomicBoolean(true);
    private volatile Runnable closeListener;

    WebSocketPeer(Socket socket, InputStream in, OutputStream out, Runnable onDone) {
        this.socket = socket;
        this.in = in;
        this.out = out;
        this.onDone = onDone;
    }

    boolean isOpen() {
        return open.get();
    }

    void setCloseListener(Runnable listener) {
        this.closeListener = listener;
    }

    /** Sends one unmasked binary frame. Returns false when the connection is gone. */
    boolean sendBinary(byte[] payload) {
        return sendFrame(OP_BINARY, payload);
    }

    private synchronized boolean sendFrame(int opcode, byte[] payload) {
        if (!open.get()) return false;
        try {
            int len = payload.length;
            out.write(0x80 | opcode);
            if (len < 126) {
                out.write(len);
            } else if (len <= 0xFFFF) {
                out.write(126);
                out.write(len >>> 8);
                out.write(len & 0xFF);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) (((long) len >>> (8 * i)) & 0xFF));
            }
            out.write(payload);
            out.flush();
            return true;
        } catch (IOException e) {
            finish();
            return false;
        }
    }

    /** Closes with status 1000. */
    void close() {
        sendFrame(OP_CLOSE, new byte[]{0x03, (byte) 0xE8});
        finish();
    }

    /** Runs on the connection's thread until the peer closes. */
    void readLoop() {
        try {
            while (open.get()) {
                int b0 = in.read();
                if (b0 < 0) break;
                int b1 = in.read();
                if (b1 < 0) break;
                int opcode = b0 & 0x0F;
                boolean masked = (b1 & 0x80) != 0;
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = ((long) in.read() << 8) | in.read();
                } else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = masked ? MiniHttpServer.readFully(in, 4) : null;
                if (len > 16 * 1024 * 1024) break;
                byte[] payload = MiniHttpServer.readFully(in, (int) len);
                if (mask != null) {
                    for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i & 3];
                }
                if (opcode == OP_PING) {
                    sendFrame(OP_PONG, payload);
                } else if (opcode == OP_CLOSE) {
                    sendFrame(OP_CLOSE, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    break;
                }
                // OP_TEXT, OP_BINARY, OP_PONG and continuations: the app sends nothing the camera uses
            }
        } catch (IOException ignored) {
            // connection dropped
        } finally {
            finish();
        }
    }

    private void finish() {
        if (!open.compareAndSet(true, false)) return;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        onDone.run();
        Runnable l = closeListener;
        if (l != null) l.run();
    }
}
