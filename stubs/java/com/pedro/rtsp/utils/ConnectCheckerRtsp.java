package com.pedro.rtsp.utils;

/**
 * Stand-in for the ConnectCheckerRtsp callbacks of pedroSG94's Rtsp library, which no registry here
 * serves.
 */
public interface ConnectCheckerRtsp {
    void onConnectionStartedRtsp(String url);

    void onConnectionSuccessRtsp();

    void onConnectionFailedRtsp(String reason);

    void onNewBitrateRtsp(long bitrate);

    void onDisconnectRtsp();

    void onAuthErrorRtsp();

    void onAuthSuccessRtsp();
}
