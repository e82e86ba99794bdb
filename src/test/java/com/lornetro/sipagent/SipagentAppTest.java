package com.lornetro.sipagent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornetro.sipagent.common.SipDevice;
import com.lornetro.sipagent.gb28181.GB28181Client;
import com.lornetro.sipagent.gb28181.LogCallback;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.gb28181.GbSipServer;

/** SipagentApp against the stand-in GB28181 platform on 127.0.0.1. */
public class SipagentAppTest {
    private static final String SERVER_ID = "43000000802008000001";

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(100);
    }

    static int freePort() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** SPS, PPS, then an IDR picture and P pictures, each behind a 4-byte start code. */
    static byte[] nal(int type, int size) {
        byte[] b = new byte[4 + size];
        Arrays.fill(b, (byte) 0x11);
        b[0] = b[1] = b[2] = 0;
        b[3] = 1;
        b[4] = (byte) type;
        return b;
    }

    @Test
    public void registersAnswersQueriesAndStreamsVideoOnInvite() throws Exception {
        File video = File.createTempFile("sipagent", ".h264");
        video.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(nal(0x67, 10));
            out.write(nal(0x68, 4));
            out.write(nal(0x65, 4000));
            for (int i = 0; i < 20; i++) out.write(nal(0x41, 600));
        }
        try (GbSipServer server = new GbSipServer(SERVER_ID, "PASSWORD_PLACEHOLDER")) {
            System.setProperty("sip.server.host", "127.0.0.1");
            System.setProperty("sip.server.port", String.valueOf(server.getPort()));
            System.setProperty("sip.local.host", "127.0.0.1");
            System.setProperty("sip.local.port", String.valueOf(freePort()));
            System.setProperty("sip.video", video.getPath());
            SipagentApp.main(new String[0]);

            await(() -> server.rtpPackets.get() > 10 && server.events.contains("Keepalive"));
            assertTrue(server.events.toString(), server.events.containsAll(Arrays.asList(
                    "registered", "Keepalive", "Catalog", "DeviceInfo", "invite-ok", "PS")));
        }
    }

    @Test
    public void wrongPasswordIsRefusedAndReported() throws Exception {
        List<String> warnings = new CopyOnWriteArrayList<>();
        try (GbSipServer server = new GbSipServer(SERVER_ID, "another-password")) {
            SipDevice device = new SipDevice();
            device.setServerHost("127.0.0.1");
            device.setServerPort(server.getPort());
            device.setLoaclHost("127.0.0.1");
            device.setLoaclPort(freePort());
            device.setProtol("udp");
            device.setPassword("PASSWORD_PLACEHOLDER");
            device.setServerName(SERVER_ID);
            device.setClientName("34020000001320000076");
            device.setClientChannel("34020000001320000076");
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
            await(() -> !warnings.isEmpty());
            client.destroy();
            assertTrue(warnings.toString(), warnings.get(0).contains("403"));
            assertTrue(server.events.contains("refused"));
            assertFalse(device.isRegister());
        }
    }
}
