package stubs.platform;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the platform's device UDP server (BOX-UDP), which can't be had here. It takes the
 * relay's packets (header 27255, then a command byte: 0x1 heartbeat, -87 telemetry, 0x2 video, ...)
 * on 127.0.0.1, answers each heartbeat with the server time (header 29817) and sends instructions
 * (M1 -47, config -46, P2 -45) back to the relay.
 */
public class PlatformUdpServer implements AutoCloseable {
    private static final short APP_HEADER = 27255;
    private static final short SERVER_HEADER = 29817;

    private final DatagramSocket socket;
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    private volatile SocketAddress client;

    public PlatformUdpServer() throws SocketException {
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::receive, "platform-udp");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    private void receive() {
        byte[] buffer = new byte[65535];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            ByteBuffer data = ByteBuffer.wrap(packet.getData(), 0, packet.getLength());
            if (packet.getLength() < 3 || data.getShort() != APP_HEADER) {
                continue;
            }
            client = packet.getSocketAddress();
            byte[] body = Arrays.copyOfRange(packet.getData(), 2, packet.getLength());
            if (body[0] == 0x1) {
                send(ByteBuffer.allocate(9).put((byte) 0x1).putLong(System.currentTimeMillis()).array());
            }
            received.offer(body);
        }
    }

    /**
     * The next packet of the given command (its bytes from the command on), or null after the
     * timeout.
     */
    public byte[] poll(int cmd, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (long left = timeoutMillis; left > 0; left = end - System.currentTimeMillis()) {
            byte[] body = received.poll(left, TimeUnit.MILLISECONDS);
            if (body != null && body[0] == (byte) cmd) {
                return body;
            }
        }
        return null;
    }

    /**
     * An instruction: command, target 0, action, then its arguments.
     */
    public void sendInstruct(int cmd, int action, byte[] args) {
        send(ByteBuffer.allocate(3 + args.length).put((byte) cmd).put((byte) 0).put((byte) action).put(args).array());
    }

    private void send(byte[] body) {
        SocketAddress to = client;
        if (to == null) {
            return;
        }
        byte[] data = ByteBuffer.allocate(2 + body.length).putShort(SERVER_HEADER).put(body).array();
        try {
            socket.send(new DatagramPacket(data, data.length, to));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
