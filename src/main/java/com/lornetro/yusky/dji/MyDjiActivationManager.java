/*
 * Keeps activation-state and aircraft-binding listeners registered with the DJI SDK's
 * AppActivationManager through a lazily created singleton. init fetches the manager from
 * DJISDKManager and adds both listeners, and destroy removes the same two listener objects from
 * that manager.
 */
package com.lornetro.yusky.dji;

import dji.common.realname.AircraftBindingState;
import dji.common.realname.AppActivationState;
import dji.sdk.realname.AppActivationManager;
import dji.sdk.sdkmanager.DJISDKManager;

/**
 * 大疆激活管理类
 */
public class MyDjiActivationManager {

    // 单例
    private static class SingletonHolder {
        private static MyDjiActivationManager instance = new MyDjiActivationManager();
    }
    private MyDjiActivationManager() {}
    public static MyDjiActivationManager getInstance() {
        return MyDjiActivationManager.SingletonHolder.instance;
    }

    /**
     * Set by init and kept after destroy; it stays null if init was never called or no manager was
     * returned, which makes destroy do nothing.
     */
    private AppActivationManager mAppActivationManager;

    /**
     * Held in a field so destroy removes the exact instance that init added; a newly created
     * listener would not match the registered one.
     */
    private AppActivationState.AppActivationStateListener mAppActivationStateListener = new AppActivationState.AppActivationStateListener() {
        @Override
        public void onUpdate(AppActivationState appActivationState) {
        }
    };

    private AircraftBindingState.AircraftBindingStateListener mAircraftBindingStateListener =
            new AircraftBindingState.AircraftBindingStateListener() {
                @Override
                public void onUpdate(AircraftBindingState aircraftBindingState) {
                }
            };

    public void init() {
        mAppActivationManager = DJISDKManager.getInstance().getAppActivationManager();
        // A null manager skips registration entirely; calling init again later fetches the manager
        // anew and retries.
        if (mAppActivationManager != null) {
            mAppActivationManager.addAppActivationStateListener(mAppActivationStateListener);
            mAppActivationManager.addAircraftBindingStateListener(mAircraftBindingStateListener);
        }
    }

    public void destroy() {
        if (mAppActivationManager != null) {
            mAppActivationManager.removeAppActivationStateListener(mAppActivationStateListener);
            mAppActivationManager.removeAircraftBindingStateListener(mAircraftBindingStateListener);
        }
    }

}
