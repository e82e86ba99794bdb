/*
 * Acts as a splash screen that seeds default preferences into MyCache and then waits for the drone
 * SDK to finish registering before it leaves. init runs from both initView and onNewIntent. It
 * fills in missing settings and map mode, always overwrites the live mode, and schedules a 500 ms
 * main-thread timer. Once DJISDKManager reports registration, the timer stops. The activity then
 * either logs in with the phone and password passed as intent extras or goes straight to
 * LoginActivity, which forwards to MainActivity whenever a user is cached.
 */
package com.lornetro.yusky.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.Settings;
import com.lornetro.yusky.entity.User;
import com.lornetro.yusky.event.ToastEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyEasyHttpHelper;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToasty;
import com.zhouyou.http.model.HttpHeaders;

import dji.sdk.sdkmanager.DJISDKManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherActivity extends BaseActivity {

    /**
     * Polls SDK registration; kept as a field so onDestroy can stop it if the activity dies before
     * registration completes.
     */
    private MyTimer mTimer;

    @Override
    public int getContentViewId() {
        return R.layout.launcher_activity;
    }

    @Override
    public BaseDialog initLoading() {
        // Returns null, so this screen supplies no loading dialog of its own.
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs init when an existing instance receives a new intent, so the extras read later
        // come from getIntent at tick time.
        init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancels and drops the timer so its main-thread callbacks stop once the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void init() {

        // Defaults are written only when nothing is cached, so choices saved earlier survive a
        // relaunch.
        if (MyCache.getSettings() == null) {
            Settings settings = new Settings(false, false);
            MyCache.setSettings(settings);
        }

        if (MyCache.getMapMode() == null) {
            PopSelected selected = new PopSelected();
            selected.setId(0);
            selected.setName("高德");
            MyCache.setMapMode(selected);
        }

        // Unlike settings and map mode, the live mode is overwritten with id 1 on every init.
        PopSelected selected = new PopSelected();
        selected.setId(1);
        selected.setName("旧版");
        MyCache.setLiveMode(selected);

         // Ticks every 500 ms on the main thread; only keep does work, and it checks the SDK once
         // per tick until registration is seen.
         mTimer = new MyTimer()
                .period(500)
                .isMainTheard(true)
                .listener(new MyTimer.TimerListener() {
                    @Override
                    public void start(MyTimer timer) {

                    }

                    @Override
                    public void pause(MyTimer timer) {

                    }

                    @Override
                    public void resume(MyTimer timer) {

                    }

                    @Override
                    public void keep(MyTimer timer, long missSecond) {
                        // Nothing happens until registration completes; the timer is cancelled
                        // first so this branch runs once.
                        if (DJISDKManager.getInstance().hasSDKRegistered()) {
                            timer.cancel();
                            String phone = getIntent().getStringExtra("phone");
                            String password = getIntent().getStringExtra("password");
                            User user = MyCache.getUser();
                            // Treats the extras as a different account when no user is cached or
                            // the cached phone differs; cached phone A with extra phone B gives
                            // true, while the same phone gives false and skips the login.
                            boolean isDifferent = user == null || !user.getPhoneNumber().equals(phone);
                            // Logs in only when both extras are non-empty and the account differs;
                            // otherwise LoginActivity decides, showing the form or forwarding on a
                            // cached user.
                            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password) && isDifferent) {
                                login(phone, password);
                            } else {
                                intoLogin();
                            }
                        }
                    }

                    @Override
                    public void end(MyTimer timer) {

                    }
                }).schedule();

    }

    /**
     * Signs in with the launcher's extras; success caches the user and registers identity headers
     * for later HTTP calls before handing over to LoginActivity.
     */
    private void login(String phone, String password) {
        APIUser.login(phone, password, new MyResultListener<User>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(User user) {
                MyToastHelper.success("登录成功");
                MyCache.setUser(user);
                // Headers are added even for a null user, in which case the set passed on is
                // empty.
                HttpHeaders headers = new HttpHeaders();
                if (user != null) {
                    // Values are turned into text with "" +, so a null token would be sent as the
                    // string null.
                    headers.put("u-uid", "" + user.getUserId());
                    headers.put("u-cid", "" + user.getCompanyId());
                    headers.put("u-token", "" + user.getToken());
                }
                MyEasyHttpHelper.getInstance().addHeaders(headers);
                intoLogin();
            }

            @Override
            public void onFailure(String msg) {
                // On failure only a warning is shown and the launcher closes without opening
                // another screen.
                MyToastHelper.warning(msg);
                finish();
            }
        });
    }

    private void intoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing after the start keeps back from returning to the splash.
        finish();
    }

    /**
     * Shows ToastEvent messages from the event bus on the main thread while this activity is
     * subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ToastEvent event) {
        MyToasty.show(this, event.text, event.type);
    }

}
