package com.lornetro.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.entity.HostSettings;
import com.lornetro.common.entity.User;
import com.lornetro.stubs.backend.BackendServer;
import com.lornetro.yusky.Application;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import retrofit2.Retrofit;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the backend stand-in as the CUSTOM config's hosts, a logged-in user, waiting. */
public final class ScreenTests {
    private ScreenTests() {
    }

    /** The screens that the running test built, closed when it ends. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Builds a screen that closeScreens ends. */
    public static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        screens.add(screen);
        return screen;
    }

    /**
     * Ends the screens that the test built, the last first, through their lifecycle as the app
     * ends them, so that their onDestroy stops what they started (finish() runs no onDestroy here).
     */
    public static void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On a device Retrofit hands responses to the main thread, which it knows by the VM name; the
     * JVM here names itself otherwise. Set before the sandbox's first request (test classes that
     * call it instrument retrofit2, which gives them a sandbox of their own).
     */
    public static void retrofitOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Starts the backend stand-in and points the CUSTOM config at it. */
    public static BackendServer backend() throws Exception {
        retrofitOnMainThread();
        BackendServer backend = new BackendServer(0);
        backend.start();
        Config.CUSTOM.setApiHost(backend.base());
        Config.CUSTOM.setBoxHost(backend.base());
        Config.CUSTOM.setShareHost(backend.base() + "share/");
        CommonApplication.config = Config.CUSTOM;
        return backend;
    }

    /** Starts an MQTT broker (moquette) on a free port of this machine, the one the stand-in hands out. */
    public static Server broker(BackendServer backend) throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            backend.mqttPort = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(backend.mqttPort));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        Server broker = new Server();
        broker.startServer(new MemoryConfig(properties));
        return broker;
    }

    /** Stores the debug settings as UserDebugSettingsActivity does: CUSTOM, with its hosts on the stand-in. */
    public static void debugSettingsOn(BackendServer backend) {
        DebugSettings debugSettings = new DebugSettings();
        debugSettings.setConfig(Config.CUSTOM);
        CommonCache.setDebugSettings(debugSettings);
        HostSettings hostSettings = new HostSettings();
        hostSettings.setApi(backend.base());
        hostSettings.setBox(backend.base());
        hostSettings.setShare(backend.base() + "share/");
        CommonCache.setHostSettings(hostSettings);
    }

    /** Starts the app's Application as a build with this config starts it. */
    public static Application startApplication(Config buildConfig) {
        CommonApplication.config = buildConfig;
        Application app = new Application();
        ReflectionHelpers.callInstanceMethod(android.app.Application.class, app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        return app;
    }

    /** Logs in with the seed password. */
    public static User login(String phone) {
        return login(phone, BackendServer.SEED_PASSWORD);
    }

    /** Logs in as the screens do: the user cached, its ids and token in the request headers. */
    public static User login(String phone, String password) {
        User[] user = new User[1];
        APIUser.login(phone, password, new MyResultListener<User>() {
            public void onStart() { }
            public void onFinished() { }
            public void onSuccess(User u) { user[0] = u; }
            public void onFailure(String msg) { throw new AssertionError(msg); }
        });
        await(() -> user[0] != null);
        CommonCache.setUser(user[0]);
        APIBase.headersBuilder.set("u-uid", "" + user[0].getUserId()).set("u-cid", "" + user[0].getCompanyId())
                .set("u-token", "" + user[0].getToken());
        return user[0];
    }

    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return build(type, intent.setClassName("com.lornetro.yusky", type.getName())).setup().get();
    }

    /** Opens the activity that from started last, which must be a type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = shadowOf(from).peekNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return build(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
