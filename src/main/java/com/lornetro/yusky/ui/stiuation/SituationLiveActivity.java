/*
 * Plays the live video of one task next to a small map of its aircraft. The task data comes from
 * the "dji_data" intent extra. The player is set up in initPlayer, and its stream address comes
 * from APITask.liveUrl for the quality mode whose label is shown in mModeTv; getMode turns that
 * label into a request code. changeWindow swaps which of video and map fills the screen and which
 * sits in a small window at the bottom. When playback fails, one retry is scheduled for 3 s later
 * and reloads the last address. onResume starts playback, onPause pauses it, and onDestroy cancels
 * the request, stops the player, removes any pending retry and shuts down the executor.
 */
package com.lornetro.yusky.ui.stiuation;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.lornetro.yusky.api.APITask;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.ui.base.BaseShareActivity;
import com.yz.base.api.APIBase;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyMainHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SituationLiveActivity extends BaseShareActivity {

    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;
    @BindView(R.id.situation_live_activity_PLVideoTextureView)
    PLVideoTextureView mVideoView;
    @BindView(R.id.situation_live_activity_RelativeLayout_map)
    RelativeLayout mMapLayout;
    @BindView(R.id.situation_live_activity_ProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.situation_live_activity_TextView_info)
    TextView mInfoTv;
    @BindView(R.id.situation_live_activity_TextView_mode)
    TextView mModeTv;

    private DjiDatas.Data mData;//数据
    /**
     * Gets the task id and state 1 in initView, then goes to the map fragment as its "task"
     * argument and to the share popup.
     */
    private Task mTask = new Task();
    /**
     * Holds the handler returned when a retry was scheduled, so onDestroy can remove mRunnable; it
     * stays null until the first playback error.
     */
    private Handler mHandler;
    /**
     * Delay in milliseconds before a failed stream is loaded again.
     */
    private static final int RETRY_TIME = 3000;
    /**
     * The last address given to the player. mRunnable and a failed mode request both replay it.
     */
    private String mLiveUrl;
    /**
     * True while a retry is pending. Errors that arrive during that time only update the info text
     * and do not schedule another retry.
     */
    private boolean isRetry = false;
    private ExecutorService mSeiThreadPool = Executors.newSingleThreadExecutor();
    private Object mRequest;//请求
    /**
     * Built on the first showPopForMode call and reused after that.
     */
    private List<PopSelected> mSelecteds;
    /**
     * Label of the mode whose address was last loaded.
     */
    private String mModeName = "原画";
    /**
     * True when the video fills the screen and the map is the small window. changeWindow flips it
     * on every call.
     */
    private boolean isVideo = false;


    @OnClick({R.id.common_title_ImageView_left,R.id.situation_live_activity_View_changeWindow,
            R.id.situation_live_activity_ImageView_share,R.id.situation_live_activity_TextView_mode})
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.situation_live_activity_View_changeWindow:
                changeWindow();
                break;
            case R.id.situation_live_activity_ImageView_share:
                showSharePop(mTask);
                break;
            case R.id.situation_live_activity_TextView_mode:
                showPopForMode();
                break;
            default:
                break;
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.situation_live_activity;
    }

    @Override
    public BaseDialog initLoading() {
        return null;
    }

    @Override
    public void onResume() {
        // Playback resumes before the superclass's onResume runs.
        videoStart();
        super.onResume();
    }

    @Override
    public void onPause() {
        videoPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The mode request is cancelled first, so its callbacks cannot reload a stream after the
        // player has stopped.
        APIBase.cancel(mRequest);
        if(mVideoView !=null){
            mVideoView.stopPlayback();
        }
        // mHandler is only set once a retry has been scheduled, so there is nothing to remove if
        // playback never failed.
        if(mHandler !=null)mHandler.removeCallbacks(mRunnable);
        if(!mSeiThreadPool.isShutdown()) {
            mSeiThreadPool.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The intent must carry a DjiDatas.Data under "dji_data"; if it is missing, mData is null
        // and the next line throws.
        mData = (DjiDatas.Data) getIntent().getSerializableExtra("dji_data");
        mTask.setTaskId(mData.getTaskId());
        mTask.setTaskState(1);
        // The label must be set before initPlayer, because initPlayer reads it to choose the first
        // stream; "原画" maps to "ori".
        mModeTv.setText("原画");
        initTitle();
        initPlayer();
        initMapFragment();
        // isVideo starts false, so this first call makes the video full screen and puts the map in
        // the small bottom window.
        changeWindow();
    }

    protected void initMapFragment(){
        SituationLiveMapFragment fragment = new SituationLiveMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task",mTask);
        fragment.setArguments(bundle);
        // The commit happens immediately, and it is allowed even after state has been saved, so
        // the fragment is attached within initView.
        mFragmentManager.beginTransaction().replace(R.id.situation_live_activity_RelativeLayout_map,fragment).commitNowAllowingStateLoss();
    }

    private void initTitle(){
        mTitleNameTv.setText(mData.getTaskName());
    }

    private void initPlayer() {
        // 1 -> hw codec enable, 0 -> disable
        int codec = 0;
        AVOptions options = new AVOptions();
        // Some optimization with buffering mechanism when be set to 1
        options.setInteger("live-streaming", 1);
        options.setInteger("mediacodec", codec);
        // 1 -> fast open
        options.setInteger("fast-open", 1);   //视频秒开
        mVideoView.setAVOptions(options);
        // With hardware decoding off, the stream is decoded in software.
        mVideoView.setDisplayAspectRatio(1);
        mVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int i1) {
                // Info code 701 shows the progress bar and 702 hides it; other codes are ignored.
                switch (what) {
                    case 701: //卡顿
                        mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case 702: //结束卡顿
                        mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });

        mVideoView.setOnCompletionListener(new PLOnCompletionListener() { //播放完成回调
            @Override
            public void onCompletion() {
                MyLogger.d("=====onCompletion");
                videoPause();
            }
        });

        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                MyLogger.w("=====onError : " + errorCode);
                showInfo("视频播放异常,重试中...");
                // A retry pauses the player, shows the progress bar and posts mRunnable after
                // RETRY_TIME. The handler that is returned is kept for onDestroy.
                if(!isRetry){
                    isRetry = true;
                    videoPause();
                    mProgressBar.setVisibility(View.VISIBLE);
                    mHandler = MyMainHandler.postDelayed(mRunnable,RETRY_TIME);
                }
                return false;
            }
        });

        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int value) {
                MyLogger.d("=====onPrepared : " + value);
                // setVideoPath only loads the stream, and playback starts here once the player
                // reports that it is prepared.
                SituationLiveActivity.this.videoStart();
            }
        });
        // The first stream request uses the mode that initView put in mModeTv.
        liveUrl(getMode(mModeTv.getText().toString().trim()));
    }

    private void changeWindow(){
        // The small window takes the d600 by d340 dimensions. Both params start as WRAP_CONTENT,
        // and each branch overrides width and height.
        int width = (int) getResources().getDimension(R.dimen.d600);
        int height = (int) getResources().getDimension(R.dimen.d340);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view that becomes small is aligned to the bottom and brought to the front, so it
        // sits over the full-screen one.
        if(isVideo){
            videoParams.width = width;
            videoParams.height = height;
            videoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mapParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mapParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoView.setLayoutParams(videoParams);
            mMapLayout.setLayoutParams(mapParams);
            mVideoView.bringToFront();
            isVideo = false;
        }else {
            mapParams.width = width;
            mapParams.height = height;
            mapParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoView.setLayoutParams(videoParams);
            mMapLayout.setLayoutParams(mapParams);
            mMapLayout.bringToFront();
            isVideo = true;
        }
    }



    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mProgressBar.setVisibility(View.INVISIBLE);
            setVideoPath(mLiveUrl);
            isRetry = false;
        }
    };

    /**
     * The text is set on the main thread and cleared 3000 ms later. The clear checks for null
     * because the view may have been unbound by then.
     */
    private void showInfo(final String info){
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mInfoTv.setText(info);
            }
        });
        MyMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mInfoTv!=null) {
                    mInfoTv.setText("");
                }
            }
        },3000);
    }

    private void setVideoPath(String url){
        // mLiveUrl is only updated while the video view is still bound, so the retry always
        // replays the last address that actually reached the player.
        if(mVideoView !=null) {
            this.mLiveUrl = url;
            mVideoView.setVideoPath(url);
        }
    }

    private void videoStart(){
        if(mVideoView !=null)mVideoView.start();
    }

    private void videoPause(){
        if(mVideoView !=null)mVideoView.pause();
    }


    private void liveUrl(String mode){
        // Kept in mRequest so onDestroy can cancel it. Each mode change cancels and replaces the earlier one.
        APIBase.cancel(mRequest);
        // The label is captured when the request is made. showPopForMode has already put the new
        // label into mModeTv before calling this method.
        final String name = mModeTv.getText().toString().trim();
        mRequest = APITask.liveUrl(mData.getTaskId(),mode,new MyResultListener<String>(){
            @Override
            public void onStart() {
                SituationLiveActivity.this.showLoading();
            }

            @Override
            public void onFinished() {
                SituationLiveActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String liveUrl) {
                // An empty address is not played, and then mModeName keeps the old label. The next
                // line shows that old label again.
                if(!TextUtils.isEmpty(liveUrl)){
                    setVideoPath(liveUrl);
                    mModeName = name;
                }
                if(mModeTv != null) mModeTv.setText(mModeName);
            }

            @Override
            public void onFailure(String errorMsg) {
                // For example, while "原画" is playing the user picks "高清". The request uses "lhd",
                // and if it fails, the "原画" stream is reloaded and the label goes back to "原画".
                if(!TextUtils.isEmpty(mLiveUrl)){
                    setVideoPath(mLiveUrl);
                }
                if(mModeTv != null) mModeTv.setText(mModeName);
            }
        });
    }

    private void showPopForMode(){
        // The ids 0 to 3 follow the order of the labels, and each label has a code in getMode.
        if(mSelecteds == null){
            mSelecteds = new ArrayList<>();
            for(int i = 0; i < 4; i++){
                PopSelected selected = new PopSelected();
                selected.setId(i);
                switch (i){
                    case 0:
                        selected.setName("原画");
                        break;
                    case 1:
                        selected.setName("高清");
                        break;
                    case 2:
                        selected.setName("标清");
                        break;
                    case 3:
                        selected.setName("流畅");
                        break;
                }
                mSelecteds.add(selected);
            }
        }
        new MyListPopupWindow.Builder(this)
                .setPopSelecteds(mSelecteds)
                .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                    @Override
                    public void onClick(PopSelected selected) {
                        // Picking the mode already shown sends no request.
                        if(mModeTv.getText().toString().trim().equals(selected.getName())){
                            return;
                        }
                        // The label changes at once; liveUrl puts back the previous one if the
                        // request fails or returns an empty address.
                        mModeTv.setText(selected.getName());
                        liveUrl(getMode(selected.getName()));

                    }
                })
                .build().show(getWindow().getDecorView());
    }

    /**
     * Any label other than the four known ones gives an empty string, and that string is sent as
     * the mode unchanged.
     */
    private String getMode(String name){
        if("流畅".equals(name)){
            return "lld";
        }else if("标清".equals(name)){
            return "lsd";
        }else if("高清".equals(name)){
            return "lhd";
        }else if("原画".equals(name)){
            return "ori";
        }
        return "";
    }

}
