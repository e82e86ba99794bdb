/*
 * Plays back a recorded task: the task's track is loaded, matched against its recorded video
 * clips, and then replayed on a seek bar driven by a timer. Loading is a chain of steps:
 * `initData` requests the history, `initTrack` builds or downloads the track points, and `media`
 * fetches the clip lists. `dispose` then tags each point with its clips on a background thread
 * before the seek bar is set up on the main thread. Each seek bar position is an index into the
 * track list. Every change of position is posted as a `HistoryTrackEvent`, and the map and video
 * fragments follow it. The video and map panes are arranged by `port` or `land`, and these are
 * skipped when the task has no clips at all.
 */
package com.lornetro.common.ui.record;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIRecord;
import com.lornetro.common.databinding.HistoryActivityBinding;
import com.lornetro.common.entity.History;
import com.lornetro.common.entity.Media;
import com.lornetro.common.entity.MediaInfo;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TelemetryDataPB.TelemetryData;
import com.lornetro.common.entity.TelemetryDataPB.TelemetryList;
import com.lornetro.common.event.HistoryEvent;
import com.lornetro.common.event.HistoryPlayEvent;
import com.lornetro.common.event.HistoryTrackEvent;
import com.lornetro.common.utils.MyShare;
import com.yz.base.api.APIDownload;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyTimer;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryActivity extends BaseActivity<HistoryActivityBinding> {

    /**
     * Read from the intent extra "task" before anything else, and passed to both fragments under
     * the same key.
     */
    private Task mTask;
    private MyShare mShare;

    private HistoryVideoFragment mHistoryVideoFragment;
    private HistoryMapFragment mHistoryMapFragment;

    private MyTimer mTimer;
    /**
     * Current index into the track list, kept equal to the seek bar position by
     * `onProgressChanged`.
     */
    private int mProgress;
    /**
     * Last valid track index (point count minus one), also used as the seek bar maximum.
     */
    private int mTotalTime;
    /**
     * Whether playback is wanted; `onPause` keeps it across a pause so that `onResume` can restart
     * playback.
     */
    private boolean isStart = false;

    /**
     * In landscape, true while the video pane fills the screen and the map is the small bottom
     * pane; `land` flips it each time it runs.
     */
    private boolean isVideo = false;

    /**
     * Set when neither clip list has entries; `change` and `initSeekBarColors` then do nothing, so
     * the layout stays as the XML gives it.
     */
    private boolean isTrack = false;

    /**
     * Number of track points the timer advances per tick, from 1 to 5 as chosen in `popSpeed`.
     */
    private int mSpeed = 1;

    /**
     * One worker thread, so clip matching runs off the main thread and never runs twice at once.
     */
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the panes for the new orientation, unless the task has no clips.
        change();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // `initShare`, `initTitle` and `initFragment` all read `mTask`, so it must be set first.
        mTask = (Task) getIntent().getSerializableExtra("task");
        initShare();
        initTitle();
        initFragment();
        initData();
    }

    @Override
    public void onViewClick() {
        binding.leftImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rightImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShare.popShare(mTask);
            }
        });
        binding.playImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStart) {
                    pause();
                } else {
                    play();
                }
            }
        });
        binding.speedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSpeed();
            }
        });
        binding.mapControl.mapTypeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryMapFragment.popMapType();
            }
        });
        binding.mapControl.zoomUpImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryMapFragment.zoomIn();
            }
        });
        binding.mapControl.zoomDownImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHistoryMapFragment.zoomOut();
            }
        });
        binding.changeWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback that `onPause` stopped, using the flag that `onPause` put back.
        if (isStart) {
            play();
        }
    }

    @Override
    protected void onPause() {
        // `pause()` clears `isStart`, so the flag is saved first and restored afterwards;
        // otherwise playback would not resume after returning to the screen.
        boolean wasStart = isStart;
        pause();
        isStart = wasStart;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the worker and drops a pending `dispose`, so the main thread gets no post after
        // the activity is gone.
        if (!mThreadPool.isShutdown()) {
            mThreadPool.shutdownNow();
        }
        super.onDestroy();
    }

    private void initShare() {
        mShare = new MyShare(this);
    }

    private void initTitle() {
        binding.nameTv.setText(mTask.getTaskName());
    }

    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", mTask);
        mHistoryMapFragment = new HistoryMapFragment();
        mHistoryMapFragment.setArguments(bundle);
        // `commitNow` attaches each fragment right away, so both exist before the history request
        // can answer.
        mFragmentManager.beginTransaction().replace(R.id.mapLayout, mHistoryMapFragment).commitNowAllowingStateLoss();
        mHistoryVideoFragment = new HistoryVideoFragment();
        mHistoryVideoFragment.setArguments(bundle);
        mFragmentManager.beginTransaction().replace(R.id.videoLayout, mHistoryVideoFragment).commitNowAllowingStateLoss();
    }

    private void initData() {
        // A failure here closes the screen, because nothing can be played without the history.
        mRequest = APIRecord.history(mTask.getTaskId(), new MyResultListener<History>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
                finish();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(History history) {
                // A null result is treated as a history with no telemetry URL, so a track is built
                // from the task's own start and end times.
                if (history == null) {
                    history = new History();
                }
                initTrack(history);
            }
        });
    }

    private void initTrack(History history) {
        if (TextUtils.isEmpty(history.getTelemetryUrl())) {
            // No telemetry file: build one empty point per second of the task
            List<TelemetryData> tracks = new ArrayList<>();
            long startTime = mTask.getStartTime();
            long endTime = mTask.getEndTime();
            // Whole seconds, with any remainder dropped. For example, a start of 10000 and an end
            // of 13500 give 3 points, at 10000, 11000 and 12000.
            long totalTime = (endTime - startTime) / 1000L;
            for (int i = 0; i < totalTime; i++) {
                TelemetryData.Builder builder = TelemetryData.newBuilder();
                builder.setTimestamp(startTime + i * 1000);
                tracks.add(builder.build());
            }
            history.setTracks(tracks);
            media(history);
            MyEventBus.postDelayed(new HistoryEvent(history),500);
            return;
        }
        // The downloaded bytes are a protobuf `TelemetryList`. On a download failure only a toast
        // is shown, and the clip lookup and seek bar set-up do not run.
        APIDownload.download(history.getTelemetryUrl(), new MyResultListener<byte[]>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(byte[] data) {
                try {
                    // If parsing throws, the trace is printed and the chain stops here.
                    history.setTracks(TelemetryList.parseFrom(data).getTelemetryListList());
                    media(history);
                    MyEventBus.postDelayed(new HistoryEvent(history),500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void media(final History history) {
        mRequest = APIRecord.media(mTask.getTaskId(), new MyResultListener<Media>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Media media) {
                // The pool is checked because the activity may already be destroyed when the
                // response arrives.
                if (!mThreadPool.isShutdown()) {
                    mThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            dispose(history, media);
                        }
                    });
                }
            }
        });
    }

    private void dispose(final History history, Media media) {
        List<MediaInfo> mediaList = media.getMedia();
        List<MediaInfo> localMedia = media.getLocalMedia();
        // For each point, every clip is checked in list order, and the last one whose start second
        // is at or before the point's second wins. For example, with clips starting at 5 s and 20
        // s, a point at 12 s gets the first clip and a point at 25 s gets the second. Cloud and
        // local clips are matched separately.
        int size = history.getTracks().size();
        for (int i = 0; i < size; i++) {
            TelemetryData data = history.getTracks().get(i);
            if (mediaList != null && !mediaList.isEmpty()) {
                for (MediaInfo info : mediaList) {
                    if (data.getTimestamp() / 1000L >= info.getStartTime() / 1000L) {
                        data.setMedia(info);
                    }
                }
            }
            if (localMedia != null && !localMedia.isEmpty()) {
                for (MediaInfo info : localMedia) {
                    if (data.getTimestamp() / 1000L >= info.getStartTime() / 1000L) {
                        data.setLocalMedia(info);
                    }
                }
            }
        }
        // Only when both lists are null or empty does the screen fall back to showing the track
        // alone.
        if ((mediaList == null || mediaList.isEmpty()) && (localMedia == null || localMedia.isEmpty())) {
            isTrack = true;
        }
        // The seek bar and layout are touched only on the main thread, once every point has been
        // tagged.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                initSeekData(history);
                change();
            }
        });
    }

    /**
     * In portrait, the video is shown on top and the map below. In landscape, each call swaps
     * which pane fills the screen.
     */
    private void change() {
        if (!isTrack) {
            if (isLand()) {
                land();
            } else {
                port();
            }
        }
    }

    public void popSpeed() {
        List<SelectedItem> list = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            SelectedItem item = new SelectedItem();
            item.setId(i);
            item.setName("X" + i);
            list.add(item);
        }
        new MyListPopupWindow.Builder(this)
                .setItems(list)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                    @Override
                    public void onClick(SelectedItem item) {
                        // The chosen speed is applied both to the timer step and to the video
                        // fragment, so the two stay in step.
                        mSpeed = item.getId();
                        mHistoryVideoFragment.setSpeed(item.getId());
                        binding.speedTv.setText(item.getName());
                    }
                }).build()
                .show(getWindow().getDecorView());
    }

    /**
     * A RelativeLayout draws later children on top, so the small pane is brought to the front last
     * to float over the full-screen one. Tracing from portrait (`isVideo` false), the first call
     * makes the video full-screen and sets `isVideo` true. The next call, from the swap button,
     * makes the map full-screen and sets `isVideo` back to false.
     */
    protected void land() {
        int mapWidth = (int) getResources().getDimension(R.dimen.d600);
        int mapHeight = (int) getResources().getDimension(R.dimen.d340);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (isVideo) {
            mapParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            mapParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.mapLayout.setLayoutParams(mapParams);
            binding.mapLayout.bringToFront();
            videoParams.width = mapWidth;
            videoParams.height = mapHeight;
            videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.videoLayout.setLayoutParams(videoParams);
            binding.videoLayout.bringToFront();
            isVideo = false;
        } else {
            videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.videoLayout.setLayoutParams(videoParams);
            binding.videoLayout.bringToFront();
            mapParams.width = mapWidth;
            mapParams.height = mapHeight;
            mapParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            binding.mapLayout.setLayoutParams(mapParams);
            binding.mapLayout.bringToFront();
            isVideo = true;
        }
        binding.changeWindow.setVisibility(View.VISIBLE);
    }

    /**
     * The video pane is 16:9 at full screen width, and the map fills the space below it. `isVideo`
     * is reset, so the next landscape layout starts with the video full-screen.
     */
    protected void port() {
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Example: a screen 1080 pixels wide gives 1080 * 9 / 16 = 607 pixels, with integer
        // division.
        videoParams.height = ScreenUtils.getScreenWidth() * 9 / 16;
        videoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.videoLayout.setLayoutParams(videoParams);
        binding.videoLayout.bringToFront();
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mapParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mapParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mapParams.addRule(RelativeLayout.BELOW, binding.videoLayout.getId());
        binding.mapLayout.setLayoutParams(mapParams);
        binding.changeWindow.setVisibility(View.GONE);
        isVideo = false;
    }

    /**
     * Must run on the main thread, after `dispose` has tagged the points. This is where the timer
     * is created; before that, play, pause and `HistoryPlayEvent` leave the timer alone.
     */
    private void initSeekData(History history) {
        List<TelemetryData> tracks = history.getTracks();
        int timeRate = history.getTimeRate();
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
                updateTime(tracks, mProgress);
                if (tracks != null && !tracks.isEmpty()) {
                    // The point is stamped with the task name and pilot before posting. The
                    // `fromUser` flag lets listeners tell a drag apart from timer ticks.
                    TelemetryData data = tracks.get(mProgress);
                    data.setTaskName(mTask.getTaskName());
                    data.setPilot(mTask.getUserName());
                    MyEventBus.post(new HistoryTrackEvent(data, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        if (tracks != null && !tracks.isEmpty()) {
            // With N points the seek bar runs from 0 to N-1, so every position maps to one list
            // element.
            mTotalTime = tracks.size() - 1;
            binding.seekBar.setMax(mTotalTime);
            binding.time2Tv.setText(formatTime(tracks, mTotalTime));
            updateTime(tracks, 0);
            initSeekBarColors(tracks);
        }
        initTimer(timeRate);
    }

    private void initSeekBarColors(List<TelemetryData> tracks) {
        if (!isTrack) {
            // Points covered by a recorded video are drawn blue, the rest gray
            List<Integer> lineColors = new ArrayList<>();
            for (TelemetryData data : tracks) {
                // A point counts as covered from its clip's start, set in `dispose`, up to but not
                // including the clip's end time.
                if (data.getMedia() == null || data.getTimestamp() >= data.getMedia().getEndTime()) {
                    lineColors.add(ContextCompat.getColor(HistoryActivity.this, R.color.gray_cdcdcd));
                } else {
                    lineColors.add(ContextCompat.getColor(HistoryActivity.this, R.color.blue_3377FF));
                }
            }
            binding.seekBar.setLineColors(lineColors);
        }
    }

    private void updateTime(List<TelemetryData> tracks, int progress) {
        binding.time1Tv.setText(formatTime(tracks, progress));
    }

    /**
     * Returns the text after the first space in the formatted timestamp, which is the time of day
     * under the library's default date-time pattern. Returns an empty string when there are no
     * points.
     */
    private String formatTime(List<TelemetryData> tracks, int progress) {
        if (tracks == null || tracks.isEmpty()) {
            return "";
        }
        return TimeUtils.millis2String(tracks.get(progress).getTimestamp()).split(" ")[1];
    }

    private void initTimer(int timeRate) {
        // The tick length in milliseconds; for example, a `timeRate` of 2 gives 500 ms. `timeRate`
        // must not be zero.
        long period = 1000 / timeRate;
        mTimer = new MyTimer.Builder()
                .setPeriod(period)
                .setMainThread(true)
                .setLifecycleOwner(this)
                .setListener(new MyTimer.TimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onKeep(long mills) {
                        // Stops once the last index is reached. Because the timer is tied to this
                        // activity's lifecycle, it does not keep ticking after the activity is
                        // gone.
                        if (mProgress >= mTotalTime) {
                            pause();
                        } else {
                            // A step can go past the end. For example, at 98 of 100 with speed 5
                            // the value becomes 103, and SeekBar clamps it to 100. The listener
                            // then sets `mProgress` to 100, and the next tick pauses.
                            mProgress += mSpeed;
                            if (binding != null) {
                                binding.seekBar.setProgress(mProgress);
                            }
                        }
                    }

                    @Override
                    public void onPause() {
                    }
                })
                .build();
    }

    /**
     * `play` and `pause` change the wanted state and tell the video fragment. The `sync` methods
     * only change the button icon and the timer, and `syncPause` also pauses the video.
     */
    private void play() {
        isStart = true;
        mHistoryVideoFragment.setStart(isStart);
        syncPaly();
    }

    private void syncPaly() {
        binding.playImv.setImageResource(R.mipmap.history_icon_pause);
        if (mTimer != null) {
            mTimer.start();
        }
    }

    private void pause() {
        isStart = false;
        mHistoryVideoFragment.setStart(isStart);
        syncPause();
    }

    private void syncPause() {
        mHistoryVideoFragment.pause();
        binding.playImv.setImageResource(R.mipmap.history_icon_play);
        if (mTimer != null) {
            mTimer.pause();
        }
    }

    /**
     * Follows play or pause requests posted by other components by moving the timer and icon only.
     * `isStart` is left as it is. Events that arrive before the timer exists are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HistoryPlayEvent event) {
        if (mTimer == null) {
            return;
        }
        if (event.isPlay) {
            syncPaly();
        } else {
            syncPause();
        }
    }

}
