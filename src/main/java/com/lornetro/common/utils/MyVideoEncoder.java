/*
 * Raw YUV frames arrive through setYuv, are converted to the layout the hardware H.264 encoder
 * reports, and are queued to a dedicated encode thread. That thread feeds the encoder and drains
 * its output. SPS/PPS config data is kept, and every other chunk is posted as an H264Frame with
 * any SEI. Each chunk is also passed to a decode thread that renders it onto the Surface for
 * preview, and may be appended to a debug file. A frame-size change re-creates both codecs through
 * messages on their own threads, so the resets queue behind frames already posted.
 */
package com.lornetro.common.utils;

import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
import static android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Surface;

import com.blankj.utilcode.util.TimeUtils;
import com.libyuv.util.YuvUtil;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.config.Host;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.entity.H264Frame;
import com.lornetro.common.entity.LiveMode;
import com.lornetro.common.entity.YuvFrame;
import com.lornetro.common.event.InfoEvent;
import com.lornetro.common.pusher.ISeiEncoder;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * yuv->h264
 */
public class MyVideoEncoder {

  /**
   * Size the codecs are configured for and the size used by the colour conversions; isChange
   * updates it before any codec reset is posted.
   */
  private int mWidth, mHeight;

  /**
   * inputColorFormat keeps the value from the last non-null format given to setYuv.
   * encoderColorFormat is read back from the started encoder. setYuv converts only when the two
   * differ.
   */
  private int inputColorFormat, encoderColorFormat;

  /**
   * Kept so resetDecoder can build a new decoder on the same surface.
   */
  private Surface mSurface;

  // 硬件解码器
  private MediaCodec decoder;

  // 硬件编码器
  private MediaCodec encoder;

  // sei编码器
  private ISeiEncoder seiEncoder;

  /**
   * The decode thread handles any message as a chunk to decode. The encode thread handles what 0
   * as a frame to encode and what 1 as an encoder rebuild.
   */
  private HandlerThread decodeHandlerThread, encodeHandlerThread;

  private Handler decodeHandler, encodeHandler;

  /**
   * Created lazily by writeFile; it is single-threaded, so appended chunks keep their order.
   */
  private ExecutorService writeFileExecutor;

  /**
   * 编码格式
   */
  private static final String VIDEO_ENCODING_FORMAT = MediaFormat.MIMETYPE_VIDEO_AVC;

  /**
   * 帧率
   */
  private static final int FRAME_RATE = 30;

  /**
   * I帧间隔(s)
   */
  private static final int I_FRAME_INTERVAL = 1;

  /**
   * One instance is reused for every output buffer, including the one handed to each H264Frame.
   */
  private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

  /**
   * Filled from the encoder's SPS output and attached to every later frame; null until that output
   * arrives.
   */
  private byte[] sps, pps;

  /**
   * Chosen once when the write executor is created, so all chunks go to one file until the
   * executor is released.
   */
  private String fileName;

  /**
   * Threads start before the codecs are built, so reset messages always have a handler. The codecs
   * themselves are created on the calling thread.
   */
  public MyVideoEncoder(Surface sf, int width, int height) {
    mSurface = sf;
    mWidth = width;
    mHeight = height;

    startDecodeHandler();
    startEncodeHandler();

    initDecoder(sf);
    initEncoder();
  }

  public ISeiEncoder getSeiEncoder() {
    return seiEncoder;
  }

  public void setSeiEncoder(ISeiEncoder seiEncoder) {
    this.seiEncoder = seiEncoder;
  }

