/*
 * Common player contract that callers can use without knowing which engine sits behind it, with
 * one adapter over IjkMediaPlayer and one over PLMediaPlayer. The listener interfaces carry no
 * engine arguments, and the adapters forward only buffering start and end as info events.
 */
package com.lornetro.yusky.player;

import android.view.Surface;

public interface IVideoPlayer {
    void setSurface(Surface surface);

    void setDataSource(String url);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    void seekTo(long time);

    void setScreenOnWhilePlaying(boolean screenOn);

    long getDuration();

    long getCurrentPosition();

    void setOnInfoListener(OnInfoListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void reset();

    interface OnInfoListener {
        void onBufferingStart();

        void onBufferingEnd();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnPreparedListener {
        void onPrepared();
    }
}
