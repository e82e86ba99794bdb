package com.lornetro.common.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.entity.HostSettings;
import com.lornetro.common.ui.main.MainActivity;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Launcher -> LoginActivity -> LoginFragment against the backend stand-in (Config.CUSTOM through DebugSettings). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer backend;
    private final List<String> toasts = new CopyOnWriteArrayList<>();

    /** Starts the backend stand-in and points Config.CUSTOM at it through DebugSettings and HostSettings, as UserDebugSettingsActivity stores them and Application.initCache applies them. */
    public static BackendServer useBackend() throws Exception {
        BackendServer backend = new BackendServer(0);
        backend.start();
        DebugSettings debugSettings = new DebugSettings();
        debugSettings.setConfig(Config.CUSTOM);
        CommonCache.setDebugSettings(debugSettings);
        HostSettings hostSettings = new HostSettings();
        hostSettings.setApi(backend.base());
        hostSettings.setBox(backend.base());
        CommonCache.setHostSettings(hostSettings);
        CommonApplication.config = CommonCache.getDebugSettings().getConfig();
        CommonApplication.config.setApiHost(hostSettings.getApi());
        CommonApplication.config.setBoxHost(hostSettings.getBox());
        return backend;
    }

    @Before
    public void setUp() throws Exception {
        backend = useBackend();
        CommonCache.delUser();
        MyEventBus.register(this);
    }

    @After
    public void tearDown() {
        MyEventBus.unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        toasts.add(toasty.text);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LoginActivity openLogin() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private Intent login(LoginActivity activity, String phone, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
        await(() -> !toasts.isEmpty());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginOpensMainAndKeepsTheUser() throws Exception {
        Intent main = login(openLogin(), BackendServer.SEED_SYS_PHONE, BackendServer.SEED_PASSWORD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(BackendServer.SEED_SYS_PHONE, CommonCache.getUser().getPhoneNumber());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        LoginActivity activity = openLogin();
        assertNull(login(activity, BackendServer.SEED_SYS_PHONE, "wrong-password"));
        assertNull(CommonCache.getUser());
        toasts.clear();
        assertNull(login(activity, "", BackendServer.SEED_PASSWORD));
        assertEquals(StringUtils.getString(R.string.yusky_phone_null), toasts.get(0));
        toasts.clear();
        assertNull(login(activity, BackendServer.SEED_SYS_PHONE, ""));
        assertEquals(StringUtils.getString(R.string.yusky_password_null), toasts.get(0));
    }

    @Test
    public void registerRefusesAShortPassword() throws Exception {
        LoginActivity activity = openLogin();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, new RegisterFragment()).commitNow();
        ((EditText) activity.findViewById(R.id.nameEt)).setText("pilot");
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("13900000009");
        ((EditText) activity.findViewById(R.id.codeEt)).setText("1234");
        ((EditText) activity.findViewById(R.id.password1Et)).setText("123");
        ((EditText) activity.findViewById(R.id.password2Et)).setText("123");
        activity.findViewById(R.id.registerBtn).performClick();
        await(() -> !toasts.isEmpty());
        assertEquals(StringUtils.getString(R.string.yusky_password_length_limit), toasts.get(0));
    }
}
