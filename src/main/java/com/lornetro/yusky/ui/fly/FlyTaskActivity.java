/*
 * Runs a flight task screen: it takes a Task from the intent, keeps the planned waypoints (minus
 * interest points) in mPoints, and drives task start and end on the server, live streaming,
 * waypoint mission upload, pause and resume, and breakpoint recording through the drone manager
 * singletons. mTask is the shared state that click handlers, API callbacks and EventBus handlers
 * all read and mutate. Most actions require a started task (taskState 1) and a connected aircraft.
 * Flight controller events refresh the task, point the gimbal at the current interest point, fill
 * the start address by reverse geocoding, and hand the task to the WebSocket client at most once
 * per 500 ms.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.MyApplication;
import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIFly;
import com.lornetro.yusky.api.APIUser;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.dji.MyDjiCallback;
import com.lornetro.yusky.dji.MyDjiCameraManager;
import com.lornetro.yusky.dji.MyDjiFlightControlManager;
import com.lornetro.yusky.dji.MyDjiGimbalManager;
import com.lornetro.yusky.dji.MyDjiManager;
import com.lornetro.yusky.dji.MyDjiMissionListener;
import com.lornetro.yusky.dji.MyDjiTimelineMissionManager;
import com.lornetro.yusky.entity.Account;
import com.lornetro.yusky.entity.DjiDatas;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.entity.Task;
import com.lornetro.yusky.event.FlightControllerStateEvent;
import com.lornetro.yusky.event.FlyPointReachedEvent;
import com.lornetro.yusky.event.FlyReachedEvent;
import com.lornetro.yusky.event.FlyRemoteControlStickEvent;
import com.lornetro.yusky.event.LiveTimeoutEvent;
import com.lornetro.yusky.netty.MyWebSocketClient;
import com.lornetro.yusky.push.IPusher;
import com.lornetro.yusky.push.MyDjiPusher;
import com.lornetro.yusky.push.MyRtmpPusher;
import com.lornetro.yusky.ui.user.UserVipUpActivity;
import com.lornetro.yusky.ui.view.RoundProgressBar;
import com.lornetro.yusky.utils.MyBuildUtils;
import com.lornetro.yusky.utils.MyLatLngUtils;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;
import com.yz.base.permission.MyPermissionHelper;
import com.yz.base.permission.ZbPermission;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyGPSUtils;
import com.yz.base.utils.MyMainHandler;

import dji.common.flightcontroller.FlightControllerState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 执行任务界面
 */
public class FlyTaskActivity extends FlyBaseActivity implements AMapLocationListener {
    /**
     * Reports true to the base-class isTask hook.
     */
    @Override
    protected boolean isTask() {
        return true;
    }

    @BindView(R.id.fly_dji_activity_ImageView_settings)
    ImageView mSettingsImv;//设置
    @BindView(R.id.fly_dji_activity_ImageView_mission_pause)
    ImageView mMissionPauseImv;//航线暂停
    @BindView(R.id.fly_dji_activity_ImageView_mission_break)
    ImageView mMissionBreakImv;//航线断点
    @BindView(R.id.fly_dji_activity_ImageView_live)
    ImageView mLiveImv;//推流
    @BindView(R.id.fly_dji_activity_ImageView_virtual_control)
    ImageView mVirtualControlImv;//虚拟摇杆
    @BindView(R.id.fly_dji_activity_ImageView_mission_upload)
    ImageView mMissionUploadImv;//航线上传
    @BindView(R.id.fly_dji_activity_TextView_live_info)
    TextView mLiveInfoTv;
    @BindView(R.id.fly_dji_activity_LinearLayout_mission)
    LinearLayout mMissionLayout;
    @BindView(R.id.fly_dji_activity_ImageView_start)
    ImageView mStartImv;//开始任务
    @BindView(R.id.fly_dji_activity_ImageView_share)
    ImageView mShareImv;//分享
    /**
     * Shows mission upload progress. It is visible only in mission mode and is reset to 0 when an
     * upload succeeds or fails.
     */
    @BindView(R.id.fly_dji_activity_RoundProgressBar_upload)
    RoundProgressBar mUploadProgressBar;

    /**
     * Holds the planned waypoints with interest points removed. An empty list means the screen is
     * not in mission mode. The FlyReachedEvent handler sets reached flags on these entries, and
     * missionBreak reads those flags.
     */
    private List<Point> mPoints = new ArrayList<>();//航点
    /**
     * Holds the interest point of the last waypoint matched in the FlyReachedEvent handler. When
     * it is null, setPitch leaves the gimbal alone.
     */
    private Point mInterset;//兴趣点

