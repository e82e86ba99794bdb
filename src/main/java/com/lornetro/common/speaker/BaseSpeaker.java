/*
 * Wraps native MP3 encoding for speaker subclasses and holds the listeners and state they share.
 * `init()` sets up the encoder and a fresh single-thread executor. `pcm2Mp3` queues each encode
 * job on that executor, so jobs run one after another and off the caller's thread. `destroy()`
 * drops the listeners, stops the executor and closes the encoder. After that, encode requests are
 * ignored until `init()` runs again.
 */
package com.lornetro.common.speaker;

import com.jiangdg.lametomp3.LameMp3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseSpeaker implements ISpeaker {

    /**
     * 音量监听
     */
    protected OnSpeakerVolumeListener volumeListener;
    /**
     * 上传进度监听
     */
    protected OnSpeakerUploadProgressListener uploadProgressListener;
    /**
     * 是否循环广播
     */
    protected boolean isLoop;
    /**
     * 是否循环广播监听
     */
    protected OnSpeakerLoopListener loopListener;
    /**
     * 音量
     */
    protected int volume;

    /**
     * Single worker that runs each PCM-to-MP3 job in submission order; null after `destroy()`.
     */
    protected ExecutorService executor;

    /**
     * Creates an executor right away, so `pcm2Mp3` queues work even if `init()` has not run yet.
     */
    public BaseSpeaker() {
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void setOnSpeakerUploadProgressListener(OnSpeakerUploadProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

    @Override
    public void setOnSpeakerVolumeListener(OnSpeakerVolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    @Override
    public void setOnSpeakerLoopListener(OnSpeakerLoopListener loopListener) {
        this.loopListener = loopListener;
    }

    /**
     * Clears all three listeners. `isLoop` and `volume` keep their values.
     */
    @Override
    public void removeAllListener() {
        uploadProgressListener = null;
        volumeListener = null;
        loopListener = null;
    }

    @Override
    public void init() {
        // The encoder must be set up here before any `pcm2Mp3` job runs.
        LameMp3.lameInit(44100, 1, 22050, 16, 7);
        // Replaces the executor that was created in the constructor or by an earlier `init()`.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void destroy() {
        removeAllListener();

        if (executor != null) {
            // `shutdownNow` interrupts a job that is running and discards queued jobs, so their
            // listeners are never called.
            executor.shutdownNow();
            executor = null;
        }
        LameMp3.lameClose();
    }

    /**
     * 将 PCM 数据转化为 MP3 数据
     */
    public void pcm2Mp3(final byte[] pcm, final OnTranscodeListener listener) {
        // When the executor is null (after `destroy()`), the request is dropped and the listener
        // gets neither `onSuccess` nor `onFailure`.
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The output buffer has as many bytes as the PCM input; the encoded MP3 is
                    // expected to fit in it.
                    byte[] buffer = new byte[pcm.length];
                    short[] leftData = transferByte2Short(pcm,pcm.length);
                    // Mono encoding: the left channel gets all samples and the right channel is
                    // null.
                    int encodedSize = LameMp3.lameEncode(leftData, null, leftData.length, buffer);
                    // A size of zero or below is reported as a failure. Both callbacks run on the
                    // executor thread, not the caller's thread.
                    if (encodedSize > 0) {
                        // Trims the buffer to the bytes the encoder actually wrote.
                        buffer = Arrays.copyOfRange(buffer, 0, encodedSize);
                        if (listener != null) {
                            listener.onSuccess(buffer);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads `size` bytes as 16-bit little-endian samples, giving `size / 2` shorts; an odd last
     * byte is dropped. For example, bytes `{0x34, 0x12}` become the short `0x1234`.
     */
    protected short[] transferByte2Short(byte[] pcm, int size) {
        short[] leftData = new short[size / 2];
        ShortBuffer shortBuffer = ByteBuffer.wrap(pcm, 0, size)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer();
        shortBuffer.get(leftData, 0, leftData.length);
        return leftData;
    }

    /**
     * int 转byte[]
     *
     * @param n :待转换的int
     * @return big-endian byte[]
     */
    protected byte[] intToByteArray(int n) {
        // Most significant byte first. For example, `0x01020304` gives `{1, 2, 3, 4}` and -1 gives
        // four `0xFF` bytes.
        byte[] b = new byte[4];
        b[0] = (byte) (n >> 24 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[3] = (byte) (n & 0xff);
        return b;
    }

    /**
     * Result callback for `pcm2Mp3`; it is invoked on the encoder thread.
     */
    public interface OnTranscodeListener {
        void onSuccess(byte[] data);
        void onFailure();
    }

    protected interface OnUploadListener {
        void onSuccess();
    }

}
