package stubs.gb28181;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a GB28181 platform (the SIP server the agent registers with), which no registry
 * here serves. Over UDP on 127.0.0.1 it challenges REGISTER with a digest nonce and checks the
 * answer against its password (200, or 403 Forbidden; with a qop, as RFC 2617 reckons it with the
 * answer's nc and cnonce), answers MESSAGE and NOTIFY, and once a
 * device is registered asks it for its Catalog and DeviceInfo and INVITEs its channel to send
 * video to an RTP port of its own, where it counts the packets. events records what happened.
 */
public class GbSipServer implements Closeable {
    private static final Charset CHARSET = Charset.forName("GB2312");
    private static final Random RANDOM = new Random();

    public final String id;
    public final String realm;
    private final String password;
    private final String qop;
    private final DatagramSocket sip;
    private final DatagramSocket rtp;
    private final String nonce = Long.toHexString(RANDOM.nextLong());
    private final AtomicInteger cseq = new AtomicInteger();
    /** "registered", "refused", "Keepalive", "Catalog", "DeviceInfo", "invite-ok", "PS" in arrival order. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final AtomicInteger rtpPackets = new AtomicInteger();
    private volatile SocketAddress device;
    private volatile String inviteCallId;

    public GbSipServer(String id, String password) throws Exception {
        this(id, password, null);
    }

    /** Challenges with qop (e.g. "auth") when it is not null. */
    public GbSipServer(String id, String password, String qop) throws Exception {
        this.id = id;
        this.qop = qop;
        this.realm = id.substring(0, 10);
        this.password = password;
        sip = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        rtp = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
        thread(this::receiveSip);
        thread(this::receiveRtp);
    }

    public int getPort() {
        return sip.getLocalPort();
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r, "GbSipServer");
        t.setDaemon(true);
        t.start();
    }

    private void receiveSip() {
        byte[] buf = new byte[65535];
        while (!sip.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                sip.receive(p);
                handle(new String(p.getData(), 0, p.getLength(), CHARSET), p.getSocketAddress());
            } catch (Exception e) {
                if (!sip.isClosed()) e.printStackTrace();
            }
        }
    }

    private void receiveRtp() {
        byte[] buf = new byte[65535];
        while (!rtp.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                rtp.receive(p);
                // RTP version 2, payload type 96; a PS pack header 00 00 01 BA opens a frame.
                if ((buf[0] & 0xc0) == 0x80 && (buf[1] & 0x7f) == 96) {
                    // Unlike a platform that demuxes the PS stream, this checks only the first
                    // payload-type-96 packet for a pack header; later packets are counted, not
                    // parsed.
                    if (rtpPackets.getAndIncrement() == 0 && p.getLength() > 16 && buf[12] == 0
                            && buf[13] == 0 && buf[14] == 1 && (buf[15] & 0xff) == 0xba) {
                        events.add("PS");
                    }
                }
            } catch (Exception e) {
                if (!rtp.isClosed()) e.printStackTrace();
            }
        }
    }

    private static String header(String msg, String name) {
        Matcher m = Pattern.compile("(?im)^" + name + "\\s*:\\s*(.*?)\\s*$").matcher(msg);
        return m.find() ? m.group(1) : null;
    }

    private static String param(String value, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"?([^\",]*)\"?").matcher(value);
        return m.find() ? m.group(1) : null;
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(CHARSET))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Each request and response goes out once: unlike a SIP endpoint over UDP under RFC 3261,
     * nothing is retransmitted on timers, so a lost datagram is never sent again.
     */
    private void send(String msg, SocketAddress to) throws Exception {
        byte[] data = msg.getBytes(CHARSET);
        sip.send(new DatagramPacket(data, data.length, to));
    }

    private void respond(String req, int code, String reason, String extra, SocketAddress to) throws Exception {
        StringBuilder sb = new StringBuilder("SIP/2.0 " + code + " " + reason + "\r\n");
        Matcher via = Pattern.compile("(?im)^Via\\s*:.*$").matcher(req);
        while (via.find()) sb.append(via.group().trim()).append("\r\n");
        String to1 = header(req, "To");
        sb.append("From: ").append(header(req, "From")).append("\r\n")
                .append("To: ").append(to1).append(to1.contains("tag=") ? "" : ";tag=" + cseq.incrementAndGet()).append("\r\n")
                .append("Call-ID: ").append(header(req, "Call-ID")).append("\r\n")
                .append("CSeq: ").append(header(req, "CSeq")).append("\r\n")
                .append(extra).append("Content-Length: 0\r\n\r\n");
        send(sb.toString(), to);
    }

    private String request(String method, String callId, String contentType, String body) {
        int n = cseq.incrementAndGet();
        String local = "sip:" + id + "@127.0.0.1:" + getPort();
        return method + " sip:device@" + device.toString().replace("/", "") + " SIP/2.0\r\n"
                + "Via: SIP/2.0/UDP 127.0.0.1:" + getPort() + ";branch=z9hG4bK" + n + "\r\n"
                + "From: <" + local + ">;tag=" + n + "\r\n"
                + "To: <sip:device@" + device.toString().replace("/", "") + ">\r\n"
                + "Call-ID: " + callId + "\r\n"
                + "CSeq: " + n + " " + method + "\r\n"
                + "Contact: <" + local + ">\r\nMax-Forwards: 70\r\n"
                + (contentType == null ? "" : "Content-Type: " + contentType + "\r\n")
                + "Content-Length: " + (body == null ? 0 : body.getBytes(CHARSET).length) + "\r\n\r\n"
                + (body == null ? "" : body);
    }

    private void query(String cmdType, int sn) throws Exception {
        String body = "<?xml version=\"1.0\" encoding=\"GB2312\"?>\r\n<Query>\r\n<CmdType>" + cmdType
                + "</CmdType>\r\n<SN>" + sn + "</SN>\r\n<DeviceID>device</DeviceID>\r\n</Query>\r\n";
        send(request("MESSAGE", "q" + sn + "@127.0.0.1", "Application/MANSCDP+xml", body), device);
    }

    private void handle(String msg, SocketAddress from) throws Exception {
        String first = msg.substring(0, msg.indexOf("\r\n"));
        String body = msg.substring(msg.indexOf("\r\n\r\n") + 4);
        if (first.startsWith("SIP/2.0 200") && header(msg, "CSeq").endsWith("INVITE")) {
            events.add("invite-ok");
            String ack = request("ACK", inviteCallId, null, null);
            send(ack.replaceFirst("CSeq: \\d+", "CSeq: " + header(msg, "CSeq").split(" ")[0]), from);
        } else if (first.startsWith("REGISTER")) {
            String auth = header(msg, "Authorization");
            if (auth == null) {
                respond(msg, 401, "Unauthorized", "WWW-Authenticate: Digest realm=\"" + realm + "\", nonce=\""
                        + nonce + "\", algorithm=MD5" + (qop == null ? "" : ", qop=\"" + qop + "\"") + "\r\n", from);
                return;
            }
            String ha1 = md5(param(auth, "username") + ":" + realm + ":" + password);
            String ha2 = md5("REGISTER:" + param(auth, "uri"));
            String qops = qop == null ? "" : ":" + param(auth, "nc") + ":" + param(auth, "cnonce") + ":" + param(auth, "qop");
            if (!nonce.equals(param(auth, "nonce")) || !md5(ha1 + ":" + nonce + qops + ":" + ha2).equals(param(auth, "response"))) {
                events.add("refused");
                respond(msg, 403, "Forbidden", "", from);
                return;
            }
            // This 200 carries only Expires, with no Contact listing the current bindings that RFC
            // 3261 asks a registrar to return.
            respond(msg, 200, "OK", "Expires: " + header(msg, "Expires") + "\r\n", from);
            // A REGISTER with Expires 0 is answered with 200 but leaves device set, whereas a
            // registrar would drop the binding; a device registering again, or a second device,
            // gets no new Catalog, DeviceInfo or INVITE.
            if (!"0".equals(header(msg, "Expires")) && device == null) {
                device = from;
                events.add("registered");
                query("Catalog", 1);
                query("DeviceInfo", 2);
                inviteCallId = "invite@127.0.0.1";
                String sdp = "v=0\r\no=" + id + " 0 0 IN IP4 127.0.0.1\r\ns=Play\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\n"
                        + "m=video " + rtp.getLocalPort() + " RTP/AVP 96 98 97\r\na=recvonly\r\na=rtpmap:96 PS/90000\r\n"
                        + "y=0100000001\r\n";
                send(request("INVITE", inviteCallId, "APPLICATION/SDP", sdp), device);
            }
        } else if (first.startsWith("MESSAGE") || first.startsWith("NOTIFY")) {
            respond(msg, 200, "OK", "", from);
            Matcher cmd = Pattern.compile("<CmdType>(\\w+)</CmdType>").matcher(body);
            if (cmd.find()) events.add(cmd.group(1));
        } else if (!first.startsWith("SIP/2.0") && !first.startsWith("ACK")) {
            // Other requests, BYE included, get a bare 200 and leave the call state as it was.
            respond(msg, 200, "OK", "", from);
        }
    }

    /** Hangs up a running call with BYE, then closes both ports. */
    @Override
    public void close() {
        try {
            if (events.contains("invite-ok")) send(request("BYE", inviteCallId, null, null), device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sip.close();
        rtp.close();
    }
}
