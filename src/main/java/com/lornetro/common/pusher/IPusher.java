/*
 * Contract shared by stream pushers: lifecycle, start/stop, mute control, video source choice and
 * a state listener.
 */
package com.lornetro.common.pusher;

import com.lornetro.common.entity.Task;

public interface IPusher {
    void setTask(Task task);

    void init();

    void destroy();

    void start();

    void stop();

    boolean isStart();

    void mute();

    void voice();

    boolean isMute();

    void videoSource(boolean isUsb);

    void setOnPusherStateListener(OnPusherStateListener onPusherStateListener);
}
