/*
 * Plays a whole buffer of mono 16-bit PCM once, through a singleton. start spawns a thread that
 * builds a streaming AudioTrack at the configured sample rate, writes the entire buffer at full
 * volume, then stops and releases the track. stop() acts from another thread on the most recently
 * created track. The class is also a Runnable whose run plays whatever buffer start last stored.
 */
package com.lornetro.yusky.record;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.yz.base.utils.MyLogger;

//播放声音类
public class AudioPlayer implements Runnable {

    private AudioTrack mAudioTrack;
    private byte[] data;

    private static final int DEF_SAMPLE_RATE = 44100;
    /**
     * Read when each playback begins, so a change affects only the next start.
     */
    private int sampleRate = DEF_SAMPLE_RATE;

    public int getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleRate(int rate) {
        this.sampleRate = rate;
    }

    private AudioPlayer() {
    }

    private static class SingletonHolder {
        private static AudioPlayer instance = new AudioPlayer();
    }

    public static AudioPlayer getInstance() {
        return SingletonHolder.instance;
    }

    //--------------------------------------------

    public void start(byte[] bytes) {
        // Stored for run(); the spawned thread plays the bytes argument directly.
        data = bytes;
        new Thread(new Runnable() {
            @Override
            public void run() {
                play(bytes);
            }
        }).start();
    }

    public void stop() {
        if (mAudioTrack != null) {
            if (mAudioTrack.getState() == AudioRecord.STATE_INITIALIZED) {
                mAudioTrack.stop();
            }
            if (mAudioTrack != null) {
                mAudioTrack.release();
            }
        }
    }

    @Override
    public void run() {
        play(data);
    }

    private void play(byte[] data) {
        MyLogger.d("=====AudioPlayer Start");
        // The minimum size only sets the streaming queue; write blocks until the whole array is
        // consumed.
        int audioBufSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        //申请一个AudioTrack对象，用来播放
        AudioTrack track = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                audioBufSize,
                AudioTrack.MODE_STREAM);
        // Published so stop() can reach the track while this thread is blocked in write.
        mAudioTrack = track;

        track.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
        track.play();
        try {
            // data must be non-null, since its length is read here.
            track.write(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The track is released here even after stop() has released it, and each playback creates
        // a new track.
        if (track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.stop();
        }
        track.release();
        MyLogger.d("=====AudioPlayer end");
    }

}
