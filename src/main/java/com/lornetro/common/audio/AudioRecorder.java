/*
 * Records mono 16-bit PCM from the voice-communication source on a background thread. Each chunk
 * it reads is sent to every registered listener as a separate copy. Recording depends on
 * listeners: adding one starts capture if it is not running, and removing the last one stops it.
 * Start creates the recorder, attaches a hardware echo canceler to its session, and switches audio
 * to communication mode with the speakerphone on; stop reverses all of this. The singleton's start
 * and stop are synchronized, and a volatile flag tells the loop when to end.
 */
package com.lornetro.common.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

import com.lornetro.common.CommonApplication;
import com.yz.base.utils.MyLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AudioRecorder implements Runnable {

    public static final int DEF_SAMPLE_RATE = 44100;
    /**
     * Only read when recording starts, so a change applies from the next start.
     */
    private int sampleRate = DEF_SAMPLE_RATE;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    //单例模式
    public static AudioRecorder getInstance(){
        return AudioRecorder.SingletonHolder.instance;
    }
    private static class SingletonHolder{
        private static AudioRecorder instance = new AudioRecorder();
    }
    private AudioRecorder(){
        // The list is synchronized because callers add and remove listeners from their own threads
        // while the recording thread takes snapshots of it.
        mListeners = Collections.synchronizedList(new ArrayList<>());
    }

    private AcousticEchoCanceler mAcousticEchoCanceler;//硬件回声消除
    private AudioManager mAudioManager;
    private AudioRecord mAudioRecord;
    private List<AudioRecorderListener> mListeners;
    private int audioBufSize;
    /**
     * Volatile so the recording thread sees the false set by stop without taking the lock.
     */
    private volatile boolean isStart = false;
    private Thread mThread;

    /**
     * A listener already in the list is not added again. start is still called, but it returns at
     * once if recording is already running.
     */
    public void addAudioRecorderListener(AudioRecorderListener listener) {
        if(!mListeners.contains(listener))
            mListeners.add(listener);
        start();
    }

    /**
     * stop also runs when an unknown listener is removed while the list is empty.
     */
    public void removeAudioRecorderListener(AudioRecorderListener listener){
        if(mListeners.contains(listener))
            mListeners.remove(listener);
        if(mListeners.isEmpty())
            stop();
    }

    public void initAEC(int id){
        // At most one canceler exists at a time. create can return null, so the canceler is only
        // enabled when it was actually created.
        if (AcousticEchoCanceler.isAvailable() && null == mAcousticEchoCanceler) {// 硬件AEC
            mAcousticEchoCanceler = AcousticEchoCanceler.create(id);
            if (null != mAcousticEchoCanceler)
                mAcousticEchoCanceler.setEnabled(true);// 启用硬件AEC
        }
    }

    /**
     * 选择通话模式
     */
    private void chooseAudioMode(boolean on) {
        mAudioManager = (AudioManager) CommonApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
        // With on set, the mode becomes MODE_IN_COMMUNICATION and the speaker is turned on. With
        // on cleared, the mode is MODE_NORMAL and the speaker is off.
        mAudioManager.setMode(on ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(on);
    }

    private synchronized void start() {
        if(isStart)
            return;
        // The minimum buffer size is used both to size the AudioRecord and as the length of each
        // read.
        audioBufSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, audioBufSize);
        initAEC(mAudioRecord.getAudioSessionId());
        chooseAudioMode(true);
        mThread = new Thread(this);
        // The flag is set before the thread starts, so the loop's first check sees true.
        isStart = true;
        mThread.start();
    }

    private synchronized void stop() {
        // Clearing the flag first lets the loop exit after its current read. The join waits for
        // that exit so the recorder is not released while a read is still running. If the join is
        // interrupted, the recording thread is interrupted again and teardown carries on without
        // waiting.
        isStart = false;
        if(null != mThread){
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                mThread.interrupt();
            }
            mThread = null;
        }
        chooseAudioMode(false);
        if (null != mAcousticEchoCanceler) {// 硬件AEC
            mAcousticEchoCanceler.release();
            mAcousticEchoCanceler = null;
        }
        // Each teardown step has its own try, so a failure in one step still lets release run and
        // the field be cleared.
        if (null != mAudioRecord) {
            try {
                mAudioRecord.setRecordPositionUpdateListener(null);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                mAudioRecord.stop();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                mAudioRecord.release();
            }catch (Exception e){
                e.printStackTrace();
            }
            mAudioRecord = null;
        }
    }

    public boolean isStart() {
        return isStart;
    }

    @Override
    public void run() {
        if(null != mAudioRecord) {
            try {
                mAudioRecord.startRecording();
                // start() sets the flag; if startRecording throws, it is cleared so the loop never
                // runs and the thread ends.
            }catch (Exception e){
                e.printStackTrace();
                isStart = false;
            }
        }
        MyLogger.d("=====AudioRecorder Start");
        // One buffer is reused for every read. Each listener gets its own array holding only the
        // bytes read: if a read returns 1024 bytes, each listener receives exactly 1024.
        byte[] buffer = new byte[audioBufSize];
        while (isStart) {
            // Zero or a negative error code is skipped, and the loop reads again while the flag
            // stays true.
            int len = mAudioRecord.read(buffer, 0, audioBufSize);
            if (len > 0) {
                // Iterating a snapshot means a listener added or removed during delivery cannot
                // cause a ConcurrentModificationException.
                for(AudioRecorderListener listener : new ArrayList<>(mListeners)) {
                    if(null != listener)
                        listener.onData(Arrays.copyOfRange(buffer, 0, len));
                }
            }
        }
        MyLogger.d("=====AudioRecorder End");
    }

    public interface AudioRecorderListener {
        void onData(byte[] data);
    }
}
