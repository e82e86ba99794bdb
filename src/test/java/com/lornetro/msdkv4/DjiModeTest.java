package com.lornetro.msdkv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.User;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.ui.main.DjiModeFragment;
import com.lornetro.msdkv4.ui.fly.FlyDjiBiuActivity;
import com.lornetro.msdkv4.ui.fly.FlyDjiTaskActivity;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * J19/J34: after login the DJI mode tiles check the aircraft before a task starts; the flight
 * screens open through their routes.
 */
@RunWith(RobolectricTestRunner.class)
public class DjiModeTest {
    private final List<String> toasts = new ArrayList<>();

    @Subscribe
    public void onEventBus(MyToasty toasty) {
        toasts.add(toasty.text);
    }

    @Test
    public void taskTileRefusesWithoutAircraft() {
        User user = new User();
        user.setPilot(true);
        CommonCache.setUser(user);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DjiModeFragment fragment = new DjiModeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MyEventBus.register(this);
        // the first tap signs in to the DJI account, the second meets the aircraft check
        fragment.getView().findViewById(R.id.taskImv).performClick();
        fragment.getView().findViewById(R.id.taskImv).performClick();
        MyEventBus.unregister(this);

        assertTrue(toasts.contains(StringUtils.getString(R.string.yusky_uav_connect_limit)));
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            assertTrue(!FlyDjiTaskActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void flightScreensOpenThroughTheirRoutes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application of the first test that initialised it in this sandbox
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        RouterManager.intoFlyDjiTaskActivity(new Task());
        assertEquals(FlyDjiTaskActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        RouterManager.intoFlyDjiBiuActivity();
        assertEquals(FlyDjiBiuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
