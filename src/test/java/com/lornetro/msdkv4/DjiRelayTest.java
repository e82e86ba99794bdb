package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lornetro.common.api.APITask;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.User;
import com.lornetro.common.event.FlyFileOriEvent;
import com.lornetro.common.tasker.Tasker;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import stubs.platform.PlatformUdpServer;

/**
 * A DJI task not bound to a box relays the aircraft to the platform over UDP and obeys the
 * platform's instructions once remote control is on.
 */
@RunWith(RobolectricTestRunner.class)
public class DjiRelayTest {

    /** A pilot's relay of the task, started towards the platform stand-in. */
    static Tasker relay(Task task, PlatformUdpServer platform) {
        // The relay runs as a pilot; the user goes into CommonCache, which the whole process
        // shares, so it stays set after this call returns.
        User user = new User();
        user.setPilot(true);
        CommonCache.setUser(user);
        task.setServerIp("127.0.0.1");
        task.setServerPort(platform.getPort());
        // init starts the relay; every caller destroys the returned Tasker in a finally block.
        Tasker tasker = new Tasker(null, task);
        tasker.init();
        return tasker;
    }

    @Test
    public void relaysTelemetryAndObeysTheInstructionSentBack() throws Exception {
        try (PlatformUdpServer platform = new PlatformUdpServer()) {
            Task task = new Task();
            task.setTaskId(42);
            Tasker tasker = relay(task, platform);
            try {
                // Waits up to 10000 ms for the first packet under code -87 and reads it as
                // telemetry; null means nothing came in time.
                byte[] telemetry = platform.poll(-87, 10000);
                assertNotNull(telemetry);
                // The first two bytes are skipped and the rest parsed as the protobuf message,
                // whose task id must be the 42 set above.
                TelemetryDataPB.TelemetryData data = TelemetryDataPB.TelemetryData.parseFrom(Arrays.copyOfRange(telemetry, 2, telemetry.length));
                assertEquals(42, data.getTaskId());

                // Switched on before the instruction is sent, so the instruction arrives after
                // remote control is on.
                tasker.remoteControl();
                // video config: 960x540, 30 fps, bitrate base 300 -> LD
                platform.sendInstruct(-46, 0x05, ByteBuffer.allocate(7).putShort((short) 960).putShort((short) 540).put((byte) 30).putShort((short) 300).array());
                // The payload is 7 big-endian bytes: 2 for 960, 2 for 540, 1 for 30, 2 for 300.
                // The answer comes under the same -46 code and must carry 0x05 at index 2 and 1 at
                // index 3, with CommonCache left at LD.
                byte[] res = platform.poll(-46, 10000);
                assertNotNull(res);
                assertEquals(0x05, res[2]);
                assertEquals(1, res[3]);
                assertEquals(BitrateMode.LD, CommonCache.getBitrateMode());
            } finally {
                tasker.destroy();
            }
        }
    }

    /** Two photos taken at once each go to the platform once, one after the other. */
    @Test
    public void twoPhotosQueuedAtOnceAreEachSentOnce() throws Exception {
        try (PlatformUdpServer platform = new PlatformUdpServer()) {
            Tasker tasker = relay(new Task(), platform);
            try {
                // The first telemetry packet only shows the relay is up before the photos are
                // posted.
                assertNotNull(platform.poll(-87, 10000));
                // Two temp files of 2000 zero bytes are posted straight after each other, so both
                // are queued at once.
                File[] photos = {File.createTempFile("photo", ".jpg"), File.createTempFile("photo", ".jpg")};
                for (File photo : photos) {
                    Files.write(photo.toPath(), new byte[2000]);
                    MyEventBus.post(new FlyFileOriEvent(photo));
                }
                // a start packet: command, position, gimbal and task id (33 bytes), packet count, time, then the file name
                HashSet<String> started = new HashSet<>();
                // Two start packets are polled and each name is read from byte 43 to the end. The
                // set ignores order, but one photo started twice would leave a single name and
                // fail the equality.
                for (int i = 0; i < 2; i++) {
                    byte[] start = platform.poll(0xE1, 10000);
                    started.add(new String(start, 43, start.length - 43, StandardCharsets.UTF_8));
                }
                assertEquals(new HashSet<>(Arrays.asList(photos[0].getName(), photos[1].getName())), started);
            } finally {
                tasker.destroy();
            }
        }
    }

    /** Live opens for a task that the app started itself, bound to no box. */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "retrofit2")
    public void liveOpensForATaskBoundToNoBox() throws Exception {
        BackendServer backend = ScreenTests.backend();
        try {
            ScreenTests.login(BackendServer.SEED_PILOT_PHONE);
            // A one-slot array lets the anonymous listener hand the task back; onFailure throws,
            // so a refused start fails the test.
            Task[] task = new Task[1];
            APITask.appStart("UAV0001", "M300 RTK", new ArrayList<>(), "", new MyResultListener<Task>() {
                public void onStart() { }
                public void onFinished() { }
                public void onSuccess(Task t) { task[0] = t; }
                public void onFailure(String msg) { throw new AssertionError(msg); }
            });
            // Polls until onSuccess has stored the task.
            ScreenTests.await(() -> task[0] != null);
            // A fresh Tasker bound to no box starts live; the test passes once the first row of
            // the backend's tasks table has isLive equal to 1.
            new Tasker(null, task[0]).liveStart();
            ScreenTests.await(() -> backend.table("tasks").get(0).get("isLive").getAsInt() == 1);
        } finally {
            backend.stop();
        }
    }
}
