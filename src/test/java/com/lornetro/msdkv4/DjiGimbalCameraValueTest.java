/*
 * Runs a Tasker relay against a local PlatformUdpServer and checks what the platform's gimbal and
 * camera instructions become. The test subscribes to the event bus, sends four instructions, and
 * collects each InstructCtrl event it receives. The relay must have sent its first telemetry
 * before the instructions go out. It is put into remote control first. Afterwards the four events
 * are checked in the order the instructions were sent.
 */
package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lornetro.common.entity.InstructCtrl;
import com.lornetro.common.entity.Task;
import com.lornetro.common.tasker.Tasker;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.platform.PlatformUdpServer;

/**
 * The platform's camera and gimbal values as the relay reads them for the managers: pointing 1 is
 * straight down, absolute angles come pitch, yaw, roll; with no gimbal the pointing is answered failed.
 */
@RunWith(RobolectricTestRunner.class)
public class DjiGimbalCameraValueTest {
    /**
     * A copy-on-write list, because events may arrive on another thread while the test thread
     * reads its size.
     */
    private final List<InstructCtrl> ctrls = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onCtrl(InstructCtrl ctrl) {
        ctrls.add(ctrl);
    }

    @Test
    public void platformValuesBecomeGimbalAnglesAndCameraSettings() throws Exception {
        // try-with-resources closes the platform server even when an assertion fails.
        try (PlatformUdpServer platform = new PlatformUdpServer()) {
            Tasker tasker = DjiRelayTest.relay(new Task(), platform);
            MyEventBus.register(this);
            try {
                // The first telemetry packet, the kind polled as -87, shows the relay is talking
                // to the platform.
                assertNotNull(platform.poll(-87, 10000));
                tasker.remoteControl();
                platform.sendInstruct(0xD1, 0x1D, new byte[]{1});
                // 0xD1 - 256 = -47, the signed byte value of 0xD1, which is the type of the
                // relay's reply.
                byte[] res = platform.poll(0xD1 - 256, 10000);
                assertNotNull(res);
                // answered as the pointing (action 0x1D), not as the absolute angles (0x09)
                assertEquals(0x1D, res[2]);
                // 0 marks the instruction as not done, where 1 marks it done.
                assertEquals(0, res[3]);
                // Twelve bytes hold three big-endian floats: -30 pitch, 45 yaw and 5 roll.
                platform.sendInstruct(0xD1, 0x09, ByteBuffer.allocate(12).putFloat(-30f).putFloat(45f).putFloat(5f).array());
                platform.sendInstruct(0xD1, 0x0D, new byte[]{3});
                platform.sendInstruct(0xD1, 0x26, new byte[]{2});
                // Waits at most 200 × 25 ms = 5 s for all four events.
                for (int i = 0; i < 200 && ctrls.size() < 4; i++) {
                    Thread.sleep(25);
                }
            } finally {
                // Unregistering and destroying in finally keeps a failed test from leaving a
                // subscriber or a running relay behind.
                MyEventBus.unregister(this);
                tasker.destroy();
            }
        }
        // Four events: the pointing, then the angles, the zoom and the camera source, in the order
        // they were sent.
        assertEquals(4, ctrls.size());
        assertEquals(-90.0, ctrls.get(0).getPtzPitch(), 0);
        assertEquals(0.0, ctrls.get(0).getPtzYaw(), 0);
        assertEquals(-30.0, ctrls.get(1).getPtzPitch(), 0);
        assertEquals(45.0, ctrls.get(1).getPtzYaw(), 0);
        assertEquals(5.0, ctrls.get(1).getPtzRoll(), 0);
        assertEquals(3, (int) ctrls.get(2).getZoomAbs());
        assertEquals(2, (int) ctrls.get(3).getCameraSource());
    }
}
