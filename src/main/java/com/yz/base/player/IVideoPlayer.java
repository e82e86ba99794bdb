/*
 * Contract for interchangeable video engines: lifecycle and playback control, position queries, a
 * cover view, and callbacks through OnVideoListener.
 */
package com.yz.base.player;

import android.view.View;

public interface IVideoPlayer {

    /**
     * The implementations here fire onInit once an engine is built on a new surface, then forward
     * engine events to the other callbacks.
     */
    public interface OnVideoListener {
        void onInit();

        void onPrepared();

        void onSeekComplete();

        void onCompletion();

        void onError();

        void onBufferingStart();

        void onBufferingEnd();
    }

    void init();

    void setOnVideoListener(OnVideoListener listener);
    void setCover(View cover);

    void setDataSource(String body);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    void seekTo(long ms);

    void setScreenOnWhilePlaying(boolean screenOn);

    void showCover(boolean isShow);

    long getDuration();

    long getCurrentPosition();

    void setSpeed(float speed);
}
