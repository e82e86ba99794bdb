package com.pedro.rtmp.utils;

/**
 * Stand-in for the ConnectCheckerRtmp callbacks of pedroSG94's Rtmp library, which no registry here
 * serves.
 */
public interface ConnectCheckerRtmp {
    void onConnectionStartedRtmp(String url);

    void onConnectionSuccessRtmp();

    void onConnectionFailedRtmp(String reason);

    void onNewBitrateRtmp(long bitrate);

    void onDisconnectRtmp();

    void onAuthErrorRtmp();

    void onAuthSuccessRtmp();
}
