/*
 * Encodes mono 16-bit PCM from the shared AudioRecorder into AAC with a MediaCodec encoder and
 * hands each output buffer to a listener. A single instance is used, configured by setConfig
 * before start. start registers for recorder data and builds the encoder and a one-thread
 * executor. Each onData queues one encode task, so buffers are encoded one at a time in arrival
 * order. encode and releaseEncoder share the object lock, so the codec is not torn down during an
 * encode.
 */
package com.lornetro.common.pusher;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.lornetro.common.audio.AudioRecorder;
import com.yz.base.utils.MyLogger;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class MyAacHandler implements AudioRecorder.AudioRecorderListener {
    /**
     * This string is the AAC MIME type, the same value as MediaFormat.MIMETYPE_AUDIO_AAC used in
     * the format.
     */
    private static final String MINE_TYPE = "audio/mp4a-latm";

    private MediaCodec encoder;
    private int sampleRate;
    private int bit;
    /**
     * A single thread keeps encode calls in the order the PCM arrived. It is null when stopped,
     * and onData drops data then.
     */
    private ExecutorService executor;
    private OnHandleListener onHandleListener;


    public interface OnHandleListener {
        /**
         * 编码成功回调
         * @param buffer    aac缓存
         * @param info      缓存信息
         */
        void onSuccess(ByteBuffer buffer, MediaCodec.BufferInfo info);
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    private MyAacHandler() { }

    public static MyAacHandler getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static MyAacHandler instance = new MyAacHandler();
    }

    /**
     * 设置参数
     * @param sampleRate    采样率
     * @param bit           码率
     */
    public void setConfig(int sampleRate, int bit) {
        // Read only by start; a change takes effect on the next start.
        this.sampleRate = sampleRate;
        this.bit = bit;
    }

    /**
     * 开始
     */
    public void start() {
        // Recorder data that arrives before initEncoder creates the executor is dropped by onData.
        initAudioRecorder();
        initEncoder();
    }

    /**
     * 结束
     */
    public void stop() {
        // The listener is removed first so no new encode tasks are queued while the encoder is
        // released.
        releaseAudioRecorder();
        releaseEncoder();
    }

    private void initAudioRecorder() {
        AudioRecorder.getInstance().setSampleRate(sampleRate);
        AudioRecorder.getInstance().addAudioRecorderListener(this);
    }

    private void releaseAudioRecorder() {
        AudioRecorder.getInstance().removeAudioRecorderListener(this);
    }

    private synchronized void initEncoder() {
        // Releasing first also shuts down and clears the old executor, so a new one is created
        // just below.
        if (encoder != null) {
            releaseEncoder();
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // The maximum input size is the recorder's minimum mono 16-bit buffer for this rate, so a
        // larger PCM chunk overflows the input buffer and that encode call fails.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bit);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
        try {
            encoder = MediaCodec.createEncoderByType(MINE_TYPE);
            if (encoder != null) {
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void releaseEncoder() {
        // shutdownNow drops queued buffers. A running encode holds the lock, so the codec is
        // stopped only after it returns.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }

        if (encoder != null) {
            try {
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


    @Override
    public void onData(final byte[] data) {
        // A local copy is read once, so a release that sets the field to null meanwhile cannot
        // cause a null dereference here.
        ExecutorService current = executor;
        if (current != null) {
            try {
                current.execute(new Runnable() {
                    @Override
                    public void run() {
                        encode(data);
                    }
                });
            } catch (RejectedExecutionException e) {
                // After shutdownNow the executor rejects new tasks; those buffers are dropped.
                MyLogger.d("encode task rejected: " + e.getMessage());
            }
        }
    }

    private synchronized void encode(byte[] data) {
        try {
            // A timeout of -1 blocks until an input buffer is free, holding the lock, so release
            // waits for it.
            int inIndex = encoder.dequeueInputBuffer(-1);
            if (inIndex >= 0) {
                ByteBuffer buffer = encoder.getInputBuffer(inIndex);
                buffer.put(data);
                encoder.queueInputBuffer(inIndex, 0, data.length, System.nanoTime()/1000, 0);
            }

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outIndex = encoder.dequeueOutputBuffer(info, 0);
            // Output is drained without waiting; the loop ends on any negative index, including
            // try-again-later and format-change results.
            while(outIndex >= 0) {
                ByteBuffer out = encoder.getOutputBuffer(outIndex);
                if (onHandleListener != null) {
                    // The buffer is valid only until releaseOutputBuffer, so the listener must use
                    // or copy it before returning.
                    onHandleListener.onSuccess(out, info);
                }
                encoder.releaseOutputBuffer(outIndex, false);
                outIndex = encoder.dequeueOutputBuffer(info, 0);
            }
        } catch (Exception e) {
            // A failed encode, including a null encoder after failed creation, is printed and that
            // buffer is lost.
            e.printStackTrace();
        }
    }
}