    /**
     * Handle of the latest start or end request, cancelled in onDestroy. The account-info request
     * in pushStart is not stored here.
     */
    private Object mRequest;
    /**
     * Comes from the intent extra "task" and is mutated in place by start, end, location,
     * geocoding and flight-state updates.
     */
    private Task mTask;
    /**
     * Created in onConnect by initPusher, so it stays null until the aircraft first connects.
     */
    private IPusher mPusher;
    /**
     * Latest state from FlightControllerStateEvent. missionBreak reads the aircraft location from
     * it.
     */
    private FlightControllerState mFlightControllerState;
    /**
     * Created only after location permission is granted, and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;

    @Override
    public int getContentViewId() {
        return R.layout.fly_dji_activity;
    }

    @OnClick({
            R.id.fly_dji_activity_ImageView_left,
            R.id.fly_dji_activity_ImageView_mission_pause,
            R.id.fly_dji_activity_ImageView_mission_break,
            R.id.fly_dji_activity_ImageView_live,
            R.id.fly_dji_activity_ImageView_mission_upload,
            R.id.fly_dji_activity_ImageView_start,
            R.id.fly_dji_activity_ImageView_share,
            R.id.fly_dji_activity_ImageView_virtual_control,
            R.id.fly_dji_activity_ImageView_settings})
    @Override
    protected void onViewClick(View v) {
        // The base class handles the click first. Ids not listed in the switch fall through to
        // default and are ignored here.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.fly_dji_activity_ImageView_left:
                back();
                break;
            case R.id.fly_dji_activity_ImageView_mission_pause:
                missionPauseAndResume();
                break;
            case R.id.fly_dji_activity_ImageView_mission_break:
                // Does nothing while a breakpoint is already cached for this task, so a second
                // press cannot overwrite it.
                if (!isMissionBreak()) {
                    missionBreak();
                }
                break;
            case R.id.fly_dji_activity_ImageView_live:
                // Toggles streaming. isLive is false while no pusher exists, so a press before
                // connection goes to pushStart, which rejects it while the aircraft is
                // disconnected.
                if (isLive()) {
                    pushStop();
                } else {
                    pushStart();
                }
                break;
            case R.id.fly_dji_activity_ImageView_mission_upload:
                missionUpload();
                break;
            case R.id.fly_dji_activity_ImageView_start:
                // The same button starts the task when taskState is not 1 and otherwise asks to
                // end it.
                if (!isTasking()) {
                    start();
                } else {
                    end();
                }
                break;
            case R.id.fly_dji_activity_ImageView_share:
                showSharePop();
                break;
            case R.id.fly_dji_activity_ImageView_virtual_control:
                changeVirtualControlMode();
                break;
            case R.id.fly_dji_activity_ImageView_settings:
                showFlySettingsDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through back(), so the screen cannot be left while a task
        // runs.
        back();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The one-shot phone location goes through MyGPSUtils.change2Goodle before it is stored as
        // the task's phone point. Index 0 is the latitude and index 1 the longitude.
        double[] doubles = MyGPSUtils.change2Goodle(new double[]{aMapLocation.getLatitude(),
                aMapLocation.getLongitude()});
        Point point = new Point(doubles[0], doubles[1]);
        mTask.setPhonePoint(point);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request and releases the pusher and the location client before the
        // base class tears down.
        APIBase.cancel(mRequest);
        if (mPusher != null) {
            mPusher.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The intent must carry a Task under "task". planLine is a JSON list of Point. Points
        // flagged FLAG_INTEREST are dropped, so a plan with only interest points, or an empty
        // planLine, leaves mPoints empty and the screen in non-mission mode.
        mTask = (Task) getIntent().getSerializableExtra("task");
        if (!TextUtils.isEmpty(mTask.getPlanLine())) {
            List<Point> list = new Gson().fromJson(mTask.getPlanLine(), new TypeToken<List<Point>>() {
            }.getType());
            for (Point point : list) {
                if (point.getFlag() != Point.FLAG_INTEREST) {
                    mPoints.add(point);
                }
            }
        }
        // The button is red when taskState is 1 and black otherwise. start and end repeat the same
        // expression after they change the state.
        mStartImv.setBackgroundResource(isTasking() ? R.drawable.fly_btn_red_bg : R.drawable.fly_btn_black_bg);
        mMissionLayout.setVisibility(isMissionMode() ? View.VISIBLE : View.GONE);
        // Gives the camera manager the same Task object. start() hands it over again after the
        // server fills in the id.
        MyDjiCameraManager.getInstance().setTask(mTask);
        // Runs after mPoints is filled, because the progress bar and the guide both depend on
        // isMissionMode.
        initFlyTaskMapFragment();
        initRoundProgressBar();
        location();
        initGuide();
    }

    @Override
    protected void onConnect() {
        // The pusher follows the connection: it is built on connect and released on disconnect.
        // The virtual-stick button is re-read in both cases.
        initPusher();
        updateVirtualControlModeState();
    }

    @Override
    protected void onDisconnect() {
        destroyPusher();
        updateVirtualControlModeState();
    }

    private void initGuide() {
        // Each page highlights one button. The pages for upload, breakpoint and pause are added
        // only in mission mode.
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(mStartImv)
                .setLayoutRes(R.layout.fly_dji_activity_guide_page1);
        GuidePage guidePage1 = GuidePage.newInstance()
                .addHighLight(mLiveImv)
                .setLayoutRes(R.layout.fly_dji_activity_guide_page2);
        GuidePage guidePage2 = GuidePage.newInstance()
                .addHighLight(mMissionUploadImv)
                .setLayoutRes(R.layout.fly_dji_activity_guide_page3);
        GuidePage guidePage3 = GuidePage.newInstance()
                .addHighLight(mMissionBreakImv)
                .setLayoutRes(R.layout.fly_dji_activity_guide_page4);
        GuidePage guidePage4 = GuidePage.newInstance()
                .addHighLight(mMissionPauseImv)
                .setLayoutRes(R.layout.fly_dji_activity_guide_page5);
        GuidePage guidePage5 = GuidePage.newInstance()
                .addHighLight(mShareImv)
                .setLayoutRes(R.layout.fly_dji_activity_guide_page6);
        GuidePage guidePage6 = GuidePage.newInstance()
                .addHighLight(mSettingsImv)
                .setLayoutRes(R.layout.fly_dji_activity_guide_page7);
        GuidePage guidePage7 = GuidePage.newInstance()
                .addHighLight(mGimbalImv)
                .setLayoutRes(R.layout.fly_dji_activity_guide_page8);
        // The label joins the class name with the mission-mode flag, for example
        // "FlyTaskActivitytrue", so NewbieGuide tracks the mission and non-mission guides
        // separately.
        Builder builder = NewbieGuide.with(this)
                .setLabel(getClass().getSimpleName() + isMissionMode());
        builder.addGuidePage(guidePage)
                .addGuidePage(guidePage1);
        // Mission mode shows eight pages. Otherwise five are shown: start, live, share, settings
        // and gimbal.
        if (isMissionMode()) {
            builder.addGuidePage(guidePage2)
                    .addGuidePage(guidePage3)
                    .addGuidePage(guidePage4);
        }
        builder.addGuidePage(guidePage5)
                .addGuidePage(guidePage6)
                .addGuidePage(guidePage7);
        builder.show();
    }

    private void initFlyTaskMapFragment() {
        // The map fragment receives the task under the same "task" key that this activity read it
        // from.
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", mTask);
        FlyTaskMapFragment flyTaskMapFragment = new FlyTaskMapFragment();
        flyTaskMapFragment.setArguments(bundle);
        initMapFragment(flyTaskMapFragment);
    }

    private void initRoundProgressBar() {
        // Uses style 2 with a transparent ring, blue progress and no percentage text.
        mUploadProgressBar.setStyle(2);
        mUploadProgressBar.setCircleColor(ContextCompat.getColor(this, R.color.transparent));
        mUploadProgressBar.setCircleProgressColor(ContextCompat.getColor(this, R.color.blue_1F9FFF));
        mUploadProgressBar.setTextIsDisplayable(false);
        mUploadProgressBar.setVisibility(isMissionMode() ? View.VISIBLE : View.GONE);
    }

    private void initPusher() {
        // A cached live-mode selection with id 0 picks MyRtmpPusher. Any other id, or no cached
        // selection, picks MyDjiPusher.
        PopSelected popSelected = MyCache.getLiveMode();
        if (popSelected != null && popSelected.getId() == 0) {
            mPusher = new MyRtmpPusher();
        } else {
            mPusher = new MyDjiPusher();
        }
        // The pusher callbacks may arrive off the main thread. setPushState and setPushInfo post
        // the view changes to the main handler, and onStop also clears the info text.
        mPusher.setOnPusherStateListener(new IPusher.OnPusherStateListener() {
            @Override
            public void onSatrt() {
                setPushState(true);
            }

            @Override
            public void onStop() {
                setPushState(false);
                setPushInfo("");
            }

            @Override
            public void onInfo(String info) {
                setPushInfo(info);
            }
        });
        // init runs after the listener is attached, so state changes raised during init can still
        // reach the UI.
        mPusher.init();
    }

    private void destroyPusher() {
        // Releases the current pusher but keeps the reference. The next onConnect replaces it.
        if (mPusher != null) {
            mPusher.destroy();
        }
    }

    private void location() {
        // Requests high-accuracy, one-shot location once permission is granted, and the result
        // arrives in onLocationChanged. If permission is refused, nothing happens and the phone
        // point stays unset.
        MyPermissionHelper.location(this, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                mLocationClient = new AMapLocationClient(getApplicationContext());
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationOption.setOnceLocation(true);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.setLocationListener(FlyTaskActivity.this);
                mLocationClient.startLocation();
            }

            @Override
            public void permissionFail(int requestCode) {

            }
        });
    }

    private void geocodeSearch(Point point) {
        // Reverse geocodes the point and stores the formatted address as the task's start address,
        // which start() requires. A null result or null address leaves the address empty, so a
        // later flight-state event searches again.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult != null) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    if (regeocodeAddress != null) {
                        mTask.setStartAddress(regeocodeAddress.getFormatAddress());
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Searches within a 200 m radius of the given point.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(point.getLat(), point.getLng()),
                200f, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    private void updateVirtualControlModeState() {
        // Without a connection, the button is shown as off and the flight controller is not
        // queried.
        if (!isProductConnected()) {
            setVirtualControlState(false);
            return;
        }
        // Reads the current virtual-stick mode. On failure it shows the error and leaves the
        // button as it was.
        MyDjiFlightControlManager.getInstance().getVirtualStickModeEnabled(new MyDjiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean state) {
                setVirtualControlState(state);
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.warning(error);
            }
        });
    }

    private void changeVirtualControlMode() {
        if (!isProductConnected()) {
            MyToastHelper.warning("无人机未连接");
            return;
        }
        // Reads the mode first, then requests the opposite value. The button shows the value
        // reported by the set callback rather than the one requested.
        MyDjiFlightControlManager.getInstance().getVirtualStickModeEnabled(new MyDjiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                MyDjiFlightControlManager.getInstance().setVirtualStickModeEnabled(!enabled, new MyDjiCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean out) {
                        setVirtualControlState(out);
                    }

                    @Override
                    public void onFailure(String error) {
                        MyToastHelper.warning(error);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.warning(error);
            }
        });
    }

    private void setVirtualControlState(boolean state) {
        // Flight-controller callbacks may run on another thread, so the view change is posted to
        // the main handler.
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mVirtualControlImv.setBackgroundResource(state ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
            }
        });
    }

    private void showSharePop() {
        // Sharing needs a started task, because the task id and push url are filled in only by
        // start().
        if (!isTasking()) {
            MyToastHelper.warning("请先开始任务");
            return;
        }
        showSharePop(mTask);
    }

    private void showFlySettingsDialog() {
        if (!isTasking()) {
            MyToastHelper.warning("请先开始任务");
            return;
        }
        // Settings are available only while a task runs, and the dialog works on the live mTask.
        new FlyTaskSettingsDialog.Builder(this).setTask(mTask).build().show();
    }

    /**
     * 是否处于任务模式
     */
    private boolean isTasking() {
        // State 1 is set from the server reply in start() and reset to 0 in end().
        return mTask.getTaskState() == 1;
    }

