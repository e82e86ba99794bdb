/*
 * Callbacks through which a pusher reports streaming state and status text.
 */
package com.lornetro.common.pusher;

public interface OnPusherStateListener {
    void onStart();

    void onStop();

    void onLoading();

    void onMute();

    void onVoice();

    void onInfo(String info);
}
