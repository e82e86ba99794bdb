/*
 * Plays PCM chunks through the AudioTrack owned by BaseAudioPlayer. Callers push chunks with
 * addData. handle() runs on the base class's worker thread after play() and drains the queue while
 * the track is playing.
 */
package com.yz.base.audio;

import android.media.AudioTrack;

import com.yz.base.utils.MyByteUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioPlayer extends BaseAudioPlayer {
    /**
     * A concurrent queue because addData runs on caller threads and handle runs on the worker
     * thread.
     */
    private ConcurrentLinkedQueue<byte[]> queue = new ConcurrentLinkedQueue<>();

    public AudioPlayer(int sampleRate) {
        super(sampleRate);
    }

    @Override
    protected void handle() {
        // Loops until stop or destroy moves the track out of PLAYING; while the queue is empty it
        // checks again every 100 ms.
        while (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            if (!queue.isEmpty()) {
                try {
                    byte[] bytes = queue.poll();
                    audioTrack.write(bytes, 0, bytes.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void stop() {
        super.stop();
        queue.clear();
    }

    public void clear()
    {
        queue.clear();
    }

    @Override
    public void destroy() {
        // After destroy the queue is null; addData then returns early because the track is null.
        super.destroy();
        queue.clear();
        queue = null;
    }

    public void addData(byte[] data) {
        // Chunks offered while the track is not playing, including before start's play() has run,
        // are dropped.
        if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            queue.offer(data);
        }
    }

    public void addData(short[] data) {
        if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            queue.offer(MyByteUtils.shorts2bytes(data));
        }
    }
}
