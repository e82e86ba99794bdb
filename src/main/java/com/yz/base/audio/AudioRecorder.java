/*
 * Captures mono 16-bit PCM from the microphone and hands each read to a listener as bytes and as
 * shorts. The constructor switches the device to communication mode with music volume raised and
 * saves the previous values; destroy restores them. start() runs the read loop on a single-thread
 * executor until stop() or destroy() ends recording. An echo canceler is attached to the record
 * session when the device offers one.
 */
package com.yz.base.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.LogUtils;
import com.yz.base.BaseApplication;
import com.yz.base.utils.MyByteUtils;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioRecorder implements IAudioRecorder {
    private ExecutorService executor;

    private AudioRecord audioRecord;
    private int sampleRate;
    private int audioBufSize;
    private AudioRecorderListener listener;
    private AcousticEchoCanceler acousticEchoCanceler;
    private int previousAudioMode;
    private int previousMusicVolume;

    public AudioRecorder(int sampleRate, int audioSource) {
        this.sampleRate = sampleRate;
        // Previous mode and volume are read before they are changed, so destroy can put them back.
        AudioManager audioManager = (AudioManager) BaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        previousAudioMode = audioManager.getMode();
        previousMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
        executor = Executors.newSingleThreadExecutor();
        LogUtils.d("=====sampleRate : " + sampleRate);
        // The buffer is four times the system minimum; each read fills at most this many bytes.
        audioBufSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 4;
        LogUtils.d("=====audioBufSize : " + audioBufSize);
        // Without RECORD_AUDIO permission no AudioRecord is made: start() then ends at once and
        // stop() does nothing, but the audio mode has already been changed.
        if (ActivityCompat.checkSelfPermission(BaseApplication.mContext, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.w("=====checkSelfPermission : false");
            return;
        }
        audioRecord = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, audioBufSize);
        initAEC(audioRecord.getAudioSessionId());
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public int getAudioBufSize() {
        return audioBufSize;
    }

    private void initAEC(int audioSessionId) {
        // Enabled only when the device offers echo cancellation and create() returns an instance;
        // otherwise recording goes on without it.
        if (AcousticEchoCanceler.isAvailable()) {
            acousticEchoCanceler = AcousticEchoCanceler.create(audioSessionId);
            if (acousticEchoCanceler != null) {
                acousticEchoCanceler.setEnabled(true);
            }
        }
    }

    public void setAudioRecorderListener(AudioRecorderListener audioRecorderListener) {
        this.listener = audioRecorderListener;
    }

    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The field is copied to a local so the loop keeps using the same object even if
                // destroy() sets the field to null.
                final AudioRecord record = audioRecord;
                try {
                    if (record != null) {
                        record.startRecording();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.w(e.getMessage());
                }
                LogUtils.d("=====AudioRecorder start");
                byte[] audioData = new byte[audioBufSize];
                int bufferReadResult = 0;
                // Runs until stop() or destroy() leaves the RECORDING state; if startRecording
                // failed, the loop is skipped.
                while (record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    bufferReadResult = record.read(audioData, 0, audioData.length);
                    if (listener != null && bufferReadResult > 0) {
                        // A fresh copy per read, sized to the bytes actually read, so the listener
                        // may keep it while the buffer is reused.
                        byte[] data = Arrays.copyOfRange(audioData, 0, bufferReadResult);
                        listener.onPcm(data, MyByteUtils.bytes2Shorts(data));
                    }
                }
                LogUtils.d("=====AudioRecorder end");
            }
        });
    }

    public void stop() {
        try {
            if (audioRecord != null) {
                audioRecord.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.w(e.getMessage());
        }
    }

    public void destroy() {
        // shutdownNow interrupts the worker, and stopping the record below ends its read loop.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (acousticEchoCanceler != null) {
            acousticEchoCanceler.release();
            acousticEchoCanceler = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.setRecordPositionUpdateListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                audioRecord.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioRecord = null;
        }
        AudioManager audioManager = (AudioManager) BaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(previousAudioMode);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousMusicVolume, 0);
    }

    /**
     * Returns 10 times log10 of the mean squared byte value; for bytes {10, -10} that is 10 *
     * log10(200 / 2) = 20. An all-zero buffer gives negative infinity and an empty one gives NaN.
     */
    public double getVolume(byte[] buffer) {
        long v = 0;
        for (byte element : buffer) {
            v += element * element;
        }
        return 10 * Math.log10(v / (double) buffer.length);
    }
}
