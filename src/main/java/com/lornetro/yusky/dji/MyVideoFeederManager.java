/*
 * A singleton that takes the transcoded H.264 stream from VideoFeeder and passes it to a listener
 * as framed buffers, with no encoding of its own. A chunk that starts with SPS refreshes the
 * cached SPS and PPS. It then sends a header buffer of SPS, PPS and any pending SEI, updates the
 * size from the parsed SPS, and finally sends the rest of the chunk. Other chunks are forwarded
 * only once an SPS has been seen. init registers the data listener and destroy removes it and
 * clears the cached parameter sets.
 */
package com.lornetro.yusky.dji;

import android.media.MediaCodec;

import com.lornetro.yusky.push.MySeiEncoder;
import com.lornetro.yusky.push.SpsFrame;
import com.lornetro.yusky.utils.H264Utils;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyLogger;

import dji.common.flightcontroller.FlightControllerState;
import dji.sdk.camera.VideoFeeder;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MyVideoFeederManager {

    /**
     * Set only from chunks that start with SPS; a null sps makes the listener drop non-SPS chunks.
     */
    private byte[] sps, pps;
    private VideoFeeder.VideoFeed mVideoFeed;
    /**
     * Reported to the listener; these only ever grow from SPS parsing.
     */
    private int width = 1280;
    private int height = 720;
    private MyVideoCoderListener mVideoCoderListener;
    private byte[] sei;

    private MyVideoFeederManager() {
    }

    public static MyVideoFeederManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {

        private static MyVideoFeederManager instance = new MyVideoFeederManager();

    }

    public void setVideoCoderListener(MyVideoCoderListener l) {
        mVideoCoderListener = l;
    }

    /**
     * Encodes outside the lock; only the swap is guarded, matching the take-and-clear in the data
     * listener.
     */
    public void setFlightControllerState(FlightControllerState state) {
        byte[] encoded = MySeiEncoder.encode(state);
        synchronized (this) {
            sei = encoded;
        }
    }

    public void init() {
        mVideoFeed = VideoFeeder.getInstance().provideTranscodedVideoFeed();
        mVideoFeed.addVideoDataListener(mVideoDataListener);
    }

    public void destroy() {
        sps = null;
        pps = null;
        if (mVideoFeed != null) {
            mVideoFeed.removeVideoDataListener(mVideoDataListener);
        }
    }

    private VideoFeeder.VideoDataListener mVideoDataListener = new VideoFeeder.VideoDataListener() {

        @Override
        public void onReceive(byte[] videoBuffer, int size) {
            // One timestamp is shared by the header buffer and the frame that follows it.
            long timestamp = System.nanoTime() / 1000;
            byte[] bytes = Arrays.copyOfRange(videoBuffer, 0, size);
            MyLogger.d("=====onReceive : " + MyFormatUtils.bytes2HexString(Arrays.copyOfRange(videoBuffer, 0, 100)));
            if (H264Utils.isSPS(bytes)) {

                sps = H264Utils.getFrame(bytes, 7);

                pps = H264Utils.getFrame(bytes, 8);

                byte[] pendingSei;
                // Takes and clears under the same lock used by the setter, so each payload is
                // attached once.
                synchronized (MyVideoFeederManager.this) {
                    pendingSei = sei;
                    sei = null;
                }
                int length = sps.length + pps.length;
                if (pendingSei != null) {
                    length += pendingSei.length;
                }
                ByteBuffer buffer = ByteBuffer.allocate(length);
                buffer.put(sps);
                buffer.put(pps);
                if (pendingSei != null) {
                    buffer.put(pendingSei);
                }
                buffer.flip();

                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                info.presentationTimeUs = timestamp;
                info.size = length;
                try {
                    SpsFrame spsFrame = new SpsFrame().getSpsFrame(sps);
                    if (spsFrame != null) {
                        // Keeps the larger of each dimension: a parsed 1920x1080 replaces
                        // 1280x720, but a parsed 640x480 leaves it at 1280x720.
                        width = spsFrame.getWidth() < width ? width : spsFrame.getWidth();
                        height = spsFrame.getHeight() < height ? height : spsFrame.getHeight();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mVideoCoderListener != null) {
                    mVideoCoderListener.onSuccess(buffer, info, width, height);
                }

                // Drops the first sps.length + pps.length bytes and treats the rest as the
                // I-frame, e.g. a 5000-byte chunk with 20 + 8 header bytes leaves 4972.
                byte[] iFrame = Arrays.copyOfRange(bytes, sps.length + pps.length, bytes.length);
                ByteBuffer buffer1 = ByteBuffer.allocate(iFrame.length);
                buffer1.put(iFrame);
                buffer1.flip();

                MediaCodec.BufferInfo info1 = new MediaCodec.BufferInfo();
                info1.presentationTimeUs = timestamp;
                info1.size = iFrame.length;

                if (mVideoCoderListener != null) {
                    mVideoCoderListener.onSuccess(buffer1, info1, width, height);
                }

            } else {
                // Drops chunks until the first SPS, so the listener's stream always begins with a
                // header buffer.
                if (sps == null) {
                    return;
                }
                ByteBuffer buffer1 = ByteBuffer.allocate(bytes.length);
                buffer1.put(bytes);
                buffer1.flip();

                MediaCodec.BufferInfo info1 = new MediaCodec.BufferInfo();
                info1.presentationTimeUs = timestamp;
                info1.size = bytes.length;

                if (mVideoCoderListener != null) {
                    mVideoCoderListener.onSuccess(buffer1, info1, width, height);
                }
            }
        }
    };

    public interface MyVideoCoderListener {

        void onSuccess(ByteBuffer buffer, MediaCodec.BufferInfo info, int w, int h);

    }

}
