/*
 * Adapts an IjkMediaPlayer engine to IVideoPlayer, drawing into a TextureView. The engine is
 * configured in initPlayer, where the findStreamInfo flag chooses between a low-latency option set
 * and one with stream probing and bounded buffers. Setting a source calls reset, which discards
 * the current engine and builds a freshly configured one on the same Surface, so every source
 * starts on a new engine. The Surface belongs to the texture callbacks: it is created when the
 * texture is available and freed when it is destroyed.
 */
package com.yz.base.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MyIjkMediaPlayer extends BaseMediaPlayer {

    private TextureView textureView;
    private IjkMediaPlayer mPlayer;
    private Surface mSurface;
    /**
     * Fixed at construction. When true, initPlayer adds 128 KiB buffer limits and
     * start-on-prepared and turns find_stream_info on. When false, it adds the show-all, no-buffer
     * and framerate options and turns find_stream_info off.
     */
    private boolean findStreamInfo = false;

    public MyIjkMediaPlayer(TextureView textureView, boolean find) {
        this.textureView = textureView;
        this.findStreamInfo = find;
    }

    @Override
    public void init() {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Stored before initPlayer because the engine is attached to mSurface, and reset
                // later reuses it for each rebuilt engine.
                mSurface = new Surface(surface);
                initPlayer();
                if (mListener != null) {
                    mListener.onInit();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Releases together with the texture so the player stops rendering into a surface
                // that is going away. mSurface is released with it and recreated when a texture is
                // available again.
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

    private void initPlayer() {
        // Options are applied to each new engine here, before any source is set; because reset
        // rebuilds through this method, a change here affects every source.
        mPlayer = new IjkMediaPlayer();
        // These player options turn on MediaCodec hardware decoding, with automatic rotation and
        // handling of resolution changes.
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        if (!findStreamInfo) {
            mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "flags2", "showall");
            mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
            mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "framerate", 100);//帧率
        }
        // A source whose protocol is not in this list cannot be opened by the format layer.
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp,rtmp,rtp");

        // A short analysis time and a 10240-byte probe limit keep stream probing brief, so
        // playback can start sooner.
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240);//读取数据流，检测格式的最大大小
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        // packet-buffering 0 and framedrop 1 favour low delay: output does not pause to refill a
        // buffer after a stall, and frames may be dropped to keep up.
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);//丢帧
        if (findStreamInfo) {
            // 1024 * 128 = 131072 bytes, used for both the player and format buffer sizes.
            mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024 * 128);
            mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1024 * 128);
            mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        }
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", findStreamInfo ? 1 : 0);//数据流信息


        mPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                switch (what) {
                    case IjkMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (mListener != null) {
                            mListener.onBufferingStart();
                        }
                        break;
                    case IjkMediaPlayer.MEDIA_INFO_BUFFERING_END:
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
        // The same mSurface is reattached on every rebuild, so the picture keeps going to the
        // current texture.
        mPlayer.setSurface(mSurface);

    }

    @Override
    public void setDataSource(String data) {
        try {
            // reset discards the engine and builds a new one, so the source always goes into a
            // freshly configured engine. Only IOException is caught, so other exceptions from
            // setDataSource reach the caller.
            reset();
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
        // Rebuilding instead of resetting the engine also reapplies every option and listener from
        // initPlayer.
        release();
        initPlayer();
    }

    @Override
    public void release() {
        // Leaves mSurface alone so reset can attach it to the next engine; only the
        // texture-destroyed callback frees it.
        if (mPlayer == null) return;
        mPlayer.stop();
        mPlayer.setDisplay(null);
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
        // Returns 0 while no engine exists, such as between a destroyed texture and the next one.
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
        mPlayer.setSpeed(speed);
    }
}
