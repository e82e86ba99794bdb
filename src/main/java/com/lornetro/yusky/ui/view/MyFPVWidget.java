/*
 * Re-encodes the DJI live feed to H.264 when the cached live mode id is 0; otherwise it leaves
 * display to the parent widget. DJICodecManager delivers decoded YUV on its callback, which
 * assembles whole frames, converts them to the encoder's colour layout and queues copies to an
 * encode HandlerThread. Each encoder output goes to a decode HandlerThread, which renders it onto
 * the widget's SurfaceTexture. Each output is also posted on the event bus as RTMP and RTP buffer
 * events, with SPS/PPS added at key frames and the latest flight-controller SEI appended once. The
 * surface callbacks bracket the whole lifetime: available starts the threads and the codec
 * manager, and destroyed stops the threads before releasing the codecs and the file writer.
 */
package com.lornetro.yusky.ui.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;

import com.blankj.utilcode.util.TimeUtils;
import com.libyuv.util.YuvUtil;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.Settings;
import com.lornetro.yusky.event.FlightControllerStateEvent;
import com.lornetro.yusky.event.FlyVideoBufferForRtmpEvent;
import com.lornetro.yusky.event.FlyVideoBufferForRtpEvent;
import com.lornetro.yusky.push.MySeiEncoder;
import com.lornetro.yusky.utils.H264Utils;
import com.yz.base.entity.PopSelected;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFileUtils;
import com.yz.base.utils.MyLogger;

import dji.sdk.codec.DJICodecManager;
import dji.ux.widget.FPVWidget;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The inherited codecManager field is reused for the re-encoding path, and the parent's own
 * surface setup is skipped in that mode.
 */
public class MyFPVWidget extends FPVWidget {

    private MediaCodec decoder;
    private MediaCodec encoder;
    private Handler decodeHandler;
    private Handler encodeHandler;
    private HandlerThread decodeHandlerThread;
    private HandlerThread encodeHandlerThread;
    /**
     * Reused by every dequeueOutputBuffer call in encode, so it is only touched on the encode
     * thread; decode allocates its own.
     */
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private ExecutorService writeFileExecutor;
    /**
     * Parameter sets cut from the encoder's codec-config output on the encode thread; they are
     * cleared on surface destruction, so a new session's key frames get no headers until fresh
     * ones arrive.
     */
    private byte[] sps;
    private byte[] pps;
    /**
     * Pending SEI payload from the latest flight-controller event; it is written on an event-bus
     * thread and read on the encode thread, so every access holds this object's lock.
     */
    private byte[] sei;
    /**
     * Collects YUV bytes across callbacks until at least one frame's worth is present; a new one
     * is made on each resize.
     */
    private ByteBuf byteBuf;
    /**
     * One frame as received, in inputColorFormat; outBuffer holds it in encoderColorFormat and may
     * be the very same array when no conversion is needed.
     */
    private byte[] inBuffer;
    private byte[] outBuffer;
    /**
     * I420 intermediate used when converting between the two semi-planar layouts.
     */
    private byte[] tempBuffer;
    /**
     * Colour format reported with the YUV data versus the one the encoder actually chose; the pair
     * selects the conversion in the YUV callback.
     */
    private int inputColorFormat;
    private int encoderColorFormat;
    private Settings settings;
    private String fileName;
    /**
     * Wraps the widget's SurfaceTexture as the decoder's output; released together with the
     * decoder.
     */
    private Surface decoderSurface;
    /**
     * True only between an available call that took the re-encoding branch and the matching
     * destroyed call.
     */
    private boolean reencoding;

    private static final String VIDEO_ENCODING_FORMAT = "video/avc";

    /**
     * Declared to the encoder and carried in every buffer event; input timestamps come from
     * System.nanoTime, not from this rate.
     */
    private static final int FRAME_RATE = 15;
    /**
     * Requested key-frame spacing in seconds; each key frame triggers the SPS/PPS additions in
     * encode.
     */
    private static final int I_FRAME_INTERVAL = 1;

    /**
     * Last non-zero frame size stored by isChange; used for the conversions and reported in every
     * buffer event.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Bytes in one 4:2:0 frame, width*height*3/2; 1280x720 gives 921600 luma plus 460800 chroma,
     * 1382400 in all.
     */
    private int frameLength;

