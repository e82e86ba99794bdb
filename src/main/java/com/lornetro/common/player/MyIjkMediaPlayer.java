/*
 * Adapts ijkplayer's IjkMediaPlayer to IVideoPlayer with options aimed at a fast start on streams:
 * input buffering off, short stream probing, packet flushing and frame dropping. Each engine build
 * applies these options, wires the engine callbacks to the current listener and rebinds any stored
 * surface. setDataSource releases the existing engine and builds a new one, so option and flag
 * changes reach playback only through that rebuild. Calls other than setDataSource are skipped, or
 * return false or 0, while no engine exists.
 */
package com.lornetro.common.player;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MyIjkMediaPlayer implements IVideoPlayer{

    private IjkMediaPlayer mPlayer;
    private Context mContext;
    private Surface mSurface;
    private OnVideoListener mListener;

    /**
     * Read only in initPlayer, so it is still false for the engine the constructor builds; a
     * change takes effect at the next setDataSource.
     */
    private boolean isFindStreamInfo;

    public void setFindStreamInfo(boolean findStreamInfo) {
        isFindStreamInfo = findStreamInfo;
    }

    public MyIjkMediaPlayer(Context context) {
        mContext = context;
        initPlayer();
    }

    private void initPlayer() {

        // Options must be set on this engine before a source is given to it, which holds because
        // setDataSource calls initPlayer first.
        mPlayer = new IjkMediaPlayer();
        //解码设置
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        //显示所有帧
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "flags2", "showall");
        // Turns off FFmpeg's input buffering at the format layer, matching packet-buffering 0
        // further down.
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
        //指定每秒帧数
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "framerate", 100);
        //缓冲区大小
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "buffer_size", 4 * 1024 * 1024 * 8);
        //线程设置
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "threads", 5);
        //支持的协议列表
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp,rtmp");
        //分析的时长
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        //分析的最大时长
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        //尽快提供数据包
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        //关闭播放器缓冲
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        //根据帧速率丢弃帧
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        //是否启动查找流信息
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", isFindStreamInfo ? 1 : 0);
        //渲染开始之前进行等待
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "render-wait-start", 1);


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
                // The engine codes i and i1 are not passed on.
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
        // Rebinds the surface stored by setSurface, since the engine built here is new.
        if (mSurface != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void setOnVideoListener(OnVideoListener videoListener) {
        mListener = videoListener;
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored for the next rebuild and handed to the current player, if any.
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void setDataSource(String dataSource) {
        try {
            // Releasing first drops the previous engine, so each source plays on a freshly
            // configured engine.
            release();
            initPlayer();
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
        if (mPlayer == null) return;
        mPlayer.reset();
    }

    @Override
    public void release() {
        // The engine is stopped and its display detached before release; afterwards every call
        // except setDataSource is a no-op.
        if (mPlayer == null) return;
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
