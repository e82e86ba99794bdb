package dji.sdk.codec;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for dji.sdk.codec.DJICodecManager of the DJI Mobile SDK v4, whose decoder can't run on
 * the JVM here (see dji.common.error.DJIError): with YUV data enabled, each buffer sent to it
 * hands the YUV callback a plain grey NV12 frame of the size it was made with.
 */
public class DJICodecManager {
    private final int width;
    private final int height;
    private boolean yuvEnabled;
    private YuvDataCallback yuvDataCallback;

    public DJICodecManager(Context context, SurfaceTexture surface, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void enabledYuvData(Boolean enabled) {
        yuvEnabled = enabled;
    }

    public void setYuvDataCallback(YuvDataCallback callback) {
        yuvDataCallback = callback;
    }

    public void sendDataToDecoder(byte[] videoBuffer, int size) {
        YuvDataCallback callback = yuvDataCallback;
        if (!yuvEnabled || callback == null) {
            return;
        }
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_RAW, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        callback.onYuvDataReceived(format, ByteBuffer.wrap(frame), frame.length, width, height);
    }

    public void destroyCodec() {
        yuvDataCallback = null;
    }

    public interface YuvDataCallback {
        void onYuvDataReceived(MediaFormat format, ByteBuffer yuvFrame, int dataSize, int width, int height);
    }
}
