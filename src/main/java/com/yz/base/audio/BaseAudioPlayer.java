/*
 * Base for PCM playback: it builds a mono 16-bit streaming AudioTrack, and start() calls play()
 * and the subclass's handle() on a single worker thread. The speaker is turned on when an instance
 * is built and off in destroy, which also stops the worker and releases the track.
 */
package com.yz.base.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.blankj.utilcode.util.LogUtils;
import com.yz.base.utils.MyAudioManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseAudioPlayer {
    protected ExecutorService executor;
    protected AudioTrack audioTrack;

    public BaseAudioPlayer(int sampleRate) {
        // The track buffer is twice the system minimum for the given rate.
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        executor = Executors.newSingleThreadExecutor();
        MyAudioManager.setSpeakerOn(true);
    }

    public void start() {
        // Skips submitting when the track is already playing; play() itself runs on the worker.
        if (audioTrack == null || audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (audioTrack != null) {
                            audioTrack.play();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.d("=====AudioPlayer start");
                    handle();
                    LogUtils.d("=====AudioPlayer end");
                }
            });
        }
    }

    /**
     * Runs on the worker thread after play(). It should return once the track stops playing,
     * because the single worker cannot run anything else until then.
     */
    protected abstract void handle();

    /**
     * Stopping the track is what ends a subclass's handle loop.
     */
    public void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
        }
    }

    public void destroy() {
        MyAudioManager.setSpeakerOn(false);
        // The worker is interrupted first; the track is then stopped, released and set to null.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                audioTrack.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioTrack = null;
        }
    }
}
