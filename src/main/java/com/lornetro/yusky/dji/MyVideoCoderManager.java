/*
 * A singleton that turns decoded YUV frames from a DJICodecManager callback into H.264 buffers for
 * a listener. Each frame is copied and queued on a single-thread executor, which calls the
 * synchronized encode method to push it into a MediaCodec encoder and drain every ready output
 * buffer. SPS and PPS from the encoder's config output are cached. Before each I-frame, a header
 * buffer holding SPS, PPS and any pending flight-state SEI is sent. Call init before frames flow;
 * destroy shuts the executor, decoder and encoder, and takes the same lock as encode.
 */
package com.lornetro.yusky.dji;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.push.MySeiEncoder;
import com.lornetro.yusky.utils.H264Utils;
import com.yz.base.utils.MyLogger;

import dji.common.flightcontroller.FlightControllerState;
import dji.sdk.codec.DJICodecManager;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class MyVideoCoderManager {

    /**
     * Runs encode calls one at a time in arrival order; null before init and after destroy, which
     * the YUV callback treats as "drop the frame".
     */
    private ExecutorService executor;

    private static final String VIDEO_ENCODING_FORMAT = "video/avc";
    private DJICodecManager mDJICodecManager;
    private MediaCodec encoder;
    /**
     * Reused by every dequeueOutputBuffer call, and the listener gets this same object for
     * ordinary frames, so its fields change on the next dequeue.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /**
     * Cached from the encoder's config output; both must be non-null before an I-frame gets a
     * header buffer.
     */
    private byte[] sps, pps;

    private int width = 1280;
    private int height = 720;

    private MyVideoCoderListener mVideoCoderListener;

    /**
     * Latest-wins payload; it is cleared once attached before an I-frame, so each snapshot is sent
     * at most once.
     */
    private byte[] sei;

    private MyVideoCoderManager() {
    }

    public static MyVideoCoderManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {

        private static MyVideoCoderManager instance = new MyVideoCoderManager();

    }

    public void setVideoCoderListener(MyVideoCoderListener l) {
        mVideoCoderListener = l;
    }

    /**
     * Encodes on the caller's thread and overwrites any payload not yet sent.
     */
    public void setFlightControllerState(FlightControllerState state) {
        sei = MySeiEncoder.encode(state);
    }

    /**
     * Each step creates only what is still null, so a repeated call keeps the existing executor,
     * decoder and encoder.
     */
    public void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        initDJICodecManager();
        initEncoder();
    }

    /**
     * Being synchronized, this cannot run in the middle of encode; shutdownNow also discards
     * frames still queued.
     */
    public synchronized void destroy() {
        sps = null;
        pps = null;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        destroyDJICodecManager();
        destroyEncoder();
    }

    private void initDJICodecManager() {
        if (mDJICodecManager == null) {
            mDJICodecManager = new DJICodecManager(MyApplication.mContext, (SurfaceTexture) null, width, height);
            mDJICodecManager.setYuvDataCallback(new DJICodecManager.YuvDataCallback() {

                @Override
                public void onYuvDataReceived(MediaFormat mediaFormat, ByteBuffer byteBuffer, int dataSize, int w, int h) {
                    // Copies dataSize bytes out before the hand-off so the queued task owns its
                    // data; reading executor into a local means a concurrent destroy cannot null
                    // it between the check and execute, and a shut-down executor's rejection just
                    // drops the frame.
                    MyLogger.d("=====dataSize : " + dataSize);
                    final byte[] bytes = new byte[dataSize];
                    byteBuffer.get(bytes);
                    ExecutorService ex = executor;
                    if (ex == null) {
                        return;
                    }
                    try {
                        ex.execute(new Runnable() {

                            @Override
                            public void run() {
                                encode(bytes);
                            }
                        });
                    } catch (RejectedExecutionException e) {
                        MyLogger.d("frame dropped: " + e.getMessage());
                    }
                }
            });
            mDJICodecManager.enabledYuvData(true);
        }
    }

    private void destroyDJICodecManager() {
        if (mDJICodecManager != null) {
            mDJICodecManager.destroyCodec();
            mDJICodecManager = null;
        }
    }

    private void initEncoder() {
        if (encoder != null) {
            return;
        }
        if (width == 0 || height == 0) {
            return;
        }
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(VIDEO_ENCODING_FORMAT, width, height);
        // 1 * 1024 * 1024 = 1,048,576 bits per second; at 15 fps with a 1-second I-frame interval,
        // that is about one keyframe every 15 frames.
        int bitrate = 1 * 1024 * 1024;
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 2135033992/*MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible*/);
        try {
            encoder = MediaCodec.createEncoderByType(VIDEO_ENCODING_FORMAT);
            if (encoder != null) {
                encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.getInputFormat().getInteger(MediaFormat.KEY_COLOR_FORMAT);
                encoder.start();
            }
        } catch (Exception e) {
            // Releasing and nulling on failure turns encode into a no-op and lets a later init
            // retry.
            e.printStackTrace();
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
        }

    }

    private void destroyEncoder() {
        if (encoder != null) {
            try {
                // Flush and stop/release sit in separate try blocks so a flush failure cannot skip
                // release, and the finally clears the field either way.
                encoder.flush();
            } catch (Exception e) {
                MyLogger.d("flush encoder error: " + e.getMessage());
            }
            try {
                encoder.stop();
                encoder.release();
            } catch (Exception e) {
                MyLogger.d("close encoder error: " + e.getMessage());
            } finally {
                encoder = null;
            }
        }
    }

    private synchronized void encode(byte[] bytes) {
        if (encoder == null) {
            return;
        }
        // A zero timeout never blocks: if no input buffer is free, this frame is skipped, but
        // output is still drained.
        int index = encoder.dequeueInputBuffer(0);
        if (index >= 0) {
            ByteBuffer inputBuffer = encoder.getInputBuffer(index);
            if (inputBuffer != null) {
                inputBuffer.clear();
                inputBuffer.put(bytes);
                // Microseconds from nanoTime, e.g. 2,000,000,000 ns becomes 2,000,000 µs.
                encoder.queueInputBuffer(index, 0, bytes.length, System.nanoTime() / 1000, 0);
            }
        }
        int outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
        // Loops until the dequeue result is negative (no output ready, or a format or buffer
        // change), so every finished buffer is handled in one call.
        while (outputBufferIndex >= 0) {
            ByteBuffer outputBuffer = encoder.getOutputBuffer(outputBufferIndex);
            if (outputBuffer != null) {
                byte[] b = new byte[bufferInfo.size];
                //连续读两次，第二次buffer的数据是上一个的复制
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.get(b, 0, bufferInfo.size);

                // Resets the position to 0 after the copy, so the listener reads the buffer by
                // bufferInfo offset and size.
                outputBuffer.rewind();

                // Config output only refreshes the cache and is never forwarded on its own.
                if (H264Utils.isSPS(b)) {
                    sps = H264Utils.getFrame(b, 7);
                    pps = H264Utils.getFrame(b, 8);
                } else {
                    if (H264Utils.isIframe(b)) {
                        if (sps != null && pps != null) {
                            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                            info.presentationTimeUs = bufferInfo.presentationTimeUs;
                            // Header size is the sum of its parts, e.g. 20 + 8 + 40 SEI bytes
                            // gives 68; it carries the I-frame's presentation time and is sent
                            // just before it.
                            info.size = sps.length + pps.length;
                            // A single read of sei keeps the size and the bytes written in step if
                            // another thread sets a new payload meanwhile.
                            byte[] pendingSei = sei;
                            if (pendingSei != null) {
                                info.size += pendingSei.length;
                            }
                            ByteBuffer buffer = ByteBuffer.allocate(info.size);
                            buffer.put(sps);
                            buffer.put(pps);
                            if (pendingSei != null) {
                                buffer.put(pendingSei);
                                sei = null;
                            }
                            buffer.flip();
                            if (mVideoCoderListener != null) {
                                mVideoCoderListener.onSuccess(buffer, info, width, height);
                            }
                        }
                    }
                    if (mVideoCoderListener != null) {
                        mVideoCoderListener.onSuccess(outputBuffer, bufferInfo, width, height);
                    }
                }

                // The listener runs synchronously before this release, so it must use or copy the
                // data inside onSuccess.
                encoder.releaseOutputBuffer(outputBufferIndex, false);
                outputBuffer.clear();
            }
            outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    public interface MyVideoCoderListener {

        void onSuccess(ByteBuffer buffer, MediaCodec.BufferInfo info, int w, int h);

    }
}
