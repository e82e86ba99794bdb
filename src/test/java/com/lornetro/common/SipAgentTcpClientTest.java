/*
 * Registers two devices through the SIP agent's TCP link and checks which ones the local GB28181
 * platform server takes. System properties point the singleton client at the local agent server,
 * and the test waits for the agent to see the client register. It then registers one device with a
 * wrong password and one with the platform's password. Last it reads the client's static
 * mSipClients map and the platform's events.
 */
package com.lornetro.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lornetro.common.sip.SipAgentTcpClient;
import com.lornetro.common.sip.SipClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import stubs.gb28181.GbSipServer;
import stubs.gb28181.SipAgentTcpServer;

/** SipAgentTcpClient registers devices through the agent's TCP link (stand-in on 127.0.0.1) on the GB28181 platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SipAgentTcpClientTest {
    /**
     * The same id names the platform server and goes in each device's serverName, so both devices
     * address this platform.
     */
    private static final String SERVER_ID = "43000000802008000001";

    /**
     * Polls up to 200 times, 100 ms apart (about 20 s), and returns quietly on timeout, so the
     * asserts that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(100);
    }

    /**
     * Gson fills the SipClient straight from JSON fields; the channel serves as both clientName
     * and clientChannel.
     */
    private static SipClient device(int serverPort, String channel, String password) {
        return new Gson().fromJson("{\"serverHost\":\"127.0.0.1\",\"serverPort\":" + serverPort + ",\"serverName\":\""
                + SERVER_ID + "\",\"password\":\"" + password + "\",\"clientName\":\"" + channel
                + "\",\"clientChannel\":\"" + channel + "\",\"deviceName\":\"UAV\"}", SipClient.class);
    }

    @Test
    public void acceptedDeviceShowsWithItsVideoAndRefusedOneStaysOut() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Try-with-resources closes both servers even when an assert fails; the platform holds the
        // password that only the second device sends.
        try (GbSipServer platform = new GbSipServer(SERVER_ID, "PASSWORD_PLACEHOLDER");
             SipAgentTcpServer agent = new SipAgentTcpServer()) {
            // The agent's loopback address and port go in as system properties before the client
            // singleton is fetched and initialised.
            System.setProperty("sip.tcp.host", "127.0.0.1");
            System.setProperty("sip.tcp.port", String.valueOf(agent.getPort()));
            SipAgentTcpClient client = SipAgentTcpClient.getInstance();
            client.init();
            await(() -> agent.events.contains("register"));

            // Waiting for "refused" before the next registration keeps the two devices' outcomes
            // apart.
            client.deviceRegister(device(platform.getPort(), "34020000001320000099", "wrong"));
            await(() -> platform.events.contains("refused"));
            client.deviceRegister(device(platform.getPort(), "34020000001320000076", "PASSWORD_PLACEHOLDER"));
            // Waits until the accepted channel is in the shared static map and its JSON form shows
            // video on.
            await(() -> SipAgentTcpClient.mSipClients.containsKey("34020000001320000076")
                    && new Gson().toJson(SipAgentTcpClient.mSipClients.get("34020000001320000076")).contains("\"video\":true"));
            client.destroy();

            // The message lists every event and map key, so a failure shows how far the exchange
            // got.
            assertTrue(agent.events + " " + platform.events + " " + SipAgentTcpClient.mSipClients.keySet(), platform.events.contains("invite-ok"));
            assertTrue(new Gson().toJson(SipAgentTcpClient.mSipClients.get("34020000001320000076")).contains("\"video\":true"));
            assertFalse(SipAgentTcpClient.mSipClients.containsKey("34020000001320000099"));
        }
    }
}
