package com.lornetro.common.ui.login;

import static com.lornetro.common.ui.ScreenTests.await;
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
import com.lornetro.common.ui.ScreenTests;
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
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Launcher -> LoginActivity -> LoginFragment (and RegisterFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = "retrofit2")
public class LoginTest {
    private BackendServer backend;
    private final List<String> toasts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = ScreenTests.backend();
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

    private LoginActivity openLogin() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return ScreenTests.next(launcher, LoginActivity.class);
    }

    private Intent login(LoginActivity activity, String phone, String password) {
        toasts.clear();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
        await(() -> !toasts.isEmpty());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginOpensMainAndKeepsTheUser() {
        Intent main = login(openLogin(), BackendServer.SEED_SYS_PHONE, BackendServer.SEED_PASSWORD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(BackendServer.SEED_SYS_PHONE, CommonCache.getUser().getPhoneNumber());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity activity = openLogin();
        assertNull(login(activity, BackendServer.SEED_SYS_PHONE, "wrong-password"));
        assertNull(CommonCache.getUser());
        assertNull(login(activity, "", BackendServer.SEED_PASSWORD));
        assertEquals(StringUtils.getString(R.string.yusky_phone_null), toasts.get(0));
        assertNull(login(activity, BackendServer.SEED_SYS_PHONE, ""));
        assertEquals(StringUtils.getString(R.string.yusky_password_null), toasts.get(0));
    }

    @Test
    public void registerChecksThePasswordThenRegisters() {
        LoginActivity activity = openLogin();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, new RegisterFragment()).commitNow();
        ((EditText) activity.findViewById(R.id.nameEt)).setText("pilot");
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("13900000009");
        activity.findViewById(R.id.getCodeTv).performClick();
        await(() -> !toasts.isEmpty());
        ((EditText) activity.findViewById(R.id.codeEt)).setText(backend.code("register:13900000009"));
        ((EditText) activity.findViewById(R.id.password1Et)).setText("123");
        ((EditText) activity.findViewById(R.id.password2Et)).setText("123");
        toasts.clear();
        activity.findViewById(R.id.registerBtn).performClick();
        assertEquals(StringUtils.getString(R.string.yusky_password_length_limit), toasts.get(0));
        ((EditText) activity.findViewById(R.id.password1Et)).setText("654321");
        ((EditText) activity.findViewById(R.id.password2Et)).setText("654321");
        toasts.clear();
        activity.findViewById(R.id.registerBtn).performClick();
        await(() -> !toasts.isEmpty());
        assertEquals(StringUtils.getString(R.string.yusky_register_success), toasts.get(0));
    }

    @Test
    public void smsLoginNeedsThePictureCodeThenLogsInWithTheSmsCode() {
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.switchTv).performClick();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(BackendServer.SEED_PILOT_PHONE);
        activity.findViewById(R.id.getCodeTv).performClick();
        assertEquals(StringUtils.getString(R.string.yusky_image_code_null), toasts.get(0));
        await(() -> backend.code("image") != null);
        ((EditText) activity.findViewById(R.id.picEt)).setText(backend.code("image"));
        toasts.clear();
        activity.findViewById(R.id.getCodeTv).performClick();
        await(() -> !toasts.isEmpty());
        ((EditText) activity.findViewById(R.id.codeEt)).setText(backend.code("login:" + BackendServer.SEED_PILOT_PHONE));
        Intent main = login(activity, BackendServer.SEED_PILOT_PHONE, "");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(BackendServer.SEED_PILOT_PHONE, CommonCache.getUser().getPhoneNumber());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAfterTheMismatchCheck() {
        LoginActivity activity = openLogin();
        activity.findViewById(R.id.forgetTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(BackendServer.SEED_PILOT_PHONE);
        activity.findViewById(R.id.getCodeTv).performClick();
        await(() -> !toasts.isEmpty());
        ((EditText) activity.findViewById(R.id.codeEt)).setText(backend.code("forgot:" + BackendServer.SEED_PILOT_PHONE));
        ((EditText) activity.findViewById(R.id.password1Et)).setText("abcdef");
        ((EditText) activity.findViewById(R.id.password2Et)).setText("abcdeg");
        toasts.clear();
        activity.findViewById(R.id.registerBtn).performClick();
        assertEquals(StringUtils.getString(R.string.yusky_password_not_the_same), toasts.get(0));
        ((EditText) activity.findViewById(R.id.password2Et)).setText("abcdef");
        toasts.clear();
        activity.findViewById(R.id.registerBtn).performClick();
        await(() -> !toasts.isEmpty());
        assertEquals(StringUtils.getString(R.string.yusky_modify_success), toasts.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), login(activity, BackendServer.SEED_PILOT_PHONE, "abcdef").getComponent().getClassName());
    }
}
