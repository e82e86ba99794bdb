/*
 * Drives a second MP130-style protocol in which every command is a fixed seven-byte frame from
 * send. Replies are parsed by the payload data callback that init registers, and they decide part
 * of the state. setVolume stores its value before sending, while the loop flag changes only when
 * the speaker's reply arrives. A voice message buffers PCM in the shared buf. The speaker's
 * successful reply to the RECORD_START byte starts uploadRecord, which encodes the buffer to MP3,
 * streams it raw in maxLen chunks, then sends RECORD_STOP and play, so uploads depend on that
 * handler being registered.
 */
package com.lornetro.common.speaker;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyToastHelper;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;

/**
 * 音箱扬声器协议-MP130
 */
public abstract class BaseMP130V2Speaker extends BasePayloadSpeaker {

    /**
     * Start byte of outgoing frames, and the only start byte accepted in replies.
     */
    private static final byte HEADER = 0x24;

    private static final byte CODE_VOLUME = 0x53;
    private static final byte CODE_LOOP = 0x44;
    private static final byte CODE_PLAY = 0x43;
    private static final byte CODE_UPLOAD = 0x29;

    /**
     * RECORD_STOP and PLAY_START share 0xF1, and RECORD_START and PLAY_STOP share 0xF0. Which
     * meaning applies depends on whether the code is CODE_UPLOAD or CODE_PLAY.
     */
    private static final byte RECORD_START = (byte) 0xF0;
    private static final byte RECORD_STOP = (byte) 0xF1;
    private static final byte PLAY_START = (byte) 0xF1;
    private static final byte PLAY_STOP = (byte) 0xF0;

    /**
     * Reply status bytes; any other value falls through the switches below with no effect.
     */
    private static final byte STATE_SUCCESS = 0x00;
    private static final byte STATE_FAILURE = 0x01;
    private static final byte STATE_BUSY = 0x03;

    /**
     * Mode bytes sent with CODE_LOOP and echoed back in its reply.
     */
    private static final byte LOOP_LOOP = (byte) 0xC2;
    private static final byte LOOP_SINGLE = (byte) 0xC1;

