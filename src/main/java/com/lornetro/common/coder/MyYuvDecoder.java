/*
 * Decodes compressed frames into raw byte arrays handed to a listener, with an asynchronous
 * MediaCodec whose callbacks run on a dedicated HandlerThread. Callers push payloads through
 * addData into a bounded concurrent queue. Each time the codec offers an input buffer, the
 * callback polls one payload or returns the buffer empty. Every output buffer is copied and passed
 * to the listener, with the semi-planar color format requested but not checked. The constructor
 * starts the thread before building the codec, and destroy releases the codec before stopping the
 * thread.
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

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.entity.VideoFrame;
import com.lornetro.common.utils.MyYuvUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MyYuvDecoder {
    /**
     * Cap on pending payloads; addData drops frames once 60 are waiting.
     */
    private static final int QUEUE_SIZE = 60;

    private HandlerThread decodeHandlerThread;
    private Handler decodeHandler;
    private MediaCodec decoder;
    private OnDatalisenter onDatalisenter;
    /**
     * The constructor always overwrites this default, so an empty or null format passed in leaves
     * the codec uncreated.
     */
    private String mFormat = MediaFormat.MIMETYPE_VIDEO_AVC;

    /**
     * Filled by addData on the caller's thread and drained by the input callback on the decode
     * thread.
     */
    private ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();

    private int mWidth, mHeight;

    public MyYuvDecoder(String format, int w, int h){
        mFormat = format;
        mWidth = w;
        mHeight = h;
        // The handler must exist before initCodec, which passes it to setCallback so that
        // callbacks run on this thread.
        startDecodeHandler();
        initCodec();
    }

    /**
     * Receives one newly allocated array per output buffer, called on the decode thread.
     */
    public interface OnDatalisenter{
        void onData(byte[] data);
    }

    public void setOnDatalisenter(OnDatalisenter listener){
        onDatalisenter = listener;
    }

    /**
     * Releases the codec so that no more callbacks arrive, then quits the thread and drops any
     * payloads still queued.
     */
    public void destroy(){
        release();
        stopDecodeHandler();
        queue.clear();
    }

    /**
     * Pushes the new size to the running codec only when MyYuvUtils.isChange reports a difference.
     * mWidth/mHeight are not updated, so the comparison stays against the constructor size.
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
     * Stores a reference to the frame's array; the frame is discarded when 60 are already queued.
     */
    public void addData(VideoFrame frame){
        if(queue.size() < QUEUE_SIZE){
            queue.offer(frame.getData());
        }
    }

    private void initCodec(){
        try {
            // An empty format or a zero width or height skips codec creation, leaving decoder
            // null.
            if (!TextUtils.isEmpty(mFormat) && mWidth != 0 && mHeight != 0)  {
                // The requested output color format is semi-planar YUV420.
                MediaFormat mediaFormat = MediaFormat.createVideoFormat(mFormat, mWidth, mHeight);

                //设置输入数据的颜色格式
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);

                decoder = MediaCodec.createDecoderByType(mFormat);
                // Resets the codec to its uninitialized state so setCallback can be applied before
                // configure.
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
                                    // Queues the payload with presentation time 0 and no flags.
                                    codec.queueInputBuffer(index, 0, data.length, 0, 0);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try{
                            // Hands the index back empty when no payload could be written, because
                            // an input buffer that is never queued is not offered again.
                            codec.queueInputBuffer(index, 0, 0, 0, 0);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                        try {
                            // Copies info.size bytes starting at info.offset; the array is owned
                            // by the listener afterwards.
                            int length = info.size;

                            ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                            byte[] data = new byte[length];
                            outputBuffer.position(info.offset);
                            outputBuffer.get(data, 0, length);

                            // Without a listener the decoded data is discarded.
                            if (onDatalisenter != null) {
                                onDatalisenter.onData(data);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            // Released without rendering since no surface was configured; this
                            // runs even after a failed copy, so output buffers keep cycling.
                            codec.releaseOutputBuffer(index, false);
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

                // A null surface makes decoded frames arrive in output byte buffers; flags 0
                // configure a decoder.
                decoder.configure(mediaFormat, null, null, 0);
                decoder.start();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flush and stop/release are guarded separately, so a failed flush still stops and releases
     * the codec. decoder is nulled regardless.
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
     * Leaves an already running thread in place; otherwise it starts one and binds decodeHandler
     * to its looper.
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
     * Clears pending messages, quits the looper (quitSafely on API 18+), waits up to 3 seconds,
     * and then drops the thread reference.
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
