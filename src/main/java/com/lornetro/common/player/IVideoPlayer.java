/*
 * Declares a player-neutral playback contract: callers hand over a surface and a URL, prepare
 * asynchronously, then drive start, pause, seek, stop and release, while engine events come back
 * through one registered listener.
 */
package com.lornetro.common.player;

import android.view.Surface;

public interface IVideoPlayer {

    void setOnVideoListener(OnVideoListener listener);

    void setSurface(Surface surface);

    void setDataSource(String url);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    void seekTo(long l);

    void setScreenOnWhilePlaying(boolean screenOn);

    long getDuration();

    long getCurrentPosition();

    /**
     * Callbacks take no arguments, so engine info values and error codes never reach the listener.
     */
    public interface OnVideoListener {

        /**
         * 准备播放
         */
        void onPrepared();

        /**
         * 完成播放
         */
        void onCompletion();

        /**
         * 开始缓冲
         */
        void onBufferingStart();

        /**
         * 缓冲结束
         */
        void onBufferingEnd();

        /**
         * 定位完成
         */
        void onSeekComplete();

        /**
         * 播放错误
         */
        void onError();
    }

}
