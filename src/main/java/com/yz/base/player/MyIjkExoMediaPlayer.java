/*
 * Adapts an IjkExoMediaPlayer engine to IVideoPlayer, drawing into a TextureView. init only
 * registers texture callbacks; the engine is built when the texture becomes available, and onInit
 * then tells the caller it may set a source, prepare and start. Engine events for buffering,
 * completion, error, seeking and preparation are forwarded to the shared listener. When the
 * texture is destroyed, the engine and its Surface are released, and most control calls do nothing
 * until a new texture arrives.
 */
package com.yz.base.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.yz.base.BaseApplication;

import tv.danmaku.ijk.media.exo.IjkExoMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MyIjkExoMediaPlayer extends BaseMediaPlayer {

    private TextureView textureView;
    /**
     * Null before the texture is available and after release; most methods return early, or report
     * 0 or false, while it is null.
     */
    private IjkExoMediaPlayer mPlayer;
    /**
     * Wraps the current texture; owned here and freed in release together with the engine.
     */
    private Surface mSurface;

    public MyIjkExoMediaPlayer(TextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public void init() {
        // Replaces any listener already on the TextureView; the available callback fires when the
        // texture is created, so init should run before the view is first drawn.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Each available texture gets a new Surface; initPlayer releases any previous
                // engine before building the new one.
                initPlayer(new Surface(surface));
                if (mListener != null) {
                    mListener.onInit();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Releasing the engine first stops it drawing into the Surface; returning true
                // lets the TextureView free the SurfaceTexture itself.
                release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    private void initPlayer(Surface surface) {
        // Calling release first means a repeated available callback does not leave an earlier
        // engine running.
        release();
        mSurface = surface;
        mPlayer = new IjkExoMediaPlayer(BaseApplication.mContext);
        mPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Only buffering start and end are mapped; other info codes are ignored, and false
                // reports them as not handled.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (mListener != null) {
                            mListener.onBufferingStart();
                        }
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (mListener != null) {
                            mListener.onBufferingEnd();
                        }
                        break;
                }
                return false;
            }
        });
        mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (mListener != null) {
                    mListener.onCompletion();
                }
            }
        });
        // Errors reach the listener without the what and extra codes, so callers cannot tell error
        // kinds apart.
        mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (mListener != null) {
                    mListener.onError();
                }
                return false;
            }
        });
        mPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                if (mListener != null) {
                    mListener.onSeekComplete();
                }
            }
        });
        mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mListener != null) {
                    mListener.onPrepared();
                }
            }
        });
        mPlayer.setSurface(surface);

    }

    /**
     * Resets first so a player that already holds a source goes back to idle and can accept a new
     * one. The broad catch also absorbs the NullPointerException thrown when no player exists yet;
     * like any other failure it is reported through onError.
     */
    @Override
    public void setDataSource(String data) {
        try {
            mPlayer.reset();
            mPlayer.setDataSource(data);
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onError();
            }
        }

    }

    @Override
    public void prepareAsync() {
        if (mPlayer == null) return;
        // Returns at once; the result arrives later through onPrepared or onError.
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
        // Unlike release, this keeps the engine and its listeners and returns it to idle so that a
        // new source can be set.
        if (mPlayer == null) return;
        mPlayer.reset();
    }

    @Override
    public void release() {
        if (mPlayer == null) return;
        // Stop, detach the display, then release; nulling mPlayer afterwards turns later control
        // calls into no-ops and lets initPlayer build a new engine.
        mPlayer.stop();
        mPlayer.setDisplay(null);
        mPlayer.release();
        mPlayer = null;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    @Override
    public boolean isPlaying() {
        if (mPlayer == null) {
            return false;
        }
        return mPlayer.isPlaying();
    }

    @Override
    public void seekTo(long ms) {
        if (mPlayer == null) return;
        mPlayer.seekTo(ms);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mPlayer == null) return;
        mPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public long getDuration() {
        // Returns 0 instead of failing when no engine exists; callers that divide by the duration
        // must guard against it.
        if (mPlayer == null) return 0;
        return mPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        if (mPlayer == null) return 0;
        return mPlayer.getCurrentPosition();
    }

    @Override
    public void setSpeed(float speed) {

    }
}
