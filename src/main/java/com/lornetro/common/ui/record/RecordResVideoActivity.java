/*
 * Plays one video from a "file_path" extra in a texture view, with play/pause, a seek bar in whole
 * seconds and a portrait/landscape toggle. initView creates the player and calls init. The onInit
 * callback sets the data source, and onPrepared sizes the seek bar from the duration. isStart and
 * isFull track the play state and orientation shown by the two icons. The player is released in
 * onDestroy.
 */
package com.lornetro.common.ui.record;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.lornetro.common.R;
import com.lornetro.common.databinding.RecordResVideoActivityBinding;
import com.yz.base.player.IVideoPlayer;
import com.yz.base.player.MyPLMediaPlayer;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyFormatUtils;

public class RecordResVideoActivity extends BaseActivity<RecordResVideoActivityBinding> {

    private IVideoPlayer videoPlayer;

    private boolean isStart;
    private boolean isFull;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // videoPlayer is still null if the activity is destroyed before initPlayer runs.
        if(videoPlayer != null){
            videoPlayer.release();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String filePath = intent.getStringExtra("file_path");

        initTitle();

        initPlayer(filePath);
    }

    @Override
    public void onViewClick() {
        binding.leftImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.playImv.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {

                // isStart changes only in this handler, so each tap flips between start and pause
                // and swaps the icon to match.
                if(!isStart){
                    if(videoPlayer != null){
                        videoPlayer.start();
                        binding.playImv.setImageResource(R.mipmap.history_icon_pause);
                        isStart = true;
                    }
                }else {
                    if(videoPlayer != null){
                        videoPlayer.pause();
                        binding.playImv.setImageResource(R.mipmap.history_icon_play);
                        isStart = false;
                    }
                }

            }
        });

        binding.fullImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFull switches between fixed portrait and sensor landscape, with the zoom icon
                // following the state.
                if(isFull){
                    binding.fullImv.setImageResource(R.mipmap.history_icon_zoom_in);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFull = false;
                }else {
                    binding.fullImv.setImageResource(R.mipmap.history_icon_zoom_out);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    isFull = true;
                }
            }
        });
    }

    private void initTitle() {
        binding.leftImv.setImageResource(R.mipmap.common_icon_back_white);
    }

    private void initPlayer(final String path) {
        videoPlayer = new MyPLMediaPlayer(binding.textureView);
        videoPlayer.setScreenOnWhilePlaying(true);
        videoPlayer.setOnVideoListener(new IVideoPlayer.OnVideoListener() {

            @Override public void onInit() {
                // path is captured as final, so the source can be set later when the player calls
                // onInit.
                videoPlayer.setDataSource(path);
            }

            @Override public void onPrepared() {

                // The prepared callback can arrive after the views are gone, so it returns early
                // when binding is null.
                if(binding == null) return;

                long duration = videoPlayer.getDuration();

                initSeekBar(duration);
            }

            @Override public void onBufferingStart() { }
            @Override public void onBufferingEnd() { }

            @Override public void onSeekComplete() { }

            @Override public void onCompletion() { }

            @Override public void onError(){ }
        });
        videoPlayer.init();
    }

    private void initSeekBar(long duration) {

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The elapsed-time label follows every progress change, whether it comes from the user
            // or from code.
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateTime(progress);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                if(videoPlayer != null){
                    // The bar counts seconds and the player takes milliseconds; progress 75
                    // becomes seekTo(75000).
                    videoPlayer.seekTo(seekBar.getProgress() * 1000);
                }
            }
        });

        // The duration is truncated to whole seconds: 90500 ms gives a maximum of 90, so the last
        // fraction of a second cannot be reached from the bar.
        int second = (int)(duration / 1000);
        binding.seekBar.setMax(second);
        binding.time2Tv.setText(MyFormatUtils.second2Time(second));
    }

    private void updateTime(int progress) {
        binding.time1Tv.setText(MyFormatUtils.second2Time(progress));
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }
}
