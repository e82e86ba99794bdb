/*
 * Registers an app-activation-state listener and an aircraft-binding-state listener with the SDK's
 * AppActivationManager. Both listeners currently ignore their updates. init fetches the manager
 * and adds both listeners; destroy removes the same two instances from the manager that init
 * stored.
 */
package com.lornetro.msdkv4.dji;

import dji.common.realname.AircraftBindingState;
import dji.common.realname.AppActivationState;
import dji.sdk.realname.AppActivationManager;
import dji.sdk.sdkmanager.DJISDKManager;

public class MyDjiActivationManager {

    private AppActivationManager mAppActivationManager;

    /**
     * The listeners are kept as fields so that destroy can remove exactly the objects that init
     * added.
     */
    private AppActivationState.AppActivationStateListener mAppActivationStateListener = new AppActivationState.AppActivationStateListener() {
        @Override
        public void onUpdate(AppActivationState appActivationState) {
        }
    };

    private AircraftBindingState.AircraftBindingStateListener mAircraftBindingStateListener = new AircraftBindingState.AircraftBindingStateListener() {
        @Override
        public void onUpdate(AircraftBindingState bindingState) {

        }
    };

    private MyDjiActivationManager() {
    }

    private static class SingletonHolder {
        private static MyDjiActivationManager instance = new MyDjiActivationManager();
    }

    public static MyDjiActivationManager getInstance() {
        return MyDjiActivationManager.SingletonHolder.instance;
    }

    public void init() {
        mAppActivationManager = DJISDKManager.getInstance().getAppActivationManager();
        // When the SDK returns no manager, nothing is registered, and a later destroy also does
        // nothing.
        if (null != mAppActivationManager) {
            mAppActivationManager.addAppActivationStateListener(mAppActivationStateListener);
            mAppActivationManager.addAircraftBindingStateListener(mAircraftBindingStateListener);
        }
    }

    /**
     * The manager reference is kept after removal. A repeated init fetches the manager again and
     * adds the same listener objects once more.
     */
    public void destroy() {
        if (null != mAppActivationManager) {
            mAppActivationManager.removeAppActivationStateListener(mAppActivationStateListener);
            mAppActivationManager.removeAircraftBindingStateListener(mAircraftBindingStateListener);
        }
    }
}
