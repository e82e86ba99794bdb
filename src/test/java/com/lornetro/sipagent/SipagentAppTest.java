/*
 * Tests drive the agent against GbSipServer on loopback. One test runs the whole app through
 * SipagentApp.main, configured by system properties and a temporary H.264 file. Others start a
 * GB28181Client directly, with a wrong password or a qop challenge. One feeds a frame through the
 * settings fragment's event handler. The last plays the platform itself over raw UDP and sends an
 * INVITE twice. The helpers build devices and NAL units and poll for a condition; that polling
 * never fails by itself, so each test asserts afterwards.
 */
package com.lornetro.sipagent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;

import com.lornetro.common.entity.H264Frame;
import com.lornetro.common.ui.fly.FlyGB28181SettingsFragment;
import com.lornetro.sipagent.common.SipDevice;
import com.lornetro.sipagent.gb28181.GB28181Client;
import com.lornetro.sipagent.gb28181.LogCallback;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.gb28181.GbSipServer;

/** SipagentApp against the stand-in GB28181 platform on 127.0.0.1. */
public class SipagentAppTest {
    /**
     * Used as the platform's SIP name on both sides, and in the SDP origin and the From of the
     * hand-made INVITE.
     */
    private static final String SERVER_ID = "43000000802008000001";

    /**
     * Polls every 100 ms for at most 200 rounds (about 20 s) and returns quietly on timeout, so
     * the caller's assertions report the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(100);
    }

    static int freePort() throws Exception {
        // Binding port 0 and closing the socket again yields a port the OS found free, which the
        // device binds afterwards.
        try (DatagramSocket s = new DatagramSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** A device of the platform at serverPort, registering with the password PASSWORD_PLACEHOLDER. */
    static SipDevice device(int serverPort) throws Exception {
        // The setters keep their names as spelled; the local port is a fresh free one so that
        // tests don't collide.
        SipDevice device = new SipDevice();
        device.setServerHost("127.0.0.1");
        device.setServerPort(serverPort);
        device.setLoaclHost("127.0.0.1");
        device.setLoaclPort(freePort());
        device.setProtol("udp");
        device.setPassword("PASSWORD_PLACEHOLDER");
        device.setServerName(SERVER_ID);
        device.setClientName("34020000001320000076");
        device.setClientChannel("34020000001320000076");
        return device;
    }

    /** SPS, PPS, then an IDR picture and P pictures, each behind a 4-byte start code. */
    static byte[] nal(int type, int size) {
        // The 0x11 filler contains no 00 00 01 run, so the only start code is the first four
        // bytes.
        byte[] b = new byte[4 + size];
        Arrays.fill(b, (byte) 0x11);
        b[0] = b[1] = b[2] = 0;
        b[3] = 1;
        // The type byte's low five bits give 7 (SPS), 8 (PPS), 5 (IDR) or 1 (non-IDR) for the
        // 0x67, 0x68, 0x65 and 0x41 the tests use.
        b[4] = (byte) type;
        return b;
    }

