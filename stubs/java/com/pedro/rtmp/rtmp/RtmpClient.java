package com.pedro.rtmp.rtmp;

import android.media.MediaCodec;

import com.pedro.rtmp.utils.ConnectCheckerRtmp;

import java.nio.ByteBuffer;

/**
 * Stand-in for pedroSG94's RtmpClient, which no registry here serves: a plain stand-in that streams
 * nothing. connect reports the start and then the failure, so the pusher's own retry and state
 * handling run as with an unreachable server; frames are dropped.
 */
public class RtmpClient {

    private final ConnectCheckerRtmp checker;
    private String url;

    public RtmpClient(ConnectCheckerRtmp checker) {
        this.checker = checker;
    }

    public void connect(String url) {
        this.url = url;
        checker.onConnectionStartedRtmp(url);
        checker.onConnectionFailedRtmp("no Rtmp streaming library in this build");
    }

    public void reConnect(long delay) {
        connect(url);
    }

    public void disconnect() {
        checker.onDisconnectRtmp();
    }

    public void setVideoResolution(int width, int height) {
    }

    public void setFps(int fps) {
    }

    public void setVideoInfo(ByteBuffer sps, ByteBuffer pps, ByteBuffer vps) {
    }

    public void sendVideo(ByteBuffer h264Buffer, MediaCodec.BufferInfo info) {
    }

    public void sendAudio(ByteBuffer aacBuffer, MediaCodec.BufferInfo info) {
    }

    public long getCacheSize() {
        return 0;
    }
}
