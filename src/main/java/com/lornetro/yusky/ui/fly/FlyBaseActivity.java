/*
 * Builds the shared DJI flight screen: it binds the camera, lens, zoom, thermal, accessory,
 * gimbal, map and video views and keeps them in step with the connected aircraft. initView sets up
 * the layout, then initDji registers a connect listener and runs the subclass connect or
 * disconnect hook once. Each later connect or disconnect event rebuilds the zoom, lens, thermal,
 * spotlight and speaker controls from the camera and aircraft managers. Button clicks reach the
 * camera, gimbal and video-source calls through onViewClick, and SDK callbacks queue their view
 * changes through MyMainHandler. The isVideo flag alternates which of map and video fills the
 * screen, and subclasses supply the task mode, the connection hooks and the map fragment.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.lornetro.yusky.dji.MyDjiCallback;
import com.lornetro.yusky.dji.MyDjiCameraManager;
import com.lornetro.yusky.dji.MyDjiFlightControlManager;
import com.lornetro.yusky.dji.MyDjiGimbalManager;
import com.lornetro.yusky.dji.MyDjiManager;
import com.lornetro.yusky.event.FlySpeakerCloseEvent;
import com.lornetro.yusky.event.GimbalStateEvent;
import com.lornetro.yusky.ui.base.BaseMapFragment;
import com.lornetro.yusky.ui.base.BaseShareActivity;
import com.lornetro.yusky.ui.view.MyFPVWidget;
import com.lornetro.yusky.ui.view.VerticalScaleView;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.entity.PopSelected;
import com.yz.base.permission.MyPermissionHelper;
import com.yz.base.permission.ZbPermission;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyMainHandler;
import com.zhouyou.view.seekbar.SignSeekBar;

import dji.common.accessory.AccessoryAggregationState;
import dji.common.bus.UXSDKEventBus;
import dji.common.camera.SettingsDefinitions;
import dji.sdk.accessory.AccessoryAggregation;
import dji.sdk.products.Aircraft;
import dji.ux.internal.Events;
import dji.ux.widget.FPVWidget;
import dji.ux.widget.dashboard.CompassWidget;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 飞行基础类
 */
public abstract class FlyBaseActivity extends BaseShareActivity {

    /*****任务视图****/
    @BindView(R.id.fly_dji_activity_LinearLayout_task)
    LinearLayout mTaskLayout;

    /*****比武视图****/
    @BindView(R.id.fly_dji_activity_LinearLayout_biu)
    LinearLayout mBiuLayout;
    /**
     * Control strip that initView scrolls to its right end once the layout is set up.
     */
    @BindView(R.id.fly_dji_activity_HorizontalScrollView_control)
    HorizontalScrollView mControlHS;
    /**
     * Shows the text that the FPV widget reports through its info listener; the update is queued
     * through MyMainHandler.
     */
    @BindView(R.id.fly_dji_activity_TextView_live_info2)
    TextView mInfo2Tv;
    /**
     * Shows the gimbal pitch taken from each GimbalStateEvent.
     */
    @BindView(R.id.fly_dji_activity_TextView_pitch)
    TextView mPitchTv;

    /******缩放******/
    @BindView(R.id.fly_dji_activity_LinearLayout_zoom)
    LinearLayout mZoomLayout;
    //数字ruler
    @BindView(R.id.fly_dji_activity_VerticalScaleView_zoom)
    VerticalScaleView mZoomVs;
    /**
     * Zoom-in and zoom-out buttons; initZoom shows them only when the camera reports continuous
     * optical zoom.
     */
    @BindView(R.id.fly_dji_activity_TextView_continuous_zoom_max)
    TextView mZoomInTv;
    @BindView(R.id.fly_dji_activity_TextView_continuous_zoom_min)
    TextView mZoomOutTv;

