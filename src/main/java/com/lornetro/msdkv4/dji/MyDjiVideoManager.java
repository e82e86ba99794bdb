package com.lornetro.msdkv4.dji;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;

import com.blankj.utilcode.util.Utils;
import com.lornetro.common.coder.MyVideoEncoder;
import com.yz.base.utils.MyEventBus;

import dji.sdk.camera.VideoFeeder;
import dji.sdk.codec.DJICodecManager;

/**
 * 视频转发
 * The primary video feed is decoded to YUV and encoded again as H.264 with the telemetry SEI; each
 * frame is posted as an H264Frame, which BoxDeviceUdpClient sends to the platform.
 */
public class MyDjiVideoManager {

    private static class SingletonHolder {
        private static MyDjiVideoManager instance = new MyDjiVideoManager();
    }

    public static MyDjiVideoManager getInstance() {
        return SingletonHolder.instance;
    }

    private MyDjiVideoManager() {
    }

    private DJICodecManager mCodecManager;
    private MyVideoEncoder mVideoEncoder;
    private byte[] sei;

    private final VideoFeeder.VideoDataListener mVideoDataListener = new VideoFeeder.VideoDataListener() {
        @Override
        public void onReceive(byte[] videoBuffer, int size) {
            if (mCodecManager != null) {
                mCodecManager.sendDataToDecoder(videoBuffer, size);
            }
        }
    };

    public void init() {
        VideoFeeder.getInstance().getPrimaryVideoFeed().addVideoDataListener(mVideoDataListener);
    }

    /**
     * The FPV surface size; the decoder is made with the first size it reports.
     */
    public void initWidthHeight(int width, int height) {
        if (mCodecManager != null) {
            return;
        }
        mCodecManager = new DJICodecManager(Utils.getApp(), (SurfaceTexture) null, width, height);
        mCodecManager.enabledYuvData(true);
        mCodecManager.setYuvDataCallback(new DJICodecManager.YuvDataCallback() {
            @Override
            public void onYuvDataReceived(MediaFormat format, java.nio.ByteBuffer yuvFrame, int dataSize, int w, int h) {
                if (mVideoEncoder == null) {
                    mVideoEncoder = new MyVideoEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
                    mVideoEncoder.setSei(sei);
                    mVideoEncoder.setCallback(frame -> MyEventBus.post(frame));
                }
                mVideoEncoder.setYuv(format, yuvFrame, w, h);
            }
        });
    }

    public void setSei(byte[] sei) {
        this.sei = sei;
        if (mVideoEncoder != null) {
            mVideoEncoder.setSei(sei);
        }
    }

    /**
     * Rebuilds the encoder, so a new bitrate setting applies.
     */
    public void resetEncoder() {
        if (mVideoEncoder != null) {
            mVideoEncoder.reset();
        }
    }

    public void destroy() {
        VideoFeeder.getInstance().getPrimaryVideoFeed().removeVideoDataListener(mVideoDataListener);
        if (mCodecManager != null) {
            mCodecManager.enabledYuvData(false);
            mCodecManager.destroyCodec();
            mCodecManager = null;
        }
        if (mVideoEncoder != null) {
            mVideoEncoder.destroy();
            mVideoEncoder = null;
        }
    }
}
