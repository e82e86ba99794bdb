/*
 * Singleton ISpeaker for the MP130 payload that talks to it through framed byte commands sent with
 * sendDataToPayload. play() reads an audio file, treats its bytes as 16-bit little-endian PCM and
 * encodes them to MP3 with LameMp3 on a single-thread executor. It then wraps the MP3 in one
 * CODE_UPLOAD frame, sends that frame in maxLen-byte pieces and finally issues the play command.
 * The isUpload flag spans that whole chain, and while it is set, setVolume, play and stop refuse
 * to run. init() sets maxLen from the aircraft model and must precede use, and isLoop chooses
 * between looping and single play.
 */
package com.lornetro.yusky.dji;

import com.blankj.utilcode.util.FileUtils;
import com.jiangdg.lametomp3.LameMp3;
import com.lornetro.yusky.entity.FlySpeakerInfo;
import com.lornetro.yusky.utils.MyFileUtils;
import com.lornetro.yusky.utils.MyToastHelper;

import dji.common.error.DJIError;
import dji.common.product.Model;
import dji.common.util.CommonCallbacks;
import dji.sdk.payload.Payload;
import dji.sdk.products.Aircraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MP130
 *
 */
public class MyMP130Speaker implements ISpeaker {

    private static final byte CODE_UPLOAD = 0x76;
    private static final byte CODE_VOLUME = 0x78;
    private static final byte CODE_AUDIO = 0x7b;

    private static final byte AUDIO_STOP = 0x01;
    private static final byte AUDIO_PLAY = 0x02;
    private static final byte AUDIO_LOOP_PLAY = 0x03;

    /**
     * Size in bytes of each PCM slice fed to the encoder, and also the size of the output buffer
     * allocated for each slice and for the flush.
     */
    private static final int MAX_AUDIO_LEN = 60000;

    private int volume;
    private boolean isLoop;
    /**
     * True from the moment play() accepts a file until the chunked upload ends, a send fails or
     * the payload is found missing.
     */
    private boolean isUpload;
    /**
     * Bytes per sendDataToPayload call during upload; it is set only by init().
     */
    private int maxLen;

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private ISpeaker.OnSpeakerLoopListener mOnSpeakerLoopListener;
    private ISpeaker.OnSpeakerUploadProgressListener mOnSpeakerUploadProgressListener;

    private MyMP130Speaker() {
    }

    private static class SingletonHolder {
        private static MyMP130Speaker instance = new MyMP130Speaker();
    }

    public static MyMP130Speaker getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void setOnSpeakerUploadProgressListener(OnSpeakerUploadProgressListener l) {
        mOnSpeakerUploadProgressListener = l;
    }

    @Override
    public void setOnSpeakerLoopListener(OnSpeakerLoopListener l) {
        mOnSpeakerLoopListener = l;
    }

    public void init() {
        Model model = MyDjiManager.getInstance().getModel();
        // MATRICE_200_V2, MATRICE_210_V2 and MATRICE_210_RTK_V2 get 128-byte pieces; any other
        // model, or no model, gets 32.
        if (model != null && (model == Model.MATRICE_200_V2 ||
                model == Model.MATRICE_210_V2 || model == Model.MATRICE_210_RTK_V2)) {
            maxLen = 128;
        } else {
            maxLen = 32;
        }
        isUpload = false;
        isLoop = false;
        executor = Executors.newSingleThreadExecutor();
    }

