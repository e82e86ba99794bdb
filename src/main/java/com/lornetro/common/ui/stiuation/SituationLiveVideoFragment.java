/*
 * Plays one task's live video into a texture view through MyRtcMediaPlayer. initView reads the
 * task and creates the player with its listener, then calls init. The player's onInit callback
 * requests the task's URLs, and a successful result passes the rtc URL to startPlayer. startPlayer
 * sets the source and prepares, and onPrepared hides the cover and starts playback. Errors and
 * completion show the cover again, a failed URL request stops playback, and the player is released
 * in onDestroyView.
 */
package com.lornetro.common.ui.stiuation;

import android.os.Bundle;

import com.lornetro.common.api.APITask;
import com.lornetro.common.databinding.SituationLiveVideoFragmentBinding;
import com.lornetro.common.entity.LiveUrls;
import com.lornetro.common.entity.Task;
import com.yz.base.http.MyResultListener;
import com.yz.base.player.IVideoPlayer;
import com.yz.base.player.MyRtcMediaPlayer;
import com.yz.base.ui.base.BaseFragment;

public class SituationLiveVideoFragment extends BaseFragment<SituationLiveVideoFragmentBinding> {
    private Task mTask;
    /**
     * Created in initPlayer from initView and released in onDestroyView. The listener callbacks
     * check it for null before use.
     */
    private IVideoPlayer mVideoPlayer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTask = (Task) mBundle.getSerializable("task");
        initPlayer();
    }

    @Override
    public void onViewClick() {

    }

    @Override
    public void onDestroyView() {
        // Not null-checked, so this relies on initView having run for this view.
        mVideoPlayer.release();
        super.onDestroyView();
    }

    private void initPlayer() {
        mVideoPlayer = new MyRtcMediaPlayer(binding.textureView);
        mVideoPlayer.setOnVideoListener(new IVideoPlayer.OnVideoListener() {
            @Override
            public void onInit() {
                // The stream URL is requested only after the player reports it is initialised.
                setVideoPath();
            }

            @Override
            public void onPrepared() {
                if (mVideoPlayer != null) {
                    mVideoPlayer.showCover(false);
                    mVideoPlayer.start();
                }
            }

            @Override
            public void onError() {
                if (mVideoPlayer != null) {
                    mVideoPlayer.showCover(true);
                }
            }

            @Override
            public void onCompletion() {
                if (mVideoPlayer != null) {
                    mVideoPlayer.showCover(true);
                }
            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingEnd() {

            }

            @Override
            public void onSeekComplete() {

            }
        });
        mVideoPlayer.init();
    }

    private void startPlayer(String url) {
        if (mVideoPlayer != null) {
            // While already playing, start is called again and the new url is not applied.
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.start();
            } else {
                mVideoPlayer.setDataSource(url);
                mVideoPlayer.prepareAsync();
            }
        }
    }

    private void stopPlayer() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.stop();
        }
    }

    private void setVideoPath() {
        // The pending request is kept in the base fragment's mRequest field.
        mRequest = APITask.allUrl(mTask.getTaskId(), "ori", new MyResultListener<LiveUrls>() {
            @Override
            public void onSuccess(LiveUrls result) {
                // A null result changes nothing: no source is set and the cover stays as it was.
                if (result != null) {
                    startPlayer(result.getRtc());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(String message) {
                // Stops playback only if the player is currently playing.
                stopPlayer();
            }
        });
    }
}
