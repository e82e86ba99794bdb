package com.lornetro.yusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.login.LoginActivity;
import com.lornetro.common.ui.main.MainActivity;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import io.moquette.broker.Server;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from its manifest (the Application, then the launcher activity), with the backend
 * stand-in on this machine, logs in and opens the screens the main screen leads to by the tiles and
 * rows a user can see and read on a phone's screen, printing what each one shows.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "retrofit2", qualifiers = "w411dp-h891dp-port")
public class AppStartTest {
    private final List<String> toasts = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onToast(MyToasty toasty) {
        toasts.add(toasty.text);
        System.out.println("   toast: " + toasty.text);
    }

    @Test
    public void startsLogsInAndOpensTheScreens() throws Exception {
        ScreenTests.retrofitOnMainThread();
        BackendServer backend = new BackendServer(0);
        backend.start();
        Server broker = ScreenTests.broker(backend);
        MyEventBus.register(this);
        try {
            // A debug build whose debug settings (as UserDebugSettingsActivity stores them) choose
            // CUSTOM on this machine's backend stand-in, started again.
            ScreenTests.debugSettingsOn(backend);
            Application app = ScreenTests.startApplication(Config.DEBUG);
            Context context = RuntimeEnvironment.getApplication();
            System.out.println("== " + app.getClass().getName() + ": config " + CommonApplication.config + ", api "
                    + CommonApplication.config.apiHost + ", session " + CommonApplication.mSession.getClass().getSimpleName());
            assertEquals(backend.base(), CommonApplication.config.apiHost);

            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity launcher = show(launch);
            Activity login = show(next(launcher));
            assertTrue(login instanceof LoginActivity);
            ((EditText) login.findViewById(R.id.phoneEt)).setText(BackendServer.SEED_SYS_PHONE);
            ((EditText) login.findViewById(R.id.passwordEt)).setText(BackendServer.SEED_PASSWORD);
            login.findViewById(R.id.loginBtn).performClick();
            Activity main = show(next(login));
            assertTrue(main instanceof MainActivity);

            for (int tile : new int[]{R.id.userLayout, R.id.situationLayout, R.id.recordLayout, R.id.personnelLayout,
                    R.id.deviceLayout, R.id.zoneLayout, R.id.trackLayout}) {
                if (main.findViewById(tile).getVisibility() == View.VISIBLE) {
                    tap(main.findViewById(tile));
                    Activity screen = show(next(main));
                    if (tile == R.id.userLayout) {
                        userCentre(screen);
                    }
                }
            }
        } finally {
            // the screens end the last first, as the app ends them, before the stand-ins they talk to stop
            ScreenTests.closeScreens();
            MyEventBus.unregister(this);
            broker.stopServer();
            backend.stop();
        }
    }

    /** Opens each row of the user centre that is shown. */
    private void userCentre(Activity user) {
        for (int row : new int[]{R.id.accountLayout, R.id.vipUpLayout, R.id.authManageLayout, R.id.djiZoneLayout,
                R.id.passwordLayout, R.id.aboutLayout}) {
            if (user.findViewById(row).getVisibility() == View.VISIBLE) {
                tap(user.findViewById(row));
                show(next(user));
            }
        }
    }

    /** Taps a tile or row as a user can: it is shown, has a size and its word (a row its title). */
    private static void tap(View view) {
        View title = view.findViewById(R.id.titleTv);
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " can't be seen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " has no word", hasWord(title != null ? title : view));
        view.performClick();
    }

    private static boolean hasWord(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim().length() > 0;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasWord(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The activity from started last. */
    private static Intent next(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the intent's activity, lets it load, and prints its title and the texts of its visible views. */
    private static Activity show(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = ScreenTests.build(type, intent).setup().get();
        long until = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > until);
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + type.getSimpleName() + ": " + String.join(" | ", texts));
        assertNotNull(activity);
        return activity;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        } else if (view.isClickable() && view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                out.add("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
            } catch (RuntimeException ignored) {
                // a view id with no name
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
