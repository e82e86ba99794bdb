/*
 * Supplies the audio conversions that speaker protocols run before sending: WAV to PCM, PCM to MP3
 * and PCM to WAV. init creates one single-thread executor, so conversions run one at a time in
 * submission order and their callbacks fire on that thread. Before init or after destroy, each
 * conversion is dropped without calling back. setAudioRecorder must run before pcm2Mp3 because the
 * encoder is built from the recorder's sample rate, and encoding and destroy both lock on the
 * speaker object.
 */
package com.lornetro.common.speaker;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.coder.MyMp3Encoder;
import com.yz.base.audio.IAudioRecorder;
import com.yz.base.audio.PcmToWavUtil;
import com.yz.base.utils.MyByteUtils;
import com.yz.base.utils.MyCallback;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTranscodeSpeaker implements ISpeaker {

    /**
     * Passed to every MP3 encoder built here, alongside the recorder's sample rate.
     */
    public static final int DEF_SAMPLE_RATE = 16000;

    protected IAudioRecorder mAudioRecorder;
    protected MyMp3Encoder mMp3Encoder;

    protected int sampleRate;

    protected ExecutorService executor;

    protected ISpeaker.OnUploadProgressListener uploadProgressListener;

    @Override
    public void setOnSpeakerUploadProgressListener(OnUploadProgressListener uploadProgressListener) {
        this.uploadProgressListener = uploadProgressListener;
    }

    @Override
    public void init() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * shutdownNow interrupts a running conversion and discards queued ones. The encoder is then
     * destroyed under the same lock pcm2Mp3 holds while encoding, so it is never torn down
     * mid-encode; later encode tasks find it null and return without calling back.
     */
    @Override
    public void destroy() {
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
        synchronized (this) {
            if (this.mMp3Encoder != null) {
                this.mMp3Encoder.destroy();
                this.mMp3Encoder = null;
            }
        }
        this.uploadProgressListener = null;
    }

    /**
     * Each call builds a new encoder from this recorder's sample rate.
     */
    @Override
    public void setAudioRecorder(IAudioRecorder mAudioRecorder) {
        this.mAudioRecorder = mAudioRecorder;
        this.mMp3Encoder = new MyMp3Encoder(mAudioRecorder.getSampleRate(), DEF_SAMPLE_RATE);
    }

    @Override
    public IAudioRecorder getAudioRecorder() {
        return mAudioRecorder;
    }

    protected void pcm2Mp3(final byte[] pcm, final MyCallback<byte[]> callback) {
        pcm2Mp3(pcm, false, callback);
    }

    /**
     * With end set, pcm is a whole clip: the samples the encoder still holds are flushed onto its
     * end, and the encoder starts afresh for the next clip.
     */
    protected void pcm2Mp3(final byte[] pcm, final boolean end, final MyCallback<byte[]> callback) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    byte[] mp3Byte;
                    // The lock spans encoding and the reset, so destroy cannot free the encoder
                    // between them and two clips cannot interleave on one encoder.
                    synchronized (BaseTranscodeSpeaker.this) {
                        if (mMp3Encoder == null) {
                            return;
                        }
                        short[] data = MyByteUtils.bytes2Shorts(pcm);
                        mp3Byte = mMp3Encoder.encode(data);
                        if (end) {
                            // flush writes into a 7200-byte scratch array, and ArrayUtils.add
                            // joins its result after the encoded bytes; the replacement encoder
                            // again takes the recorder's current rate.
                            mp3Byte = ArrayUtils.add(mp3Byte, mMp3Encoder.flush(new byte[7200]));
                            mMp3Encoder.destroy();
                            mMp3Encoder = new MyMp3Encoder(mAudioRecorder.getSampleRate(), DEF_SAMPLE_RATE);
                        }
                    }
                    // Callbacks run after the lock is released, and a null encode result is
                    // reported with the encode-failure string.
                    if (mp3Byte != null) {
                        if (callback != null) {
                            callback.onSuccess(mp3Byte);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(StringUtils.getString(R.string.yusky_audio_encode_failure));
                        }
                    }
                }
            });
        }
    }


    protected void pcm2Wav(final byte[] pcm, final MyCallback<byte[]> callback) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The fixed arguments 1, 16000 and 16 are used whatever sampleRate or the
                    // recorder's rate is.
                    byte[] data = PcmToWavUtil.pcmToWav(pcm, 1, 16000, 16);
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }
            });
        }
    }

    protected void wav2Pcm(final byte[] wav, final MyCallback<byte[]> callback) {
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Input of 44 bytes or fewer fails. Longer input starting with "RIFF" loses
                    // its first 44 bytes, the canonical WAV header size, so 1044 bytes yield 1000
                    // bytes of PCM. Anything else is passed on unchanged as raw PCM.
                    if (wav.length > 44) {
                        if (wav[0] == 'R' && wav[1] == 'I' && wav[2] == 'F' && wav[3] == 'F') {
                            if (callback != null) {
                                callback.onSuccess(Arrays.copyOfRange(wav, 44, wav.length));
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess(wav);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(StringUtils.getString(R.string.yusky_audio_encode_failure));
                        }
                    }
                }
            });
        }
    }

    protected interface OnUploadListener {
        void onSuccess();
    }

}
