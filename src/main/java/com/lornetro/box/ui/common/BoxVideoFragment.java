/*
 * Plays the box's live stream from BoxVideoUdpClient.URL in a player drawing to the texture view.
 * The player listener sets the source once initialised, starts playback when prepared, and shows
 * or hides loading around buffering. It schedules a reload five seconds after completion or an
 * error. The player is released and nulled in onDestroyView, which the null checks below rely on.
 */
package com.lornetro.box.ui.common;

import android.os.Bundle;

import com.lornetro.box.databinding.BoxVideoFragmentBinding;
import com.lornetro.box.netty.BoxVideoUdpClient;
import com.yz.base.player.IVideoPlayer;
import com.yz.base.player.MyIjkMediaPlayer;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyMainHandler;

public class BoxVideoFragment extends BaseFragment<BoxVideoFragmentBinding> {

    /**
     * Retry delay in milliseconds.
     */
    private static final int RETRY_TIME = 5000;

    private IVideoPlayer mVideoPlayer;

    private boolean isRetry = false;

    @Override
    protected void initView(Bundle bundle) {
        initPlayer();
    }


    private void initPlayer() {
        mVideoPlayer = new MyIjkMediaPlayer(binding.textureView, false);
        mVideoPlayer.setOnVideoListener(new IVideoPlayer.OnVideoListener() {
            @Override
            public void onInit() {
                setVideoPath();
            }

            @Override
            public void onPrepared() {
                if (mVideoPlayer != null) {
                    mVideoPlayer.start();
                }
            }

            @Override
            public void onCompletion() {
                retryPlayer();
            }

            @Override
            public void onBufferingStart() {
                showLoading();
            }

            @Override
            public void onBufferingEnd() {
                dismissLoading();
            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onError() {
                retryPlayer();
            }
        });
        mVideoPlayer.init();
    }

    private void retryPlayer() {
        // While a retry is pending, further completion or error events are ignored. For example,
        // an error at 0 s and a completion at 1 s lead to one setVideoPath at 5 s.
        if (!isRetry) {
            isRetry = true;
            MyMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the view was destroyed during the delay, mVideoPlayer is null and this
                    // does nothing, but isRetry is still reset.
                    setVideoPath();
                    isRetry = false;
                }
            }, RETRY_TIME);
        }
    }

    private void setVideoPath() {
        // Guards against a delayed retry or late listener callback arriving after onDestroyView.
        if (mVideoPlayer != null) {
            mVideoPlayer.setDataSource(BoxVideoUdpClient.URL);
            mVideoPlayer.prepareAsync();
        }
    }

    @Override
    public void onDestroyView() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewClick() {

    }
}
