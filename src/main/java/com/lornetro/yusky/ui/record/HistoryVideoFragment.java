/*
 * Plays the video recorded during a past flight in step with telemetry playback. Each
 * HistoryTrackEvent gives a timestamp; subtracting the media start time gives the offset mSeek,
 * and the fragment then loads a new URL, or seeks when playback has drifted by at least DIFF. The
 * player exists only while the TextureView's surface does: it is built when the surface becomes
 * available, released when the surface is destroyed, and rebuilt by stop(). Buffering, seeking and
 * preparing post HistoryPlayEvent to pause or resume the telemetry side, and a timer gives up on a
 * load that takes too long.
 */
package com.lornetro.yusky.ui.record;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lornetro.yusky.R;
import com.lornetro.yusky.entity.MediaInfo;
import com.lornetro.yusky.event.HistoryPlayEvent;
import com.lornetro.yusky.event.HistoryTrackEvent;
import com.lornetro.yusky.player.IVideoPlayer;
import com.lornetro.yusky.player.MyIjkMediaPlayer;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyTimer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryVideoFragment extends BaseFragment implements TextureView.SurfaceTextureListener {

    /**
     * 加载超时
     */
    private static final int LOADING = 5;
    /**
     * Drift between the telemetry offset and the playback position, in the player's position
     * units, that triggers a resync seek: offset 10000 against position 8400 differs by 1600, so
     * it seeks.
     */
    private static final int DIFF = 1500;

    @BindView(R.id.history_video_fragment_TextureView)
    TextureView mTextureView;
    @BindView(R.id.history_video_fragment_View_bg)
    View mBgView;
    @BindView(R.id.history_video_fragment_TextView_info)
    TextView mInfoTv;

    /**
     * 播放器
     */
    private IVideoPlayer mVideoPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture; kept so stop() can build a new player on the same
     * surface.
     */
    private Surface mSurface;
    /**
     * 当前视频
     */
    private MediaInfo mMedia;
    /**
     * 视频长度
     */
    private long mDuration;
    /**
     * 拖动视频进度
     */
    private long mSeek;
    /**
     * Counts only while a load, seek or buffering is pending; it is paused with its count reset
     * everywhere else.
     */
    private MyTimer mLoadingTimer;
    /**
     * 是否处于播放状态
     */
    private boolean isStart = false;

    @Override
    public int getContentViewId() {
        return R.layout.history_video_fragment;
    }

    @Override
    public void initView(View v, Bundle bundle) {
        // The player is not created here; it waits until the surface exists.
        mTextureView.setSurfaceTextureListener(this);
        initLoadingTimer();
    }

    @Override
    public void onDestroyView() {
        // The player is released before the timer is cancelled.
        destroy();
        cancelLoadingTimer();
        super.onDestroyView();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        initPlayer(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player and Surface are released here and rebuilt in onSurfaceTextureAvailable.
        destroy();
        // Clearing mMedia makes the next track event load the video again on the rebuilt player.
        reset();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true means TextureView releases the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /*****************************************播放******************************************/

    /**
     * 初始计时器
     */
    private void initLoadingTimer() {
        mLoadingTimer = new MyTimer()
                .listener(new MyTimer.TimerListener() {
                    @Override
                    public void start(MyTimer timer) {

                    }

                    @Override
                    public void pause(MyTimer timer) {

                    }

                    @Override
                    public void resume(MyTimer timer) {

                    }

                    @Override
                    public void keep(MyTimer timer, long current) {
                        // Fires when the count reaches a multiple of LOADING; since each pause
                        // resets the count to 0, a pending load gets LOADING ticks before it is
                        // abandoned.
                        if (current % LOADING == 0) {
                            showInfo("视频加载超时");
                            // stop() rebuilds the player and reset() clears the media and offset,
                            // so the next track event starts the load over.
                            stop();
                            reset();
                            dismissLoading();
                            loadingTimerPause();
                        }
                    }

                    @Override
                    public void end(MyTimer timer) {

                    }
                })
                .schedule();
        // Scheduled and then paused at once, so the count runs only after loadingTimerResume.
        loadingTimerPause();
    }

    /**
     * 计时器开始
     */
    private void loadingTimerResume() {
        if (mLoadingTimer != null) {
            mLoadingTimer.resume();
        }
    }

    /**
     * 计时器暂停
     */
    private void loadingTimerPause() {
        if (mLoadingTimer != null) {
            mLoadingTimer.pause();
            // Resetting the index makes the next resume count the timeout from zero.
            mLoadingTimer.index(0);
        }
    }

    /**
     * 关闭计时器
     */
    private void cancelLoadingTimer() {
        if (mLoadingTimer != null) {
            mLoadingTimer.cancel();
        }
    }

    /**
     * 初始化播放器
     *
     * @param surface
     */
    private void initPlayer(Surface surface) {
        // A fresh player is built on every call, including each stop(), so all listeners are
        // registered again here.
        mVideoPlayer = new MyIjkMediaPlayer(mActivity);
        mVideoPlayer.setSurface(surface);
        mVideoPlayer.setOnInfoListener(new IVideoPlayer.OnInfoListener() {
            @Override
            public void onBufferingStart() {
                MyLogger.d("=====MEDIA_INFO_BUFFERING_START");
                showInfo("视频加载中...");
                // Telemetry is held while the video buffers.
                syncPause();
                showLoading();
                // Pause then resume restarts the timeout count from zero for this buffering
                // period.
                loadingTimerPause();
                loadingTimerResume();
            }

            @Override
            public void onBufferingEnd() {
                MyLogger.d("=====MEDIA_INFO_BUFFERING_END");
                // Telemetry resumes only if the caller has put the fragment into the playing
                // state.
                if (isStart) {
                    syncStart();
                }
                hideCover();
                dismissLoading();
                loadingTimerPause();
            }
        });

        mVideoPlayer.setOnCompletionListener(new IVideoPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                MyLogger.d("=====onCompletion");
                // When the video ends, telemetry keeps running if playing, while the cover hides
                // the last frame.
                if (isStart) {
                    syncStart();
                } else {
                    syncPause();
                }
                showCover();
                dismissLoading();
                loadingTimerPause();
            }
        });

        mVideoPlayer.setOnErrorListener(new IVideoPlayer.OnErrorListener() {
            @Override
            public void onError() {
                // Any player error rebuilds the player, clears the state and holds telemetry.
                stop();
                reset();
                syncPause();
                dismissLoading();
                loadingTimerPause();
            }
        });

        mVideoPlayer.setOnSeekCompleteListener(new IVideoPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                MyLogger.d("=====onSeekComplete mSeek : " + mSeek);

                // The video plays after a seek only in the playing state; otherwise it stays
                // paused at the new position.
                if (isStart) {
                    start();
                }

                loadingTimerPause();
                dismissLoading();
            }
        });

        mVideoPlayer.setOnPreparedListener(new IVideoPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                loadingTimerPause();
                // The duration is known only from this point; seekTo and start compare against it.
                mDuration = getDuration();

                MyLogger.d("=====onPrepared mDuration : " + mDuration + " , mSeek : " + mSeek);

                // If the telemetry offset lies beyond the video's end, nothing is played. The
                // player keeps the video for a later seek and a play event is still posted.
                if (mSeek <= mDuration) {
                    // The seek's own listener then stops the timer and resumes playback.
                    seekTo(mSeek);
                } else {
                    syncStart();
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Playing state set by the caller; it decides whether the buffering-end, completion and
     * seek-complete listeners resume playback.
     */
    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    /**
     * 设置视频路径
     *
     * @param media
     */
    public void setVideoPath(MediaInfo media) {
        try {
            // Nothing happens without a player or media, for example before the surface is
            // available.
            if (mVideoPlayer != null && media != null) {
                MyLogger.d("=====setVideo : " + media.getMediaUrl());
                mMedia = media;
                mVideoPlayer.setDataSource(media.getMediaUrl());
                // Preparation is asynchronous; onPrepared continues with the seek to the current
                // offset.
                mVideoPlayer.prepareAsync();
                syncPause();
                showLoading();
                loadingTimerResume();
            }
        } catch (Exception e) {
            // A failure while setting the source rebuilds the player and clears the state, so a
            // later track event retries.
            e.printStackTrace();
            stop();
            reset();
        }
    }

    /**
     * 播放
     */
    public void start() {
        // An offset past the end never starts playback; before preparation both values are 0 and
        // the check passes.
        if (mVideoPlayer != null && mSeek <= mDuration) {
            mVideoPlayer.start();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause();
        }
    }

    /**
     * 进度拖动
     *
     * @param seek
     */
    public void seekTo(long seek) {
        // A zero duration means the video has not been prepared, so the seek is skipped.
        if (mVideoPlayer != null && mDuration != 0) {
            MyLogger.d("=====seekTo : " + seek);
            mVideoPlayer.seekTo(seek);
            syncPause();
            showLoading();
            loadingTimerResume();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Unlike stop(), this leaves no player behind; one is created again only when a surface
        // becomes available.
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * 刷新，重新创建播放器
     */
    public void stop() {
        // The old player is released and a new one is built on the current surface.
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.release();
            initPlayer(mSurface);
        }
        // The cover is shown even when no player exists.
        showCover();
    }

    /**
     * 清除状态
     */
    public void reset() {
        // Zeroing mDuration makes the next event for the same URL wait for preparation.
        mMedia = null;
        mSeek = 0;
        mDuration = 0;
    }

    public long getDuration() {
        if (mVideoPlayer != null) {
            return mVideoPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public long getCurrentPosition() {
        if (mVideoPlayer != null) {
            return mVideoPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /****************************************UI**********************************************/

    private void showCover() {
        // Posted to the main thread; the null check covers a post that runs after unbind has
        // cleared the views.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBgView == null) {
                    return;
                }

                if (mBgView.getVisibility() != View.VISIBLE) {
                    mBgView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void hideCover() {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBgView == null) {
                    return;
                }

                if (mBgView.getVisibility() != View.GONE) {
                    mBgView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showInfo(final String info) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mInfoTv != null) {
                    mInfoTv.setText(info);
                }
            }
        });

        // The text is cleared 3000 ms after any message, even if another message was shown in
        // between.
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInfoTv != null) {
                    mInfoTv.setText("");
                }
            }
        }, 3000);
    }

    /****************************************事件总线**********************************************/

    private void syncStart() {
        // true asks subscribers to run telemetry playback; syncPause posts false to hold it.
        MyEventBus.post(new HistoryPlayEvent(true));
    }

    private void syncPause() {
        MyEventBus.post(new HistoryPlayEvent(false));
    }

    /**
     * Not sticky, unlike the map fragment's handler, so only events posted while registered are
     * received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HistoryTrackEvent event) {
        MediaInfo media = event.data.getMedia();

        // A record with no video stops playback and forgets the current media.
        if (media == null) {
            stop();
            reset();
            return;
        }

        // Offset into the video: a timestamp of 125000 with a start time of 120000 gives 5000.
        mSeek = event.data.getTimestamp() - media.getStartTime();

        // A new or different URL loads that video; the same URL only resyncs.
        if (mMedia == null || !mMedia.getMediaUrl().equals(media.getMediaUrl())) {
            setVideoPath(media);
        } else {
            // Same media with no known duration is still preparing; onPrepared seeks to mSeek.
            if (mDuration <= 0) {
                return;
            }

            // The offset is past this video's end, so playback is held.
            if (mSeek > mDuration) {
                pause();
            } else {
                long position = getCurrentPosition();
                long value = Math.abs(mSeek - position);

                // Seeks when playback is at 0 or has drifted by DIFF or more: offset 5000 at
                // position 3000 differs by 2000 and seeks, while position 4000 differs by 1000 and
                // does not.
                if (position == 0 || (value >= DIFF && mSeek <= mDuration)) {
                    seekTo(mSeek);
                    showInfo("遥测视频同步中...");
                }
            }
        }
    }
}
