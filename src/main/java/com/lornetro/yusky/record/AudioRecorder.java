/*
 * Captures mono 16-bit microphone PCM through a singleton and hands each buffer to registered
 * listeners. Registering a listener starts capture: an AudioRecord for voice communication, an
 * echo canceler on its session, communication mode with speakerphone, and a thread running the
 * read loop. Removing the last listener stops the thread, restores normal audio mode and releases
 * the canceler and recorder. start and stop are synchronized and guarded by the volatile isStart
 * flag, which also ends the read loop.
 */
package com.lornetro.yusky.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

import com.lornetro.yusky.MyApplication;
import com.yz.base.utils.MyLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//录制声音类
@SuppressLint("MissingPermission")
public class AudioRecorder implements Runnable {

    private AudioManager mAudioManager;
    private AudioRecord mAudioRecord;
    private AcousticEchoCanceler mAcousticEchoCanceler;
    private Thread mThread;

    private volatile boolean isStart = false;
    private int audioBufSize;
    private static final int DEF_SAMPLE_RATE = 44100;
    /**
     * Read by start, so a new rate applies only after capture stops and starts again.
     */
    private int sampleRate = DEF_SAMPLE_RATE;

    public int getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleRate(int rate) {
        this.sampleRate = rate;
    }

    // 录音PCM数据回调
    public interface AudioRecorderListener {
        /**
         * bytes is one buffer reused on every read; only the first size bytes are valid, and a
         * listener that keeps data must copy it before returning.
         */
        void onPCM(byte[] bytes, int size);
    }

    private List<AudioRecorderListener> mListeners = Collections.synchronizedList(new ArrayList<>());//需要好的线程安全时就是用它

    private AudioRecorder() {
    }

    private static class SingletonHolder {
        private static AudioRecorder instance = new AudioRecorder();
    }

    public static AudioRecorder getInstance() {
        return AudioRecorder.SingletonHolder.instance;
    }

    //--------------------------------------------

    public void addAudioRecorderListener(AudioRecorderListener l) {
        // Duplicates are rejected, but start is called either way; it returns early when capture
        // is already running.
        if (!mListeners.contains(l)) {
            mListeners.add(l);
        }
        start();
    }

    public void removeAudioRecorderListener(AudioRecorderListener l) {
        if (mListeners.contains(l)) {
            mListeners.remove(l);
        }
        // Runs stop even if capture never started; stop checks thread and recorder for null but
        // still resets the audio mode.
        if (mListeners.isEmpty()) {
            stop();
        }
    }

    public void initAEC(int id) {
        if (!AcousticEchoCanceler.isAvailable()) {
            return;
        }
        // Created once per capture; stop releases and nulls it, so the next start attaches a new
        // canceler to the new session id. If create returns null, capture runs without echo
        // cancellation.
        if (mAcousticEchoCanceler == null) {
            mAcousticEchoCanceler = AcousticEchoCanceler.create(id);
            if (mAcousticEchoCanceler != null) mAcousticEchoCanceler.setEnabled(true);
        }
    }

    private void chooseAudioMode(boolean open) {
        mAudioManager = (AudioManager) MyApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(open ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(open);//记得退出要关
    }

    private synchronized void start() {
        if (isStart) {
            return;
        }
        audioBufSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                audioBufSize);
        //回声消除
        initAEC(mAudioRecord.getAudioSessionId());
        //设置模式
        chooseAudioMode(true);
        //启动录制
        mThread = new Thread(this);
        // Set before the thread starts so the loop condition holds on its first check.
        isStart = true;
        mThread.start();
    }

    private synchronized void stop() {
        isStart = false;
        if (mThread != null) {
            // join waits until the loop sees isStart false, which happens after the current read
            // returns; only then is the recorder released below, so run is not reading it at that
            // point.
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                mThread.interrupt();
            }
            mThread = null;
        }
        //设置模式
        chooseAudioMode(false);
        if (mAcousticEchoCanceler != null) {
            mAcousticEchoCanceler.release();
            mAcousticEchoCanceler = null;
        }
        //停止录制
        if (mAudioRecord != null) {
            mAudioRecord.setRecordPositionUpdateListener(null);
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    public boolean isStart() {
        return isStart;
    }

    @Override
    public void run() {
        MyLogger.d("=====AudioRecorder Start");
        if (mAudioRecord != null) {
            mAudioRecord.startRecording();
            // start() set isStart before this thread began, so a stop() that runs first holds.
        }

        byte[] buffer = new byte[audioBufSize];
        while (isStart) {
            // Blocks until data arrives; len is the number of bytes written into buffer.
            int len = mAudioRecord.read(buffer, 0, buffer.length);
            if (len > 0) {
                //------test--------
                for (int i = 0; i < buffer.length; i++) {
                    byte b = buffer[i];
                    byte bOrigin = buffer[i];
                }
                //------test--------
                for (AudioRecorderListener l : new ArrayList<>(mListeners)) {
                    if (l != null) {
                        l.onPCM(buffer, len);
                    }
                }
            }
        }
        MyLogger.d("=====AudioRecorder End");
    }

}
