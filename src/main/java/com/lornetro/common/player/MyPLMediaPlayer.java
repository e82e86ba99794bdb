/*
 * Adapts a PLMediaPlayer engine to IVideoPlayer. The constructor builds a single engine, applies
 * its buffering options before any source is set, and wires its callbacks to whatever listener is
 * current when an event fires. Unlike the ijk adapters, this engine is never rebuilt or set to
 * null: setSurface and setDataSource go straight to it, and no surface is stored.
 */
package com.lornetro.common.player;

import android.content.Context;
import android.view.Surface;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;

import java.io.IOException;

public class MyPLMediaPlayer implements IVideoPlayer {
    /**
     * Assigned once in the constructor and never cleared, so the null checks below pass on any
     * constructed instance.
     */
    private PLMediaPlayer mPlayer;

    private OnVideoListener mListener;

    public MyPLMediaPlayer(Context context) {

        mPlayer = new PLMediaPlayer(context);
        // Options are applied here, once, before any data source reaches the engine.
        AVOptions options = new AVOptions();
        // Some optimization with buffering mechanism when be set to 1
        options.setInteger("fast-open", 1);
        // Makes seekTo aim for the requested position rather than a nearby one.
        options.setInteger("accurate-seek", 1);
        // 最小缓冲时长
        options.setInteger("cache-buffer-duration",5000);
        // 最大缓冲时长
        options.setInteger("max-cache-buffer-duration",10 * 1000);
        mPlayer.setAVOptions(options);

        mPlayer.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int i, int i1) {
                // 701: 开始缓冲, 702: 缓冲结束
                switch (i){
                    // Other info codes are ignored, and the second argument i1 is never read.
                    case 701:
                        if (mListener != null)
                            mListener.onBufferingStart();
                        break;
                    case 702:
                        if (mListener != null)
                            mListener.onBufferingEnd();
                        break;
                }
            }
        });
        mPlayer.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mListener != null)
                    mListener.onCompletion();
            }
        });
        mPlayer.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int i) {
                if (mListener != null)
                    mListener.onError();
                return false;
            }
        });
        mPlayer.setOnSeekCompleteListener(new PLOnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (mListener != null)
                    mListener.onSeekComplete();
            }
        });
        mPlayer.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                if (mListener != null)
                    mListener.onPrepared();
            }
        });
    }

    @Override
    public void setOnVideoListener(OnVideoListener videoListener) {
        mListener = videoListener;
    }

    @Override
    public void setSurface(Surface surface) {
        // Passed straight through with nothing stored, since the engine is never rebuilt.
        if (mPlayer == null) return;
        mPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(String dataSource) {
        try {
            // The new source goes to the same engine, with no release or rebuild beforehand.
            if (mPlayer == null) return;
            mPlayer.setDataSource(dataSource);
        } catch (IOException e) {
            e.printStackTrace();
            if (mListener != null)
                mListener.onError();
        }
    }

    @Override
    public void prepareAsync() {
        if (mPlayer == null) return;
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        if (mPlayer == null) return;
        mPlayer.start();
    }

    @Override
    public void pause() {
        if (mPlayer == null) return;
        mPlayer.pause();
    }

    @Override
    public void stop() {
        if (mPlayer == null) return;
        mPlayer.stop();
    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {
        if (mPlayer == null) return;
        mPlayer.release();
    }

    @Override
    public boolean isPlaying() {
        if (mPlayer == null) return false;
        return mPlayer.isPlaying();
    }

    @Override
    public void seekTo(long l) {
        if (mPlayer == null) return;
        mPlayer.seekTo(l);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mPlayer == null) return;
        mPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public long getDuration() {
        if (mPlayer == null) return 0;
        // Returns 0 only when no engine exists.
        return mPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        if (mPlayer == null) return 0;
        return mPlayer.getCurrentPosition();
    }
}
