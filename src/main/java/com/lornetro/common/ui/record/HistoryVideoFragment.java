/*
 * Plays the video clip that belongs to the current point of a replayed track and keeps it in step
 * with that replay. Each HistoryTrackEvent gives a media entry and a timestamp, from which the
 * offset into the clip is computed. A new clip is loaded with setVideoPath, and once prepared it
 * seeks to that offset. The player callbacks and a loading timer decide when to post
 * HistoryPlayEvent: the rest of the replay is paused while the video loads, buffers or seeks, and
 * resumed afterwards. isStart, set from outside, says whether the replay is meant to be running.
 */
package com.lornetro.common.ui.record;

import android.os.Bundle;
import android.view.Surface;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.databinding.HistoryVideoFragmentBinding;
import com.lornetro.common.entity.MediaInfo;
import com.lornetro.common.event.HistoryPlayEvent;
import com.lornetro.common.event.HistoryTrackEvent;
import com.yz.base.player.IVideoPlayer;
import com.yz.base.player.MyPLMediaPlayer;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyTimer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频同步回放
 */
public class HistoryVideoFragment extends BaseFragment<HistoryVideoFragmentBinding> {

    private static final int LOADING = 5;//加载视频超时时间
    /**
     * Drift in milliseconds. For example, a clip offset of 10000 with the player at 8200 differs
     * by 1800, so a resync seek runs, while a player at 9000 (1000 apart) is left alone.
     */
    private static final int DIFF = 1500;//同步回放差值

    private Surface mSurface;
    private IVideoPlayer mVideoPlayer;
    private MediaInfo mMedia;
    /**
     * Offset into the current clip in milliseconds: the track timestamp minus the clip's start
     * time. It may exceed mDuration when the track runs past the clip end.
     */
    private long mSeek;//回放位置
    /**
     * Zero until onPrepared stores the player's duration, and set back to zero by reset; seekTo
     * does nothing while it is zero.
     */
    private long mDuration;//视频时长
    private MyTimer mTimer;
    /**
     * Set by the owner through setStart; the callbacks use it to decide whether a finished seek,
     * buffer or clip should restart playback and the rest of the replay.
     */
    private boolean isStart = false;//是否开始

    @Override
    public void initView(Bundle savedInstanceState) {
        initLoadingTimer();
        initPlayer();
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void onDestroyView() {
        // The player is released and nulled here, so any later call into the public methods is
        // skipped by their null checks.
        destroy();
        cancelLoadingTimer();
        super.onDestroyView();
    }

    private void initLoadingTimer() {
        mTimer = new MyTimer.Builder().setListener(new MyTimer.TimerListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onKeep(long time) {
                // Fires when the tick value is a multiple of LOADING. The clip is then stopped and
                // forgotten, so the next track event loads it again through setVideoPath.
                if (time % LOADING == 0) {
                    showInfo(StringUtils.getString(R.string.yusky_video_time_out));
                    stop();
                    reset();
                    loadingTimerPause();
                }
            }

            @Override
            public void onPause() {

            }
        }).build().start();
        // The timer is started and then at once paused and reset, so it sits idle until
        // loadingTimerResume runs.
        loadingTimerPause();
    }

    private void cancelLoadingTimer() {
        if (mTimer != null) {
            mTimer.destroy();
        }
    }

    private void initPlayer() {
        mVideoPlayer = new MyPLMediaPlayer(binding.textureView);
        mVideoPlayer.setOnVideoListener(new IVideoPlayer.OnVideoListener() {
            @Override
            public void onInit() {

            }

            @Override
            public void onBufferingStart() {
                showInfo(StringUtils.getString(R.string.yusky_video_loading));
                // Pausing the rest of the replay while buffering keeps the track from running
                // ahead of the video.
                syncPause();
                // Pausing before resuming resets the count, so each buffering episode gets a full
                // timeout window.
                loadingTimerPause();
                loadingTimerResume();
            }

            @Override
            public void onBufferingEnd() {
                if (isStart) {
                    syncStart();
                }
                loadingTimerPause();
            }

            @Override
            public void onCompletion() {
                if (isStart) {
                    // At the clip end the replay goes on without video if it is meant to be
                    // running.
                    syncStart();
                } else {
                    syncPause();
                }
                loadingTimerPause();
            }

            @Override
            public void onError() {
                // reset clears mMedia, so the next HistoryTrackEvent treats the clip as new and
                // reloads it.
                stop();
                reset();
                syncPause();
                loadingTimerPause();
            }

            @Override
            public void onSeekComplete() {
                if (isStart) {
                    // The player only seeks through seekTo, which paused the replay, so the replay
                    // resumes here only once the video is at the target position.
                    start();
                    syncStart();
                }
                loadingTimerPause();
            }

            @Override
            public void onPrepared() {
                // mDuration must be set before seekTo is called, because seekTo skips the seek
                // while mDuration is zero.
                mDuration = HistoryVideoFragment.this.getDuration();
                // If the track is past the clip end, the video stays paused, keeping the clip for a
                // later seek, and the others are told to keep playing.
                if (mSeek <= mDuration) {
                    seekTo(mSeek);
                } else {
                    syncStart();
                }
                loadingTimerPause();
            }
        });
        mVideoPlayer.init();
    }