    /**
     * info1 describes the current YUV and codec setup, info2 the latest per-frame sizes and buffer
     * indexes; both are appended from several threads.
     */
    private String info1;
    private String info2;
    private OnInfoListener onInfoListener;

    public interface OnInfoListener {
        void onInfo(String message);
    }

    public MyFPVWidget(Context context) {
        super(context);
    }

    public MyFPVWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFPVWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInfoListener(OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    /**
     * Reports only when the cached settings enable info and a listener is set; the listener runs
     * on whichever thread updated the text, either the YUV callback or the decode thread.
     */
    private void onInfo() {
        if (MyCache.getSettings().isInfo() && onInfoListener != null && !TextUtils.isEmpty(info1 + info2)) {
            onInfoListener.onInfo(info1 + info2);
        }
    }

    /**
     * A live decode thread is kept as it is. Messages carry encoded H.264 buffers from encode, and
     * exceptions are only printed so one bad buffer does not end the looper.
     */
    private void startDecodeHandler() {
        if (decodeHandlerThread != null && decodeHandlerThread.isAlive()) {
            return;
        }
        decodeHandlerThread = new HandlerThread("h264 decode thread");
        decodeHandlerThread.start();
        decodeHandler = new Handler(decodeHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    byte[] bytes = (byte[]) msg.obj;
                    decode(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Queued buffers are dropped first, and decodeHandler is nulled so encode stops forwarding
     * output. Then the thread quits and is awaited for up to three seconds.
     */
    private void stopDecodeHandler() {
        if (decodeHandlerThread != null && decodeHandlerThread.isAlive()) {
            if (decodeHandler != null) {
                decodeHandler.removeCallbacksAndMessages(null);
                decodeHandler = null;
            }
            // quitSafely exists from API 18 on; older versions fall back to quit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                decodeHandlerThread.quitSafely();
            } else {
                decodeHandlerThread.quit();
            }
            try {
                decodeHandlerThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as the decode thread; each message carries one colour-converted YUV frame.
     */
    private void startEncodeHandler() {
        if (encodeHandlerThread != null && encodeHandlerThread.isAlive()) {
            return;
        }
        encodeHandlerThread = new HandlerThread("yuv encode thread");
        encodeHandlerThread.start();
        encodeHandler = new Handler(encodeHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                byte[] bytes = (byte[]) msg.obj;
                try {
                    encode(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Mirror of stopDecodeHandler; nulling encodeHandler makes the YUV callback stop queuing
     * frames.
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
                encodeHandlerThread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Settings are read once per surface, so the write flag and the fileName chosen here hold
        // for every write until the next surface.
        settings = MyCache.getSettings();
        if (settings.isWrite()) {
            File dir = new File(MyFileUtils.getTYJWPath() + "h264/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A timestamped name gives each surface session its own file under the h264 directory.
            fileName = TimeUtils.getNowString() + ".h264";
        }
        PopSelected popSelected = MyCache.getLiveMode();
        // Live mode id 0 selects re-encoding; any other id, or no cached mode, gives the parent's
        // normal display.
        if (popSelected != null && popSelected.getId() == 0) {
            MyEventBus.register(this);
            reencoding = true;
            // Codecs left from an earlier session are released before the threads start; new ones
            // are built when the first YUV frame arrives.
            releaseDecoder();
            releaseEncoder();
            startDecodeHandler();
            startEncodeHandler();
            initDJICodecManager(surface, width, height);
        } else {
            super.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases what onSurfaceTextureAvailable started, even if the live mode has changed since.
        if (reencoding) {
            reencoding = false;
            MyEventBus.unregister(this);
            // Threads are stopped before the codecs are released so no queued encode or decode
            // runs against a released codec.
            stopDecodeHandler();
            stopEncodeHandler();
            releaseDecoder();
            releaseEncoder();
            releaseExecutor();
            sps = null;
            pps = null;
        }
        return super.onSurfaceTextureDestroyed(surface);
    }

    /**
     * Returns true only for a non-zero size that differs from the stored one, and stores it as a
     * side effect. With 1280x720 stored, 1920x1080 stores the new size and returns true; a second
     * 1920x1080 call returns false, and 0x720 always returns false.
     */
    private boolean isChange(int width, int height) {
        boolean isChange = false;
        if (width != 0 && height != 0) {
            if (mWidth != width || mHeight != height) {
                mWidth = width;
                mHeight = height;
                isChange = true;
            }
        }
        return isChange;
    }

    /**
     * The manager is built only once per widget, so the callback keeps the SurfaceTexture from the
     * first call. No texture is handed to the manager; frames arrive as YUV through the callback
     * instead.
     */
    private void initDJICodecManager(SurfaceTexture surfaceTexture, int width, int height) {
        if (codecManager == null) {
            codecManager = new DJICodecManager(getContext(), (SurfaceTexture) null, width, height);
            codecManager.setYuvDataCallback(new DJICodecManager.YuvDataCallback() {
                @Override
                public void onYuvDataReceived(MediaFormat format, ByteBuffer yuvFrame, int dataSize, int width, int height) {
                    // Buffers and both codecs are rebuilt when either codec is missing or the
                    // frame size changed, so a failed codec creation is retried on the next
                    // callback.
                    if (encoder == null || decoder == null || isChange(width, height)) {
                        inputColorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                        info1 = "yuv : " + width + " " + height + " " + inputColorFormat;
                        onInfo();
                        YuvUtil.init(width, height, width, height);
                        initBuffer(width, height);
                        // Old codecs are released before new ones are created at the new size.
                        releaseDecoder();
                        releaseEncoder();
                        initDecoder(surfaceTexture, width, height);
                        initEncoder(width, height);
                    }
                    // Frames are dropped while the encoder is absent, such as after its setup
                    // failed.
                    if (encoder != null) {
                        info2 = " , input : " + dataSize;
                        // Accumulate YUV data until a whole frame is available
                        byte[] bytes = new byte[dataSize > frameLength ? frameLength : dataSize];
                        yuvFrame.get(bytes);
                        byteBuf.writeBytes(bytes);
                        // Less than one frame so far: wait for more data.
                        if (byteBuf.readableBytes() < frameLength) {
                            return;
                        } else if (byteBuf.readableBytes() > frameLength) {
                            byteBuf.readBytes(inBuffer);
                            byte[] remaining = new byte[byteBuf.readableBytes()];
                            byteBuf.readBytes(remaining);
                            byteBuf.clear();
                            byteBuf.writeBytes(remaining);
                        } else {
                            byteBuf.readBytes(inBuffer);
                            byteBuf.clear();
                        }
                        // Same layout on both sides needs no copy; outBuffer just points at
                        // inBuffer.
                        if (inputColorFormat == encoderColorFormat) {
                            outBuffer = inBuffer;
                        } else {
                            // Chooses a YuvUtil conversion by source and target layout; the two
                            // semi-planar layouts convert to each other through I420 in
                            // tempBuffer.
                            switch (inputColorFormat) {
                                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar://I420
                                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                                    switch (encoderColorFormat) {
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                                            outBuffer = inBuffer;
                                            break;
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar://NV12
                                            YuvUtil.yuvI420ToNV12(inBuffer, mWidth, mHeight, outBuffer);
                                            break;
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar://NV21
                                            YuvUtil.yuvI420ToNV21(inBuffer, mWidth, mHeight, outBuffer);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar://NV12
                                    switch (encoderColorFormat) {
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                                            YuvUtil.yuvNV12ToI420(inBuffer, mWidth, mHeight, outBuffer);
                                            break;
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                                            outBuffer = inBuffer;
                                            break;
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar://NV21
                                            YuvUtil.yuvNV12ToI420(inBuffer, mWidth, mHeight, tempBuffer);
                                            YuvUtil.yuvI420ToNV21(tempBuffer, mWidth, mHeight, outBuffer);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar://NV21
                                    switch (encoderColorFormat) {
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                                            YuvUtil.yuvNV21ToI420(inBuffer, mWidth, mHeight, outBuffer);
                                            break;
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                                            YuvUtil.yuvNV21ToI420(inBuffer, mWidth, mHeight, tempBuffer);
                                            YuvUtil.yuvI420ToNV12(tempBuffer, mWidth, mHeight, outBuffer);
                                            break;
                                        case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                                            outBuffer = inBuffer;
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // A clone is queued because inBuffer and outBuffer are refilled by the
                        // next callback while the encode thread may still hold this frame; after
                        // shutdown the handler is null and the frame is dropped.
                        if (encodeHandler != null) {
                            encodeHandler.obtainMessage(0, outBuffer.clone()).sendToTarget();
                        }
                    }
                }
            });
            // Turns on delivery to the YUV callback above.
            codecManager.enabledYuvData(true);
        }
    }

    /**
     * Sizes all three frame arrays for 4:2:0 data at one and a half bytes per pixel, and starts a
     * fresh accumulator so no bytes from the old size remain.
     */
    private void initBuffer(int width, int height) {
        byteBuf = Unpooled.buffer();
        frameLength = width * height * 3 / 2;
        inBuffer = new byte[frameLength];
        outBuffer = new byte[frameLength];
        tempBuffer = new byte[frameLength];
    }

    /**
     * Configures an H.264 decoder that renders straight to the widget's surface instead of
     * returning buffers. Failures are only printed, and the fields keep whatever was set before
     * the exception.
     */
    private void initDecoder(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            info1 += " , decoder : " + width + " " + height;
            onInfo();
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(VIDEO_ENCODING_FORMAT, width, height);

            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

            decoder = MediaCodec.createDecoderByType(VIDEO_ENCODING_FORMAT);
            decoderSurface = new Surface(surfaceTexture);
            decoder.configure(mediaFormat, decoderSurface, null, 0);
            decoder.start();
            // Fits the picture to the surface by cropping rather than stretching.
            decoder.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // The decoder's output format is read only for the status text.
            int decoderColorFormat = decoder.getOutputFormat().getInteger(MediaFormat.KEY_COLOR_FORMAT);
            info1 += " " + decoderColorFormat;
            onInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flush and stop/release are tried separately so a flush failure still leads to release;
     * finally nulls the field and frees the surface even if stop throws.
     */
    private void releaseDecoder() {
        if (decoder != null) {
            try {
                decoder.flush();
            } catch (Exception e) {
                MyLogger.e("flush decoder error: " + e.getMessage());
            }
            try {
                decoder.stop();
                decoder.release();
            } catch (Exception e) {
                MyLogger.e("close decoder error: " + e.getMessage());
            } finally {
                decoder = null;
                if (decoderSurface != null) {
                    decoderSurface.release();
                    decoderSurface = null;
                }
            }
        }
    }

    /**
     * Requests flexible YUV 4:2:0 input, then reads back the concrete format the encoder picked,
     * which drives the conversion switch. On failure the encoder is released and nulled, so the
     * YUV callback drops frames and retries the setup.
     */
    private void initEncoder(int width, int height) {
        try {
            info1 += " , encoder : " + width + " " + height;

            MediaFormat mediaFormat = MediaFormat.createVideoFormat(VIDEO_ENCODING_FORMAT, width, height);
            mediaFormat.setString(MediaFormat.KEY_MIME, VIDEO_ENCODING_FORMAT);
            // Two bits per pixel per second; 1280x720 gives 1843200 bits per second.
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, width * 2 * height);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);

            encoder = MediaCodec.createEncoderByType(VIDEO_ENCODING_FORMAT);
            encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();

            encoderColorFormat = encoder.getInputFormat().getInteger(MediaFormat.KEY_COLOR_FORMAT);

            info1 += " " + encoderColorFormat;
            onInfo();
        } catch (Exception e) {
            e.printStackTrace();
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
        }
    }

    /**
     * Same release pattern as the decoder, without a surface.
     */
    private void releaseEncoder() {
        if (encoder != null) {
            try {
                encoder.flush();
            } catch (Exception e) {
                MyLogger.e("flush encoder error: " + e.getMessage());
            }
            try {
                encoder.stop();
                encoder.release();
            } catch (Exception e) {
                MyLogger.e("close encoder error: " + e.getMessage());
            } finally {
                encoder = null;
            }
        }
    }

    /**
     * Runs on the encode thread. It queues one frame without waiting, so the frame is dropped if
     * no input buffer is free, then drains every ready output. Each output is forwarded to the
     * decoder for display and fanned out as RTMP and RTP events.
     */
    private void encode(byte[] bytes) throws Exception {
        if (encoder != null && bytes != null) {
            info2 += " , yuv : " + bytes.length;
            int inputIndex = encoder.dequeueInputBuffer(0);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = encoder.getInputBuffer(inputIndex);
                if (inputBuffer != null) {
                    inputBuffer.clear();
                    inputBuffer.put(bytes);
                    // Timestamps are System.nanoTime at queue time in microseconds.
                    encoder.queueInputBuffer(inputIndex, 0, bytes.length, System.nanoTime() / 1000, 0);
                }
            }

            int outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
            // Drains until nothing is ready; any negative index, including try-again and
            // format-change codes, ends the loop.
            while (outputIndex >= 0) {

                ByteBuffer outputBuffer = encoder.getOutputBuffer(outputIndex);
                if (outputBuffer != null) {
                    // Copies the whole payload, which starts at bufferInfo.offset.
                    byte[] bytesOut = new byte[bufferInfo.size];
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.get(bytesOut, 0, bufferInfo.size);
                    // Rewinding returns the position to zero after the copy moved it.
                    outputBuffer.rewind();

                    if (decodeHandler != null) {
                        // The decoder receives every output, including the parameter-set buffer it
                        // needs before it can decode any frame.
                        decodeHandler.obtainMessage(0, bytesOut).sendToTarget();
                    }

                    // Parameter-set outputs are stored but never posted or written themselves;
                    // they are re-sent with key frames below.
                    if (H264Utils.isSPS(bytesOut)) {
                        // NAL unit type 7: SPS, 8: PPS
                        sps = H264Utils.getFrame(bytesOut, 7);
                        pps = H264Utils.getFrame(bytesOut, 8);

                    } else {
                        // RTMP gets SPS and PPS as a separate buffer ahead of each key frame, with
                        // the same timestamp; key frames before the first parameter sets go out
                        // without them.
                        if (H264Utils.isIframe(bytesOut) && sps != null && pps != null) {//关键帧

                            MediaCodec.BufferInfo bufferInfoSPS_PPS = new MediaCodec.BufferInfo();
                            bufferInfoSPS_PPS.presentationTimeUs = bufferInfo.presentationTimeUs;
                            bufferInfoSPS_PPS.size = sps.length + pps.length;
                            ByteBuffer outputBufferSPS_PPS = ByteBuffer.allocate(bufferInfoSPS_PPS.size);
                            outputBufferSPS_PPS.put(sps);
                            outputBufferSPS_PPS.put(pps);
                            outputBufferSPS_PPS.flip();
                            MyEventBus.post(new FlyVideoBufferForRtmpEvent(outputBufferSPS_PPS, bufferInfoSPS_PPS, mWidth, mHeight, FRAME_RATE));

                            // The parameter sets reach the file ahead of the key frame because the
                            // single executor thread writes in submission order.
                            if (settings.isWrite()) {
                                writeFile(sps);
                                writeFile(pps);
                            }
                        }

                        if (settings.isWrite()) {
                            writeFile(bytesOut);
                        }

                        // A snapshot taken under the lock keeps the SEI used below from changing
                        // mid-use.
                        byte[] currentSei;
                        synchronized (this) {
                            currentSei = sei;
                        }
                        if (currentSei != null) {
                            MediaCodec.BufferInfo bufferInfoSEI = new MediaCodec.BufferInfo();
                            bufferInfoSEI.offset = bufferInfo.offset;
                            bufferInfoSEI.flags = bufferInfo.flags;
                            bufferInfoSEI.presentationTimeUs = bufferInfo.presentationTimeUs;
                            // The SEI is appended after the frame data in one buffer that keeps
                            // the frame's flags and timestamp.
                            bufferInfoSEI.size = bytesOut.length + currentSei.length;
                            ByteBuffer outputBufferSEI = ByteBuffer.allocate(bufferInfoSEI.size);
                            outputBufferSEI.put(bytesOut);
                            outputBufferSEI.put(currentSei);
                            outputBufferSEI.flip();
                            MyEventBus.post(new FlyVideoBufferForRtmpEvent(outputBufferSEI, bufferInfoSEI, mWidth, mHeight, FRAME_RATE));

                            if (settings.isWrite()) {
                                writeFile(currentSei);
                            }

                            // Cleared only if no newer SEI arrived meanwhile, so each SEI goes out
                            // with one frame and a newer one is not lost.
                            synchronized (this) {
                                if (sei == currentSei) {
                                    sei = null;
                                }
                            }
                        } else {
                            MyEventBus.post(new FlyVideoBufferForRtmpEvent(outputBuffer, bufferInfo, mWidth, mHeight, FRAME_RATE));
                        }

                        // The RTP path gets its own copy: key frames carry SPS and PPS in front
                        // plus the key-frame flag, while other frames get a plain copy with offset
                        // and timestamp but no flags.
                        if (H264Utils.isIframe(bytesOut) && sps != null && pps != null) {//关键帧
                            MediaCodec.BufferInfo bufferInfoIFrame = new MediaCodec.BufferInfo();
                            bufferInfoIFrame.offset = bufferInfo.offset;
                            bufferInfoIFrame.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                            bufferInfoIFrame.presentationTimeUs = bufferInfo.presentationTimeUs;
                            bufferInfoIFrame.size = bytesOut.length + sps.length + pps.length;
                            ByteBuffer outputBufferIFrame = ByteBuffer.allocate(bufferInfoIFrame.size);
                            outputBufferIFrame.put(sps);
                            outputBufferIFrame.put(pps);
                            outputBufferIFrame.put(bytesOut);
                            outputBufferIFrame.flip();
                            MyEventBus.post(new FlyVideoBufferForRtpEvent(outputBufferIFrame, bufferInfoIFrame, mWidth, mHeight, FRAME_RATE));
                        } else {
                            MediaCodec.BufferInfo bufferInfoOther = new MediaCodec.BufferInfo();
                            bufferInfoOther.offset = bufferInfo.offset;
                            bufferInfoOther.presentationTimeUs = bufferInfo.presentationTimeUs;
                            bufferInfoOther.size = bytesOut.length;
                            ByteBuffer outputBufferOther = ByteBuffer.allocate(bufferInfoOther.size);
                            outputBufferOther.put(bytesOut);
                            outputBufferOther.flip();
                            MyEventBus.post(new FlyVideoBufferForRtpEvent(outputBufferOther, bufferInfoOther, mWidth, mHeight, FRAME_RATE));
                        }
                    }
                    encoder.releaseOutputBuffer(outputIndex, false);
                    outputBuffer.clear();
                }
                outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
            }
        }
    }

    /**
     * Runs on the decode thread. It spins until an input buffer is free, rendering any ready
     * output meanwhile, then queues the H.264 buffer and renders everything the decoder has ready
     * to the surface.
     */
    private void decode(byte[] bytes) throws Exception {
        if (decoder != null && bytes != null) {

            int inputIndex = decoder.dequeueInputBuffer(0);
            while (inputIndex < 0) {
                // No input buffer is free yet; render pending output so the decoder can move on.
                int pendingIndex = decoder.dequeueOutputBuffer(new MediaCodec.BufferInfo(), 0);
                if (pendingIndex >= 0) {
                    decoder.releaseOutputBuffer(pendingIndex, true);
                }
                inputIndex = decoder.dequeueInputBuffer(0);
            }
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = decoder.getInputBuffer(inputIndex);
                if (inputBuffer != null) {
                    inputBuffer.clear();
                    inputBuffer.put(bytes);
                    decoder.queueInputBuffer(inputIndex, 0, bytes.length, System.nanoTime() / 1000, 0);
                }
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outputIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
            // The status shows the buffer size and both indexes; a negative output index means
            // nothing was ready yet.
            info2 += " , h264 : " + bytes.length + " in : " + inputIndex + " out : " + outputIndex;
            onInfo();
            while (outputIndex >= 0) {
                //释放到surface上
                decoder.releaseOutputBuffer(outputIndex, true);
                outputIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
            }
        }
    }

    /**
     * Writes go to one lazily created single-thread executor, so they reach the session's file in
     * call order without blocking the encode thread.
     */
    private void writeFile(byte[] bytes) {
        if (writeFileExecutor == null) {
            writeFileExecutor = Executors.newSingleThreadExecutor();
        }
        writeFileExecutor.execute(new Runnable() {
            @Override
            public void run() {
                com.lornetro.yusky.utils.MyFileUtils.writeFile(new File(MyFileUtils.getTYJWPath() + "h264/" + fileName), bytes, true);
            }
        });
    }

    /**
     * shutdownNow drops writes still queued; the next writeFile makes a new executor.
     */
    private void releaseExecutor() {
        if (writeFileExecutor != null) {
            writeFileExecutor.shutdownNow();
            writeFileExecutor = null;
        }
    }

    /**
     * Runs on an event-bus background thread for each flight-controller state. The encoded SEI
     * waits in sei until encode attaches it to the next frame output, and a newer event replaces
     * one not yet used.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(FlightControllerStateEvent event) {
        byte[] encoded = MySeiEncoder.encode(event.state);
        synchronized (this) {
            sei = encoded;
        }
    }
}
