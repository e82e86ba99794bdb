package com.lornetro.common.ui.login;

import static com.lornetro.common.ui.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.main.MainActivity;
import com.lornetro.common.ui.user.UserProtocolActivity;
import com.lornetro.common.ui.user.UserProtocolDialog;
import com.lornetro.common.update.UpdateMode;
import com.lornetro.stubs.backend.BackendServer;
import com.google.gson.JsonParser;
import com.yz.base.ui.view.MyUpdateDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Launcher -> LoginActivity -> LoginFragment (and RegisterFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = "retrofit2")
public class LoginTest {
    private BackendServer backend;
    /**
     * Events may be posted from a thread other than the test's, so the list must be safe to add to
     * while the test reads it.
     */
    private final List<String> toasts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = ScreenTests.backend();
        // Clears any cached user, so a user in the cache after a test comes only from that test's
        // own login.
        CommonCache.delUser();
        MyEventBus.register(this);
    }

    @After
    public void tearDown() {
        ScreenTests.closeScreens();
        // The privacy answer is stored, so clearing it makes each test's first launch ask again.
        CommonCache.delProtocolShow();
        MyEventBus.unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        toasts.add(toasty.text);
    }

    private LoginActivity openLogin() {
        LauncherActivity launcher = ScreenTests.build(LauncherActivity.class, null).setup().get();
        return ScreenTests.next(launcher, LoginActivity.class);
    }

    /** The debug build's config, whose login screen shows the SMS switch, register and forgotten-password links. */
    private LoginActivity openLoginWithSms() {
        com.lornetro.common.config.Config.DEBUG.setApiHost(backend.base());
        CommonApplication.config = com.lornetro.common.config.Config.DEBUG;
        return ScreenTests.build(LoginActivity.class, null).setup().get();
    }

    private Intent login(LoginActivity activity, String phone, String password) {
        // Cleared first so await waits for this click's toast and toasts.get(0) is its message; a
        // refused login starts no activity, so the result is null.
        toasts.clear();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
        // The tests count on every outcome, success or refusal, bringing a toast; without one,
        // await gives up after about 20 s.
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
    public void launchAsksForPrivacyOnceOffersTheNewerReleaseThenShowsTheAgreement() {
        // The debug build's own config (privacy dialog, update check), its hosts set to the stand-in.
        String updateUrl = UpdateMode.DEBUG.getUrl();
        // UpdateMode.DEBUG is shared static state, so its URL is saved above and restored in
        // finally for later tests.
        UpdateMode.DEBUG.setUrl(backend.base() + "api/client/update");
        com.lornetro.common.config.Config.DEBUG.setApiHost(backend.base());
        CommonApplication.config = com.lornetro.common.config.Config.DEBUG;
        // Storage granted up front, so no permission screen comes between the dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // JsonParser reads this lenient single-quoted form; version 2 is offered as the newer
        // release.
        backend.table("releases").add(JsonParser.parseString("{model:'V4',version:2,descr:'fixes'}").getAsJsonObject());
        try {
            LauncherActivity launcher = ScreenTests.build(LauncherActivity.class, null).setup().get();
            Dialog privacy = ShadowDialog.getLatestDialog();
            assertTrue(privacy instanceof UserProtocolDialog);
            assertTrue(((TextView) ((ViewGroup) privacy.findViewById(R.id.frameLayout)).getChildAt(0)).getText().toString().startsWith("御空隐私政策"));
            // The right button accepts, and the acceptance is stored, as the next assert checks.
            privacy.findViewById(R.id.rightTv).performClick();
            assertTrue(CommonCache.getProtocolHide());
            // The update dialog appears only after the release check answers, hence the wait.
            await(() -> ShadowDialog.getLatestDialog() instanceof MyUpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("fixes", ((TextView) update.findViewById(R.id.common_progress_item_TextView)).getText().toString());
            // Declining the update lets the launcher go on to the login screen.
            update.findViewById(R.id.leftTv).performClick();
            ScreenTests.next(launcher, LoginActivity.class);
            // Agreed once: the next launch asks no more, and with no newer release it goes straight on.
            backend.table("releases").clear();
            LoginActivity login = ScreenTests.next(ScreenTests.build(LauncherActivity.class, null).setup().get(), LoginActivity.class);
            // The latest dialog is still the first launch's update dialog, so the second launch
            // showed neither the privacy nor the update dialog.
            assertEquals(update, ShadowDialog.getLatestDialog());
            login.findViewById(R.id.user_protocol_protocolTv).performClick();
            Activity agreement = ScreenTests.next(login, UserProtocolActivity.class);
            assertTrue(((TextView) agreement.findViewById(R.id.infoTv)).getText().toString().startsWith("御空用户协议"));
        } finally {
            UpdateMode.DEBUG.setUrl(updateUrl);
        }
    }

    @Test
    public void refusingThePrivacyPolicyLeavesTheAppAndAsksAgain() {
        com.lornetro.common.config.Config.DEBUG.setApiHost(backend.base());
        CommonApplication.config = com.lornetro.common.config.Config.DEBUG;
        LauncherActivity launcher = ScreenTests.build(LauncherActivity.class, null).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof UserProtocolDialog);
        // The left button refuses: nothing is stored, and the launcher finishes without starting
        // anything.
        privacy.findViewById(R.id.leftTv).performClick();
        assertFalse(CommonCache.getProtocolHide());
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void deniedStorageStillLeadsToTheLogin() throws Exception {
        String updateUrl = UpdateMode.DEBUG.getUrl();
        UpdateMode.DEBUG.setUrl(backend.base() + "api/client/update");
        com.lornetro.common.config.Config.DEBUG.setApiHost(backend.base());
        CommonApplication.config = com.lornetro.common.config.Config.DEBUG;
        // the permission helper asks through this test's application, storage not granted
        Utils.init(RuntimeEnvironment.getApplication());
        // Privacy is marked as accepted, so the launch goes straight to the storage request.
        CommonCache.setProtocolHide(true);
        try {
            LauncherActivity launcher = ScreenTests.build(LauncherActivity.class, null).setup().get();
            // the permission screen that the storage request opens, answered with a refusal
            Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The asking screen's class is taken from the intent and built, so the refusal can be
            // delivered to it.
            Activity asking = ScreenTests.build(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
            // Both permissions come back denied, and the launcher must still reach the login
            // screen.
            asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            ScreenTests.next(launcher, LoginActivity.class);
        } finally {
            UpdateMode.DEBUG.setUrl(updateUrl);
        }
    }

    @Test
    public void overseasLogsInByEmailWithItsFormatChecked() {
        com.lornetro.common.config.Config.AE.setApiHost(backend.base());
        // Under this config the screen logs in by e-mail, so login passes an empty phone.
        CommonApplication.config = com.lornetro.common.config.Config.AE;
        LoginActivity activity = ScreenTests.build(LoginActivity.class, null).setup().get();
        ((EditText) activity.findViewById(R.id.emailEt)).setText("admin");
        // "admin" fails the e-mail format check, so no activity starts and the e-mail error is the
        // first toast.
        assertNull(login(activity, "", BackendServer.SEED_PASSWORD));
        assertEquals(StringUtils.getString(R.string.yusky_email_error), toasts.get(0));
        ((EditText) activity.findViewById(R.id.emailEt)).setText(BackendServer.SEED_SYS_EMAIL);
        assertEquals(MainActivity.class.getName(), login(activity, "", BackendServer.SEED_PASSWORD).getComponent().getClassName());
        assertEquals(BackendServer.SEED_SYS_PHONE, CommonCache.getUser().getPhoneNumber());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity activity = openLogin();
        // The backend refuses the wrong password, and the cache stays empty.
        assertNull(login(activity, BackendServer.SEED_SYS_PHONE, "wrong-password"));
        assertNull(CommonCache.getUser());
        // An empty phone is refused with its own toast, read right after the click.
        assertNull(login(activity, "", BackendServer.SEED_PASSWORD));
        assertEquals(StringUtils.getString(R.string.yusky_phone_null), toasts.get(0));
        assertNull(login(activity, BackendServer.SEED_SYS_PHONE, ""));
        assertEquals(StringUtils.getString(R.string.yusky_password_null), toasts.get(0));
    }

    @Test
    public void registerChecksThePasswordThenRegisters() {
        LoginActivity activity = openLoginWithSms();
        // commitNow adds the register fragment at once, so its fields can be found on the next
        // lines.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, new RegisterFragment()).commitNow();
        ((EditText) activity.findViewById(R.id.nameEt)).setText("pilot");
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("13900000009");
        activity.findViewById(R.id.getCodeTv).performClick();
        // Waits for the code-sent toast, by which time backend.code can give the code under the
        // "register:" key.
        await(() -> !toasts.isEmpty());
        ((EditText) activity.findViewById(R.id.codeEt)).setText(backend.code("register:13900000009"));
        ((EditText) activity.findViewById(R.id.password1Et)).setText("123");
        ((EditText) activity.findViewById(R.id.password2Et)).setText("123");
        toasts.clear();
        activity.findViewById(R.id.registerBtn).performClick();
        // Read straight after the click with no await, so the three-character password is refused
        // before any request.
        assertEquals(StringUtils.getString(R.string.yusky_password_length_limit), toasts.get(0));
        ((EditText) activity.findViewById(R.id.password1Et)).setText("654321");
        ((EditText) activity.findViewById(R.id.password2Et)).setText("654321");
        toasts.clear();
        activity.findViewById(R.id.registerBtn).performClick();
        // Six characters pass the length check, and registration answers with a toast over the
        // network, hence the wait.
        await(() -> !toasts.isEmpty());
        assertEquals(StringUtils.getString(R.string.yusky_register_success), toasts.get(0));
    }

    @Test
    public void smsLoginNeedsThePictureCodeThenLogsInWithTheSmsCode() {
        LoginActivity activity = openLoginWithSms();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switchTv).getVisibility());
        activity.findViewById(R.id.switchTv).performClick();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(BackendServer.SEED_PILOT_PHONE);
        activity.findViewById(R.id.getCodeTv).performClick();
        // Without the picture code, the SMS request is refused at once, with no network wait.
        assertEquals(StringUtils.getString(R.string.yusky_image_code_null), toasts.get(0));
        // The picture code exists on the backend only after the screen has fetched the image.
        await(() -> backend.code("image") != null);
        ((EditText) activity.findViewById(R.id.picEt)).setText(backend.code("image"));
        toasts.clear();
        activity.findViewById(R.id.getCodeTv).performClick();
        await(() -> !toasts.isEmpty());
        ((EditText) activity.findViewById(R.id.codeEt)).setText(backend.code("login:" + BackendServer.SEED_PILOT_PHONE));
        // The password is empty; this login goes by the SMS code in codeEt.
        Intent main = login(activity, BackendServer.SEED_PILOT_PHONE, "");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(BackendServer.SEED_PILOT_PHONE, CommonCache.getUser().getPhoneNumber());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAfterTheMismatchCheck() {
        LoginActivity activity = openLoginWithSms();
        activity.findViewById(R.id.forgetTv).performClick();
        // Runs the main looper's pending work, so the reset form is shown before its fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(BackendServer.SEED_PILOT_PHONE);
        activity.findViewById(R.id.getCodeTv).performClick();
        await(() -> !toasts.isEmpty());
        ((EditText) activity.findViewById(R.id.codeEt)).setText(backend.code("forgot:" + BackendServer.SEED_PILOT_PHONE));
        ((EditText) activity.findViewById(R.id.password1Et)).setText("abcdef");
        ((EditText) activity.findViewById(R.id.password2Et)).setText("abcdeg");
        toasts.clear();
        activity.findViewById(R.id.registerBtn).performClick();
        // "abcdef" and "abcdeg" differ only in the last character, and the mismatch is refused at
        // once.
        assertEquals(StringUtils.getString(R.string.yusky_password_not_the_same), toasts.get(0));
        ((EditText) activity.findViewById(R.id.password2Et)).setText("abcdef");
        toasts.clear();
        activity.findViewById(R.id.registerBtn).performClick();
        await(() -> !toasts.isEmpty());
        assertEquals(StringUtils.getString(R.string.yusky_modify_success), toasts.get(0));
        // Lets pending work on the main looper run before logging in with the new password.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), login(activity, BackendServer.SEED_PILOT_PHONE, "abcdef").getComponent().getClassName());
    }
}
