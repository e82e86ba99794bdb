/*
 * Builds MainActivity after a login with the seeded sys phone and checks which tiles and fragments
 * it shows for the TaskMode cached in CommonCache. The screen reads the mode from the cache, so
 * the test sets the mode before building it and sets it again before pausing and resuming. setUp
 * needs the server running before it logs in, and every test starts from that logged-in state.
 */
package com.lornetro.common.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main screen shows its tiles, the banner and the mode fragment that TaskMode selects. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = "retrofit2")
public class MainActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ScreenTests.backend();
        ScreenTests.login(BackendServer.SEED_SYS_PHONE);
    }

    @After
    public void tearDown() {
        ScreenTests.closeScreens();
        backend.stop();
    }

    @Test
    public void tilesAndTheModeFragmentOfTheTaskMode() {
        // The mode must be cached before setup(), because the first pass through the lifecycle
        // fills frameLayout2 from it: THIRD here gives ThirdModeFragment.
        CommonCache.setTaskMode(TaskMode.THIRD);
        ActivityController<MainActivity> controller = ScreenTests.build(MainActivity.class, null).setup();
        MainActivity main = controller.get();
        // These two tiles are checked straight after setup. The personnel tile below is awaited
        // instead, because its visibility changes only once a status arrives.
        assertEquals(View.VISIBLE, main.findViewById(R.id.userLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.trackLayout).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout1) instanceof MainBannerFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout2) instanceof ThirdModeFragment);
        // the personnel tile follows the service status of a sys user
        ScreenTests.await(() -> main.findViewById(R.id.personnelLayout).getVisibility() == View.VISIBLE);

        CommonCache.setTaskMode(TaskMode.SYS);
        // The screen is paused and resumed after the mode changes so that it reads the cached mode
        // again. The await lets the swap in frameLayout2 finish after resume() returns.
        controller.pause().resume();
        ScreenTests.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout2) instanceof DjiModeFragment);
    }
}
