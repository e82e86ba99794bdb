/*
 * Shows up to four live video tiles for one hangar and lets a double-click expand any tile to fill
 * the screen. initView reads the hangar from the fragment arguments, hides the tiles its type does
 * not use, and builds a player for each shown tile. When the first player reports it is
 * initialised, a single-thread timer starts asking the hangar and box APIs for stream URLs every
 * five seconds and feeds each result to its player. Double-click handlers flip the shared isFull
 * flag to switch between the full grid and one expanded tile, and onDestroyView releases every
 * player and stops the timer.
 */
package com.lornetro.hangar.ui.hangar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ClickUtils;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.api.APIHangar;
import com.lornetro.common.entity.Hangar;
import com.lornetro.common.entity.LiveUrls;
import com.lornetro.hangar.databinding.HangarVideoFragmentBinding;
import com.yz.base.http.MyResultListener;
import com.yz.base.player.IVideoPlayer;
import com.yz.base.player.MyIjkMediaPlayer;
import com.yz.base.player.MyRtcMediaPlayer;
import com.yz.base.ui.base.BaseFragment;
import com.yz.base.utils.MyThreadPoolUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tiles 1 and 2 are toggled together with leftLayout and tiles 3 and 4 with rightLayout, so
 * expanding a tile keeps its own column and hides the other one.
 */
public class HangarVideoFragment extends BaseFragment<HangarVideoFragmentBinding> {

    /**
     * Read from the "hangar" argument in initView and replaced by onEventBus, so each timer tick
     * reads the latest type, uavline flag and box serial.
     */
    private Hangar mHangar;

    /**
     * False while all tiles for the hangar type are shown; every double-click handler reads it to
     * choose visibilities and then inverts it.
     */
    private boolean isFull;
    /**
     * Created in initView and used only by setVideoPath, so its single thread runs the polling
     * ticks one at a time.
     */
    private ScheduledExecutorService mTimerThreadPool;

    /**
     * Players for tiles 1 to 4; players 2 and 3 stay null for hangar types whose tile is hidden,
     * so every use of them checks for null.
     */
    private IVideoPlayer mVideoPlayer1;
    private IVideoPlayer mVideoPlayer2;
    private IVideoPlayer mVideoPlayer3;
    private IVideoPlayer mVideoPlayer4;


    /**
     * Releases the players before super.onDestroyView so they stop drawing on texture views that
     * are about to be discarded.
     */
    @Override
    public void onDestroyView() {

        if (mVideoPlayer1 != null) {
            mVideoPlayer1.release();
        }

        if (mVideoPlayer2 != null) {
            mVideoPlayer2.release();
        }

        if (mVideoPlayer3 != null) {
            mVideoPlayer3.release();
        }

        if (mVideoPlayer4 != null) {
            mVideoPlayer4.release();
        }

        // Stops the five-second polling timer so later ticks do not call players that have just
        // been released.
        MyThreadPoolUtils.shutdown(mTimerThreadPool);

        super.onDestroyView();
    }

