/*
 * Sends and receives SIP text over UDP or TCP and hands each parsed request or response to every
 * registered listener. In UDP mode the constructor binds a socket and starts a daemon thread that
 * reads datagrams; TCP bytes arrive through onReceivedData, are buffered per connection and cut
 * into messages by Content-Length. Outgoing TCP connections are opened on first send and kept by
 * host:port until they end or halt is called. It also supplies the CSeq counter, Call-IDs, tags
 * and branches that MessageFactory puts into requests.
 */
package com.lornetro.sipagent.gb28181.sip.provider;

import com.lornetro.sipagent.gb28181.net.TcpConnection;
import com.lornetro.sipagent.gb28181.net.TcpConnectionListener;
import com.lornetro.sipagent.gb28181.sip.message.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SIP transport of the agent. Over UDP it listens on viaAddress:port and sends datagrams from
 * there; over TCP it opens one connection per peer and reads messages framed by Content-Length.
 */
public class SipProvider implements TcpConnectionListener {
    private static final Random RANDOM = new Random();
    /**
     * Matches a Content-Length header, or its compact form "l", at the start of any line, ignoring
     * case, and captures the digits.
     */
    private static final Pattern CONTENT_LENGTH = Pattern.compile("(?im)^(?:Content-Length|l)\\s*:\\s*(\\d+)");

    private final String viaAddress;
    private final int port;
    private final String protocol;
    private final List<SipProviderListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TcpConnection> connections = new ConcurrentHashMap<>();
    private final Map<TcpConnection, ByteArrayOutputStream> tcpBuffers = new ConcurrentHashMap<>();
    private DatagramSocket udpSocket;
    private long cseq;

    public SipProvider(String viaAddress, int port, String protocol) {
        this.viaAddress = viaAddress;
        this.port = port;
        // The protocol defaults to "udp" and is lower-cased, so the comparisons below and
        // getProtocol see one spelling.
        this.protocol = protocol == null ? "udp" : protocol.toLowerCase();
        if ("udp".equals(this.protocol)) {
            try {
                // If binding fails, the error is only printed: udpSocket stays null, no receive
                // thread runs and UDP sends are skipped.
                udpSocket = new DatagramSocket(new InetSocketAddress(viaAddress, port));
                Thread t = new Thread(this::receiveUdp, "SipProvider-udp");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void receiveUdp() {
        // One buffer, large enough for any datagram, is reused for every receive; the text is
        // copied out of it before the next one.
        byte[] buf = new byte[65535];
        while (udpSocket != null && !udpSocket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                udpSocket.receive(packet);
                deliver(new String(packet.getData(), 0, packet.getLength(), Message.CHARSET));
            } catch (IOException e) {
                // Once halt closes the socket, the blocked receive throws; this check keeps that
                // from being printed, and the loop then ends.
                if (udpSocket != null && !udpSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void deliver(String text) {
        Message message = new Message(text);
        if (!message.isRequest() && !message.isResponse()) {
            return;
        }
        for (SipProviderListener l : listeners) {
            l.onReceivedMessage(this, message);
        }
    }

    public void addSipProviderListener(SipProviderListener listener) {
        listeners.add(listener);
    }

    public String getViaAddress() {
        return viaAddress;
    }

    public int getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    /** Sends over a connection to host:port when proto is "tcp", else as one UDP datagram; ttl is not used. */
    public void sendMessage(Message message, String proto, String host, int port, int ttl) {
        byte[] data = message.toString().getBytes(Message.CHARSET);
        try {
            if ("tcp".equalsIgnoreCase(proto)) {
                // Connections are keyed by host and port; the lock keeps two senders from each
                // opening a connection for the same key.
                String key = host + ":" + port;
                TcpConnection conn;
                synchronized (connections) {
                    conn = connections.get(key);
                    if (conn == null) {
                        conn = new TcpConnection(host, port, this);
                        connections.put(key, conn);
                    }
                }
                conn.send(data);
            } else if (udpSocket != null) {
                udpSocket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedData(TcpConnection tcpconn, byte[] data, int len) {
        // Bytes are appended to this connection's buffer, then every complete message found there
        // is delivered in turn, and the rest is kept for the next call.
        ByteArrayOutputStream buffer = tcpBuffers.computeIfAbsent(tcpconn, c -> new ByteArrayOutputStream());
        buffer.write(data, 0, len);
        byte[] bytes = buffer.toByteArray();
        int start = 0;
        while (true) {
            // CRLFs between messages, such as keepalives, are skipped before looking for a head.
            while (start + 1 < bytes.length && bytes[start] == '\r' && bytes[start + 1] == '\n') {
                start += 2;
            }
            int end = indexOfCrlfCrlf(bytes, start);
            if (end < 0) {
                break;
            }
            Matcher m = CONTENT_LENGTH.matcher(new String(bytes, start, end - start, Message.CHARSET));
            int bodyLen = m.find() ? Integer.parseInt(m.group(1)) : 0;
            // Worked case: a head ending at end=200 with Content-Length 150 needs 354 bytes; with
            // only 300 buffered, the loop stops and waits for more.
            if (bytes.length - (end + 4) < bodyLen) {
                break;
            }
            deliver(new String(bytes, start, end + 4 + bodyLen - start, Message.CHARSET));
            start = end + 4 + bodyLen;
        }
        buffer.reset();
        // Only the unparsed tail stays buffered, such as a partial head or a body that is still
        // arriving.
        buffer.write(bytes, start, bytes.length - start);
    }

    private static int indexOfCrlfCrlf(byte[] b, int from) {
        for (int i = from; i + 3 < b.length; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n' && b[i + 2] == '\r' && b[i + 3] == '\n') {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onConnectionTerminated(TcpConnection tcpconn, Exception error) {
        // Removed by value because the key is not at hand, so the next send to that peer opens a
        // new connection.
        connections.values().remove(tcpconn);
        tcpBuffers.remove(tcpconn);
    }

    public void halt() {
        listeners.clear();
        if (udpSocket != null) {
            udpSocket.close();
            udpSocket = null;
        }
        for (TcpConnection conn : connections.values()) {
            conn.halt();
        }
        connections.clear();
    }

    public synchronized long pickCSeq() {
        // Pre-increment makes the first CSeq 1; synchronized keeps the numbers unique across
        // threads.
        return ++cseq;
    }

    public String pickCallId() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + "@" + viaAddress;
    }

    public static String pickTag() {
        return Integer.toHexString(RANDOM.nextInt() & Integer.MAX_VALUE);
    }

    /** The tag of a response to req: the same for every retransmission of req. */
    public static String pickTag(Message req) {
        // Hashing Call-ID plus the CSeq value gives the same tag for any request that repeats
        // both, a retransmission included.
        return Integer.toHexString((req.getCallIdHeader().getCallId() + req.getCSeqHeader().getValue()).hashCode() & Integer.MAX_VALUE);
    }

    public static String pickBranch() {
        // The "z9hG4bK" prefix is the RFC 3261 magic cookie that marks a branch as unique per
        // transaction.
        return "z9hG4bK" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }
}
