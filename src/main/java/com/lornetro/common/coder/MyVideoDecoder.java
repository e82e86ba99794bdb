/*
 * Decodes compressed video frames onto a Surface with an asynchronous MediaCodec whose callbacks
 * run on a dedicated HandlerThread. Callers push frame payloads through addData into a bounded
 * concurrent queue. Each time the codec offers an input buffer, the callback polls one payload or
 * submits an empty buffer, and every decoded buffer is rendered straight to the surface. The
 * constructor starts the thread before building the codec because setCallback needs its handler.
 * destroy releases the codec before stopping that thread.
 */
package com.lornetro.common.coder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.entity.VideoFrame;
import com.lornetro.common.utils.MyYuvUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MyVideoDecoder {
    /**
     * Cap on pending payloads: once 60 are waiting, addData discards new frames instead of growing
     * memory while the codec lags.
     */
    private static final int QUEUE_SIZE = 60;

    private HandlerThread decodeHandlerThread;
    private Handler decodeHandler;
    private MediaCodec decoder;
    private Surface mSurface;
    private String mFormat;
    private int mWidth, mHeight;

    /**
     * Written by the caller's thread in addData and drained by the codec callback on the decode
     * thread, so it is a concurrent queue with no extra locking.
     */
    private ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();

    public MyVideoDecoder(Surface surface, String format, int w, int h){
        mSurface = surface;
        mFormat = format;
        mWidth = w;
        mHeight = h;
        // The handler must exist first: initCodec hands decodeHandler to setCallback, and with a
        // null handler the callbacks would not run on this thread.
        startDecodeHandler();
        initCodec();
    }


    /**
     * Releases the codec first so that no more callbacks are posted, then quits the thread and
     * drops any payloads still queued.
     */
    public void destroy(){
        release();
        stopDecodeHandler();
        queue.clear();
    }

    /**
     * Sends the new size to the running codec as "width"/"height" parameters, but only when
     * MyYuvUtils.isChange reports a difference. mWidth/mHeight are left as they were, so later
     * calls keep comparing against the constructor size.
     */
    public void setResolution(int w, int h){
        if(MyYuvUtils.isChange(mWidth, mHeight, w, h)) {
            try {
                if (decoder != null) {
                    Bundle params = new Bundle();
                    params.putInt("width", w);
                    params.putInt("height", h);
                    decoder.setParameters(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps a reference to the frame's byte array rather than a copy; the frame is dropped if 60
     * payloads are already waiting.
     */
    public void addData(VideoFrame frame){
        if(queue.size() < QUEUE_SIZE){
            queue.offer(frame.getData());
        }
    }

    private void initCodec(){
        try {
            // With an empty format or a zero dimension no codec is created and decoder stays null;
            // frames then only accumulate up to the queue cap.
            if (!TextUtils.isEmpty(mFormat) && mWidth != 0 && mHeight != 0)  {
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(mFormat, mWidth, mHeight);

                //设置输入数据的颜色格式
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

                decoder = MediaCodec.createDecoderByType(mFormat);
                // Puts the codec into its uninitialized state; setCallback must be called before
                // configure to switch it to asynchronous mode.
                decoder.reset();
                decoder.setCallback(new MediaCodec.Callback() {
                    @Override
                    public void onInputBufferAvailable(MediaCodec codec, int index) {
                        try {
                            if (!queue.isEmpty()) {
                                byte[] data = queue.poll();
                                ByteBuffer byteBuffer = codec.getInputBuffer(index);
                                if (null != byteBuffer) {
                                    byteBuffer.clear();
                                    byteBuffer.put(data);
                                    // Queues the whole payload with presentation time 0 and no
                                    // flags.
                                    codec.queueInputBuffer(index, 0, data.length, 0, 0);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try{
                            // Reached when the queue is empty, the buffer is null or filling
                            // failed. The index is handed back with zero length, because an input
                            // buffer the client never queues is not offered again.
                            codec.queueInputBuffer(index, 0, 0, 0, 0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                        try {
                            // Passing true renders the frame to the configured surface and returns
                            // the buffer to the codec.
                            codec.releaseOutputBuffer(index, true);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

                    }
                }, decodeHandler);

                // Supplying mSurface sends decoded output to that surface instead of byte buffers;
                // flags 0 configure a decoder.
                decoder.configure(mediaFormat, mSurface, null, 0);
                decoder.start();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flush and stop/release sit in separate try blocks so a failed flush still lets the codec be
     * stopped and released. decoder is nulled in finally even if release throws.
     */
    private void release(){
        if (decoder != null) {
            try{
                decoder.flush();
            }catch (Exception e){
                LogUtils.e("flush decoder error: " + e.getMessage());
            }
            try{
                decoder.stop();
                decoder.release();
            }catch (Exception e){
                LogUtils.e("close decoder error: " + e.getMessage());
            }finally {
                decoder = null;
            }
        }
    }

    /**
     * Does nothing while a previous thread is still alive, so the handler is not replaced.
     */
    private void startDecodeHandler() {
        if (decodeHandlerThread != null && decodeHandlerThread.isAlive()) {
            return;
        }
        decodeHandlerThread = new HandlerThread("decode thread");
        decodeHandlerThread.start();
        decodeHandler = new Handler(decodeHandlerThread.getLooper());
    }

    /**
     * Clears pending messages, quits the looper (quitSafely on API 18+ still runs already-due
     * messages), then waits at most 3 seconds for the thread to end.
     */
    private void stopDecodeHandler() {
        if (decodeHandlerThread != null && decodeHandlerThread.isAlive()) {
            if (decodeHandler != null) {
                decodeHandler.removeCallbacksAndMessages(null);
                decodeHandler = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                decodeHandlerThread.quitSafely();
            } else {
                decodeHandlerThread.quit();
            }
            try {
                decodeHandlerThread.join(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            decodeHandlerThread = null;
        }
    }




}
