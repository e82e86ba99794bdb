/*
 * Runs WxgaActivity on a 1280×800 tablet configuration after pointing the WXGA config's API and
 * box hosts at the local server. It checks three things: the remote-controller fragment fills
 * mainLayout, the hangar tile replaces the device, zone and personnel tiles, and the box and live
 * features are switched on. tearDown switches the box flag off again.
 */
package com.lornetro.common.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.config.Config;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.wxga.RcModeFragment;
import com.lornetro.common.ui.wxga.WxgaActivity;
import com.lornetro.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The WXGA main screen (on a WXGA tablet): the remote-controller mode, the hangar tile instead of
 * devices, zones and personnel, every feature on.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = CommonApplication.class, instrumentedPackages = "retrofit2", qualifiers = "sw800dp-w1280dp-h800dp")
public class WxgaActivityTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        ScreenTests.closeScreens();
        // mFunction is a static field of CommonApplication, so the box flag this test turns on is
        // switched off again for the tests that follow.
        CommonApplication.mFunction.setBoxEnabled(false);
        backend.stop();
    }

    @Test
    public void rcModeHangarTileAndEveryFeatureOn() throws Exception {
        backend = ScreenTests.backend();
        // Both hosts are pointed at the server, and the config is made current, before the login,
        // so the login request and the box requests reach the local server.
        Config.WXGA.setApiHost(backend.base());
        Config.WXGA.setBoxHost(backend.base());
        CommonApplication.config = Config.WXGA;
        ScreenTests.login(BackendServer.SEED_PILOT_PHONE);
        WxgaActivity wxga = ScreenTests.build(WxgaActivity.class, null).setup().get();
        assertTrue(wxga.getSupportFragmentManager().findFragmentById(R.id.mainLayout) instanceof RcModeFragment);
        assertEquals(View.VISIBLE, wxga.findViewById(R.id.hangarLayout).getVisibility());
        // All three tiles must be GONE, not just invisible, so that they take no room next to the
        // hangar tile.
        for (int hidden : new int[]{R.id.deviceLayout, R.id.zoneLayout, R.id.personnelLayout}) {
            assertEquals(View.GONE, wxga.findViewById(hidden).getVisibility());
        }
        assertTrue(CommonApplication.mFunction.isBoxEnabled() && CommonApplication.mFunction.isLiveEnabled());
    }
}
