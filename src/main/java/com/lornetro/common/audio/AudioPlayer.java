/*
 * Plays a byte array of mono 16-bit PCM through a streaming AudioTrack at a configurable sample
 * rate. Each start launches a new thread. A single shared instance keeps the most recently created
 * track so that stop can halt and release it.
 */
package com.lornetro.common.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;

import com.yz.base.utils.MyLogger;

public class AudioPlayer implements Runnable {

    private static final int DEF_SAMPLE_RATE = 44100;
    /**
     * Read each time play builds a track, so a change only affects later playback.
     */
    private int sampleRate = DEF_SAMPLE_RATE;

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    //单例模式
    public static AudioPlayer getInstance(){
        return AudioPlayer.SingletonHolder.instance;
    }
    private static class SingletonHolder{
        private static AudioPlayer instance = new AudioPlayer();
    }
    private AudioPlayer(){}

    private AudioTrack mAudioTrack;
    private byte[] data;

    public void start(byte[] data) {
        this.data = data;
        // The buffer is captured here, so a later start that replaces the data field cannot change
        // what this thread plays.
        final byte[] pcm = data;
        new Thread(new Runnable() {
            @Override
            public void run() {
                play(pcm);
            }
        }).start();
    }

    /**
     * This acts only on the track from the latest play. Each play also stops and releases its own
     * track when its write returns.
     */
    public void stop() {
        if(null != mAudioTrack) {
            if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED)
                mAudioTrack.stop();
            if(null != mAudioTrack)
                mAudioTrack.release();
        }
    }

    @Override
    public void run() {
        play(data);
    }

    private void play(byte[] data) {
        MyLogger.d("=====AudioPlayer Start");
        // The track buffer uses the smallest size the device accepts for this rate and format.
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        mAudioTrack = track;
        track.setStereoVolume(AudioTrack.getMaxVolume(), AudioTrack.getMaxVolume());
        track.play();
        try {
            // In stream mode the write blocks until all bytes are queued, so the stop after it
            // runs once the whole array has been handed over.
            track.write(data, 0, data.length);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (track.getState() == AudioTrack.STATE_INITIALIZED)
            track.stop();
        track.release();
        MyLogger.d("=====AudioPlayer end");
    }
}
