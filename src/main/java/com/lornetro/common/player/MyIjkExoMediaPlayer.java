/*
 * Adapts an IjkExoMediaPlayer engine to IVideoPlayer. Each engine build wires the engine's info,
 * completion, error, seek and prepared callbacks to whatever listener is registered when the event
 * fires, and rebinds any stored surface. Every setDataSource call releases the current engine and
 * builds a fresh one, so prepareAsync and later calls act on that new engine. Other calls are
 * skipped, or return false or 0, while no engine exists, as after release.
 */
package com.lornetro.common.player;

import android.content.Context;
import android.view.Surface;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MyIjkExoMediaPlayer implements IVideoPlayer {
    /**
     * Replaced on every setDataSource and set to null by release; each public method checks it
     * before use.
     */
    private IjkExoMediaPlayer mPlayer;
    private Context mContext;
    /**
     * Kept so a rebuilt engine draws to the same surface without the caller setting it again.
     */
    private Surface mSurface;

    /**
     * Read inside each callback instead of being captured, so swapping listeners affects events
     * from the current engine at once.
     */
    private IVideoPlayer.OnVideoListener mListener;

    public MyIjkExoMediaPlayer(Context context) {
        mContext = context;
        initPlayer();
    }

    private void initPlayer() {
        mPlayer = new IjkExoMediaPlayer(mContext);
        mPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Only buffering start and end are forwarded; other info codes and the extra value
                // i1 are dropped, and false is returned for every code.
                switch (i) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (mListener != null)
                            mListener.onBufferingStart();
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (mListener != null)
                            mListener.onBufferingEnd();
                        break;
                }
                return false;
            }
        });
        mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (mListener != null)
                    mListener.onCompletion();
            }
        });
        mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // The codes i and i1 are discarded; the listener only learns that some error
                // occurred.
                if (mListener != null)
                    mListener.onError();
                return false;
            }
        });
        mPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                if (mListener != null)
                    mListener.onSeekComplete();
            }
        });
        mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                if (mListener != null)
                    mListener.onPrepared();
            }
        });
        // Null on the first build from the constructor, so only rebuilds after setSurface bind a
        // surface here.
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void setOnVideoListener(IVideoPlayer.OnVideoListener videoListener) {
        mListener = videoListener;
    }

    /**
     * Stores the surface and hands it to the current player. A rebuilt player receives it in initPlayer.
     */
    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void setDataSource(String dataSource) {
        try {
            // Releasing first drops the previous engine, so each new source starts on a fresh
            // engine with callbacks and surface reattached.
            release();
            initPlayer();
            mPlayer.setDataSource(dataSource);
        } catch (Exception e) {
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
        if (mPlayer == null) return;
        mPlayer.reset();
    }

    @Override
    public void release() {
        if (mPlayer == null) return;
        // The engine is stopped and its display detached before release; nulling the field turns
        // later calls into no-ops until setDataSource builds a new engine.
        mPlayer.stop();
        mPlayer.setDisplay(null);
        mPlayer.release();
        mPlayer = null;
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
        // Returns 0 when no engine exists rather than throwing.
        if (mPlayer == null) return 0;
        return mPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        if (mPlayer == null) return 0;
        return mPlayer.getCurrentPosition();
    }
}
