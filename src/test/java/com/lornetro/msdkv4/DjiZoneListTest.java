/*
 * Checks the DJI zone screen with and without a connected aircraft. Each test builds the activity
 * and idles the main looper. It then clicks sync while this object is subscribed to MyEventBus, so
 * toasts raised by the click are collected. Without an aircraft, both lists are empty and the
 * limit toast appears. With an aircraft connected through DJISDKManager, no toast appears and the
 * aircraft list is replaced by an empty one. After each test, screens close before any connected
 * product is cleared.
 */
package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornetro.common.R;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.user.UserDjiZoneActivity;
import com.lornetro.msdkv4.dji.MyDjiManager;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dji.common.product.Model;
import dji.sdk.products.Aircraft;
import dji.sdk.sdkmanager.DJISDKManager;

/**
 * The DJI zone lists: with no aircraft both lists stay empty and syncing is refused; with the plain
 * aircraft connected the sync is answered and the aircraft's list read again.
 */
@RunWith(RobolectricTestRunner.class)
public class DjiZoneListTest {
    /**
     * Filled by onEventBus only while this object is registered on MyEventBus.
     */
    private final List<String> toasts = new ArrayList<>();
    private Aircraft aircraft;

    /** The screens end first, then the aircraft is disconnected. */
    @After
    public void disconnect() {
        // Screens close before the product is cleared, and the clearing runs only if this test
        // connected an aircraft.
        ScreenTests.closeScreens();
        if (aircraft != null) {
            DJISDKManager.getInstance().connectProduct(null);
        }
    }

    @Subscribe
    public void onEventBus(MyToasty toasty) {
        toasts.add(toasty.text);
    }

    @Test
    public void zoneListsStayEmptyAndSyncIsRefusedWithoutAircraft() {
        UserDjiZoneActivity activity = ScreenTests.build(UserDjiZoneActivity.class, null).setup().get();
        // Runs the work posted during setup, so the lists are loaded before their counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.appRecyclerView)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.uavRecyclerView)).getAdapter().getItemCount());
        // Registered only around the click, so just the toasts the sync raises are caught.
        MyEventBus.register(this);
        activity.findViewById(R.id.syncTv).performClick();
        MyEventBus.unregister(this);
        assertTrue(toasts.contains(StringUtils.getString(R.string.yusky_uav_connect_limit)));
    }

    @Test
    public void syncIsAnsweredByTheConnectedAircraft() {
        // refused, as registration is; the product comes in through the callback it was given
        MyDjiManager.getInstance().registerApp();
        // The aircraft is kept in a field so the @After method knows to disconnect it.
        aircraft = new Aircraft(Model.PHANTOM_4_PRO_V2, "UAV0001");
        DJISDKManager.getInstance().connectProduct(aircraft);
        UserDjiZoneActivity activity = ScreenTests.build(UserDjiZoneActivity.class, null).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseQuickAdapter<?, ?> uav = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.uavRecyclerView)).getAdapter();
        // The adapter's current list is kept, so assertNotSame can show that the sync replaced it
        // and not just that it is empty.
        List<?> before = uav.getData();
        MyEventBus.register(this);
        activity.findViewById(R.id.syncTv).performClick();
        MyEventBus.unregister(this);
        shadowOf(Looper.getMainLooper()).idle();
        // No toast means the sync was not refused.
        assertTrue(toasts.isEmpty());
        assertNotSame(before, uav.getData());
        assertEquals(0, uav.getItemCount());
    }
}