  /**
   * Expects a YUV420 frame of width×height×3/2 bytes; for example, 1280×720 needs 1,382,400 bytes.
   * Shorter arrays are dropped.
   */
  public void setYuv(MediaFormat format, byte[] yuv, int width, int height) {
    if (format != null) {
      inputColorFormat = format
          .getInteger(MediaFormat.KEY_COLOR_FORMAT);
    }
    int length = width * height * 3 / 2;

    if (MyContants.HOST == Host.DEBUG) {
      StringBuffer sb = new StringBuffer();
      sb.append(inputColorFormat).append(" , ").append(encoderColorFormat).append(" , ")
          .append(yuv.length)
          .append(" , ")
          .append(width).append(" , ").append(height).append(" , ").append(length).append(" , ")
          .append(TimeUtils.getNowString().split(" ")[1]);
      MyEventBus.post(new InfoEvent(2, "yuv : " + sb.toString()));
    }

    if (yuv.length < length) {
      return;
    }

    // On a size change, libyuv is re-initialised. The decoder rebuild goes to the decode thread
    // and the encoder rebuild to the encode thread.
    if (isChange(width, height)) {
      YuvUtil.init(width, height, width, height);

      Handler handler = decodeHandler;
      if (handler != null) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            resetDecoder(mSurface);
          }
        });
      }
      resetEncoder();
    }

    if (encoder != null) {
      // Destination for the converted frame, the same length as a full frame.
      byte[] nv = new WeakReference<>(new byte[length]).get();
      // 通知本地渲染
      if (CommonCache.getLiveMode() == LiveMode.RTC_GB28181) {
        MyEventBus.post(new YuvFrame(yuv, length, width, height));
      }
      // A planar input goes to NV12 or NV21. A semi-planar input is unpacked to I420, and reaches
      // NV21 through I420. A packed semi-planar input is read as NV21. Pairs not listed leave the
      // frame untouched.
      if (inputColorFormat != encoderColorFormat) {
        switch (inputColorFormat) {
          case COLOR_FormatYUV420Planar:
          case COLOR_FormatYUV420PackedPlanar:
            switch (encoderColorFormat) {
              case COLOR_FormatYUV420SemiPlanar:
                YuvUtil.yuvI420ToNV12(yuv, mWidth, mHeight, nv);
                yuv = nv;
                break;
              case COLOR_FormatYUV420PackedSemiPlanar:
                // i420转nv21
                YuvUtil.yuvI420ToNV21(yuv, mWidth, mHeight, nv);
                yuv = nv;
                break;
            }
            break;
          case COLOR_FormatYUV420SemiPlanar:
            switch (encoderColorFormat) {
              case COLOR_FormatYUV420Planar:
              case COLOR_FormatYUV420PackedPlanar:
                YuvUtil.yuvNV12ToI420(yuv, mWidth, mHeight, nv);
                yuv = nv;
                break;
              case COLOR_FormatYUV420PackedSemiPlanar:
                // nv12转i420
                byte[] temp = new WeakReference<>(new byte[length]).get();
                YuvUtil.yuvNV12ToI420(yuv, mWidth, mHeight, temp);
                // i420转nv21
                YuvUtil.yuvI420ToNV21(temp, mWidth, mHeight, nv);
                yuv = nv;
                break;
            }
            break;
          case COLOR_FormatYUV420PackedSemiPlanar:
            switch (encoderColorFormat) {
              case COLOR_FormatYUV420Planar:
              case COLOR_FormatYUV420PackedPlanar:
                YuvUtil.yuvNV21ToI420(yuv, mWidth, mHeight, nv);
                yuv = nv;
                break;
              case COLOR_FormatYUV420SemiPlanar:
                byte[] temp = new WeakReference<>(new byte[length]).get();
                YuvUtil.yuvNV21ToI420(yuv, mWidth, mHeight, temp);
                // i420转nv12
                YuvUtil.yuvI420ToNV12(temp, mWidth, mHeight, nv);
                yuv = nv;
                break;
            }
            break;
          // For an unrecognised input format, the layout is assumed from the device type: NV12 on
          // a DJI RC device, I420 otherwise.
          default:
            if (MyDeviceUtils.isDjiRCDevice()) {
              YuvUtil.yuvNV12ToI420(yuv, mWidth, mHeight, nv);
              yuv = nv;
            } else {
              YuvUtil.yuvI420ToNV12(yuv, mWidth, mHeight, nv);
              yuv = nv;
            }
            break;
        }
      }
      if (encodeHandler != null) {
        // Hands the frame to the encode thread as what 0, keeping encoder calls off the caller's
        // thread.
        encodeHandler.obtainMessage(0, yuv).sendToTarget();
      }
    }
    System.gc();
  }

  /**
   * The release and init run on the encode thread after frames already queued there.
   */
  public void resetEncoder() {
    if (encodeHandler != null) {
      encodeHandler.obtainMessage(1).sendToTarget();
    }
  }

  /**
   * Threads are stopped first so that no handler touches a codec while it is released. Queued
   * messages are discarded and each join waits at most 3 s. shutdownNow may drop pending file
   * writes.
   */
  public void destroy() {
    stopEncodeHandler();
    stopDecodeHandler();

    releaseWriteExecutor();

    releaseDecoder();
    releaseEncoder();

    sps = null;
    pps = null;
  }

  /**
   * Does nothing if the thread is alive. Exceptions from decode are printed and swallowed, so one
   * bad chunk does not end the thread.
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
          byte[] data = (byte[]) msg.obj;
          // 解码
          decode(data);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
  }

  /**
   * The handler is nulled before quitting, so encode() stops forwarding chunks here.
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
        decodeHandlerThread.join(3000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Does nothing if the thread is alive. The rebuild and the frames share this one queue, so they
   * never run at the same time.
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
        switch (msg.what) {
          case 0:
            byte[] data = (byte[]) msg.obj;
            try {
              encode(data);
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
          case 1:
            releaseEncoder();
            initEncoder();
            break;
        }
      }
    };
  }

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

  /**
   * Ignores zero sizes. As a side effect it stores the new size. Example: stored 1280×720 and
   * input 1920×1080 gives true and stores 1920×1080.
   */
  private boolean isChange(int width, int height) {
    if (width == 0 || height == 0) {
      return false;
    }
    if (mWidth != width || mHeight != height) {
      mWidth = width;
      mHeight = height;
      return true;
    }
    return false;
  }

  /**
   * 初始化解码器
   *
   * @param sf
   */
  private void initDecoder(Surface sf) {
    if (sf == null) {
      return;
    }
    try {
      MediaFormat format = MediaFormat.createVideoFormat(VIDEO_ENCODING_FORMAT, mWidth, mHeight);
      format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
          MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);

      decoder = MediaCodec.createDecoderByType(VIDEO_ENCODING_FORMAT);

      decoder.configure(format, sf, null, 0);
      decoder.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A failed flush is only logged, and stop/release are still attempted. The field is cleared in
   * finally, even if release fails.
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
      }
    }
  }

  /**
   * The encoder is set to constant bitrate at the cached bitrate, 30 fps and one key frame per
   * second. It accepts flexible YUV420, so the concrete layout it chose is read back afterwards.
   */
  private void initEncoder() {
    try {
      MediaFormat format = MediaFormat.createVideoFormat(VIDEO_ENCODING_FORMAT, mWidth, mHeight);
      format.setString(MediaFormat.KEY_MIME, VIDEO_ENCODING_FORMAT);
      format.setInteger(MediaFormat.KEY_BITRATE_MODE,
          MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
      format.setInteger(MediaFormat.KEY_BIT_RATE, CommonCache.getBitrateMode().getBitrateMode());
      format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
      format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
      format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
          MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);

      encoder = MediaCodec.createEncoderByType(VIDEO_ENCODING_FORMAT);
      encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      encoder.start();

      // setYuv compares this value against the input format to pick a conversion.
      encoderColorFormat = encoder.getInputFormat().getInteger(MediaFormat.KEY_COLOR_FORMAT);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same flush, then stop/release pattern as releaseDecoder; encoder is null afterwards.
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

  private void resetDecoder(Surface sf) {
    releaseDecoder();
    initDecoder(sf);
  }

  /**
   * 编码，YUV420 -> H.264
   *
   * @param data
   */
  private void encode(byte[] data) throws Exception {
    if (encoder == null) {
      return;
    }
    if (data == null) {
      return;
    }
    int inputIndex = encoder.dequeueInputBuffer(10000);
    if (inputIndex >= 0) {
      ByteBuffer inputBuffer = encoder.getInputBuffer(inputIndex);
      if (inputBuffer != null) {
        inputBuffer.clear();
        inputBuffer.put(data);

        long timestamp = System.nanoTime();
        // Presentation time is the monotonic clock converted from ns to µs.
        encoder.queueInputBuffer(inputIndex, 0, data.length, timestamp / 1000, 0);
      }
    }

    int outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
    while (outputIndex >= 0) {
      ByteBuffer outputBuffer = encoder.getOutputBuffer(outputIndex);
      if (outputBuffer != null) {
        // 这里 remaining 随着之后调用 clear() 的改变而变化，可以直接根据 bufferInfo 的 offset 和 size 来获取数据
        byte[] buffer = new byte[bufferInfo.size];
        outputBuffer.position(bufferInfo.offset);
        outputBuffer.get(buffer, 0, bufferInfo.size);
        outputBuffer.rewind();
        if (decodeHandler != null) {
          decodeHandler.obtainMessage(0, buffer).sendToTarget();
        }
        writeFile(buffer);

        // A fresh SEI is fetched for each output chunk and written to the file right after it.
        byte[] sei = null;
        ISeiEncoder seiEncoder = getSeiEncoder();
        if (seiEncoder != null) {
          sei = seiEncoder.getSei();
          writeFile(sei);
        }

        // Config output only refreshes SPS (NAL type 7) and PPS (type 8); it is not pushed as a
        // frame.
        if (H264Utils.isSPS(buffer)) {
          sps = H264Utils.getFrame(buffer, 7);
          pps = H264Utils.getFrame(buffer, 8);
        } else {
          // 推送
          if (sei == null) {
            // Frames without SEI carry an empty array instead of null.
            sei = new byte[0];
          }
          H264Frame frame = new H264Frame(buffer, sps, pps, sei, bufferInfo, mWidth, mHeight,
              FRAME_RATE);
          MyEventBus.post(frame);
        }
        // false: encoder output is never rendered, because preview goes through the decoder.
        encoder.releaseOutputBuffer(outputIndex, false);
        outputBuffer.clear();
      }
      outputIndex = encoder.dequeueOutputBuffer(bufferInfo, 0);
    }
  }

  /**
   * Never waits for an input buffer, so a chunk is dropped when none is free. Every ready output
   * is released with render=true, which draws it on the surface immediately.
   */
  private void decode(byte[] data) throws Exception {
    if (decoder == null || data == null) {
      return;
    }
    // 获取空闲缓冲区
    // timeoutUs 如果为负数，无限期地等待缓冲区可用，缓冲0则立即返回
    int index = decoder.dequeueInputBuffer(0);
    if (index >= 0) {
      // 获取空闲buffer
      ByteBuffer inputBuffer = decoder.getInputBuffer(index);
      if (inputBuffer != null) {
        inputBuffer.clear();
        // 传递数据到dsp，队列申请到的空间，以及待填充的字节数组，dsp编解码
        inputBuffer.put(data);
        // 重新加入队列
        long timestamp = System.nanoTime();
        decoder.queueInputBuffer(index, 0, data.length, timestamp / 1000, 0);
      }
    }

    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    int outIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
    while (outIndex >= 0) {
      decoder.releaseOutputBuffer(outIndex, true);
      outIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
    }
  }

  /**
   * Writes only while the debug settings enable writing. The first write creates the executor and
   * the directory, and names the file as time in milliseconds, an underscore, the bitrate name and
   * .h264.
   */
  private void writeFile(byte[] data) {
    if (data == null) {
      return;
    }
    DebugSettings settings = CommonCache.getDebugSettings();
    if (settings == null || !settings.isWrite()) {
      return;
    }
    if (writeFileExecutor == null) {
      writeFileExecutor = Executors.newSingleThreadExecutor();
      File file = new File(MyContants.H264Dir.DIR);
      if (!file.exists()) {
        file.mkdirs();
      }
      fileName = System.currentTimeMillis() + "_" + CommonCache.getBitrateMode().getName()
          + ".h264";
    }
    writeFileExecutor.execute(new Runnable() {
      @Override
      public void run() {
        MyFileUtils.writeFile(new File(MyContants.H264Dir.DIR + fileName), data, true);
      }
    });
  }

  /**
   * After release, the next writeFile starts a new executor and a new file.
   */
  private void releaseWriteExecutor() {
    if (writeFileExecutor != null) {
      writeFileExecutor.shutdownNow();
      writeFileExecutor = null;
    }
  }
}