    /**
     * 是否处于航点模式
     */
    private boolean isMissionMode() {
        // True as soon as the plan contains at least one waypoint that is not an interest point.
        return !mPoints.isEmpty();
    }

    /**
     * 是否存在断点
     */
    private boolean isMissionBreak() {
        // Breakpoints are cached per task id. A task id of 0 after end() looks up the entry for id
        // 0.
        return MyCache.getBreakPoint(mTask.getTaskId()) != null;
    }

    private boolean isLive() {
        // False before the first connection, because mPusher is still null.
        return mPusher != null && mPusher.isLive();
    }

    private void back() {
        // Leaving is refused while taskState is 1, and the user must end the task first.
        if (isTasking()) {
            MyToastHelper.warning("任务未结束，无法退出");
            return;
        }
        finish();
    }

    /**
     * 开始任务
     */
    private void start() {
        // Start requires a connected aircraft and a start address. The address is filled by
        // reverse geocoding the first non-zero aircraft latitude, so starting before the first
        // position fix fails.
        if (!isProductConnected()) {
            MyToastHelper.warning("无人机未连接");
            return;
        }
        if (TextUtils.isEmpty(mTask.getStartAddress())) {
            MyToastHelper.warning("还未获取到地址信息，请重试");
            return;
        }
        // Stamps the aircraft name on the task before sending it to the server.
        mTask.setUavName(MyDjiManager.getInstance().getUavName());
        mRequest = APIFly.start(mTask, new MyResultListener<Task>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Task task) {
                MyToastHelper.success("开始任务");
                // Copies only the id, name, state and push url from the reply. mTask keeps its
                // other fields, such as the addresses, the phone point and the flight state.
                mTask.setTaskId(task.getTaskId());
                mTask.setTaskName(task.getTaskName());
                mTask.setTaskState(task.getTaskState());
                mTask.setPushUrl(task.getPushUrl());
                mStartImv.setBackgroundResource(isTasking() ? R.drawable.fly_btn_red_bg : R.drawable.fly_btn_black_bg);
                MyDjiCameraManager.getInstance().setTask(mTask);
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.error(error);
            }
        });
    }

    /**
     * 结束任务
     */
    private void end() {
        // Asks for confirmation. A running timeline mission blocks ending, so the route must be
        // stopped or finished first.
        new MyMsgDialog.Builder(this)
                .setMessgae("结束任务")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        if (MyDjiTimelineMissionManager.getInstance().isStart()) {
                            MyToastHelper.warning("航线未结束，无法结束任务");
                            return;
                        }
                        mRequest = APIFly.end(mTask, new MyResultListener<String>() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinished() {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String msg) {
                                MyToastHelper.success(TextUtils.isEmpty(msg) ? "结束任务" : msg);
                                // The cached breakpoint, current points and camera settings are
                                // keyed by task id. They must be deleted before the id is reset to
                                // 0, or the old entries would remain.
                                MyCache.delBreakPoint(mTask.getTaskId());
                                MyCache.delCurPoints(mTask.getTaskId());
                                MyCache.delCameraSettings(mTask.getTaskId());
                                mTask.setTaskId(0);
                                mTask.setTaskName("");
                                mTask.setTaskState(0);
                                mTask.setPushUrl("");
                                mStartImv.setBackgroundResource(isTasking() ? R.drawable.fly_btn_red_bg : R.drawable.fly_btn_black_bg);
                                // Stops any live stream once the task has ended.
                                pushStop();
                            }

                            @Override
                            public void onFailure(String error) {
                                MyToastHelper.error(error);
                            }
                        });
                    }
                })
                .build().show();
    }

    /**
     * 推流
     */
    private void pushStart() {
        // Streaming requires a started task, a connected aircraft and microphone permission.
        if (!isTasking()) {
            MyToastHelper.warning("请先开始任务");
            return;
        }
        if (!isProductConnected()) {
            MyToastHelper.warning("无人机未连接");
            return;
        }
        MyPermissionHelper.microphone(this, new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                // A cached paid account streams at once. A free account, or no cached account,
                // first refreshes the account from the server.
                if (MyApplication.mAccount == null || MyApplication.mAccount.isFree()) {
                    APIUser.getAccountInfo(new MyResultListener<Account>() {

                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinished() {
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Account account) {
                            if (account != null) {
                                MyApplication.mAccount = account;
                                // Remaining live time is the daily allowance minus the time
                                // already used. For example, 600 minus 650 gives -50, so a free
                                // account gets LiveTimeoutEvent instead of a stream.
                                int liveTime = account.getVipDayLiveTime() - account.getTotalDuration();
                                if (account.isFree() && liveTime <= 0) {
                                    MyEventBus.post(new LiveTimeoutEvent());
                                } else {
                                    if (mPusher != null) {
                                        // Streams to the push url that start() received from the
                                        // server.
                                        mPusher.start(mTask.getPushUrl());
                                    }
                                }
                            } else {
                                MyToastHelper.warning("VIP数据获取失败");
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            MyToastHelper.error(error);
                        }
                    });
                } else {
                    if (mPusher != null) {
                        mPusher.start(mTask.getPushUrl());
                    }
                }
            }

            @Override
            public void permissionFail(int requestCode) {
                MyToastHelper.warning("麦克风权限获取失败");
            }
        });
    }

    private void pushStop() {
        if (mPusher != null) {
            mPusher.stop();
        }
    }

    private void setPushState(final boolean start) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Blue while streaming, black otherwise. The change is posted because pusher
                // callbacks may come from other threads.
                mLiveImv.setBackgroundResource(start ? R.drawable.fly_btn_blue_bg : R.drawable.fly_btn_black_bg);
            }
        });
    }

    private void setPushInfo(final String info) {
        MyMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mLiveInfoTv.setText(info);
            }
        });
    }

    /**
     * 航线上传
     */
    private void missionUpload() {
        // Upload requires a started task and a connected aircraft. A cached breakpoint offers the
        // resume route first. Otherwise the full planned route is used.
        if (!isTasking()) {
            MyToastHelper.warning("请先开始任务");
            return;
        }
        if (!isProductConnected()) {
            MyToastHelper.warning("无人机未连接");
            return;
        }
        if (MyCache.getBreakPoint(mTask.getTaskId()) != null) {
            breakUplaod();
        } else {
            taskUpload();
        }
    }

    /**
     * 起飞航线上传
     */
    private void taskUpload() {
        // After confirmation, uploads the full mPoints list as a normal, non-breakpoint upload.
        new MyMsgDialog.Builder(this)
                .setMessgae("航线上载，自动起飞")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        upload(mPoints, false);
                    }
                })
                .build().show();
    }

    /**
     * 断点航线上传
     */
    private void breakUplaod() {
        // The right button uploads the cached route that resumes from the breakpoint. The left
        // button falls back to the full-route prompt instead of just closing.
        new MyMsgDialog.Builder(this)
                .setMessgae("航线上载，自动起飞")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        taskUpload();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        // Marked as a breakpoint upload, so a successful upload deletes the cached
                        // breakpoint. The cached current points stay, because the FlyReachedEvent
                        // handler maps indexes through them.
                        upload(MyCache.getCurPoints(mTask.getTaskId()), true);
                    }
                })
                .build().show();
    }

    private void upload(final List<Point> points, final boolean breaPointUpload) {
        // The go-home height comes from the first point, so points must not be empty. The route is
        // uploaded only after that height is set, and a failure stops here with a toast.
        MyDjiFlightControlManager.getInstance().setGoHomeHeightInMeters(points.get(0).getGoHomeHigh(), new MyDjiCallback<Integer>() {
            @Override
            public void onSuccess(Integer out) {
                MyDjiTimelineMissionManager.getInstance().upload(points, new MyDjiMissionListener.OnUploadListener() {
                    @Override
                    public void onUploadProgress(int progress) {
                        // Each progress report from the mission manager is shown on the ring.
                        mUploadProgressBar.setProgress(progress);
                    }

                    @Override
                    public void onUploadSuccess() {
                        mUploadProgressBar.setProgress(0);
                        if (breaPointUpload) {
                            // After a resume upload succeeds, the breakpoint is cleared, so the
                            // breakpoint button works again and the next upload offers the full
                            // route.
                            MyCache.delBreakPoint(mTask.getTaskId());
                        }
                        new MyMsgDialog.Builder(FlyTaskActivity.this)
                                .setMessgae("上载完成，自动起飞")
                                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                                    @Override
                                    public void left(BaseAlertDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void right(BaseAlertDialog dialog) {
                                        dialog.dismiss();
                                        // The mission starts only after the user confirms the
                                        // second prompt, and no start listener is passed.
                                        MyDjiTimelineMissionManager.getInstance().start(null);
                                    }
                                })
                                .build().show();
                    }

                    @Override
                    public void onUploadFailure() {
                        mUploadProgressBar.setProgress(0);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                MyToastHelper.warning(error);
            }
        });
    }

    /**
     * 航线断点
     */
    private void missionBreak() {
        // Recording a breakpoint requires a started task and a connected aircraft.
        if (!isTasking()) {
            MyToastHelper.warning("请先开始任务");
            return;
        }
        if (!isProductConnected()) {
            MyToastHelper.warning("无人机未连接");
            return;
        }
        new MyMsgDialog.Builder(this)
                .setMessgae("断点记录，航线结束")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        // The mission is stopped before any check. If recording fails below, the
                        // route has still ended, as the toast says.
                        MyDjiTimelineMissionManager.getInstance().stop(null);
                        if (mFlightControllerState == null || mFlightControllerState.getAircraftLocation() == null) {
                            MyToastHelper.warning("航线结束,但断点记录失败");
                            return;
                        }
                        List<Point> list = new ArrayList<>();
                        Point point = null;// 断点
                        // Keeps unreached waypoints in order and clones each reached one, so the
                        // last reached waypoint in list order wins. The clone leaves the entry in
                        // mPoints unchanged.
                        for (Point p : mPoints) {
                            if (!p.isReached()) {
                                list.add(p);
                            } else {
                                point = (Point) p.clone();
                            }
                        }
                        if (point == null) {
                            MyToastHelper.warning("航线结束,但断点记录失败");
                            return;
                        }
                        // NaN coordinates become 0, and a latitude of 0 counts as no fix, so the
                        // breakpoint is not recorded.
                        double lat = mFlightControllerState.getAircraftLocation().getLatitude();
                        double lng = mFlightControllerState.getAircraftLocation().getLongitude();
                        if (Double.isNaN(lat)) {
                            lat = 0;
                        }
                        if (Double.isNaN(lng)) {
                            lng = 0;
                        }
                        if (lat == 0) {
                            MyToastHelper.warning("航线结束,但断点记录失败");
                            return;
                        }
                        // The clone is moved to the aircraft's current position (through
                        // change2Gaode), gets id -1 and the normal flag, and is placed first. For
                        // example, A and B reached with C and D pending gives [B at the aircraft
                        // position, C, D].
                        double[] doubles = MyGPSUtils.change2Gaode(new double[]{lat, lng});
                        // Id -1 matches no planned id in the FlyReachedEvent handler unless a
                        // planned point also uses -1, so reaching it marks nothing in mPoints.
                        point.setId(-1);
                        point.setLat(doubles[0]);
                        point.setLng(doubles[1]);
                        point.setFlag(Point.FLAG_NORMAL);
                        list.add(0, point);
                        // Caches both the breakpoint and the resume route under the task id.
                        // missionUpload and breakUplaod read them back.
                        MyCache.setBreakPoint(mTask.getTaskId(), point);
                        MyCache.setCurPoints(mTask.getTaskId(), list);
                        MyToastHelper.info("航线结束");
                    }
                })
                .build().show();
    }

    /**
     * 航线暂停/继续
     */
    private void missionPauseAndResume() {
        // Requires a started task, a connected aircraft and a running timeline mission. The
        // mission manager's pause flag decides whether to resume or pause.
        if (!isTasking()) {
            MyToastHelper.warning("请先开始任务");
            return;
        }
        if (!isProductConnected()) {
            MyToastHelper.warning("无人机未连接");
            return;
        }
        if (!MyDjiTimelineMissionManager.getInstance().isStart()) {
            MyToastHelper.warning("航线未开始，无法操作");
            return;
        }
        if (MyDjiTimelineMissionManager.getInstance().isPause()) {
            missionResume();
        } else {
            missionPause();
        }
    }

    private void missionResume() {
        MyDjiTimelineMissionManager.getInstance().resume(new MyDjiMissionListener.OnResumeListener() {
            @Override
            public void onResume() {
                // The icon changes only in the callback and shows the action available next: the
                // pause icon after resuming, the resume icon after pausing.
                mMissionPauseImv.setImageResource(R.mipmap.fly_icon_mission_pause);
            }
        });
    }

    private void missionPause() {
        MyDjiTimelineMissionManager.getInstance().pause(new MyDjiMissionListener.OnPauseListener() {
            @Override
            public void onPause() {
                mMissionPauseImv.setImageResource(R.mipmap.fly_icon_mission_resume);
            }
        });
    }

    private void setPitch(Point point) {
        // Without an interest point, the gimbal is left as it is. Otherwise the interest
        // coordinates go through change2Goodle, and MyLatLngUtils.getPitch gives the pitch from
        // the given point to the interest point, which is passed to setRotation with the other two
        // arguments as 0.
        if (mInterset != null) {
            double currentLat = point.getLat();
            double currentLng = point.getLng();
            double currentAlt = point.getHigh();
            double[] doubles = MyGPSUtils.change2Goodle(new double[]{mInterset.getLat(), mInterset.getLng()});
            double targetLat = doubles[0];
            double targetLng = doubles[1];
            double targetAlt = mInterset.getHigh();
            float pitch = MyLatLngUtils.getPitch(currentLat, currentLng, currentAlt, targetLat, targetLng, targetAlt);
            MyDjiGimbalManager.getInstance().setRotation(pitch, 0, 0);
        }
    }

    /**
     * Set by the first button of the stick prompt. Once true, stick events never show the pause
     * prompt again for this activity instance.
     */
    private boolean isCannel = false;
    /**
     * Built on first use and then reused, so repeated stick events show the same dialog.
     */
    private BaseAlertDialog mPauseDialog;

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(FlightControllerStateEvent event) {
        // Runs on an EventBus background thread, so it avoids touching views directly.
        this.mFlightControllerState = event.state;
        mTask.setFlightControllerState(mFlightControllerState);
        long currentTimeMillis = System.currentTimeMillis();
        // The stored timestamp moves only when at least 500 ms have passed. For example, with the
        // stamp at 1000, an event at 1200 leaves it alone and an event at 1550 moves it to 1550.
        if (currentTimeMillis - mTask.getFlightControllerStateTimestamp() >= 500) {
            mTask.setFlightControllerStateTimestamp(currentTimeMillis);
        }
        DjiDatas.Data data = MyBuildUtils.buildData(mTask);
        //设置云台角度
        setPitch(new Point(data.getLat(), data.getLng(), (int) data.getUltrasonic()));
        //逆编码
        if (data.getLat() != 0 && TextUtils.isEmpty(mTask.getStartAddress())) {
            // Repeats on each event while the address is still empty and a latitude is known,
            // until a search result fills it.
            geocodeSearch(data.getPoint());
        }
        //websocket发送大疆数据
        if (isTasking() && currentTimeMillis == mTask.getFlightControllerStateTimestamp()) {
            mTask.setUavNum(MyDjiManager.getInstance().getUavNum());
            mTask.setUavName(MyDjiManager.getInstance().getUavName());
            MyWebSocketClient.getInstance().setTask(mTask);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyReachedEvent event) {
        // The cached current points must exist for this task, because size() is called on them.
        // event.index counts positions in that cached list.
        List<Point> curPoints = MyCache.getCurPoints(mTask.getTaskId());
        int size = curPoints.size();
        mInterset = null;
        // For each cached entry up to event.index, finds the planned point with the same id, marks
        // it reached and posts FlyPointReachedEvent. Each event repeats this for all earlier
        // entries, so those posts repeat.
        for (int i = 0; i < size; i++) {
            if (i <= event.index) {
                for (Point point : mPoints) {
                    if (point.getId() == curPoints.get(i).getId()) {
                        point.setReached(true);
                        // mInterset ends as the interest of the last matched point, which may be
                        // null, so setPitch then stops steering the gimbal.
                        mInterset = point.getInterest();
                        MyEventBus.post(new FlyPointReachedEvent(point));
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyRemoteControlStickEvent event) {
        // Prompts only in mission mode, while tasking, airborne, with the route running, and only
        // if the user has not chosen the first button.
        if (isMissionMode()
                && isTasking()
                && isFlying()
                && MyDjiTimelineMissionManager.getInstance().isStart()
                && !isCannel) {
            if (mPauseDialog == null) {
                mPauseDialog = new MyMsgDialog.Builder(FlyTaskActivity.this)
                        .setMessgae("监听到摇杆操作\n是否暂停航线飞行")
                        .setLeft("不再提示")
                        .setRight("航线暂停")
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                isCannel = true;
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                // Pauses through the same path as the pause button, which also
                                // flips its icon.
                                missionPause();
                            }
                        })
                        .build();
            }
            mPauseDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveTimeoutEvent event) {
        // Stops any running stream before the dialog offers the upgrade screen.
        if (mPusher != null) {
            mPusher.stop();
        }
        new MyMsgDialog.Builder(this)
                .setMessgae("体验版当日直播时长已满，升级至御空VIP会员，解锁无限直播时长")
                .setRight("立即升级")
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        startActivity(new Intent(FlyTaskActivity.this, UserVipUpActivity.class));
                    }
                })
                .build().show();
    }
}