    @Test
    public void registersAnswersQueriesAndStreamsVideoOnInvite() throws Exception {
        // The stream file holds one SPS, one PPS, a 4000-byte IDR and 20 P pictures of 600 bytes.
        File video = File.createTempFile("sipagent", ".h264");
        video.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(nal(0x67, 10));
            out.write(nal(0x68, 4));
            out.write(nal(0x65, 4000));
            for (int i = 0; i < 20; i++) out.write(nal(0x41, 600));
        }
        try (GbSipServer server = new GbSipServer(SERVER_ID, "PASSWORD_PLACEHOLDER")) {
            // These properties tell main which platform, local address and video file to use.
            System.setProperty("sip.server.host", "127.0.0.1");
            System.setProperty("sip.server.port", String.valueOf(server.getPort()));
            System.setProperty("sip.local.host", "127.0.0.1");
            System.setProperty("sip.local.port", String.valueOf(freePort()));
            System.setProperty("sip.video", video.getPath());
            SipagentApp.main(new String[0]);

            // The wait ends once more than 10 RTP packets and a keepalive have reached the stub.
            await(() -> server.rtpPackets.get() > 10 && server.events.contains("Keepalive"));
            // The event list is the failure message, so a missing step shows what did arrive.
            assertTrue(server.events.toString(), server.events.containsAll(Arrays.asList(
                    "registered", "Keepalive", "Catalog", "DeviceInfo", "invite-ok", "PS")));
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndReported() throws Exception {
        List<String> warnings = new CopyOnWriteArrayList<>();
        // The stub expects a different password, so the client's digest can't match and the stub
        // refuses it.
        try (GbSipServer server = new GbSipServer(SERVER_ID, "another-password")) {
            SipDevice device = device(server.getPort());
            GB28181Client client = new GB28181Client(device, new LogCallback() {
                @Override
                public void onInfo(String s) {
                }

                @Override
                public void onWarn(String s) {
                    warnings.add(s);
                }
            });
            client.init();
            // The wait ends at the first warning, which should be the refusal.
            await(() -> !warnings.isEmpty());
            client.destroy();
            // The first warning must carry the 403 status code.
            assertTrue(warnings.toString(), warnings.get(0).contains("403"));
            assertTrue(server.events.contains("refused"));
            assertFalse(device.isRegister());
        }
    }

    /** A challenge with qop is answered with qop, nc and cnonce in the digest, and the device registers. */
    @Test
    public void registersWhenTheChallengeCarriesQop() throws Exception {
        // The third argument makes the stub's challenge carry qop=auth.
        try (GbSipServer server = new GbSipServer(SERVER_ID, "PASSWORD_PLACEHOLDER", "auth")) {
            SipDevice device = device(server.getPort());
            GB28181Client client = new GB28181Client(device);
            client.init();
            // Waiting for either outcome ends the test early on refusal instead of taking the full
            // 20 s.
            await(() -> device.isRegister() || server.events.contains("refused"));
            client.destroy();
            assertTrue(server.events.toString(), server.events.contains("registered"));
        }
    }

    /** A key frame whose flags carry another bit as well still goes out behind its SPS and PPS. */
    @Test
    public void keyFrameWithAnotherFlagBitGoesOutBehindSpsAndPps() throws Exception {
        List<byte[]> sent = new CopyOnWriteArrayList<>();
        // The overridden sendFrame records each frame instead of sending it.
        GB28181Client client = new GB28181Client(new SipDevice()) {
            @Override
            public void sendFrame(byte[] frame) {
                sent.add(frame);
            }
        };
        FlyGB28181SettingsFragment fragment = new FlyGB28181SettingsFragment();
        // The fragment's client field is set by reflection so that its frame handler sends into
        // the recording client.
        Field field = FlyGB28181SettingsFragment.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(fragment, client);
        byte[] sps = nal(0x67, 10), pps = nal(0x68, 4), idr = nal(0x65, 4000);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The flags combine key frame with end-of-stream, so the frame is flagged as more than
        // just a key frame.
        info.set(0, idr.length, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME | MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        fragment.onEventBus(new H264Frame(idr, sps, pps, null, info, 1280, 720, 30));
        assertEquals(2, sent.size());
        // The first send is SPS and PPS joined: 14 + 8 = 22 bytes.
        assertEquals(sps.length + pps.length, sent.get(0).length);
        assertArrayEquals(idr, sent.get(1));
    }

    /** The platform sends its INVITE again (the device's 200 was lost): the device answers it again. */
    @Test
    public void retransmittedInviteIsAnsweredAgain() throws Exception {
        // One socket plays the platform's SIP side; the other's port is only written into the SDP
        // as the media target.
        try (DatagramSocket platform = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0));
             DatagramSocket media = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0))) {
            // A 5000 ms timeout fails the test if an INVITE goes unanswered.
            platform.setSoTimeout(5000);
            GB28181Client client = new GB28181Client(device(platform.getLocalPort()));
            client.init();
            DatagramPacket unregister = new DatagramPacket(new byte[65535], 65535);
            // Only the source address of the client's first packet is used: it is where the INVITE
            // is sent.
            platform.receive(unregister);
            // The SDP carries a y= line and recvonly, as a GB28181 play request does.
            String sdp = "v=0\r\no=" + SERVER_ID + " 0 0 IN IP4 127.0.0.1\r\ns=Play\r\nc=IN IP4 127.0.0.1\r\nt=0 0\r\n"
                    + "m=video " + media.getLocalPort() + " RTP/AVP 96\r\na=recvonly\r\ny=0100000001\r\n";
            // Content-Length uses the char count, which equals the byte count because the SDP is
            // ASCII.
            byte[] invite = ("INVITE sip:34020000001320000076@127.0.0.1 SIP/2.0\r\nVia: SIP/2.0/UDP 127.0.0.1:"
                    + platform.getLocalPort() + ";branch=z9hG4bK1\r\nFrom: <sip:" + SERVER_ID + "@127.0.0.1>;tag=1\r\n"
                    + "To: <sip:34020000001320000076@127.0.0.1>\r\nCall-ID: invite@127.0.0.1\r\nCSeq: 1 INVITE\r\n"
                    + "Content-Type: APPLICATION/SDP\r\nContent-Length: " + sdp.length() + "\r\n\r\n" + sdp).getBytes();
            // Both sends carry the same branch, Call-ID and CSeq, so the second is a
            // retransmission of the first.
            for (int i = 0; i < 2; i++) {
                platform.send(new DatagramPacket(invite, invite.length, unregister.getSocketAddress()));
                String answer;
                // Other traffic from the client is skipped until a 200 whose CSeq ends in INVITE.
                do {
                    DatagramPacket p = new DatagramPacket(new byte[65535], 65535);
                    platform.receive(p); // times out if the INVITE goes unanswered
                    answer = new String(p.getData(), 0, p.getLength());
                } while (!answer.startsWith("SIP/2.0 200") || !answer.contains(" INVITE\r\n"));
            }
            client.destroy();
        }
    }
}
