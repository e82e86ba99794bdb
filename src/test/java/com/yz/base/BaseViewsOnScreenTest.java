/*
 * The test checks the base library's title bar, list popup and loading dialog as they appear on
 * the app's screens. The open, list, find and await helpers come from ScreensTestSupport. It sets
 * debug settings, opens the debug settings screen, then the account screen, and checks each widget
 * there.
 */
package com.yz.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Config;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.ui.ScreensTestSupport;
import com.lornetro.common.ui.user.UserAccountActivity;
import com.lornetro.common.ui.user.UserDebugSettingsActivity;
import com.yz.base.ui.view.MyLoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The base library's title bar, loading dialog and list popup on the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewsOnScreenTest extends ScreensTestSupport {

    @Test
    public void titleLoadingDialogAndListPopup() throws Exception {
        DebugSettings debug = new DebugSettings(); // as a debug build's Application stores them
        debug.setConfig(Config.CUSTOM);
        // The settings are stored before the screen opens, so the screen reads them on creation.
        CommonCache.setDebugSettings(debug);
        Activity settings = open(UserDebugSettingsActivity.class, new Intent());
        assertEquals("调试设置", ((TextView) settings.findViewById(R.id.common_title_TextView_name)).getText().toString());

        settings.findViewById(com.lornetro.common.R.id.hostLayout).performClick();
        // The popup window opened by the tap is the application's latest one, and list() finds the
        // RecyclerView in its content.
        RecyclerView configs = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // There is one row per Config constant, and the first row shows the first constant's name.
        assertEquals(Config.values().length, configs.getAdapter().getItemCount());
        assertEquals(Config.values()[0].name(), ((TextView) find(configs.getChildAt(0), TextView.class)).getText().toString());

        open(UserAccountActivity.class, new Intent());
        // The latest dialog right after opening the account screen is its loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof MyLoadingDialog);
        // The loading dialog should close once the screen's load ends; the assert after the wait
        // reports it if it doesn't.
        await(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
    }
}