    /**
     * Tile choice by type: CHARGE shows tiles 1 and 4, CHANGE shows tiles 1, 2 and 4, and any
     * other type shows all four.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        // Must be created before initPlayer, because the first player's onInit callback calls
        // setVideoPath, which schedules on this pool.
        mTimerThreadPool = Executors.newSingleThreadScheduledExecutor();

        // There is no null check, so the fragment must be given a serialized Hangar under the
        // "hangar" key or the switch below throws.
        mHangar = (Hangar) mBundle.getSerializable("hangar");

        // Only hides tiles and sets the second title; a type not listed here keeps every tile
        // visible and the title from the layout.
        switch (mHangar.getHangarType()) {
            case Hangar.TYPE_CHARGE:
                binding.textureLayout2.setVisibility(View.GONE);
                binding.textureLayout3.setVisibility(View.GONE);
                binding.titleTv2.setText("舱内视频");
                break;
            case Hangar.TYPE_CHANGE:
                binding.textureLayout3.setVisibility(View.GONE);
                binding.titleTv2.setText("舱内视频");
                break;
            case Hangar.TYPE_DJI:
                binding.titleTv2.setText("FPV视频");
                break;
        }

        // Resizing before the player is created; initAspectRatio defers the work until the view
        // has been measured.
        initAspectRatio(binding.textureView1);
        mVideoPlayer1 = new MyIjkMediaPlayer(binding.textureView1, true);
        mVideoPlayer1.setCover(binding.coverTv1);
        initPlayer(mVideoPlayer1);

        // Tile 2 gets a player for every type except CHARGE, matching the visibility set above.
        if (mHangar.getHangarType() != Hangar.TYPE_CHARGE) {
            initAspectRatio(binding.textureView2);
            mVideoPlayer2 = new MyIjkMediaPlayer(binding.textureView2, true);
            mVideoPlayer2.setCover(binding.coverTv2);
            initPlayer(mVideoPlayer2);
        }

        // Tile 3 gets a player only when the type is neither CHARGE nor CHANGE.
        if (mHangar.getHangarType() != Hangar.TYPE_CHARGE && mHangar.getHangarType() != Hangar.TYPE_CHANGE) {
            initAspectRatio(binding.textureView3);
            mVideoPlayer3 = new MyIjkMediaPlayer(binding.textureView3, true);
            mVideoPlayer3.setCover(binding.coverTv3);
            initPlayer(mVideoPlayer3);
        }

        // Tile 4 always uses the RTC player because setVideoPath feeds it the RTC URL from the box
        // poll rather than an RTMP address.
        initAspectRatio(binding.textureView4);
        mVideoPlayer4 = new MyRtcMediaPlayer(binding.textureView4);
        mVideoPlayer4.setCover(binding.coverTv4);
        initPlayer(mVideoPlayer4);
    }

    /**
     * Each tile uses a click listener that fires after two clicks, so a double-click toggles
     * between the grid and that tile alone.
     */
    @Override
    public void onViewClick() {

        // Tile 1 sits in leftLayout, so leftLayout and tile 1 are always forced visible while
        // everything else follows isFull.
        binding.textureLayout1.setOnClickListener(new ClickUtils.OnMultiClickListener(2) {
            @Override
            public void onBeforeTriggerClick(View v, int triggerCount) {
            }

            @Override
            public void onTriggerClick(View v) {
                // Worked case for a DJI hangar with isFull false: rightLayout and tiles 2, 3 and 4
                // become GONE, leaving tile 1 alone, and isFull becomes true; the next
                // double-click sees true and makes them VISIBLE again.
                switch (mHangar.getHangarType()) {
                    case Hangar.TYPE_CHARGE:
                        binding.leftLayout.setVisibility(View.VISIBLE);
                        binding.textureLayout1.setVisibility(View.VISIBLE);
                        binding.rightLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout2.setVisibility(View.GONE);
                        binding.textureLayout3.setVisibility(View.GONE);
                        binding.textureLayout4.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        break;
                    case Hangar.TYPE_CHANGE:
                        binding.leftLayout.setVisibility(View.VISIBLE);
                        binding.textureLayout1.setVisibility(View.VISIBLE);
                        binding.rightLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout2.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout3.setVisibility(View.GONE);
                        binding.textureLayout4.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        break;
                    default:
                        binding.leftLayout.setVisibility(View.VISIBLE);
                        binding.textureLayout1.setVisibility(View.VISIBLE);
                        binding.rightLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout2.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout3.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout4.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        break;
                }

                // The flag is flipped only after the visibilities are set, because the branches
                // above read the old value to decide whether to hide or restore.
                isFull = !isFull;

                // All four views are passed, but initAspectRatio skips those now GONE, so only the
                // visible tiles are resized to their new space.
                initAspectRatio(binding.textureView1);
                initAspectRatio(binding.textureView2);
                initAspectRatio(binding.textureView3);
                initAspectRatio(binding.textureView4);
            }
        });

        // Mirrors the tile 1 handler with tiles 1 and 2 swapped, keeping tile 3 hidden for CHANGE
        // hangars, which have no third tile.
        binding.textureLayout2.setOnClickListener(new ClickUtils.OnMultiClickListener(2) {
            @Override
            public void onBeforeTriggerClick(View v, int triggerCount) {
            }

            @Override
            public void onTriggerClick(View v) {
                switch (mHangar.getHangarType()) {
                    // CHARGE hangars hide tile 2 in initView, so this branch leaves the layout
                    // unchanged.
                    case Hangar.TYPE_CHARGE:
                        break;
                    case Hangar.TYPE_CHANGE:
                        binding.leftLayout.setVisibility(View.VISIBLE);
                        binding.textureLayout2.setVisibility(View.VISIBLE);
                        binding.rightLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout1.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout3.setVisibility(View.GONE);
                        binding.textureLayout4.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        break;
                    default:
                        binding.leftLayout.setVisibility(View.VISIBLE);
                        binding.textureLayout2.setVisibility(View.VISIBLE);
                        binding.rightLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout1.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout3.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout4.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        break;
                }

                isFull = !isFull;

                initAspectRatio(binding.textureView1);
                initAspectRatio(binding.textureView2);
                initAspectRatio(binding.textureView3);
                initAspectRatio(binding.textureView4);
            }
        });

        // Tile 3 is shown only for types other than CHARGE and CHANGE, so this handler has no type
        // switch and toggles every other tile with isFull.
        binding.textureLayout3.setOnClickListener(new ClickUtils.OnMultiClickListener(2) {
            @Override
            public void onBeforeTriggerClick(View v, int triggerCount) {
            }

            @Override
            public void onTriggerClick(View v) {
                // Tile 3 sits in rightLayout, so the right column stays visible and the left
                // column follows isFull.
                binding.rightLayout.setVisibility(View.VISIBLE);
                binding.textureLayout3.setVisibility(View.VISIBLE);
                binding.leftLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                binding.textureLayout1.setVisibility(isFull ? View.VISIBLE : View.GONE);
                binding.textureLayout2.setVisibility(isFull ? View.VISIBLE : View.GONE);
                binding.textureLayout4.setVisibility(isFull ? View.VISIBLE : View.GONE);

                isFull = !isFull;

                initAspectRatio(binding.textureView1);
                initAspectRatio(binding.textureView2);
                initAspectRatio(binding.textureView3);
                initAspectRatio(binding.textureView4);
            }
        });

        // Tile 4 is shown for every type, so the branches differ only in which sibling tiles they
        // may restore: tiles 2 and 3 stay GONE for CHARGE and tile 3 stays GONE for CHANGE.
        binding.textureLayout4.setOnClickListener(new ClickUtils.OnMultiClickListener(2) {
            @Override
            public void onBeforeTriggerClick(View v, int triggerCount) {
            }

            @Override
            public void onTriggerClick(View v) {
                switch (mHangar.getHangarType()) {
                    case Hangar.TYPE_CHARGE:
                        binding.rightLayout.setVisibility(View.VISIBLE);
                        binding.textureLayout4.setVisibility(View.VISIBLE);
                        binding.leftLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout1.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout2.setVisibility(View.GONE);
                        binding.textureLayout3.setVisibility(View.GONE);
                        break;
                    case Hangar.TYPE_CHANGE:
                        binding.rightLayout.setVisibility(View.VISIBLE);
                        binding.textureLayout4.setVisibility(View.VISIBLE);
                        binding.leftLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout1.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout2.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout3.setVisibility(View.GONE);
                        break;
                    default:
                        binding.rightLayout.setVisibility(View.VISIBLE);
                        binding.textureLayout4.setVisibility(View.VISIBLE);
                        binding.leftLayout.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout1.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout2.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        binding.textureLayout3.setVisibility(isFull ? View.VISIBLE : View.GONE);
                        break;
                }

                isFull = !isFull;

                initAspectRatio(binding.textureView1);
                initAspectRatio(binding.textureView2);
                initAspectRatio(binding.textureView3);
                initAspectRatio(binding.textureView4);
            }
        });
    }

