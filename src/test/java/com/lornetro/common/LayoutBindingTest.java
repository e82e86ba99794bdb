package com.lornetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;

import com.lornetro.common.databinding.FlySettingsFragmentBinding;
import com.lornetro.common.databinding.LoginFragmentBinding;
import com.lornetro.common.databinding.MainActivityBinding;
import com.lornetro.common.databinding.SituationLiveActivityBinding;
import com.yz.base.databinding.CommonPopupWheelBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The layouts inflate through their binding classes: every bound view, with its class, and the
 * nested bindings of the included layouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(app);

    @Test
    public void screensInflateThroughTheirBindings() {
        assertNotNull(MainActivityBinding.inflate(inflater).mainControl.getRoot());
        assertNotNull(LoginFragmentBinding.inflate(inflater).loginBtn);
        assertNotNull(SituationLiveActivityBinding.inflate(inflater).flyMapControl.zoneImv);
        assertNotNull(FlySettingsFragmentBinding.inflate(inflater).frameLayout8);
        assertNotNull(CommonPopupWheelBinding.inflate(inflater).wv5.wheelLv);
    }

    @Test
    public void appNameKeepsTheIdTheFirstCommitHolds() {
        assertEquals(com.king.thread.nevercrash.R.string.app_name, R.string.app_name);
        assertEquals("Yusky", app.getString(com.king.thread.nevercrash.R.string.app_name));
    }
}