    @Override
    public void init() {
        super.init();
        setLoop(false, null);
        setVolume(70, null);
        // Parses each reply: 0x24, a skipped two-byte length, the code, then code-specific bytes.
        // A reply not starting with 0x24 is dropped. Netty's readByte throws
        // IndexOutOfBoundsException if a reply is shorter than the fields read for its code.
        this.setPayloadDataCallback(new MyCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] data) {
                ByteBuf buf = Unpooled.buffer();
                buf.writeBytes(data);
                if (buf.readByte() != HEADER) return;
                buf.readShort();//len
                final byte CODE = buf.readByte();
                switch (CODE) {
                    case CODE_VOLUME:
                        byte state = buf.readByte(); //0x00:成功
                        switch (state) {
                            case STATE_SUCCESS:
                                // setVolume(int, callback) stored the requested value before
                                // sending, so on success the field keeps it. Failure and busy only
                                // show a warning and leave that value in place.
                                setVolume(volume);
                                break;
                            case STATE_FAILURE:
                                MyToastHelper.warning(StringUtils.getString(R.string.yusky_volume_set_failure));
                                break;
                            case STATE_BUSY:
                                MyToastHelper.warning(StringUtils.getString(R.string.yusky_device_busy));
                                break;

                        }
                        break;
                    case CODE_LOOP:
                        byte loopStatus = buf.readByte();
                        byte status = buf.readByte();
                        // The reply echoes the requested mode and a status. Success adopts that
                        // mode, while failure or busy sets the opposite; for example, LOOP_LOOP
                        // answered with 0x03 leaves isLoop false.
                        switch (loopStatus) {
                            case LOOP_LOOP:
                                switch (status) {
                                    case STATE_SUCCESS:
                                        setLoop(true);
                                        break;
                                    case STATE_FAILURE:
                                    case STATE_BUSY:
                                        setLoop(false);
                                        break;
                                }
                                break;
                            case LOOP_SINGLE:
                                switch (status) {
                                    case STATE_SUCCESS:
                                        setLoop(false);
                                        break;
                                    case STATE_FAILURE:
                                    case STATE_BUSY:
                                        setLoop(true);
                                        break;
                                }
                                break;
                        }
                        break;
                    case CODE_UPLOAD:
                        byte recordStatus = buf.readByte();
                        status = buf.readByte();
                        // Only a RECORD_START reply is acted on. Its success begins the upload
                        // with a null callback, so the end of that upload is not reported to
                        // anyone.
                        switch (recordStatus) {
                            case RECORD_START:
                                switch (status) {
                                    case STATE_SUCCESS://开始上传录音
                                        uploadRecord(null);
                                        break;
                                    case STATE_BUSY:
                                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_device_busy));
                                        break;
                                    case STATE_FAILURE://发送音频失败
                                        MyToastHelper.warning(StringUtils.getString(R.string.yusky_speak_failure));
                                        break;
                                }
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }


    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public boolean isLoop() {
        return isLoop;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    @Override
    public void setVolume(final int volume, final MyCallback<Integer> callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        // The level is sent unscaled as one byte, so 70 goes out as 0x46, and the field is set
        // before any reply arrives.
        this.setVolume(volume);
        this.send(CODE_VOLUME, (byte) volume, callback);
    }

    @Override
    public void setLoop(final boolean isLoop, final MyCallback<Boolean> callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        // isLoop is not changed here; the reply handler in init sets it. Switching to single play
        // also sends a stop, without waiting for the loop command's result.
        this.send(CODE_LOOP, isLoop ? LOOP_LOOP : LOOP_SINGLE, callback);
        if (!isLoop) {//切换为单次播放时停止播放
            stop(null);
        }
    }

    /**
     * Every command frame is seven bytes: 0x24, length 7 as a short, the code, one payload byte,
     * 0x00 and 0x23. The local buf shadows the protected PCM buffer field, so building a frame
     * never touches buffered audio.
     */
    private void send(final byte code, final byte payload, final MyCallback callback) {
        int len = 7;
        ByteBuf buf = Unpooled.buffer(len);
        buf.writeByte(HEADER);
        buf.writeShort(len);
        buf.writeByte(code);
        buf.writeByte(payload);
        buf.writeByte(0x00);
        buf.writeByte(0x23);
        sendDataToPayload(buf.array(), callback);
    }


    /**
     * Clears any PCM left from an earlier message before the new one is collected through IM.
     */
    @Override
    public void IMStart(final MyCallback callback) {
        this.buf.clear();
        this.send(CODE_UPLOAD, RECORD_STOP, callback);
    }

    /**
     * Sends RECORD_START only, and the callback covers just this send. The upload begins when the
     * speaker's success reply reaches the handler in init.
     */
    @Override
    public void IMEnd(final MyCallback callback) {
        this.send(CODE_UPLOAD, RECORD_START, callback);
    }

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
     * Appends the clip's PCM, then sends RECORD_START. As with IMEnd, the upload follows from the
     * speaker's reply, not from this callback.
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
                send(CODE_UPLOAD, RECORD_START, callback);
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
    public void play(final MyCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        this.send(CODE_PLAY, PLAY_START, callback);
    }

    @Override
    public void stop(final MyCallback callback) {
        if (!isConnected()) {
            if (callback != null) {
                callback.onFailure("speaker not connected");
            }
            return;
        }
        this.send(CODE_PLAY, PLAY_STOP, callback);
    }


    /**
     * Drains buf into one array and encodes it as a finished MP3 clip. The MP3 is streamed without
     * a frame, followed by RECORD_STOP and then play, each started when the previous step
     * succeeds.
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
                sendAudio(data, new MyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        send(CODE_UPLOAD, RECORD_STOP, new MyCallback() {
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
        // data already holds the drained bytes, so clearing here does not affect the queued
        // encode.
        this.buf.clear();
    }

    /**
     * Chunks the data the same way as the first protocol, so 300 bytes with maxLen 128 give chunks
     * of 128, 128 and 44. Only the last chunk carries the callback, so the caller's result
     * reflects that chunk alone.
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
        for (int i = 0; i < count; i++) {
            int from = maxLen * i;
            int to = maxLen + from;
            to = to > dataLen ? dataLen : to;
            byte[] temp = Arrays.copyOfRange(data, from, to);
            sendDataToPayload(temp, i == count - 1 ? callback : null);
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