    /******切换镜头******/
    @BindView(R.id.fly_dji_activity_LinearLayout_Lens)
    LinearLayout mLensLayout;
    /**
     * Lens options: initLens decides which are visible, and changeLens colours the selected one
     * white and the rest gray.
     */
    @BindView(R.id.fly_dji_activity_TextView_Lens_wide)
    TextView mLensWideTv;
    @BindView(R.id.fly_dji_activity_TextView_Lens_zoom)
    TextView mLensZoomTv;
    @BindView(R.id.fly_dji_activity_TextView_Lens_thermal)
    TextView mLensThermalTv;
    @BindView(R.id.fly_dji_activity_TextView_Lens_split)
    TextView mLensSplitTv;

    /******载荷视图****/
    @BindView(R.id.fly_dji_activity_LinearLayout_payload)
    LinearLayout mPayloadLayout;

    /******屏显****/
    @BindView(R.id.fly_dji_activity_MyFPVWidget)
    MyFPVWidget mFPVWidget;
    /**
     * Compass overlay, shown and hidden by the compass button.
     */
    @BindView(R.id.fly_dji_activity_CompassWidget)
    CompassWidget mCompassWidget;

    /******云台****/
    @BindView(R.id.fly_dji_activity_ImageView_gimbal)
    ImageView mGimbalImv;

    /******热成像配置****/
    @BindView(R.id.fly_dji_activity_LinearLayout_thermal)
    LinearLayout mThermalLayout;
    /**
     * Display-mode button whose icon is white, red or orange for visual, thermal or MSX mode; it
     * also anchors the mode popup.
     */
    @BindView(R.id.fly_dji_activity_ImageView_thermal)
    ImageView mThermalImv;
    /**
     * MSX level slider, visible only while the display mode is MSX; each progress change is sent
     * to the camera.
     */
    @BindView(R.id.fly_dji_activity_SignSeekBar_thermal)
    SignSeekBar mThermalSignSeekBar;

    /******聚光灯****/
    @BindView(R.id.fly_dji_activity_LinearLayout_spotlight)
    LinearLayout mSpotlightLayout;

    /******喊话器****/
    @BindView(R.id.fly_dji_activity_LinearLayout_speaker)
    LinearLayout mSpeakerLayout;
    /**
     * Container of the speaker fragment; it opens only after microphone permission is granted and
     * closes on FlySpeakerCloseEvent.
     */
    @BindView(R.id.fly_dji_activity_FrameLayout_speaker)
    FrameLayout mSpeakerView;
    /**
     * Created on the first initSpeaker call and reused, so later connect and disconnect events do
     * not add the fragment again.
     */
    private FlySpeakerFragment mFlySpeakerFragment;

    /******地图*******/
    @BindView(R.id.fly_dji_activity_RelativeLayout_map)
    RelativeLayout mMapLayout;
    /**
     * Video container whose size and z-order changeWindow swaps with the map container.
     */
    @BindView(R.id.fly_dji_activity_RelativeLayout_video)
    RelativeLayout mVideoLayout;
    /**
     * True while the video fills the screen; it stays false until the first changeWindow call in
     * initView sets it.
     */
    private boolean isVideo = false;//直播视频是否全屏显示

