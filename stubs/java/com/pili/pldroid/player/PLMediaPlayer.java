// Stand-in for PLDroidPlayer (PLMediaPlayer), which no registry here serves and whose decoder cannot
// load on the JVM: it keeps the player state (prepared, playing, position) and draws nothing.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;

public class PLMediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener onPreparedListener;
    private PLOnErrorListener onErrorListener;
    private PLOnSeekCompleteListener onSeekCompleteListener;
    private String dataSource;
    private boolean playing;
    private long position;
    private long startedAt;
    private float speed = 1f;

    public PLMediaPlayer(Context context) {
    }

    public void setAVOptions(AVOptions options) {
    }

    public void setDataSource(String path) throws IOException {
        this.dataSource = path;
    }

    /**
     * Reports prepared for any non-null source without opening it, unlike PLDroidPlayer, which
     * reads the stream first.
     */
    public void prepareAsync() {
        handler.post(() -> {
            if (dataSource == null) {
                if (onErrorListener != null) {
                    onErrorListener.onError(-1);
                }
            } else if (onPreparedListener != null) {
                onPreparedListener.onPrepared(0);
            }
        });
    }

    public void start() {
        if (!playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void stop() {
        pause();
    }

    public void release() {
        playing = false;
        position = 0;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = msec;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        });
    }

    /**
     * Always 0 in this stub, unlike PLDroidPlayer, which gives the media's length in milliseconds.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return playing ? position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : position;
    }

    public void setPlaySpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public void setSurface(Surface surface) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    /**
     * The listener is dropped, so completion never fires here, unlike PLDroidPlayer, which calls
     * it when playback ends.
     */
    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }
}
