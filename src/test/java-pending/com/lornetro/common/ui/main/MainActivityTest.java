package com.lornetro.common.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.entity.User;
import com.lornetro.common.ui.login.LoginTest;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.http.MyResultListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen shows its tiles and the mode fragment that TaskMode selects. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tilesAndTheModeFragmentOfTheTaskMode() throws Exception {
        backend = LoginTest.useBackend();
        APIUser.login(BackendServer.SEED_SYS_PHONE, BackendServer.SEED_PASSWORD, new MyResultListener<User>() {
            public void onStart() { }
            public void onFinished() { }
            public void onSuccess(User user) { CommonCache.setUser(user); }
            public void onFailure(String msg) { }
        });
        LoginTest.await(() -> CommonCache.getUser() != null);
        CommonCache.setTaskMode(TaskMode.THIRD);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.userLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.trackLayout).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout2) instanceof ThirdModeFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout1) instanceof MainBannerFragment);
    }
}
