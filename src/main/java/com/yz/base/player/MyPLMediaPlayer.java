/*
 * Adapts a PLMediaPlayer engine to IVideoPlayer, drawing into a TextureView. The engine is built
 * once per available texture, with AVOptions set before the listeners and Surface, and its
 * callbacks are forwarded to the shared listener. Unlike the ijk wrappers, setDataSource hands the
 * source straight to the existing engine without resetting it. release frees only the engine; the
 * Surface is freed by the texture-destroyed callback.
 */
package com.yz.base.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;
import com.yz.base.BaseApplication;

import java.io.IOException;

public class MyPLMediaPlayer extends BaseMediaPlayer {

    private TextureView textureView;
    private PLMediaPlayer mPlayer;
    /**
     * Created from the texture when it becomes available and released only when the texture is
     * destroyed.
     */
    private Surface mSurface;

    public MyPLMediaPlayer(TextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public void init() {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // mSurface is set first and passed in, so initPlayer and the destroyed callback
                // share the same Surface.
                mSurface = new Surface(surface);
                initPlayer(mSurface);
                if (mListener != null) {
                    mListener.onInit();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The engine is released before its Surface, so it is not left drawing into a
                // freed Surface; returning true lets the TextureView free the SurfaceTexture.
                release();
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    private void initPlayer(Surface surface) {
        mPlayer = new PLMediaPlayer(BaseApplication.mContext);
        AVOptions options = new AVOptions();
        // The two cache-duration options get the same value, 60 * 1000 = 60000.
        options.setInteger("fast-open", 1);
        options.setInteger("accurate-seek", 1);
        options.setInteger("cache-buffer-duration", 60 * 1000);
        options.setInteger("max-cache-buffer-duration", 60 * 1000);

        // Options are applied before any listener, surface or source is set.
        mPlayer.setAVOptions(options);
        mPlayer.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // This listener returns nothing, so unlike the ijk wrappers there is no handled
                // flag; codes other than 701 and 702 are ignored.
                switch (what) {
                    // buffering start
                    case 701:
                        if (mListener != null) {
                            mListener.onBufferingStart();
                        }
                        break;
                    // buffering end
                    case 702:
                        if (mListener != null) {
                            mListener.onBufferingEnd();
                        }
                        break;
                    default:
                        break;

                }
            }
        });
        mPlayer.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mListener != null) {
                    mListener.onCompletion();
                }
            }
        });
        // Only the fact of an error reaches the listener; errorCode is dropped, and false marks
        // the error as not handled.
        mPlayer.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                if (mListener != null) {
                    mListener.onError();
                }
                return false;
            }
        });
        mPlayer.setOnSeekCompleteListener(new PLOnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (mListener != null) {
                    mListener.onSeekComplete();
                }
            }
        });
        mPlayer.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                if (mListener != null) {
                    mListener.onPrepared();
                }
            }
        });
        mPlayer.setSurface(surface);
    }

    @Override
    public void setDataSource(String data) {
        try {
            // The null check is inside the try, so with no engine the call returns without
            // notifying onError; only IOException is caught and reported.
            if (mPlayer == null) return;
            mPlayer.setDataSource(data);
        } catch (IOException e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onError();
            }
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
        // Releases the engine directly. Nulling mPlayer makes later control calls no-ops until a
        // new texture builds another engine, and mSurface stays for the destroyed callback to
        // free.
        if (mPlayer == null) return;
        mPlayer.release();
        mPlayer = null;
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
        if (mPlayer == null) return;
        // The speed factor goes to setPlaySpeed, this engine's name for the operation.
        mPlayer.setPlaySpeed(speed);
    }
}
