/*
 * Common contract for a live-stream publisher: set up and tear down, start or stop pushing to a
 * URL, and report state through a listener.
 */
package com.lornetro.yusky.push;

public interface IPusher {
    void init();
    void destroy();

    void start(String url);
    void stop();

    boolean isLive();

    void setOnPusherStateListener(OnPusherStateListener onPusherStateListener);
    public interface OnPusherStateListener {
        void onSatrt();
        void onStop();
        void onInfo(String info);
    }
}
