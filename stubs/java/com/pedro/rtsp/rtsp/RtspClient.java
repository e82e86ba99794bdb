package com.pedro.rtsp.rtsp;

import android.media.MediaCodec;

import com.pedro.rtsp.utils.ConnectCheckerRtsp;

import java.nio.ByteBuffer;

/**
 * Stand-in for pedroSG94's RtspClient, which no registry here serves: a plain stand-in that streams
 * nothing. connect reports the start and then the failure, so the pusher's own retry and state
 * handling run as with an unreachable server; frames are dropped.
 */
public class RtspClient {

    private final ConnectCheckerRtsp checker;
    private String url;

    public RtspClient(ConnectCheckerRtsp checker) {
        this.checker = checker;
    }

    public void connect(String url) {
        this.url = url;
        checker.onConnectionStartedRtsp(url);
        checker.onConnectionFailedRtsp("no Rtsp streaming library in this build");
    }

    public void reConnect(long delay) {
        connect(url);
    }

    public void disconnect() {
        checker.onDisconnectRtsp();
    }

    public void setAudioInfo(int sampleRate, boolean isStereo) {
    }

    public void setAuthorization(String user, String password) {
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
