/*
 * Part of the camera stand-in (see CameraStandIn): the camera's UDP discovery answer. It listens
 * on a UDP port (the device uses 63203) on all interfaces, so broadcasts arrive too (on loopback
 * only when the camera plays a loopback address, as its HTTP server does), and answers
 * the text "INFIRAY_DISCOVERY" (what the app's UDPConnect sends) with one UTF-8 JSON object of the
 * fields the app reads into its Device: ip, model, sn, pn, name, power, version, rtsp_url and
 * params.controlUrl (the REST base URL). It replaces the camera, which is not present here.
 */
package camera;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

final class DiscoveryResponder {

    /** The query text the camera answers. */
    static final String DISCOVERY_TEXT = "INFIRAY_DISCOVERY";

    private final Supplier<String> reply;
    private final AtomicInteger answered = new AtomicInteger();
    private DatagramSocket socket;
    private Thread thread;
    private volatile boolean running;

    DiscoveryResponder(Supplier<String> reply) {
        this.reply = reply;
    }

    void start(InetAddress host, int port) throws SocketException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(host.isLoopbackAddress() ? host : null, port));
        running = true;
        thread = new Thread(this::loop, "camera-udp");
        thread.setDaemon(true);
        thread.start();
    }

    int getPort() {
        return socket == null ? -1 : socket.getLocalPort();
    }

    int answered() {
        return answered.get();
    }

    void stop() {
        running = false;
        if (socket != null) socket.close();
        if (thread != null) thread.interrupt();
    }

    private void loop() {
        byte[] buf = new byte[1024];
        while (running) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                String text = new String(in.getData(), in.getOffset(), in.getLength(), StandardCharsets.UTF_8);
                int nul = text.indexOf('\0');
                if (nul >= 0) text = text.substring(0, nul);
                if (!DISCOVERY_TEXT.equals(text.trim())) continue;
                byte[] out = reply.get().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                answered.incrementAndGet();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }
}