    /**
     * Wires the shared callbacks to one player and then calls init; the same listener code serves
     * all four players, using the captured videoPlayer to tell them apart.
     */
    private void initPlayer(IVideoPlayer videoPlayer) {

        videoPlayer.setOnVideoListener(new IVideoPlayer.OnVideoListener() {
            @Override
            public void onInit() {
                // Only the first player starts polling, so setVideoPath schedules a single timer
                // even though onInit fires once for each player.
                if (videoPlayer == mVideoPlayer1) {
                    setVideoPath();
                }
            }

            // Reached after prepareAsync in startPlayer; the cover is hidden only once a stream is
            // ready to play.
            @Override
            public void onPrepared() {
                if (videoPlayer != null) {
                    videoPlayer.showCover(false);
                    videoPlayer.start();
                }
            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingEnd() {

            }

            // Errors and completed streams bring the cover back, and the next successful poll then
            // prepares the stream again through startPlayer.
            @Override
            public void onError() {
                if (videoPlayer != null) {
                    videoPlayer.showCover(true);
                }
            }

            @Override
            public void onCompletion() {
                if (videoPlayer != null) {
                    videoPlayer.showCover(true);
                }
            }

            @Override
            public void onSeekComplete() {

            }
        });

        // Called after the listener is set so that the onInit callback, which may start polling,
        // is already registered.
        videoPlayer.init();
    }

    /**
     * A player that is playing only has start called again and keeps its current source; a stopped
     * or unprepared player gets the new address and an async prepare, finished in onPrepared.
     */
    private void startPlayer(final IVideoPlayer videoPlayer, final String address) {
        if (videoPlayer != null) {
            // Because of this check, a changed address does not replace a stream that is still
            // playing until the player stops, errors or completes.
            if (videoPlayer.isPlaying()) {
                videoPlayer.start();
            } else {
                videoPlayer.setDataSource(address);
                videoPlayer.prepareAsync();
            }
        }
    }

    /**
     * Called when a URL request fails; a player that is not playing is left as it is.
     */
    private void stopPlayer(final IVideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.stop();
            }
        }
    }

    /**
     * Polls every 5000 ms after a 100 ms delay; each tick asks for the outdoor RTMP URL for tile
     * 1, the in-cabin URL for CHANGE hangars, and, when isUavline is true, FPV and camera URLs for
     * DJI hangars plus the box RTC URL for tile 4.
     */
    private void setVideoPath() {

        // The runnable reads mHangar on each run, so an update from onEventBus changes which
        // requests the next tick makes.
        mTimerThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                //外场视频
                mRequest = APIHangar.outVideo(mHangar.getHangarId(), "rtmp", new MyResultListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        startPlayer(mVideoPlayer1, result);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed lookup stops tile 1 only if it is playing; a player that is
                        // already stopped is left unchanged.
                        stopPlayer(mVideoPlayer1);
                    }

                    @Override
                    public void onFinished() {

                    }
                });

                //舱内视频
                if (mHangar.getHangarType() == Hangar.TYPE_CHANGE) {

                    // Only CHANGE hangars ask for the in-cabin stream; DJI hangars fill tile 2
                    // with FPV video instead.
                    mRequest = APIHangar.inVideo(mHangar.getHangarId(), "rtmp", new MyResultListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            startPlayer(mVideoPlayer2, result);
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(String msg) {
                            stopPlayer(mVideoPlayer2);
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }

                // The FPV, camera and box requests run only while the hangar reports isUavline, so
                // they start on the first tick after onEventBus sets it.
                if (mHangar.isUavline()) {

                    // DJI hangars are the only type with a third tile, so the camera stream is
                    // requested only here.
                    if (mHangar.getHangarType() == Hangar.TYPE_DJI) {
                        //FPV视频
                        mRequest = APIHangar.fpvVideo(mHangar.getHangarId(), "rtmp", new MyResultListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                startPlayer(mVideoPlayer2, result);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure(String msg) {
                                stopPlayer(mVideoPlayer2);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });

                        //相机视频
                        mRequest = APIHangar.cameraVideo(mHangar.getHangarId(), "rtmp", new MyResultListener<String>() {
                            @Override
                            public void onSuccess(String result) {
                                startPlayer(mVideoPlayer3, result);
                            }

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFailure(String msg) {
                                stopPlayer(mVideoPlayer3);
                            }

                            @Override
                            public void onFinished() {

                            }
                        });
                    }

                    // 盒子RTC视频
                    mRequest = APIBox.poll(mHangar.getBoxSn(), new MyResultListener<LiveUrls>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(LiveUrls result) {
                            // A missing result or empty RTC URL leaves tile 4 unchanged rather
                            // than stopping it; only an actual failure calls stopPlayer.
                            if(result != null && !TextUtils.isEmpty(result.getRtc())){
                                startPlayer(mVideoPlayer4, result.getRtc());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            stopPlayer(mVideoPlayer4);
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            }
        }, 100, 5000, TimeUnit.MILLISECONDS);
    }

    // 宽高比小于16:9时按16:9限制高度，并居中显示
    private void initAspectRatio(View view) {
        // Views that are not VISIBLE are skipped, so a tile hidden by a double-click keeps its
        // last height until it is shown again and passed here.
        if (view.getVisibility() == View.VISIBLE) {
            // Posting runs the sizing after the pending layout pass, so the measured size reflects
            // the visibility changes made just before the call.
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Example: a 1600 by 1200 view gives 1.33, below 1.78, so the height becomes
                    // 1600 / 1.78 = 900; a zero height gives infinity or NaN, which fails the
                    // comparison and keeps MATCH_PARENT.
                    float realScale = (float) view.getMeasuredWidth() / (float) view.getMeasuredHeight();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Params of any other layout type are left alone, so the 16:9 limit and
                    // centering apply only to views inside a RelativeLayout.
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) layoutParams).height = realScale < 16f / 9f ? (int) (view.getMeasuredWidth() / (16f / 9f)) : ViewGroup.LayoutParams.MATCH_PARENT;
                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
                        view.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Runs on an EventBus background thread, so the new hangar is read by the timer thread on its
     * next tick rather than by the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(Hangar hangar) {
        // Events for other hangars are ignored; a matching event replaces the whole object,
        // including the type used by the click handlers.
        if (hangar.getHangarId().equals(mHangar.getHangarId())) {
            mHangar = hangar;
        }
    }
}
