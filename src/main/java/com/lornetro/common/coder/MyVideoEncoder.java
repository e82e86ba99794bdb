/*
 * Encodes raw YUV frames with an asynchronous MediaCodec on its own HandlerThread and hands each
 * encoded buffer, together with the latest SPS and PPS, to a Callback. setYuv copies a frame out
 * of the caller's buffer, posts and logs format and size details, and rebuilds the codec when the
 * resolution changes. When the source color format differs from the encoder's, it converts the
 * pixel layout before queueing the frame. The input callback drains that bounded queue with
 * microsecond timestamps. Output is forwarded only after SPS and PPS have been captured. reset and
 * destroy rebuild or tear down the codec, clearing the queue each time.
 */
package com.lornetro.common.coder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.libyuv.util.YuvUtil;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.H264Frame;
import com.lornetro.common.event.InfoEvent;
import com.lornetro.common.utils.H264Utils;
import com.lornetro.common.utils.MyInfoEventManager;
import com.lornetro.common.utils.MyYuvUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MyVideoEncoder {
    /**
     * Maximum number of frames waiting for the encoder; setYuv drops further frames once this many
     * are queued.
     */
    private static final int QUEUE_SIZE = 60;
    /**
     * Key-frame interval in seconds, written into the format as KEY_I_FRAME_INTERVAL.
     */
    private static final int I_FRAME_INTERVAL = 1;
    /**
     * Used as the configured frame rate and also passed into every H264Frame.
     */
    private static final int FPS = 30;

    private Callback callback;
    private HandlerThread encodeHandlerThread;
    private Handler encodeHandler;
    private MediaCodec encoder;
    /**
     * sps and pps hold the parameter sets from the most recent output buffer recognised as
     * carrying an SPS. sei is whatever setSei stored last, possibly null, and is attached to every
     * frame.
     */
    private byte[] sps, pps, sei;
    /**
     * inputColorFormat comes from the last non-null MediaFormat given to setYuv, and
     * encoderColorFormat is read back from the started codec. When the two are equal, frames go in
     * unconverted.
     */
    private int inputColorFormat, encoderColorFormat;
    private String mFormat;

    private int mWidth, mHeight;

    private ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();

    public MyVideoEncoder(String format, int w, int h){
        mFormat = format;
        mWidth = w;
        mHeight = h;
        startEncodeHandler();
        initCodec();
    }

    public void setSei(byte[] sei){
        this.sei = sei;
    }

    public interface Callback{
        void onData(H264Frame frame);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Requires a full 4:2:0 frame, width*height*3/2 bytes; for 1280x720 that is 1,382,400 bytes.
     * Smaller buffers are ignored, and exactly that many bytes are read, advancing the buffer's
     * position.
     */
    public void setYuv(MediaFormat inf, ByteBuffer inputBuffer, int width, int height){
        if(inputBuffer.limit() < width * height * 3/2){
            return;
        }
        if(inf != null) {
            inputColorFormat = inf.getInteger(MediaFormat.KEY_COLOR_FORMAT);
        }

        byte[] data = new byte[width * height * 3/2];
        inputBuffer.get(data);

        // Builds "input format , encoder format , length , width , height , time", where the time
        // is the part of TimeUtils.getNowString() after the first space.
        StringBuffer sb = new StringBuffer();
        sb.append(inputColorFormat);
        sb.append(" , ");
        sb.append(encoderColorFormat);
        sb.append(" , ");
        sb.append(data.length);
        sb.append(" , ");
        sb.append(width);
        sb.append(" , ");
        sb.append(height);
        sb.append(" , ");
        sb.append(TimeUtils.getNowString().split(" ")[1]);
        MyInfoEventManager.post(new InfoEvent(InfoEvent.YUV, "yuv : " + sb.toString()));
        LogUtils.d("=====" + sb.toString());

        // On a size change the codec is rebuilt at the new size (reset also clears the queue of
        // old-size frames) and YuvUtil is reinitialised for it. The current frame is then queued
        // for the new codec.
        if(MyYuvUtils.isChange(mWidth,mHeight,width,height)){
            mWidth = width;
            mHeight = height;
            reset();
            YuvUtil.init(width, height, width, height);
        }

        // Without a codec, for example after a failed init, the frame is discarded.
        if(encoder != null) {
            if(inputColorFormat == encoderColorFormat){
                if(queue.size() < QUEUE_SIZE){
                    queue.offer(data);
                }
            }else {
                // Per case: planar YUV420 goes straight to NV12; packed semi-planar input is read
                // as NV21 and reaches NV12 through an I420 intermediate; any other format is read
                // as NV12 and written as I420.
                byte[] decodeData = new byte[width * height * 3 / 2];

                // convert the input layout to the one the encoder expects
                switch (inputColorFormat) {
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                        YuvUtil.yuvI420ToNV12(data, mWidth, mHeight, decodeData);
                        break;
                    case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                        byte[] i420Data = new byte[width * height * 3 / 2];
                        YuvUtil.yuvNV21ToI420(data, mWidth, mHeight, i420Data);
                        YuvUtil.yuvI420ToNV12(i420Data, mWidth, mHeight, decodeData);
                        break;
                    default:
                        YuvUtil.yuvNV12ToI420(data, mWidth, mHeight, decodeData);
                        break;
                }

                if (queue.size() < QUEUE_SIZE) {
                    queue.offer(decodeData);
                }
            }
        }

        // Requests a collection after every frame, each of which has allocated up to three
        // frame-sized arrays.
        System.gc();
    }

    /**
     * Releases the codec, stops the thread, drops queued frames and detaches the callback, in that
     * order.
     */
    public void destroy(){
        release();
        stopEncodeHandler();
        queue.clear();
        callback = null;
    }

    /**
     * Rebuilds the codec with the current size and bitrate setting on the existing thread, then
     * discards frames queued for the old codec.
     */
    public void reset(){
        release();
        initCodec();
        queue.clear();
    }

    /**
     * Configures CBR at the bitrate that CommonCache currently reports, 30 fps, a 1 s key-frame
     * interval and flexible YUV420 input, plus High profile level 4.1 on API 26+. The bitrate is
     * read on every init, so reset picks up a changed mode.
     */
    private void initCodec(){
        try {
            if (!TextUtils.isEmpty(mFormat) && mWidth != 0 && mHeight != 0)  {
                int bitRate = CommonCache.getBitrateMode().getBitrate();

                MediaFormat mediaFormat = MediaFormat.createVideoFormat(mFormat, mWidth, mHeight);

                //设置h264的profile和level
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    mediaFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
                    mediaFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel41);
                }

                //设置码率模式
                mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);

                //设置码率
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);

                //设置帧率
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);

                //设置关键帧间隔
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

                //设置输入数据的颜色格式
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);

                encoder = MediaCodec.createEncoderByType(mFormat);

                // Puts the codec into its uninitialized state so that setCallback, which must
                // precede configure, can switch it to asynchronous mode.
                encoder.reset();
                encoder.setCallback(new MediaCodec.Callback() {
                    @Override
                    public void onInputBufferAvailable(MediaCodec codec, int index) {
                        try {
                            if (!queue.isEmpty()) {
                                byte[] data = queue.poll();
                                ByteBuffer byteBuffer = codec.getInputBuffer(index);
                                if (null != byteBuffer) {
                                    byteBuffer.clear();
                                    byteBuffer.put(data);
                                    // The timestamp is taken when the buffer is queued, in
                                    // microseconds, so it reflects encoder pacing rather than
                                    // capture time.
                                    codec.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Returns an unused buffer with zero length, since an input buffer the
                            // client never queues is not offered again.
                            codec.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                        try {
                            ByteBuffer outputBuffer = codec.getOutputBuffer(index);

                            // Copies only the valid range: info.size bytes starting at
                            // info.offset.
                            byte[] data = new byte[info.size];
                            outputBuffer.position(info.offset);
                            outputBuffer.get(data, 0, info.size);

                            // When a buffer holds an SPS, the SPS and PPS (NAL types 7 and 8) are
                            // both extracted from that same buffer and kept until the next such
                            // buffer.
                            if(H264Utils.isSPS(data)) {
                                sps = H264Utils.getFrame(data, 7);
                                pps = H264Utils.getFrame(data, 8);
                            }

                            // Output before the first SPS/PPS is dropped, but its buffer is still
                            // released below.
                            if(sps != null && pps != null) {
                                if(callback != null) {
                                    callback.onData(new H264Frame(data, sps, pps, sei, info, mWidth, mHeight, FPS));
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        try{
                            // Released without rendering because the encoder has no output
                            // surface; this runs even if copying failed, so the codec does not run
                            // out of output buffers.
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
                }, encodeHandler);

                // No surface; the encode flag makes this an encoder configuration.
                encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();

                // Reads the color format the codec actually chose for input, which setYuv compares
                // against. If init throws before this point, the previous value stays.
                encoderColorFormat = encoder.getInputFormat().getInteger(MediaFormat.KEY_COLOR_FORMAT);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void release(){
        if (encoder != null) {
            try{
                encoder.flush();
            }catch (Exception e){
                LogUtils.e("flush encoder error: " + e.getMessage());
            }
            try{
                encoder.stop();
                encoder.release();
            }catch (Exception e){
                LogUtils.e("close encoder error: " + e.getMessage());
            }finally {
                encoder = null;
            }
        }
    }

    /**
     * Keeps a thread that is already running; otherwise it starts a new one and binds
     * encodeHandler to its looper.
     */
    private void startEncodeHandler() {
        if (encodeHandlerThread != null && encodeHandlerThread.isAlive()) {
            return;
        }
        encodeHandlerThread = new HandlerThread("video encode thread");
        encodeHandlerThread.start();
        encodeHandler = new Handler(encodeHandlerThread.getLooper());
    }

    /**
     * Clears pending messages and quits the looper, using quitSafely on API 18+, then waits up to
     * 3 seconds for the thread to end.
     */
    private void stopEncodeHandler() {
        if (encodeHandlerThread != null && encodeHandlerThread.isAlive()) {
            if (encodeHandler != null) {
                encodeHandler.removeCallbacksAndMessages(null);
                encodeHandler = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                encodeHandlerThread.quitSafely();
            } else {
                encodeHandlerThread.quit();
            }
            try {
                encodeHandlerThread.join(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