    private void loadingTimerResume() {
        showLoading();
        if (mTimer != null) {
            mTimer.start();
        }
    }

    private void loadingTimerPause() {
        dismissLoading();
        if (mTimer != null) {
            mTimer.pause();
            mTimer.reset();
        }
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    /**
     * Loads a clip. The replay is paused, and the loading indicator and timeout run until a player
     * callback ends them. On an exception the player is stopped and its state cleared.
     */
    public void setVideoPath(MediaInfo media) {
        try {
            if (mVideoPlayer != null && media != null) {
                syncPause();
                loadingTimerResume();
                mMedia = media;
                mVideoPlayer.setDataSource(media.buildMediaUrl());
                mVideoPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            reset();
        }
    }

    public void start() {
        // Playback starts only while the offset lies inside the clip; past its end the video stays
        // paused.
        if (mVideoPlayer != null && mSeek <= mDuration) {
            mVideoPlayer.start();
        }
    }

    public void pause() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause();
        }
    }

    public void seekTo(long msec) {
        // A zero mDuration means no clip is prepared, so the call is ignored; otherwise the replay
        // stays paused until onSeekComplete.
        if (mVideoPlayer != null && mDuration != 0) {
            syncPause();
            loadingTimerResume();
            mVideoPlayer.seekTo(msec);
        }
    }

    public void setSpeed(float rate) {
        if (mVideoPlayer != null) {
            mVideoPlayer.setSpeed(rate);
        }
    }

    public void destroy() {
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    public void stop() {
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
        }
    }

    public void reset() {
        // Clearing mMedia makes the next track event reload the clip, and a zero mDuration blocks
        // seeks until the clip is prepared again.
        mMedia = null;
        mSeek = 0;
        mDuration = 0;
    }

    public long getDuration() {
        return mVideoPlayer != null ? mVideoPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mVideoPlayer != null ? mVideoPlayer.getCurrentPosition() : 0;
    }

    private void showInfo(final String info) {
        // Both updates are posted to the main handler and check binding, which may be null once
        // the view is gone; the text is cleared 3000 ms later.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    binding.infoTv.setText(info);
                }
            }
        });
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    binding.infoTv.setText("");
                }
            }
        }, 3000);
    }

    private void syncStart() {
        MyEventBus.post(new HistoryPlayEvent(true));
    }

    private void syncPause() {
        MyEventBus.post(new HistoryPlayEvent(false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HistoryTrackEvent event) {
        final MediaInfo media = event.data.getMedia();
        if (media == null) {
            stop();
            reset();
        } else {
            // Example: a track point at 1000015000 ms in a clip starting at 1000000000 gives an
            // mSeek of 15000.
            mSeek = event.data.getTimestamp() - media.getStartTime();
            // Clips are matched by their built URL; a different clip, or no current clip, loads
            // the new one.
            if (mMedia != null && mMedia.buildMediaUrl().equals(media.buildMediaUrl())) {
                // A zero duration means the clip is still preparing; onPrepared seeks to the
                // latest mSeek.
                if (mDuration > 0) {
                    if (mSeek > mDuration) {
                        pause();
                    } else {
                        long position = getCurrentPosition();
                        long abs = Math.abs(mSeek - position);
                        //同步时间差大于DIFF或者新视频片段
                        if (position == 0 || (abs >= DIFF && mSeek <= mDuration)) {
                            seekTo(mSeek);
                            showInfo(StringUtils.getString(R.string.yusky_video_sync));
                        }
                    }
                }
            } else {
                setVideoPath(media);
            }
        }
    }

}
