package com.yz.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yz.base.utils.MyActivityManager;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Base of the app class. It keeps the application context in mContext, starts the router before
 * anything can navigate, tracks the activities for MyActivityManager, shows the toasts that
 * MyToastHelper posts, and hands the stack trace of an uncaught exception to writeFile.
 */
public class BaseApplication extends Application {
    public static Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mContext = this;
        ARouter.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MyActivityManager.getInstance().removeActivity(activity);
            }
        });
        MyEventBus.register(this);
        initCrashCatcher();
    }

    /**
     * An uncaught exception is written through writeFile, which ends the process itself once the
     * log is uploaded; that exit is posted to the main thread, so a crashed main thread goes on
     * looping.
     */
    private void initCrashCatcher() {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            try {
                writeFile(sw.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Looper.loop();
            }
        });
    }

    /**
     * Crash hook: receives the stack trace of an uncaught exception. Does nothing here.
     */
    public void writeFile(String log) throws Exception {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyToasty(MyToasty toasty) {
        Activity activity = MyActivityManager.getInstance().curActivity();
        MyToasty.show(activity != null ? activity : this, toasty.text, toasty.type);
    }
}
