/*
 * Takes PCM from the shared AudioRecorder, encodes it to AAC with MediaCodec and hands each
 * encoded buffer to one OnHandleListener. There is a single process-wide instance. Callers set the
 * rate with setConfig and then call start, which registers as a recorder listener and builds the
 * encoder and a one-thread executor. Each onPCM call queues an encode task on that executor, so
 * encode calls run one at a time in arrival order. stop unregisters from the recorder, then shuts
 * down the executor and releases the encoder.
 */
package com.lornetro.yusky.push;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.lornetro.yusky.record.AudioRecorder;
import com.yz.base.utils.MyLogger;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class MyAudioHandler implements AudioRecorder.AudioRecorderListener {

    private static final String MINE_TYPE = "audio/mp4a-latm";

    /**
     * Read only when start builds the encoder, so a later setConfig takes effect on the next
     * start.
     */
    private int sampleRate;
    private int bit;

    /**
     * Recreated on each start and nulled on release; onPCM treats null as not running and drops
     * the buffer.
     */
    private ExecutorService executor;
    private MediaCodec encoder;

    /**
     * Called on the executor thread for each encoded buffer; each setter call replaces the
     * previous listener.
     */
    private OnHandleListener onHandleListener;
    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    private MyAudioHandler() {

    }

    /**
     * The holder class initialises on the first call, so the instance is created once and lazily.
     */
    public static MyAudioHandler getInstance() {
        return MyAudioHandler.SingletonHolder.instance;
    }

    public void setConfig(int sampleRate, int bit) {
        this.sampleRate = sampleRate;
        this.bit = bit;
    }

    /**
     * The listener is registered before the executor exists, so PCM arriving in between finds it
     * null and is dropped.
     */
    public void start() {
        initAudioRecorder();
        initEncoder();
    }

    /**
     * Unregisters first so no new work is queued while the executor and encoder are released.
     */
    public void stop() {
        releaseAudioRecorder();
        releaseEncoder();
    }

    private void initAudioRecorder() {
        AudioRecorder.getInstance().setSampleRate(this.sampleRate);
        AudioRecorder.getInstance().addAudioRecorderListener(this);
    }

    private void releaseAudioRecorder() {
        AudioRecorder.getInstance().removeAudioRecorderListener(this);
    }

    /**
     * An existing encoder is released first, together with its executor, so a second start leaves
     * exactly one of each.
     */
    private void initEncoder() {
        if (encoder != null) {
            releaseEncoder();
        }
        executor = Executors.newSingleThreadExecutor();
        // Smallest mono 16-bit AudioRecord buffer at this rate, used as the encoder's maximum
        // input size.
        int min = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MINE_TYPE, sampleRate, 1);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bit);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, min);
        try {
            encoder = MediaCodec.createEncoderByType(MINE_TYPE);
            if (encoder != null) {
                encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseEncoder() {
        if(executor != null){
            // shutdownNow drops queued encode tasks and interrupts a running one before the
            // encoder they use is torn down.
            executor.shutdownNow();
            executor = null;
        }

        if (encoder != null) {
            // flush, then stop and release, each in its own try, so one failure does not stop the
            // encoder from being nulled.
            try{
                encoder.flush();
            }catch (Exception e){
                MyLogger.d("flush encoder error: "+e.getMessage());
            }
            try{
                encoder.stop();
                encoder.release();
            }catch (Exception e){
                MyLogger.d("close encoder error: "+e.getMessage());
            }finally {
                encoder = null;
            }
        }
    }

    @Override
    public void onPCM(byte[] pcm, int size) {
        // Read once into a local so a concurrent stop that nulls the field cannot cause a null
        // dereference before execute.
        ExecutorService current = executor;
        if (current == null) {
            return;
        }
        try {
            current.execute(new Runnable() {
                @Override
                public void run() {
                    encode(pcm);
                }
            });
        } catch (RejectedExecutionException e) {
            MyLogger.d("encode task rejected: " + e.getMessage());
        }
    }

    private void encode(byte[] pcm) {
        try {
            // Timeout -1 blocks until an input buffer is free, holding up every later task on the
            // single thread.
            int index = encoder.dequeueInputBuffer(-1);
            if (index >= 0) {
                ByteBuffer byteBuffer = encoder.getInputBuffer(index);
                byteBuffer.put(pcm);
                // The timestamp is the monotonic clock in microseconds at queue time.
                encoder.queueInputBuffer(index, 0, pcm.length, System.nanoTime() / 1000, 0);
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // Timeout 0 polls; the loop drains the output that is ready now and stops on any
            // negative result, leaving later output for the next task.
            int outIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
            while (outIndex >= 0) {
                ByteBuffer outPutByteBuffer = encoder.getOutputBuffer(outIndex);
                // The buffer is released right after the callback, so the listener must finish
                // with it before returning.
                if(onHandleListener != null) onHandleListener.onSuccess(outPutByteBuffer, bufferInfo);
                encoder.releaseOutputBuffer(outIndex, false);
                outIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnHandleListener {
        void onSuccess(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);
    }

    private static class SingletonHolder {
        private static MyAudioHandler instance = new MyAudioHandler();
    }
}
