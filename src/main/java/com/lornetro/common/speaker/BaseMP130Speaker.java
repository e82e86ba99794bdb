/*
 * Drives an MP130-protocol speaker by wrapping each command in a frame built by buildData and
 * sending it through sendDataToPayload, with results reported through MyCallback. The volume and
 * loop setters store the new value only after the send succeeds. A voice message collects PCM in
 * the shared buf: IMStart tells the speaker a recording begins, IM appends converted chunks, and
 * IMEnd encodes the whole buffer to MP3, sends it in maxLen-sized pieces, ends the recording and
 * starts playback. record runs that whole chain for one clip. Each step starts only after the
 * previous step succeeds, and the first failure goes to the caller.
 */
package com.lornetro.common.speaker;

import com.yz.base.utils.MyByteUtils;
import com.yz.base.utils.MyCallback;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;

/**
 * 音箱扬声器协议-MP130
 */
public abstract class BaseMP130Speaker extends BasePayloadSpeaker {

    /**
     * Command codes, written as the fourth frame byte right after the two-byte length.
     */
    private static final byte CODE_VOLUME = 0x78;
    private static final byte CODE_AUDIO = 0x7B;
    private static final byte CODE_UPLOAD = 0x75;
    private static final byte CODE_UPLOAD_AUDIO = 0x76;

    /**
     * Mode bytes sent with CODE_AUDIO by setLoop: repeat when looping, single otherwise.
     */
    private static final byte AUDIO_MODE_SINGLE = 0x02;
    private static final byte AUDIO_MODE_REPEAT = 0x03;

    /**
     * Also sent with CODE_AUDIO, by stop and play respectively.
     */
    private static final byte AUDIO_STOP = 0x01;//停止
    private static final byte AUDIO_PLAY = 0x04;//播放

    /**
     * Sent with CODE_UPLOAD by recordStart and recordEnd to bracket an audio upload.
     */
    private static final byte UPLOAD_RECORD_START = 0x01;
    private static final byte UPLOAD_RECORD_END = 0x02;

    /**
     * Runs after super.init has created the executor, then resets the speaker to single play and
     * volume 70. The callbacks are null, so if the speaker is not yet connected both calls return
     * without sending and without any report.
     */
    @Override
    public void init() {
        super.init();
        setLoop(false, null);
        setVolume(70, null);
    }


    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public boolean isLoop() {
        return isLoop;
    }

