package stubs.platform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the platform's device UDP server (BOX-UDP), which can't be had here. It takes the
 * relay's packets (header 27255, then a command byte: 0x1 heartbeat, -87 telemetry, 0x2 video, ...)
 * on 127.0.0.1, answers each heartbeat with the server time (header 29817) and sends instructions
 * (M1 -47, config -46, P2 -45) back to the relay. It takes photo files (0xE1 start with the packet
 * count, 0xE2/0xE3 numbered chunks, 0xE4 end with the MD5): at the end it asks again (0xE3) for the
 * first chunk missing, else answers 0xE4 with 1 when the MD5 matches (the file is kept) or 0.
 */
public class PlatformUdpServer implements AutoCloseable {
    private static final short APP_HEADER = 27255;
    private static final short SERVER_HEADER = 29817;

    private final DatagramSocket socket;
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    private volatile SocketAddress client;
    private final BlockingQueue<byte[]> files = new LinkedBlockingQueue<>();
    private final Map<Integer, byte[]> chunks = new HashMap<>();
    private int chunkCount;
    private boolean fileKept;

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
            } else if (body[0] == (byte) 0xE1) {
                chunks.clear();
                chunkCount = ByteBuffer.wrap(body).getShort(33) & 0xFFFF;
                fileKept = false;
            } else if (body[0] == (byte) 0xE2 || body[0] == (byte) 0xE3) {
                chunks.put(ByteBuffer.wrap(body).getShort(1) & 0xFFFF, Arrays.copyOfRange(body, 3, body.length));
            } else if (body[0] == (byte) 0xE4) {
                fileEnd(new String(body, 1, body.length - 1, StandardCharsets.US_ASCII));
            }
            received.offer(body);
        }
    }

    private void fileEnd(String md5) {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (int seq = 0; seq < chunkCount; seq++) {
            if (!chunks.containsKey(seq)) {
                send(ByteBuffer.allocate(3).put((byte) 0xE3).putShort((short) seq).array());
                return;
            }
            file.write(chunks.get(seq), 0, chunks.get(seq).length);
        }
        boolean whole;
        try {
            whole = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file.toByteArray()))).equalsIgnoreCase(md5);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (whole && !fileKept) {
            fileKept = true;
            files.offer(file.toByteArray());
        }
        send(new byte[]{(byte) 0xE4, (byte) (whole ? 1 : 0)});
    }

    /** The next photo file received whole, or null after the timeout. */
    public byte[] pollFile(long timeoutMillis) throws InterruptedException {
        return files.poll(timeoutMillis, TimeUnit.MILLISECONDS);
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
