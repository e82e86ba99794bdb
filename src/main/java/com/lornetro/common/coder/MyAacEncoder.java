/*
 * Records microphone PCM and encodes it to mono AAC through an asynchronous MediaCodec. Each
 * encoded frame is published on the event bus as an AacFrame. The recorder callback pushes PCM
 * buffers into a bounded concurrent queue, and the codec's input callback polls that queue on a
 * dedicated handler thread. There is one shared instance. init must start the handler thread
 * before the encoder is created, because the codec's callbacks are bound to that handler. destroy
 * stops the thread, the recorder and the codec, then empties the queue.
 */
package com.lornetro.common.coder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.entity.AacFrame;
import com.lornetro.common.utils.MyDeviceUtils;
import com.yz.base.audio.AudioRecorder;
import com.yz.base.audio.IAudioRecorder;
import com.yz.base.utils.MyEventBus;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MyAacEncoder {

    public static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 128000;
    private static final String MINE_TYPE = "audio/mp4a-latm";
    /**
     * The queue is capped at 60 PCM buffers. While it is full, new buffers from the recorder are
     * dropped, so latency and memory stay bounded.
     */
    private static final int QUEUE_SIZE = 60;

    /**
     * The recorder's callback thread writes to this queue and the codec's handler thread reads it,
     * so it needs to be a concurrent queue.
     */
    private ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();

    private IAudioRecorder audioRecorder;
    private MediaCodec encoder;
    private Handler encodeHandler;
    private HandlerThread encodeHandlerThread;

    private MyAacEncoder() {
        // The audio source depends on the device check: VOICE_RECOGNITION when
        // MyDeviceUtils.isDJIRCProEnterprise() is true, and VOICE_COMMUNICATION otherwise.
        audioRecorder = new AudioRecorder(SAMPLE_RATE, MyDeviceUtils.isDJIRCProEnterprise() ? MediaRecorder.AudioSource.VOICE_RECOGNITION : MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        audioRecorder.setAudioRecorderListener(new IAudioRecorder.AudioRecorderListener() {
            @Override
            public void onPcm(byte[] byteData, short[] shortData) {
                if (queue.size() < QUEUE_SIZE) {
                    queue.offer(byteData);
                }
            }
        });
    }

    public static MyAacEncoder getInstance() {
        return SingletonHolder.instance;
    }

    public void init() {
        // The order matters. initEncoder passes encodeHandler to setCallback, so the thread has to
        // exist before that call. The recorder starts before the codec, so PCM may already be
        // queued when the first input buffer arrives.
        startEncodeHandler();
        initAudioRecorder();
        initEncoder();
    }

    public void destroy() {
        stopEncodeHandler();
        releaseAudioRecorder();
        releaseEncoder();
        queue.clear();
    }

    private void initAudioRecorder() {
        audioRecorder.start();
    }

    private void releaseAudioRecorder() {
        audioRecorder.stop();
    }

    private void initEncoder() {
        try {
            // The format is mono, 44100 Hz, 128 kbps. The maximum input size equals the recorder's
            // buffer size, so one PCM buffer always fits into one codec input buffer.
            MediaFormat format = MediaFormat.createAudioFormat(MINE_TYPE, SAMPLE_RATE, 1);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, audioRecorder.getAudioBufSize());
            encoder = MediaCodec.createEncoderByType(MINE_TYPE);
            encoder.setCallback(new MediaCodec.Callback() {
                @Override
                public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
                    // If the queue is empty, a zero-length array is queued with size 0. The input
                    // buffer goes straight back to the codec and is not held.
                    byte[] input = new byte[0];
                    try {
                        if (!queue.isEmpty()) {
                            input = queue.poll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ByteBuffer inputBuffer = null;
                    try {
                        inputBuffer = codec.getInputBuffer(index);
                        if (inputBuffer != null) {
                            inputBuffer.clear();
                            inputBuffer.put(input);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Each presentation time is taken in microseconds from System.nanoTime
                        // when the buffer is queued. It does not come from a count of samples.
                        codec.queueInputBuffer(index, 0, input.length, System.nanoTime() / 1000, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                    try {
                        ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                        if (outputBuffer != null) {
                            // Each encoded buffer is posted together with its BufferInfo. The
                            // output buffer is then handed back to the codec at that index.
                            MyEventBus.post(new AacFrame(outputBuffer, info));
                        }
                        codec.releaseOutputBuffer(index, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                }

                @Override
                public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                    e.printStackTrace();
                }
            }, encodeHandler);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseEncoder() {
        if (encoder != null) {
            try {
                // An error from flush is logged, and stop and release are still attempted. The
                // finally block clears the field, so a second destroy skips this block.
                encoder.flush();
            } catch (Exception e) {
                LogUtils.e("flush encoder error: " + e.getMessage());
            }
            try {
                encoder.stop();
                encoder.release();
            } catch (Exception e) {
                LogUtils.e("close encoder error: " + e.getMessage());
            } finally {
                encoder = null;
            }
        }
    }

    private void startEncodeHandler() {
        // An alive thread is reused, so calling init again does not start a second thread.
        if (encodeHandlerThread == null || !encodeHandlerThread.isAlive()) {
            encodeHandlerThread = new HandlerThread("video encode thread");
            encodeHandlerThread.start();
            encodeHandler = new Handler(encodeHandlerThread.getLooper());
        }
    }

    private void stopEncodeHandler() {
        if (encodeHandlerThread != null && encodeHandlerThread.isAlive()) {
            if (encodeHandler != null) {
                // Pending callbacks are dropped. The thread is then asked to quit, with quitSafely
                // on API 18 and above, and the call waits for it for at most 3000 ms.
                encodeHandler.removeCallbacksAndMessages(null);
                encodeHandler = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                encodeHandlerThread.quitSafely();
            } else {
                encodeHandlerThread.quit();
            }
            try {
                encodeHandlerThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The holder class creates the instance on the first getInstance call. The JVM's class
     * initialization makes that creation happen exactly once.
     */
    private static class SingletonHolder {
        private static MyAacEncoder instance = new MyAacEncoder();
    }

}
