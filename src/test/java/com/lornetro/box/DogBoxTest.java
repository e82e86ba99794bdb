/*
 * Drives a GoDog through a BoxTcpInstructer with a DogBoxTcpClient against a local
 * BoxDeviceServer, and checks the DogState events the box reports over the EventBus. The test
 * class itself subscribes: each state is handed to the dog and queued, and next takes them one at
 * a time with a time limit. setUp builds the user, the box pointed at the server's port and the
 * link; tearDown closes screens, unsubscribes, then takes the link and the server down.
 */
package com.lornetro.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lornetro.box.entity.BoxType;
import com.lornetro.box.entity.DogState;
import com.lornetro.box.entity.GoDog;
import com.lornetro.box.netty.BoxTcpInstructer;
import com.lornetro.box.netty.DogBoxTcpClient;
import com.lornetro.box.ui.dog.DogBoxTaskActivity;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.User;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.ScreensTestSupport;
import com.yz.base.ui.view.RockerLayout;
import com.yz.base.utils.MyEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.box.BoxDeviceServer;

/** A Go dog box over the box TCP link (BoxTcpInstructer, DogBoxTcpClient) to the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DogBoxTest {
    private BoxDeviceServer device;
    private BoxTcpInstructer instructer;
    private final GoDog dog = new GoDog();
    /**
     * Filled by onEventBus and drained by next, which waits on it.
     */
    private final BlockingQueue<DogState> states = new LinkedBlockingQueue<>();
    private Box box;

    @Before
    public void setUp() throws Exception {
        ScreensTestSupport.freshEventBus();
        // Port 0 lets the server take a free port, which the box reads back through device.port().
        device = new BoxDeviceServer(0);
        User user = new User();
        user.setUserId(7);
        user.setToken("t7");
        CommonCache.setUser(user);
        box = new Box();
        box.setBoxSn("dog-1");
        box.setControlType(BoxType.GO.getId());
        box.setTelemetryServerIp("127.0.0.1");
        box.setTelemetryServerPort(device.port());
        // Registered before init, so the first state the link reports is not missed.
        MyEventBus.register(this);
        instructer = new BoxTcpInstructer(new DogBoxTcpClient());
        instructer.init(box);
        dog.setInstructer(instructer);
    }

    @After
    public void tearDown() throws Exception {
        ScreenTests.closeScreens();
        MyEventBus.unregister(this);
        instructer.destroy(box);
        device.close();
    }

    /** As DogBoxActivity takes the state the box reports. */
    @Subscribe
    public void onEventBus(DogState state) {
        dog.setDogState(state);
        states.add(state);
    }

    private DogState next() throws InterruptedException {
        DogState s = states.poll(10, TimeUnit.SECONDS);
        // Ten seconds without a state fails the test instead of leaving it hanging.
        if (s == null) throw new AssertionError("no dog state from the box");
        return s;
    }

    @Test
    public void dogStandsWalksAndLiesDown() throws Exception {
        assertEquals(DogState.DOWN, next().getDogMode()); // the subscription's first state
        dog.stand();
        assertEquals(DogState.STAND, next().getDogMode());
        dog.walk();
        assertEquals(DogState.WALK, next().getDogMode());
        // The third argument is the value the next state then shows as vertical, 0.5.
        dog.sendRocker(0, 0.3f, 0.5f, 0);
        DogState walking = next();
        assertEquals(0.5f, walking.getVertical(), 1e-6);
        dog.down();
        assertEquals(DogState.DOWN, next().getDogMode());
    }

    /** The link comes up once the box listens, after a first connect it refused. */
    @Test
    public void linkIsRetriedAfterARefusedConnect() throws Exception {
        next(); // netty loaded, so the next client's first connect comes at once
        // The first link and server are taken down before a second link is set up on a new port.
        instructer.destroy(box);
        device.close();
        int port;
        // A ServerSocket on port 0 yields a free port and is closed at once, so nothing listens
        // there when the new client first connects.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        box.setTelemetryServerPort(port);
        instructer = new BoxTcpInstructer(new DogBoxTcpClient());
        instructer.init(box);
        Thread.sleep(1000); // the first connect is refused
        device = new BoxDeviceServer(port);
        // Waits up to 200 rounds of 50 ms, about ten seconds, for the first message the new server
        // receives.
        for (int i = 0; i < 200 && device.received.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse(device.received.isEmpty()); // the register
    }

    /** The stick on the dog's screen walks it (its rocker timer starts before the screen has its dog). */
    @Test
    public void stickOnTheScreenWalksTheDog() throws Exception {
        next();
        dog.walk();
        assertEquals(DogState.WALK, next().getDogMode());
        CommonApplication.mContext = RuntimeEnvironment.getApplication();
        CommonApplication.config = com.lornetro.common.config.Config.CUSTOM;
        // no MQTT topics yet, as before a login (FlyBoxTest leaves its closed client in this sandbox)
        ReflectionHelpers.setField(YkMqttClient.getInstance(), "topics", new ArrayList<>());
        ActivityController<DogBoxTaskActivity> screen = ScreenTests.build(DogBoxTaskActivity.class, new Intent().putExtra("box", box)).setup();
        // The stick's listener is private, so it is read by reflection and called directly with
        // angle 90 and 100, as a moved stick would call it.
        Field stick = RockerLayout.class.getDeclaredField("onAngleListener");
        stick.setAccessible(true);
        ((RockerLayout.OnAngleListener) stick.get(screen.get().findViewById(R.id.rockerLayout1))).onAngle(90, 100);
        DogState s;
        // The main looper is run each round so the screen's posted work happens, and states are
        // taken until one shows a nonzero vertical.
        do {
            shadowOf(Looper.getMainLooper()).idle(); // the screen's dog takes the state the box reports
            s = next();
        } while (s.getVertical() == 0);
        screen.destroy();
    }
}
