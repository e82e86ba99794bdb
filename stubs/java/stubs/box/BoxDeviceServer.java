package stubs.box;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the box telemetry server and the robot dog behind it (BOX-TCP, Box.telemetryServer*),
 * which can't be had here. It listens on 127.0.0.1 and speaks the frames of box.netty: requests
 * 0x7479 + length + payload, replies 0x6A77 + length + payload. A register with a user id and a
 * token is accepted (0 refuses one without a token), heartbeats are echoed with their timestamp,
 * the user list holds the registered users. The dog keeps its state (mode, gait, heights, motion,
 * work and arm mode), takes the mode/stand/walk/work/arm commands and answers each with its state.
 * The M1 commands that expect a result are answered: mission start is refused (route not
 * uploaded, 0x1001F) until a route was sent, the others succeed.
 */
public class BoxDeviceServer implements Closeable {
    private final ServerSocket server;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    /** Dog state: type, dogMode, walkMode, bodyHeight, liftHeight, vertical, horizontal, yaw, temperature, workMode, armMode. */
    private int dogMode = 5, walkMode = 1, workMode = 0, armMode = 0;
    private float bodyHeight, liftHeight, vertical, horizontal, yaw;
    private boolean routeUploaded;
    /** Every request payload received, in order (for a caller that checks what was sent). */
    public final List<byte[]> received = new CopyOnWriteArrayList<>();

    public BoxDeviceServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "box-device");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public synchronized int dogMode() {
        return dogMode;
    }

    public static void main(String[] args) throws IOException {
        BoxDeviceServer s = new BoxDeviceServer(args.length > 0 ? Integer.parseInt(args[0]) : 18083);
        System.out.println("[box-device] serving on 127.0.0.1:" + s.port());
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Client c = new Client(server.accept());
                clients.add(c);
                Thread t = new Thread(c, "box-device-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Client c : clients) c.socket.close();
    }

    private class Client implements Runnable {
        final Socket socket;
        DataOutputStream out;
        int userId;

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = new DataOutputStream(s.getOutputStream());
                while (true) {
                    if (in.readShort() != 0x7479) continue;
                    byte[] payload = new byte[in.readUnsignedShort()];
                    in.readFully(payload);
                    received.add(payload);
                    handle(ByteBuffer.wrap(payload));
                }
            } catch (IOException e) {
                clients.remove(this);
            }
        }

        void reply(ByteBuffer b) throws IOException {
            b.flip();
            synchronized (this) {
                out.writeShort(0x6A77);
                out.writeShort(b.remaining());
                out.write(b.array(), 0, b.remaining());
                out.flush();
            }
        }

        void handle(ByteBuffer in) throws IOException {
            byte type = in.get();
            switch (type) {
                case 1: // register: user id + token
                    userId = in.getInt();
                    reply(ByteBuffer.allocate(2).put((byte) 1).put((byte) (in.hasRemaining() ? 1 : 0)));
                    break;
                case 2: // heartbeat: power, time1 (no second hop here: 0), the sent timestamp
                    reply(ByteBuffer.allocate(14).put((byte) 2).put((byte) 1).putInt(0).putLong(in.getLong()));
                    break;
                case 3: // subscribe: the dog's state follows
                    reply(dogState());
                    break;
                case 8: { // users on this box
                    StringBuilder sb = new StringBuilder("[");
                    for (Client c : clients) sb.append(sb.length() > 1 ? "," : "").append("{\"u\":").append(c.userId).append('}');
                    byte[] json = sb.append(']').toString().getBytes(StandardCharsets.UTF_8);
                    reply(ByteBuffer.allocate(1 + json.length).put((byte) 8).put(json));
                    break;
                }
                case (byte) 0xD1: // M1 control: 0, key, values
                    in.get();
                    m1(in.get());
                    break;
                case (byte) 0xDA: // dog control: 0, 0xDA, key, values
                    in.get();
                    in.get();
                    dog(in.get(), in);
                    reply(dogState());
                    break;
            }
        }

        void m1(byte key) throws IOException {
            int code = 0;
            switch (key) {
                case 16:
                    routeUploaded = true;
                    break;
                case 23:
                    if (!routeUploaded) code = 0x1001F;
                    break;
                case 33: case 35: case 49: case 24: case 25: case 32:
                    break;
                default:
                    return;
            }
            reply(ByteBuffer.allocate(8).put((byte) 0xD1).put((byte) 0).put(key).put((byte) (code == 0 ? 1 : 0)).putInt(code));
        }
    }

    private synchronized void dog(byte key, ByteBuffer in) {
        switch (key) {
            case 1: // mode; a resumed stand is a stand
                byte mode = in.get();
                dogMode = mode == 8 ? 1 : mode;
                if (dogMode != 2 && dogMode != 10) vertical = horizontal = yaw = 0;
                break;
            case 2: // stand: speedY, speedZ, 0, body height, pitch
                in.getFloat();
                in.getFloat();
                in.getFloat();
                bodyHeight = in.getFloat();
                break;
            case 3: // walk: gait, vertical, horizontal, pitch, yaw, lift height, body height, trot
                byte gait = in.get();
                if (gait > 0) walkMode = gait;
                vertical = in.getFloat();
                horizontal = in.getFloat();
                in.getFloat();
                yaw = in.getFloat();
                liftHeight = in.getFloat();
                bodyHeight = in.getFloat();
                break;
            case 4:
                workMode = in.get();
                break;
            case 5:
                armMode = in.get();
                break;
        }
    }

    /** 0xDA, 0, then the state in the order DogState's constructor takes it. */
    private synchronized ByteBuffer dogState() {
        return ByteBuffer.allocate(36).put((byte) 0xDA).put((byte) 0).put((byte) 0xDA)
                .put((byte) dogMode).put((byte) walkMode)
                .putFloat(bodyHeight).putFloat(liftHeight).putFloat(vertical).putFloat(horizontal).putFloat(yaw)
                .put((byte) 40).put((byte) workMode).put((byte) armMode);
    }
}
