package com.yz.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in the app, oldest first. BaseApplication adds each one on creation and
 * removes it on destruction.
 */
public class MyActivityManager {
    private static final MyActivityManager INSTANCE = new MyActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The newest activity, or null when none is alive.
     */
    public synchronized Activity curActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivity() {
        finishAllActivity(false);
    }

    /**
     * With exceptCurrent true the newest activity stays open.
     */
    public synchronized void finishAllActivity(boolean exceptCurrent) {
        Activity current = curActivity();
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (exceptCurrent && activity == current) {
                continue;
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
