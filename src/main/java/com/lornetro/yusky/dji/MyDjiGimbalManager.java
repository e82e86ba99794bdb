/*
 * Wraps the product's gimbal. init registers a state callback that forwards each state to the
 * camera manager and the event bus. setRotation sends absolute-angle rotations, accepting at most
 * one call per second.
 */
package com.lornetro.yusky.dji;

import com.lornetro.yusky.event.GimbalStateEvent;
import com.yz.base.utils.MyEventBus;

import dji.common.gimbal.GimbalState;
import dji.common.gimbal.Rotation;
import dji.common.gimbal.RotationMode;
import dji.sdk.gimbal.Gimbal;

public class MyDjiGimbalManager {

    /**
     * Time in milliseconds of the last accepted setRotation; starting at 0 lets the first call
     * through.
     */
    private long timestamp = 0;


    private MyDjiGimbalManager() {

    }

    private static class SingletonHolder {
        private static MyDjiGimbalManager instance = new MyDjiGimbalManager();
    }

    public static MyDjiGimbalManager getInstance() {
        return SingletonHolder.instance;
    }

    public Gimbal getGimbal() {
        if (MyDjiManager.getInstance().getProductInstance() != null) {
            return MyDjiManager.getInstance().getProductInstance().getGimbal();
        }
        return null;
    }

    public void init() {
        Gimbal gimbal = getGimbal();
        if (gimbal != null) {
            gimbal.setStateCallback(new GimbalState.Callback() {
                @Override
                public void onUpdate(GimbalState gimbalState) {
                    MyDjiCameraManager.getInstance().setGimbalState(gimbalState);
                    MyEventBus.post(new GimbalStateEvent(gimbalState));
                }
            });
        }
    }

    public void setRotation(float pitch, float roll, float yaw) {
        Gimbal gimbal = getGimbal();
        if (gimbal != null) {
            // ignore calls made within one second of the previous rotation
            if (System.currentTimeMillis() - timestamp < 1000) {
                return;
            }
            // Stamped before the commands are sent. A call at 5000 is accepted, one at 5800 is
            // dropped, and one at 6000 passes because 1000 is not less than 1000.
            timestamp = System.currentTimeMillis();
            Rotation.Builder builder = new Rotation.Builder();
            builder.mode(RotationMode.ABSOLUTE_ANGLE);
            builder.pitch(pitch);
            // First rotates pitch alone. The same builder then adds roll and yaw and keeps the
            // pitch, and is sent again without a completion callback.
            gimbal.rotate(builder.build(), null);
            builder.roll(roll);
            builder.yaw(yaw);
            gimbal.rotate(builder.build(), null);
        }
    }

}