    /**
     * Updates only the local field and does not talk to the speaker; the callback forms below call
     * it once the send has succeeded.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * The volume field changes only in onSuccess, so a failed send leaves getVolume returning the
     * old value.
     */
    @Override
    public void setVolume(final int volume, final MyCallback<Integer> callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        // The volume is taken as 0–100 and scaled to the device's 0–254 range. For example, 70 ×
        // 2.54 = 177.8, which the cast truncates to 177 (0xB1).
        byte[] data = buildData(CODE_VOLUME, new byte[]{(byte) (volume * 2.54f)});
        sendDataToPayload(data, new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                setVolume(volume);
                if (callback != null) {
                    callback.onSuccess(volume);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }

    @Override
    public void setLoop(final boolean isLoop, final MyCallback<Boolean> callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        // Loop is a play mode on the audio command: true sends AUDIO_MODE_REPEAT and false sends
        // AUDIO_MODE_SINGLE.
        byte[] data = buildData(CODE_AUDIO, new byte[]{isLoop ? AUDIO_MODE_REPEAT : AUDIO_MODE_SINGLE});
        sendDataToPayload(data, new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                setLoop(isLoop);
                if (callback != null) {
                    callback.onSuccess(isLoop);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }


    /**
     * Frame layout: 0x24, a two-byte length counting the whole frame, the code, the payload, then
     * 0x00 and 0x23. A one-byte payload gives 1+2+1+1+1+1 = 7 bytes. Audio uploads can exceed the
     * two-byte field, so for CODE_UPLOAD_AUDIO the field holds 0xFFFF and the real length follows
     * the code in three more bytes.
     */
    private byte[] buildData(byte code, byte[] payload) {
        int len = 1 + 2 + 1 + payload.length + 1 + 1;
        // Those three extra bytes count in the length; for example, a 1000-byte MP3 gives 1006 + 3
        // = 1009.
        if (code == CODE_UPLOAD_AUDIO) {
            len += 3;
        }
        ByteBuf buf = Unpooled.buffer(len);
        buf.writeByte(0x24);
        buf.writeShort(code == CODE_UPLOAD_AUDIO ? 0xFFFF : len);
        buf.writeByte(code);
        if (code == CODE_UPLOAD_AUDIO) {
            // Takes elements 1 to 3 of the four bytes intToBytes returns and drops element 0, so
            // the length must fit in those three bytes.
            byte[] lenBytes = MyByteUtils.intToBytes(len);
            buf.writeByte(lenBytes[1]);
            buf.writeByte(lenBytes[2]);
            buf.writeByte(lenBytes[3]);
        }
        buf.writeBytes(payload);
        buf.writeByte(0x00);
        buf.writeByte(0x23);
        return buf.array();
    }

    /**
     * Push-to-talk starts here with only the record-start command; PCM then arrives through IM.
     */
    @Override
    public void IMStart(final MyCallback callback) {
        this.recordStart(callback);
    }

    /**
     * Finishes a push-to-talk message in a fixed order: upload the buffered PCM as MP3, then
     * record end, then play. The caller's callback sees play's result or the first failure. With
     * nothing buffered, uploadRecord fails with "data is null" and no end command is sent.
     */
    @Override
    public void IMEnd(final MyCallback callback) {
        this.uploadRecord(new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                recordEnd(new MyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        play(callback);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (callback != null) {
                            callback.onFailure(errMsg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }

    /**
     * Runs on the executor through wav2Pcm: any WAV header is stripped and the PCM is appended to
     * buf, which IMEnd later drains. No connection check is made here because nothing is sent.
     */
    @Override
    public void IM(byte[] audioData, final MyCallback callback) {
        this.wav2Pcm(audioData, new MyCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data) {
                buf.writeBytes(data);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }

    /**
     * One-shot form of IMStart, IM and IMEnd for a single clip: append its PCM, then run record
     * start, upload, record end and play, each started only when the previous step succeeds.
     */
    @Override
    public void record(byte[] audioData, final MyCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        this.wav2Pcm(audioData, new MyCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data) {
                buf.writeBytes(data);
                recordStart(new MyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        uploadRecord(new MyCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                recordEnd(new MyCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        play(callback);
                                    }

                                    @Override
                                    public void onFailure(String errMsg) {
                                        if (callback != null) {
                                            callback.onFailure(errMsg);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                if (callback != null) {
                                    callback.onFailure(errMsg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (callback != null) {
                            callback.onFailure(errMsg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }

    /**
     * play and stop differ only in the control byte sent with CODE_AUDIO, and both report null on
     * success.
     */
    @Override
    public void play(final MyCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        byte[] data = buildData(CODE_AUDIO, new byte[]{AUDIO_PLAY});
        this.sendDataToPayload(data, new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }

    @Override
    public void stop(final MyCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        byte[] data = buildData(CODE_AUDIO, new byte[]{AUDIO_STOP});
        this.sendDataToPayload(data, new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }


    /**
     * Drains every readable byte of buf into a new array and encodes it as one finished MP3 clip.
     * The MP3 is then framed with CODE_UPLOAD_AUDIO and handed to sendAudio.
     */
    private void uploadRecord(final MyCallback callback) {
        if (this.buf.readableBytes() == 0) {
            if (callback != null) {
                callback.onFailure("data is null");
            }
            return;
        }
        byte[] data = new byte[this.buf.readableBytes()];
        buf.readBytes(data);
        this.pcm2Mp3(data, true, new MyCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data) {
                byte[] newData = buildData(CODE_UPLOAD_AUDIO, data);
                sendAudio(newData, callback);
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
        // The bytes were already copied into data, so clearing here only resets buf for the next
        // message while the queued encode works on its own copy.
        this.buf.clear();
    }


    /**
     * Opens an upload with UPLOAD_RECORD_START; recordEnd below builds the same frame with
     * UPLOAD_RECORD_END.
     */
    private void recordStart(final MyCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        byte[] data = buildData(CODE_UPLOAD, new byte[]{UPLOAD_RECORD_START});
        sendDataToPayload(data, new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }

    private void recordEnd(final MyCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        byte[] data = buildData(CODE_UPLOAD, new byte[]{UPLOAD_RECORD_END});
        sendDataToPayload(data, new MyCallback() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }

    /**
     * Splits a framed upload into maxLen-byte chunks sent one after another with a 5 ms pause. For
     * example, 300 bytes with maxLen 128 give ceil(300/128) = 3 chunks of 128, 128 and 44 bytes,
     * with progress 33, 66 and 100. Progress counts chunks handed to sendDataToPayload, not
     * acknowledged ones.
     */
    private void sendAudio(byte[] data, final MyCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        int dataLen = data.length;
        int maxLen = this.maxLen;
        int count = (int) Math.ceil(dataLen / (double) maxLen);
        final MyCallback chunkCallback = new MyCallback() {
            // Counts successful chunks and marks failure; both handlers are synchronized so these
            // fields stay consistent if results arrive concurrently. The caller hears success once
            // all count chunks succeed, or else the first failure, and nothing after that failure.
            private int done;
            private boolean failed;

            @Override
            public synchronized void onSuccess(Object result) {
                if (failed || ++done < count) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public synchronized void onFailure(String errMsg) {
                if (failed) {
                    return;
                }
                failed = true;
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        };
        for (int i = 0; i < count; i++) {
            int from = maxLen * i;
            int to = maxLen + from;
            // The last chunk is cut at dataLen so that copyOfRange does not pad it with zeros.
            to = to > dataLen ? dataLen : to;
            byte[] temp = Arrays.copyOfRange(data, from, to);
            // One shared callback gathers every chunk's result and reports to the caller once.
            sendDataToPayload(temp, chunkCallback);
            if (uploadProgressListener != null) {
                uploadProgressListener.onProgress((int) ((i + 1) / (double) count * 100));
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
