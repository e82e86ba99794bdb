package com.lornetro.box;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lornetro.box.ui.fly.FlyBoxTaskActivity;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.InstructRes;
import com.lornetro.common.entity.User;
import com.lornetro.common.mqtt.YkMqttClient;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import stubs.box.BoxMqttDevice;

/** A flight box from the backend stand-in's list opened by a pilot, with the box stand-in on the broker. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class FlyBoxTest {
    private BackendServer backend;
    private Server broker;
    private BoxMqttDevice device;
    private final List<String> toasts = new CopyOnWriteArrayList<>();
    private final List<InstructRes> replies = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        int mqttPort;
        try (ServerSocket s = new ServerSocket(0)) {
            mqttPort = s.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(p));
        backend = new BackendServer(0);
        backend.mqttPort = mqttPort;
        backend.start();
        Config.CUSTOM.setApiHost(backend.base());
        Config.CUSTOM.setBoxHost(backend.base());
        CommonApplication.config = Config.CUSTOM;
        CommonApplication.mContext = org.robolectric.RuntimeEnvironment.getApplication();
        User[] user = new User[1];
        APIUser.login(BackendServer.SEED_PILOT_PHONE, BackendServer.SEED_PASSWORD, listener(u -> user[0] = u));
        waitFor(() -> user[0] != null);
        CommonCache.setUser(user[0]);
        APIBase.headersBuilder.set("u-uid", "" + user[0].getUserId()).set("u-cid", "" + user[0].getCompanyId())
                .set("u-token", "" + user[0].getToken());
        device = new BoxMqttDevice("tcp://127.0.0.1:" + mqttPort, user[0].getCompanyId(), BackendServer.SEED_BOX);
        MyEventBus.register(this);
        YkMqttClient.getInstance().init();
    }

    @After
    public void tearDown() {
        MyEventBus.unregister(this);
        YkMqttClient.getInstance().destroy();
        device.close();
        broker.stopServer();
        backend.stop();
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        toasts.add(toasty.text);
    }

    @Subscribe
    public void onReply(InstructRes res) {
        replies.add(res);
    }

    @Test
    public void boxFromTheListOpensAndHomeSettingsNeedAKnownHomePoint() {
        Box[] box = new Box[1];
        APIBox.onlineBoxs(listener(list -> box[0] = list.get(0)));
        waitFor(() -> box[0] != null);
        for (int i = 0; i < 40; i++) { // the MQTT client connects and learns its topics
            idle();
        }
        FlyBoxTaskActivity activity = Robolectric.buildActivity(FlyBoxTaskActivity.class,
                new Intent().putExtra("box", box[0])).setup().get();
        activity.findViewById(com.lornetro.common.R.id.homeImv).performClick();
        assertTrue(toasts.contains("获取当前返航点失败"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> MyResultListener<T> listener(java.util.function.Consumer<T> onSuccess) {
        return new MyResultListener<T>() {
            public void onStart() { }
            public void onSuccess(T result) { onSuccess.accept(result); }
            public void onFailure(String msg) { throw new AssertionError(msg); }
            public void onFinished() { }
        };
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