    public void destroy() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public int getVolume() {
        return volume;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public boolean isConnected() {
        return getPayload() != null ? true : false;
    }

    /**
     * Gate used by setVolume, play and stop: it returns the flag and shows a busy warning when an
     * upload is in progress.
     */
    private boolean isUpload() {
        boolean isUpload = this.isUpload;
        if (isUpload) {
            MyToastHelper.warning("当前有音频传输进度未完成，请稍后");
        }
        return isUpload;
    }

    private Payload getPayload() {
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        // A payload counts as this speaker only when its product name is exactly MP130, so
        // isConnected() is false for any other payload.
        if (aircraft != null && aircraft.getPayload() != null && "MP130".equals(aircraft.getPayload().getPayloadProductName())) {
            return aircraft.getPayload();
        }
        return null;
    }

    /**
     * Frame layout: a 0x24 byte, a two-byte length, the code, three extra length bytes for
     * CODE_UPLOAD, the payload, a zero byte and a closing 0x23. The buffer capacity equals the
     * frame size, and every byte of it is written.
     */
    private byte[] buildData(byte code, byte[] payload) {
        ByteBuf buffer = Unpooled.buffer(payload.length + 6 + (code == CODE_UPLOAD ? 3 : 0));
        buffer.writeByte(0x24);
        // The length covers the whole frame, e.g. a one-byte volume payload gives 1 + 6 = 7.
        int len = buffer.capacity();
        // Upload frames put 65535 in the short field and carry the real length in the three bytes
        // written next.
        buffer.writeShort(code == CODE_UPLOAD ? 65535 : len);
        buffer.writeByte(code);
        if (code == CODE_UPLOAD) {
            // Only the low three bytes of the big-endian int are written, e.g. a 1000-byte MP3
            // gives length 1009, written as 0x00 0x03 0xF1.
            byte[] arr = intToByteArray(len);
            buffer.writeByte(arr[1]);
            buffer.writeByte(arr[2]);
            buffer.writeByte(arr[3]);
        }
        buffer.writeBytes(payload);
        buffer.writeByte(0);
        buffer.writeByte(0x23);
        return buffer.array();
    }

    @Override
    public void setVolume(int volume) {
        if (!isConnected()) {
            return;
        } else if (isUpload()) {
            return;
        }
        // Stored before sending, so getVolume returns the requested value even if the send then
        // fails.
        this.volume = volume;
        byte code = CODE_VOLUME;
        byte[] payload = new byte[1];
        // Maps a 0-100 value onto 0-255, e.g. 50 gives 127; 100 gives 255, which the byte cast
        // stores as 0xFF.
        payload[0] = (byte) (volume * 2.55f);
        byte[] data = buildData(code, payload);
        getPayload().sendDataToPayload(data, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                if (error != null) {
                    MyToastHelper.warning(error.getDescription());
                }
            }
        });
    }

    @Override
    public void setLoop(boolean loop) {
        // When the payload is disconnected, isLoop is left unchanged and the listener receives the
        // opposite of the requested value.
        if (isConnected()) {
            isLoop = loop;
            if (mOnSpeakerLoopListener != null) {
                mOnSpeakerLoopListener.onLoop(loop);
            }
        } else {
            MyToastHelper.warning("喊话器未连接");
            if (mOnSpeakerLoopListener != null) {
                mOnSpeakerLoopListener.onLoop(!loop);
            }
        }
    }

    @Override
    public void play(FlySpeakerInfo info) {
        if (!isConnected()) {
            MyToastHelper.warning("喊话器未连接");
            return;
        } else if (isUpload()) {
            return;
        }
        // The path is the plain concatenation of getDir() and getName(), so the directory must end
        // with a separator.
        File file = new File(info.getDir() + info.getName());
        if (!file.exists()) {
            MyToastHelper.warning("音频文件不存在");
            return;
        }
        // Set before transcoding starts, so a second play() is refused while this one is still
        // encoding.
        isUpload = true;
        pcm2mp3(MyFileUtils.toByteArray(file), new OnTranscodeListener() {
            @Override
            public void onSuccess(byte[] mp3) {
                byte[] data = buildData(CODE_UPLOAD, mp3);
                // The upload starts at offset 0, and the no-argument play() sends the play command
                // only after the last piece succeeds.
                upload(data, 0, new OnUploadListener() {
                    @Override
                    public void onSuccess() {
                        play();
                    }
                });
                // Files with storage 1 or 4 are deleted once transcoding ends, whether it
                // succeeded or failed; their bytes were already read into memory.
                if (info.getStorage() == 1 || info.getStorage() == 4) {
                    FileUtils.delete(file);
                }
            }

            @Override
            public void onFailure() {
                MyToastHelper.warning("音频转码失败");
                isUpload = false;
                if (info.getStorage() == 1 || info.getStorage() == 4) {
                    FileUtils.delete(file);
                }
            }
        });
    }

    private void pcm2mp3(final byte[] pcm, final OnTranscodeListener listener) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ByteBuf buffer = Unpooled.buffer();
                    LameMp3.lameInit(44100, 1, 22050, 8, 7);
                    //分段转码
                    int len = pcm.length;
                    // The PCM is cut into slices of MAX_AUDIO_LEN bytes with a shorter last slice,
                    // e.g. 150000 bytes give 3 slices: 0-60000, 60000-120000 and 120000-150000.
                    int count = (int) Math.ceil(len / (double) MAX_AUDIO_LEN);
                    for (int i = 0; i < count; i++) {
                        int from = i * MAX_AUDIO_LEN;
                        int to = from + MAX_AUDIO_LEN;
                        if (to > len) {
                            to = len;
                        }
                        byte[] bytes = Arrays.copyOfRange(pcm, from, to);
                        short[] shorts = transferByte2Short(bytes, bytes.length);
                        byte[] mp3buf = new byte[MAX_AUDIO_LEN];
                        // Each slice is encoded as a single channel (the right channel is null),
                        // and only a positive return count is appended.
                        int enc = LameMp3.lameEncode(shorts, null, shorts.length, mp3buf);
                        if (enc > 0) {
                            buffer.writeBytes(Arrays.copyOfRange(mp3buf, 0, enc));
                        }
                    }
                    byte[] flushBuf = new byte[MAX_AUDIO_LEN];
                    // Flushing after the loop appends the encoder's remaining output.
                    int flushed = LameMp3.lameFlush(flushBuf);
                    if (flushed > 0) {
                        buffer.writeBytes(flushBuf, 0, flushed);
                    }
                    // Any MP3 output counts as success; with no output onFailure runs, which
                    // clears isUpload. Both callbacks run on the executor thread.
                    if (buffer.readableBytes() > 0) {
                        byte[] mp3 = new byte[buffer.readableBytes()];
                        buffer.readBytes(mp3);
                        listener.onSuccess(mp3);
                    } else {
                        listener.onFailure();
                    }
                }
            });
        }
    }

    private short[] transferByte2Short(byte[] buffer, int length) {
        // An odd byte count drops the last byte, e.g. 5 bytes give 2 shorts.
        short[] shortArray = new short[length / 2];
        ByteBuffer.wrap(buffer, 0, length).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortArray, 0, length / 2);
        return shortArray;
    }

    /**
     * Sends the frame in maxLen-byte pieces. Each piece starts from the previous one's completion
     * callback, so pieces go strictly in order. isUpload stays true until the end is reached, a
     * send fails or the speaker is found disconnected.
     */
    private void upload(byte[] mp3, final int from, final OnUploadListener listener) {
        if (!isConnected()) {
            MyToastHelper.warning("喊话器未连接");
            isUpload = false;
            return;
        }
        isUpload = true;
        final double total = mp3.length;
        // The chain ends when from reaches the frame length.
        if (from == total) {
            isUpload = false;
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        // Each piece ends at from + maxLen, capped at the frame length, e.g. a 70-byte frame with
        // maxLen 32 goes 0-32, 32-64, 64-70.
        int t = from + maxLen;
        final int to = total <= t ? (int) total : t;
        byte[] payload = Arrays.copyOfRange(mp3, from, to);
        getPayload().sendDataToPayload(payload, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                if (error == null) {
                    if (mOnSpeakerUploadProgressListener != null) {
                        // Progress is the share of bytes sent so far, e.g. 45, 91 and 100 for that
                        // 70-byte frame.
                        int progress = (int) (to / total * 100);
                        mOnSpeakerUploadProgressListener.onProgress(progress);
                    }
                    upload(mp3, to, listener);
                } else {
                    MyToastHelper.warning(error.getDescription());
                    // A failed piece stops the chain: progress is reset to 0 and the upload
                    // listener is never called, so nothing is played.
                    isUpload = false;
                    if (mOnSpeakerUploadProgressListener != null) {
                        mOnSpeakerUploadProgressListener.onProgress(0);
                    }
                }
            }
        });
    }

    private void play() {
        if (!isConnected()) {
            MyToastHelper.warning("喊话器未连接");
            return;
        }
        byte code = CODE_AUDIO;
        byte[] payload = new byte[1];
        // isLoop is read when the command is sent, so setLoop affects only later play commands.
        payload[0] = isLoop ? AUDIO_LOOP_PLAY : AUDIO_PLAY;
        byte[] data = buildData(code, payload);
        getPayload().sendDataToPayload(data, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                if (error != null) {
                    MyToastHelper.warning(error.getDescription());
                }
            }
        });
    }

    @Override
    public void stop() {
        if (!isConnected()) {
            MyToastHelper.warning("喊话器未连接");
            return;
        } else if (isUpload()) {
            return;
        }
        byte code = CODE_AUDIO;
        byte[] payload = new byte[1];
        payload[0] = AUDIO_STOP;
        byte[] data = buildData(code, payload);
        getPayload().sendDataToPayload(data, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                if (error != null) {
                    MyToastHelper.warning(error.getDescription());
                }
            }
        });
    }

    public interface OnTranscodeListener {
        void onSuccess(byte[] mp3);

        void onFailure();
    }

    public interface OnUploadListener {
        void onSuccess();
    }

    /**
     * Big-endian: index 0 holds the highest byte and index 3 the lowest.
     */
    private byte[] intToByteArray(int value) {
        return new byte[]{(byte) ((value >> 24) & 0xFF), (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
    }

}
