/*
 * Plays the video file named by the "file_path" intent extra in a PLVideoTextureView, with a
 * play/pause toggle, a full-screen toggle and a seek bar counted in whole seconds. initView reads
 * the extra and configures the player. The seek bar is set up only in the prepared callback, once
 * the duration is known. The isStart and isFull flags track what the two toggle buttons last did.
 * onDestroy stops playback before the activity is torn down.
 */
package com.lornetro.yusky.ui.record;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lornetro.yusky.R;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MySeekBar;
import com.yz.base.utils.MyFormatUtils;
import com.yz.base.utils.MyLogger;

public class RecordResVideoActivity extends BaseActivity {
    /**
     * These fields are filled by RecordResVideoActivity_ViewBinding and stay null until binding
     * runs.
     */
    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;
    @BindView(R.id.record_res_video_activity_PLVideoTextureView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.record_video_activity_MySeekBar)
    MySeekBar mSeekBar;
    @BindView(R.id.record_res_video_activity_ImageView_play)
    ImageView mPlayImv;
    @BindView(R.id.record_res_video_activity_ImageView_full)
    ImageView mFullImv;
    @BindView(R.id.record_res_video_activity_TextView_time1)
    TextView mTime1Tv;
    @BindView(R.id.record_res_video_activity_TextView_time2)
    TextView mTime2Tv;

    /**
     * Starts false, so the first tap on the play button calls start() and shows the pause icon.
     */
    private boolean isStart;
    /**
     * False means portrait; each tap of the full-screen button flips it and requests the opposite
     * orientation.
     */
    private boolean isFull;

    @OnClick({R.id.common_title_ImageView_left, R.id.record_res_video_activity_ImageView_play
            , R.id.record_res_video_activity_ImageView_full})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.record_res_video_activity_ImageView_play:
                // The flag decides the action: start and show the pause icon, or pause and show
                // the play icon.
                if (!isStart) {
                    mVideoView.start();
                    mPlayImv.setImageResource(R.mipmap.history_icon_pause);
                    isStart = true;
                } else {
                    mVideoView.pause();
                    mPlayImv.setImageResource(R.mipmap.history_icon_play);
                    isStart = false;
                }
                break;
            case R.id.record_res_video_activity_ImageView_full:
                // Leaving full screen requests portrait. Entering it requests sensor landscape, so
                // either landscape side follows the device.
                if (isFull) {
                    mFullImv.setImageResource(R.mipmap.history_icon_zoom_in);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFull = false;
                } else {
                    mFullImv.setImageResource(R.mipmap.history_icon_zoom_out);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isFull = true;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, while mVideoView is still set.
        mVideoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String filePath = getIntent().getStringExtra("file_path");
        initTitle();
        initPlayer(filePath);
    }

    private void initTitle() {
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_white);
    }

    /**
     * Player options are set by key and applied before the path is given. The path is set last,
     * after all listeners are attached, so the prepared callback is already in place.
     */
    private void initPlayer(final String filePath) {
        mVideoView.setKeepScreenOn(true);
        AVOptions options = new AVOptions();
        options.setInteger("fast-open", 1);
        options.setInteger("accurate-seek", 1);
        options.setInteger("cache-buffer-duration", 5000);
        options.setInteger("max-cache-buffer-duration", 10000);
        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(1);
        mVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // The seek bar only moves when the player reports an info event. The position is
                // converted from milliseconds to seconds: 12500 ms gives progress 12.
                mSeekBar.setProgress((int) (mVideoView.getCurrentPosition() / 1000L));
            }
        });
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                MyLogger.d("=====onCompletion");
            }
        });
        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int code) {
                MyLogger.w("=====onError : " + code);
                // Returning true reports the error as handled, so only this log line reacts to it.
                return true;
            }
        });
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                long duration = mVideoView.getDuration();
                // The duration is read here, because before preparation it is not yet known.
                initSeekBar(duration);
            }
        });
        mVideoView.setVideoPath(filePath);
    }

    private void initSeekBar(long duration) {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isUser) {
                // Fires for user drags and for the onInfo updates alike, so the elapsed-time label
                // follows both.
                updateTime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the drag ends, so the seek uses one final value.
                // Progress 42 becomes seekTo(42000) ms.
                mVideoView.seekTo(seekBar.getProgress() * 1000);
            }
        });
        // Milliseconds are truncated to whole seconds: a duration of 65900 gives max 65, and
        // second2Time formats that value for the total-time label.
        int second = (int) (duration / 1000L);
        mSeekBar.setMax(second);
        mTime2Tv.setText(MyFormatUtils.second2Time(second));
    }

    private void updateTime(int progress) {
        mTime1Tv.setText(MyFormatUtils.second2Time(progress));
    }

    @Override
    public int getContentViewId() {
        return R.layout.record_res_video_activity;
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }
}