    /**
     * Single click handler for every bound button, dispatched on the view id.
     */
    @OnClick({R.id.fly_dji_activity_ImageView_payload, R.id.fly_dji_activity_ImageView_spotlight,
            R.id.fly_dji_activity_ImageView_zone, R.id.fly_dji_activity_ImageView_speaker,
            R.id.fly_dji_activity_ImageView_compass,
            R.id.fly_dji_activity_ImageView_gimbal,
            R.id.fly_dji_activity_ImageView_thermal,
            R.id.fly_dji_activity_TextView_Lens_wide, R.id.fly_dji_activity_TextView_Lens_zoom,
            R.id.fly_dji_activity_TextView_Lens_thermal, R.id.fly_dji_activity_TextView_Lens_split,
            R.id.fly_dji_activity_TextView_continuous_zoom_max, R.id.fly_dji_activity_TextView_continuous_zoom_min, R.id.fly_dji_activity_View_changeWindow})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.fly_dji_activity_ImageView_thermal://显示模式
                popDisplayMode();
                break;
            case R.id.fly_dji_activity_ImageView_payload://载荷
                changePayload();
                break;
            case R.id.fly_dji_activity_ImageView_speaker://喊话
                showSpeaker();
                break;
            case R.id.fly_dji_activity_ImageView_spotlight://聚光灯
                // The spotlight panel is opened by posting an event on the UX SDK bus; this class
                // keeps no spotlight state of its own.
                UXSDKEventBus.getInstance().post(new Events.SpotlightPanelControlEvent());
                break;
            case R.id.fly_dji_activity_ImageView_gimbal://归中
                gimbalBackFront();
                break;
            case R.id.fly_dji_activity_ImageView_zone://安全区域
                showZone();
                break;
            case R.id.fly_dji_activity_ImageView_compass://指南针
                // Only GONE counts as hidden here, so a compass set to INVISIBLE elsewhere becomes
                // GONE on the next tap.
                mCompassWidget.setVisibility(mCompassWidget.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.fly_dji_activity_TextView_Lens_wide:
                changeLens(MyDjiCameraManager.LENS_TYPE_WIDE);
                break;
            case R.id.fly_dji_activity_TextView_Lens_zoom:
                changeLens(MyDjiCameraManager.LENS_TYPE_ZOOM);
                break;
            case R.id.fly_dji_activity_TextView_Lens_thermal:
                changeLens(MyDjiCameraManager.LENS_TYPE_THERMAL);
                break;
            case R.id.fly_dji_activity_TextView_Lens_split:
                changeLens(MyDjiCameraManager.LENS_TYPE_SPLIT);
                break;
            case R.id.fly_dji_activity_TextView_continuous_zoom_max:
                // The two capability checks are independent, so a camera reporting both continuous
                // optical zoom and lens zoom starts both; true means toward the long end (max
                // button), false toward the short end.
                if (MyDjiCameraManager.getInstance().isContinuousOpticalZoom()) MyDjiCameraManager.getInstance().startContinuousOpticalZoom(true);
                if (MyDjiCameraManager.getInstance().isLensZoom()) MyDjiCameraManager.getInstance().startContinuousOpticalZoomForLens(true);
                break;
            case R.id.fly_dji_activity_TextView_continuous_zoom_min:
                if (MyDjiCameraManager.getInstance().isContinuousOpticalZoom()) MyDjiCameraManager.getInstance().startContinuousOpticalZoom(false);
                if (MyDjiCameraManager.getInstance().isLensZoom()) MyDjiCameraManager.getInstance().startContinuousOpticalZoomForLens(false);
                break;
            case R.id.fly_dji_activity_View_changeWindow:
               changeWindow();
                break;
        }
    }

    /**
     * Supplies the loading dialog the base activity uses.
     */
    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the screen awake for the whole flight session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Task and "biu" layouts exclude each other, and the subclass's isTask answer decides
        // which one shows.
        mTaskLayout.setVisibility(isTask()?View.VISIBLE:View.GONE);
        mBiuLayout.setVisibility(isTask()?View.GONE:View.VISIBLE);
        // The payload switch button is shown only on multi-stream platforms, because it flips the
        // FPV video source between primary and secondary.
        mPayloadLayout.setVisibility(MyDjiManager.getInstance().isMultiStreamPlatform() ? View.VISIBLE : View.GONE);
        mControlHS.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        mFPVWidget.setOnInfoListener(new MyFPVWidget.OnInfoListener() {
            @Override
            public void onInfo(String info) {
                // The listener may fire outside the UI thread, so the text change is queued
                // through MyMainHandler instead of set directly.
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mInfo2Tv.setText(info);
                    }
                });
            }
        });

        // initDji runs first because its direct onConnect or onDisconnect call lets the subclass
        // react before the hardware controls below are built.
        initDji();
        initZoom();
        initLens();
        initThermal();
        initSpotlight();
        initSpeaker();

        // With isVideo starting false, this first call makes the video full screen and the map the
        // small bottom window, then sets isVideo to true.
        changeWindow();
    }

    /**
     * 初始化设备大疆
     */
    private void initDji(){
        // The listener rebuilds every hardware-dependent control on each connect and disconnect,
        // since the camera's capabilities and accessories can change with the product.
        MyDjiManager.getInstance().setConnectListener(new MyDjiManager.ConnectListener() {
            @Override
            public void onConnect() {
                // The outer class is named explicitly; a plain onConnect() here would call the
                // listener's own method and recurse forever.
                FlyBaseActivity.this.onConnect();
                initZoom();
                initLens();
                initThermal();
                initSpotlight();
                initSpeaker();
                mPayloadLayout.setVisibility(MyDjiManager.getInstance().isMultiStreamPlatform() ? View.VISIBLE : View.GONE);
                // A standard account connected to a pro model gets a warning toast and the screen
                // closes.
                if(MyApplication.mAccount.isStandard() && MyDjiManager.getInstance().isProModel()){
                    MyToastHelper.warning("标准版不支持行业版机型");
                    finish();
                }
            }

            @Override
            public void onDisconnect() {
                FlyBaseActivity.this.onDisconnect();
                initZoom();
                initLens();
                initThermal();
                initSpotlight();
                initSpeaker();
                mPayloadLayout.setVisibility(MyDjiManager.getInstance().isMultiStreamPlatform() ? View.VISIBLE : View.GONE);
            }
        });
        // Brings the subclass in line with the current connection right away instead of waiting
        // for the first listener event.
        if(MyDjiManager.getInstance().isProductConnected()){
            onConnect();
        }else{
            onDisconnect();
        }

    }

    /**
     * 初始化镜头变焦
     */
    private void initZoom(){
        // On success the ruler is rebuilt with the reported focal range and current value, and the
        // zoom panel is shown; on failure it is hidden.
        MyDjiCameraManager.getInstance().initZoom(new MyDjiCameraManager.InitZoomCallback() {
            @Override
            public void onSuccess(int maxFocalLength, int minFocalLength, int currentFocalLength) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initVerticalScaleView(maxFocalLength, minFocalLength, currentFocalLength);
                        mZoomLayout.setVisibility(View.VISIBLE);
                        // The in and out buttons depend on continuous optical zoom support, while
                        // the ruler stays visible whenever initZoom succeeds.
                        mZoomInTv.setVisibility(MyDjiCameraManager.getInstance().isContinuousOpticalZoom() ? View.VISIBLE : View.GONE);
                        mZoomOutTv.setVisibility(MyDjiCameraManager.getInstance().isContinuousOpticalZoom() ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mZoomLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 初始化镜头
     */
    private void initLens(){
        // Reads the current lens and passes it through changeLens, which sets it on the camera
        // again and refreshes the highlighting and zoom panel; a failure changes nothing.
        MyDjiCameraManager.getInstance().initLens(new MyDjiCallback<Integer>() {
            @Override
            public void onSuccess(Integer lens) {
                changeLens(lens);
            }

            @Override
            public void onFailure(String message) {

            }
        });
        // Lens zoom writes the same ruler and zoom panel as initZoom, so whichever callback is
        // delivered later decides the range shown.
        MyDjiCameraManager.getInstance().initLensZoom(new MyDjiCameraManager.InitZoomCallback() {
            @Override
            public void onSuccess(int maxFocalLength, int minFocalLength, int currentFocalLength) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initVerticalScaleView(maxFocalLength, minFocalLength, currentFocalLength);
                        mZoomLayout.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mZoomLayout.setVisibility(View.GONE);
                    }
                });
            }
        });

        // These visibility checks run right away, without waiting for the callbacks above to
        // return.
        mLensLayout.setVisibility(MyDjiCameraManager.getInstance().isLens() ? View.VISIBLE : View.GONE);

        mLensWideTv.setVisibility(MyDjiCameraManager.getInstance().isLensWide() ? View.VISIBLE : View.GONE);
        mLensZoomTv.setVisibility(MyDjiCameraManager.getInstance().isLensZoom() ? View.VISIBLE : View.GONE);
        mLensThermalTv.setVisibility(MyDjiCameraManager.getInstance().isLensThermal() ? View.VISIBLE : View.GONE);
        mLensSplitTv.setVisibility(MyDjiCameraManager.getInstance().isLensThermal() ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换镜头选项
     * @param type
     */
    private void changeLens(int type){
        // View changes are made only after the camera accepts the lens type; on failure a toast
        // appears and the old highlighting stays.
        MyDjiCameraManager.getInstance().setLensType(type, new MyDjiCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one option is white for a known type; a type of 0 also
                        // highlights the wide option.
                        mLensWideTv.setTextColor(ContextCompat.getColor(FlyBaseActivity.this,(type==0 || type==MyDjiCameraManager.LENS_TYPE_WIDE)? R.color.white : R.color.gray_666666));
                        mLensZoomTv.setTextColor(ContextCompat.getColor(FlyBaseActivity.this,(type==MyDjiCameraManager.LENS_TYPE_ZOOM)? R.color.white : R.color.gray_666666));
                        mLensThermalTv.setTextColor(ContextCompat.getColor(FlyBaseActivity.this,(type==MyDjiCameraManager.LENS_TYPE_THERMAL)? R.color.white : R.color.gray_666666));
                        mLensSplitTv.setTextColor(ContextCompat.getColor(FlyBaseActivity.this,(type==MyDjiCameraManager.LENS_TYPE_SPLIT)? R.color.white : R.color.gray_666666));
                        // The zoom ruler appears only for the zoom and split lenses, which hides
                        // it even after initZoom or initLensZoom has shown it.
                        mZoomLayout.setVisibility((type==MyDjiCameraManager.LENS_TYPE_ZOOM || type==MyDjiCameraManager.LENS_TYPE_SPLIT) ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });
    }

    /**
     * Rebuilds the ruler for a focal range in steps of 1 and places the marker at the current
     * focal length; touch is enabled so the user can drag it.
     */
    private void initVerticalScaleView(int maxFocalLength, int minFocalLength, int currentFocalLength) {
        mZoomVs.setTextHide(true);
        mZoomVs.setTouch(true);
        mZoomVs.setMax(maxFocalLength);
        mZoomVs.setMin(minFocalLength);
        mZoomVs.setInterval(1);
        mZoomVs.setNumber(currentFocalLength);
        mZoomVs.setSpace(40);
        mZoomVs.setTextOffset(8);
        // Each selected scale value goes straight to the camera, so dragging across the ruler
        // sends one zoom request per value.
        mZoomVs.setRuleListener(new VerticalScaleView.ScaleCallback() {
            @Override
            public void onRulerSelected(int position, int scaleValue) {
                //多镜头相机设置镜头变焦，否则设置相机变焦
                if(MyDjiCameraManager.getInstance().isLens()) {
                    MyDjiCameraManager.getInstance().setZoomValueForLens(scaleValue);
                }else{
                    MyDjiCameraManager.getInstance().setZoomValue(scaleValue);
                }
            }
        });
    }

    /**
     * 初始化地图
     */
    protected void initMapFragment(BaseMapFragment mapFragment){
        // Puts the subclass's map fragment into the map container; commitNowAllowingStateLoss
        // commits at once and does not throw if the activity state is already saved.
        mFragmentManager.beginTransaction().replace(R.id.fly_dji_activity_RelativeLayout_map, mapFragment).commitNowAllowingStateLoss();
    }

    /**
     * Chooses between the task layout and the "biu" layout in initView.
     */
    protected abstract boolean isTask();

    /**
     * Subclass hooks, called once from initDji for the current state and again for each connect or
     * disconnect event.
     */
    protected abstract void onConnect();
    protected abstract void onDisconnect();

    /**
     * Shortcut for subclasses and for initThermal and popDisplayMode, which skip camera queries
     * when no product is attached.
     */
    protected boolean isProductConnected(){
        return MyDjiManager.getInstance().isProductConnected();
    }

    /**
     * Gives subclasses the flight state from the flight control manager.
     */
    protected boolean isFlying(){
        return MyDjiFlightControlManager.getInstance().isFlying();
    }

    /**
     * 切换地图视频视图
     */
    protected void changeWindow(){
        // Sizes of the small window; one container gets these, the other fills the parent.
        int width = (int)getResources().getDimension(R.dimen.d600);
        int height = (int)getResources().getDimension(R.dimen.d340);
        //视频视图
        RelativeLayout.LayoutParams lpv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        //地图视图
        RelativeLayout.LayoutParams lpm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // When the video is full screen (isVideo true), it shrinks to the d600 by d340 bottom
        // window and the map fills the screen; the else branch does the reverse, so each call
        // swaps the two and flips isVideo.
        if(isVideo){
            lpv.width = width;
            lpv.height = height;
            lpv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//在父视图中在底部

            lpm.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lpm.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            mVideoLayout.setLayoutParams(lpv);
            mMapLayout.setLayoutParams(lpm);
            // The small window is brought to front so the full-size container, which now covers
            // the whole parent, does not hide it.
            mVideoLayout.bringToFront();
            isVideo = false;
        }else{
            lpm.width = width;
            lpm.height = height;
            lpm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//在父视图中在底部

            lpv.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            lpv.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            mVideoLayout.setLayoutParams(lpv);
            mMapLayout.setLayoutParams(lpm);
            mMapLayout.bringToFront();
            isVideo = true;
        }
    }

    /**
     * 初始化热成像
     */
    private void initThermal(){
        // First sets visibility from the thermal-camera check; the display-mode query below can
        // then override it.
        mThermalLayout.setVisibility(MyDjiCameraManager.getInstance().isThermalCamera() ? View.VISIBLE : View.GONE);
        mThermalSignSeekBar.setVisibility(MyDjiCameraManager.getInstance().isThermalCamera() ? View.VISIBLE : View.GONE);
        // Each progress change sends the MSX level with a null callback, so failures here are not
        // reported.
        mThermalSignSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener(){
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                MyDjiCameraManager.getInstance().setMSXLevel(progress ,null);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        // Moves the slider to the camera's current MSX level; a failed read only shows a toast.
        MyDjiCameraManager.getInstance().getMSXLevel(new MyDjiCallback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mThermalSignSeekBar.setProgress(value);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                MyToastHelper.warning(message);
            }
        });
        // Only a connected product is queried; otherwise the thermal controls are hidden whatever
        // isThermalCamera returned.
        if(isProductConnected()) {
            MyDjiCameraManager.getInstance().getDisplayMode(new MyDjiCallback<SettingsDefinitions.DisplayMode>() {
                @Override
                public void onSuccess(SettingsDefinitions.DisplayMode displayMode) {
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any display mode the camera returns shows the panel; the three known
                            // modes also set the icon and the slider, and any other mode leaves
                            // both unchanged.
                            mThermalLayout.setVisibility(View.VISIBLE);
                            if(displayMode == SettingsDefinitions.DisplayMode.VISUAL_ONLY){
                                mThermalImv.setImageResource(R.mipmap.fly_icon_thermal_white);
                                mThermalSignSeekBar.setVisibility(View.GONE);
                            }else if(displayMode == SettingsDefinitions.DisplayMode.THERMAL_ONLY){
                                mThermalImv.setImageResource(R.mipmap.fly_icon_thermal_red);
                                mThermalSignSeekBar.setVisibility(View.GONE);
                            }else if(displayMode == SettingsDefinitions.DisplayMode.MSX){
                                mThermalImv.setImageResource(R.mipmap.fly_icon_thermal_oragne);
                                mThermalSignSeekBar.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }

                // A failed read hides both the panel and the slider, after a warning toast.
                @Override
                public void onFailure(String message) {
                    MyToastHelper.warning(message);
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {mThermalLayout.setVisibility(View.GONE);
                            mThermalSignSeekBar.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }else{
            // Covers the disconnect path, where there is no camera to ask.
            mThermalLayout.setVisibility(View.GONE);
            mThermalSignSeekBar.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化聚光灯
     */
    private void initSpotlight(){
        // Shows the spotlight button only when the aircraft exposes accessory aggregation and
        // reports a spotlight, and keeps it current through the state callback.
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if(aircraft != null && aircraft.getAccessoryAggregation() != null){
            AccessoryAggregation mAggregation = aircraft.getAccessoryAggregation();
            mAggregation.setStateCallback(new AccessoryAggregationState.Callback() {
                @Override
                public void onUpdate(AccessoryAggregationState accessoryAggregationState) {
                    boolean spotlightIsConnected = accessoryAggregationState.isSpotlightConnected();
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mSpotlightLayout.setVisibility(spotlightIsConnected ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            });
            // Reads the current state right away, so the button is correct before the first
            // callback update.
            boolean spotlightIsConnected = mAggregation.getAccessoryAggregationState().isSpotlightConnected();
            mSpotlightLayout.setVisibility(spotlightIsConnected ? View.VISIBLE : View.GONE);
        }else{
            mSpotlightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化喊话器
     */
    private void initSpeaker(){
        // Adds the speaker fragment only once, then sets the speaker button from the accessory
        // state as initSpotlight does for the spotlight.
        if(mFlySpeakerFragment == null){
            mFlySpeakerFragment = new FlySpeakerFragment();
            mFragmentManager.beginTransaction().replace(R.id.fly_dji_activity_FrameLayout_speaker, mFlySpeakerFragment).commitNowAllowingStateLoss();
        }

        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if(aircraft != null && aircraft.getAccessoryAggregation() != null){
            AccessoryAggregation mAggregation = aircraft.getAccessoryAggregation();
            // This callback refreshes both the speaker and spotlight buttons on every update, and
            // it is registered after the one in initSpotlight, since initSpeaker runs later.
            mAggregation.setStateCallback(new AccessoryAggregationState.Callback() {
                @Override
                public void onUpdate(AccessoryAggregationState accessoryAggregationState) {
                    boolean speakerIsConnected = accessoryAggregationState.isSpeakerConnected();
                    boolean spotlightIsConnected = accessoryAggregationState.isSpotlightConnected();
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mSpeakerLayout.setVisibility(speakerIsConnected ? View.VISIBLE : View.GONE);
                            mSpotlightLayout.setVisibility(spotlightIsConnected ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            });
            boolean speakerIsConnected = mAggregation.getAccessoryAggregationState().isSpeakerConnected();
            mSpeakerLayout.setVisibility(speakerIsConnected ? View.VISIBLE : View.GONE);
        }else{
            mSpeakerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示喊话器
     */
    private void showSpeaker(){
        // The speaker panel opens only when microphone permission is granted; a denial keeps it
        // hidden.
        MyPermissionHelper.microphone(this, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                mSpeakerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void permissionFail(int requestCode) {
                mSpeakerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示安全区域
     */
    private void showZone(){
        // Builds and shows a new zone dialog on every tap.
        new FlyZoneDialog.Builder(this).build().show();
    }

    //显示模式数据
    private List<PopSelected> mSelecteds = null;
    /**
     * Opens a three-choice display-mode popup anchored to the thermal icon; the tap does nothing
     * without a connected product.
     */
    private void popDisplayMode(){
        if (isProductConnected()) {
            // The list is built on first use and kept for the activity's lifetime; each entry's id
            // is the index that onClick maps to a display mode.
            if (mSelecteds == null) {
                mSelecteds = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    PopSelected pps = new PopSelected();
                    pps.setId(i);
                    switch (i) {
                        case 0:
                            pps.setName("可见");
                            break;
                        case 1:
                            pps.setName("红外");
                            break;
                        case 2:
                            pps.setName("融合");
                            break;
                    }
                    mSelecteds.add(pps);
                }
            }
            // A new popup is created on every tap, but the same choice list is reused.
            FlyDisplayModePopupWindow popupWindow = new FlyDisplayModePopupWindow(this);
            popupWindow.setData(mSelecteds, 3, new BasePopupWindow.BasePopupWindowListener<PopSelected>() {
                @Override
                public void onClick(PopSelected part) {
                    // Ids 0, 1 and 2 select visual, thermal and MSX; on success the icon matches
                    // initThermal's, and the slider shows only for MSX.
                    switch (part.getId()) {
                        case 0:
                            MyDjiCameraManager.getInstance().setDisplayMode(SettingsDefinitions.DisplayMode.VISUAL_ONLY, new MyDjiCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    MyMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThermalImv.setImageResource(R.mipmap.fly_icon_thermal_white);
                                            mThermalSignSeekBar.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String message) {
                                    MyToastHelper.warning(message);
                                }
                            });
                            break;
                        case 1:
                            MyDjiCameraManager.getInstance().setDisplayMode(SettingsDefinitions.DisplayMode.THERMAL_ONLY, new MyDjiCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    MyMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThermalImv.setImageResource(R.mipmap.fly_icon_thermal_red);
                                            mThermalSignSeekBar.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String message) {
                                    MyToastHelper.warning(message);
                                }
                            });
                            break;
                        case 2:
                            MyDjiCameraManager.getInstance().setDisplayMode(SettingsDefinitions.DisplayMode.MSX, new MyDjiCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    MyMainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mThermalImv.setImageResource(R.mipmap.fly_icon_thermal_oragne);
                                            mThermalSignSeekBar.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String message) {
                                    MyToastHelper.warning(message);
                                }
                            });
                            break;
                    }
                }
            });
            // Anchored to the thermal icon, which is also the button that opened it.
            popupWindow.show(mThermalImv);
        }
    }

    /**
     * 载荷切换
     */
    private void changePayload(){
        // Any source other than SECONDARY switches to SECONDARY, so from PRIMARY one tap gives
        // SECONDARY and the next gives PRIMARY.
        mFPVWidget.setVideoSource(mFPVWidget.getVideoSource() != FPVWidget.VideoSource.SECONDARY ? FPVWidget.VideoSource.SECONDARY : FPVWidget.VideoSource.PRIMARY);
    }

    /**
     * 云台回归正前方
     */
    private void gimbalBackFront(){
        // Asks the gimbal for zero rotation on all three axes, the recentre action of the gimbal
        // button.
        MyDjiGimbalManager.getInstance().setRotation(0f, 0f, 0f);
    }

    /**
     * 云台状态(同步更新)
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GimbalStateEvent event) {
        // EventBus delivers on the main thread, so the view is set directly; the pitch is shown as
        // the float's default string.
        mPitchTv.setText(event.state.getAttitudeInDegrees().getPitch() + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlySpeakerCloseEvent event) {
               // Closes the speaker container when the speaker fragment posts
               // FlySpeakerCloseEvent; the fragment itself stays attached.
               mSpeakerView.setVisibility(View.GONE);
    }

    @Override
    public int getContentViewId() {
        // Layout that supplies every view bound above.
        return R.layout.fly_dji_activity;
    }
}
