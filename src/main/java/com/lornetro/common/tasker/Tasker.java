/*
 * Runs one flight task for a screen. It takes aircraft state events from the event bus (flight,
 * gimbal, battery, camera, mission, obstacles, HMS) and folds them into two shared snapshots,
 * mTelemetryInfo and mUavInfo. For a task not bound to a box, scheduled single-thread executors
 * encode those snapshots and send them over a UDP client; a bound task instead polls its box every
 * 10 seconds. Remote InstructCtrl commands are acted on only after remoteControl() turns control
 * on, and each reply goes back as an InstructRes. init must run after construction to register for
 * events and start the loops, and destroy stops all of it.
 */
package com.lornetro.common.tasker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.api.APITask;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.coder.TelemetryEncoder;
import com.lornetro.common.coder.UavStateEncoder;
import com.lornetro.common.entity.AvoidanceInfo;
import com.lornetro.common.entity.BatteryInfos;
import com.lornetro.common.entity.BitrateMode;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.CameraInfo;
import com.lornetro.common.entity.DebugSettings;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.entity.GimbalInfo;
import com.lornetro.common.entity.HardwareCmd;
import com.lornetro.common.entity.HmsInfos;
import com.lornetro.common.entity.Instruct;
import com.lornetro.common.entity.InstructCtrl;
import com.lornetro.common.entity.InstructRes;
import com.lornetro.common.entity.MissionInfo;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.QRInfo;
import com.lornetro.common.entity.Task;
import com.lornetro.common.entity.TelemetryDataPB;
import com.lornetro.common.entity.TelemetryInfo;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.UavInfo;
import com.lornetro.common.entity.UavStatePB;
import com.lornetro.common.event.FlyFileOriEvent;
import com.lornetro.common.event.FlyLiveTimeEvent;
import com.lornetro.common.event.InfoEvent;
import com.lornetro.common.event.InfoRefreshEvent;
import com.lornetro.common.event.ShareTitleEvent;
import com.lornetro.common.event.TargetEvent;
import com.lornetro.common.event.TemplateEvent;
import com.lornetro.common.netty.BoxDeviceUdpClient;
import com.lornetro.common.pusher.LiveTimer;
import com.lornetro.common.router.IDjiCameraService;
import com.lornetro.common.router.IDjiGimbalService;
import com.lornetro.common.router.RouterManager;
import com.lornetro.common.speaker.ISpeaker;
import com.lornetro.common.ui.fly.FlyTaskStartDialog;
import com.lornetro.common.ui.user.UserGoodsActivity;
import com.lornetro.common.utils.MyFlightRecord;
import com.lornetro.common.utils.MyGSUtils;
import com.lornetro.common.utils.MyInfoEventManager;
import com.lornetro.common.utils.MyPicUtils;
import com.lornetro.common.utils.MyShare;
import com.yz.base.http.MyResultListener;
import com.yz.base.map.Point;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseAlertDialog;
import com.yz.base.ui.view.MyMsgDialog;
import com.yz.base.utils.MyBase64;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyThreadPoolUtils;
import com.yz.base.utils.MyToastHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 飞行任务调度
 */

public class Tasker {

    /**
     * Supplies box SN, name, rates and task id. For a box-bound task, each box poll overwrites its
     * task id with the box's current one.
     */
    private Task mTask;

    /**
     * Last box returned by the 10-second poll. It stays null until the first successful poll and
     * is never set for tasks that are not bound to a box.
     */
    private Box mBox;

    /**
     * Created in init, so showSharePop and ShareTitleEvent handling depend on init having run
     * first.
     */
    private MyShare mShare;//分享

    //成员变量
    private Activity mActivity;

    /**
     * Optional. Until setSpeaker supplies one, every speak instruction fails with "Speaker is
     * null".
     */
    private ISpeaker mSpeaker;

    /**
     * Set by the left button of the joystick dialog. After that the dialog is never shown again
     * for this Tasker.
     */
    private boolean isCannel = false;//不再提示摇杆限制

    /**
     * Chooses between stop and start in live(). Only setLive changes it; liveStart and liveStop
     * leave it alone.
     */
    private boolean isLive = false;

    /**
     * Flipped by remoteControl(). While it is false, every InstructCtrl is answered with FAILURE
     * "rc not open" and nothing is run.
     */
    private boolean isRemoteControl = false;

    /**
     * True while the assign-point steering loop is active. It is copied as 1 or 0 into each
     * incoming MissionInfo.
     */
    private boolean isPointControl = false;

    /**
     * Mirrors the latest FlightInfo braking flag (1 means braking). It blocks mission upload,
     * assign point and QR landing, and picks the branch in changeBraking.
     */
    private boolean isBraking = false;

    /**
     * Set once the QR landing loop is scheduled and cleared by stopQRLanding. The only reader is
     * isQRLanding().
     */
    private boolean isQRLanding = false;

    /**
     * Wall-clock millisecond time of the last auto shot. It starts at 0, so the first tick after
     * auto shoot turns on shoots at once.
     */
    private long shootTimestamp;//连拍时间戳

    //线程池
    private ScheduledExecutorService mAutoShootThreadPool;//自动拍照线程

    /**
     * Scheduled only for tasks not bound to a box. It sends the encoded telemetry snapshot at the
     * task's A9 rate.
     */
    private ScheduledExecutorService mTelemetryThreadPool;//任务数据线程

    /**
     * Scheduled only for tasks not bound to a box. It sends the encoded UAV state snapshot at the
     * task's A8 rate.
     */
    private ScheduledExecutorService mUavStateThreadPool;//飞机数据线程

    /**
     * Replaced by a new executor each time assignPoint starts steering, so at most one steering
     * loop runs. cancelAssignPoint shuts it down.
     */
    private ScheduledExecutorService mAssignPointThreadPool;//指点飞行线程

    /**
     * Recreated only when null or already shut down before a QR landing loop is scheduled on it.
     */
    private ScheduledExecutorService mQRLandingThreadPool;//二维码降落线程

    /**
     * Scheduled only for box-bound tasks. It refreshes mBox and the task id every 10 seconds.
     */
    private ScheduledExecutorService mBoxInfoThreadPool;//舱详情线程

    //弹窗
    private BaseAlertDialog mPauseDialog;

    /**
     * Built the first time the live quota runs out and reused afterwards. It is not shown again
     * while already showing.
     */
    private BaseAlertDialog mLiveTimeDialog;

    //数据
    private TelemetryInfo mTelemetryInfo = new TelemetryInfo();

    /**
     * Holds the latest sub-objects (flight, gimbal, camera, mission and others) as they arrive. It
     * is encoded as UAV state and read for assign point and laser targeting.
     */
    private UavInfo mUavInfo = new UavInfo();

    /**
     * Latest QR detection. It stays null until the first QRInfo event, and the landing loop does
     * nothing until then.
     */
    private QRInfo mQRInfo;

    /**
     * Created only by initBoxClient, which runs only for tasks not bound to a box, and nulled in
     * destroy. InstructCtrl handling returns at once while it is null.
     */
    private BoxDeviceUdpClient mBoxDeviceUdpClient;

    //信息打印
    private String yuvInfo;

    private String seiInfo;

    private String ctrlInfo;

    private String heartbeatSendInfo;

    private String telemetrySendInfo;

    private String uavStateSendInfo;

    private String videoSendInfo;

    private String mqttInfo;

    private String qrInfo;

    /**
     * Copies the box identity into both snapshots. It creates all six executors up front, so
     * destroy can shut each one down whether or not init scheduled work on it.
     */
    public Tasker(BaseActivity activity, Task task) {
        WeakReference weakReference = new WeakReference(activity);
        mActivity = (Activity) weakReference.get();
        mTask = task;
        // Box SN and name go into the snapshots before any loop runs, so every encoded packet
        // carries them.
        mTelemetryInfo.setBoxSn(mTask.getBoxSn());
        mTelemetryInfo.setBoxName(mTask.getBoxName());
        mUavInfo.setBoxSn(mTask.getBoxSn());

        mAutoShootThreadPool = Executors.newSingleThreadScheduledExecutor();
        mTelemetryThreadPool = Executors.newSingleThreadScheduledExecutor();
        mUavStateThreadPool = Executors.newSingleThreadScheduledExecutor();
        mAssignPointThreadPool = Executors.newSingleThreadScheduledExecutor();
        mQRLandingThreadPool = Executors.newSingleThreadScheduledExecutor();
        mBoxInfoThreadPool = Executors.newSingleThreadScheduledExecutor();
    }

    public void setSpeaker(ISpeaker speaker) {
        mSpeaker = speaker;
    }

    /**
     * Only records the flag for live() to read; it starts and stops nothing.
     */
    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * Navigates only when the last polled box exists and reports online. For tasks not bound to a
     * box, mBox stays null, so this always shows the not-online toast.
     */
    public void intoBox() {
        if (mBox != null && mBox.isOnLine()) {
            RouterManager.intoFlyBoxTaskActivity(mBox);
        } else {
            MyToastHelper.info(StringUtils.getString(R.string.yusky_box_not_online));
        }
    }

    /**
     * Registers for events, fills the task and aircraft identity into telemetry, and starts the
     * loops. Which loops run depends on whether the task is bound to a box.
     */
    public void init() {
        MyEventBus.register(this);

        mTelemetryInfo.setTaskId(mTask.getTaskId());
        mTelemetryInfo.setUavSn(CommonApplication.mUavSn);
        mTelemetryInfo.setUavModel(CommonApplication.mUavName);

        mShare = new MyShare(mActivity);

        // With a 500 ms tick and an interval of 2, a shot fires on the first tick at least 2000 ms
        // after the last one. The effective spacing is the interval rounded up to the next tick.
        mAutoShootThreadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();
                // getInterval() is multiplied by 1000 to compare with the millisecond gap.
                // Math.abs also lets a shot fire if the wall clock has moved back by at least the
                // interval.
                if (RouterManager.getDjiCameraService().isAutoShoot() && Math.abs(timestamp - shootTimestamp) >= RouterManager.getDjiCameraService().getInterval() * 1000) {
                    RouterManager.getDjiCameraService().shoot(null);
                    shootTimestamp = timestamp;
                }
            }
        }, 0, 500, TimeUnit.MILLISECONDS);

        // bindBox 1 means a box-bound task, which only polls box info. Any other value streams
        // telemetry and UAV state over UDP.
        if (mTask.getBindBox() == 1) {
            mBoxInfoThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Success replaces mBox and adopts the box's task id. Failures are ignored, so
                    // mBox keeps its previous value until a later poll succeeds.
                    APIBox.infoForBoxSn(mTask.getBoxSn(), new MyResultListener<Box>() {
                        @Override
                        public void onSuccess(Box box) {
                            mBox = box;
                            mTask.setTaskId(box.getTaskId());
                        }

                        @Override
                        public void onFailure(String s) {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            }, 0, 10, TimeUnit.SECONDS);
        } else {
            // scheduleAtFixedRate throws IllegalArgumentException for a period of 0, so an unset
            // rate of 0 falls back to 500 ms; a rate of 200 gives five packets a second.
            mTelemetryThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Encoding runs on every tick. The send is skipped while the client is null,
                    // which covers the first ticks before initBoxClient and the time after
                    // destroy.
                    TelemetryDataPB.TelemetryData telemetryData = TelemetryEncoder.INSTANCE.encode(mTelemetryInfo);
                    if (mBoxDeviceUdpClient != null) {
                        mBoxDeviceUdpClient.sendTelemetry(telemetryData);
                    }
                }
            }, 0, mTask.getRateA9() == 0 ? 500 : mTask.getRateA9(), TimeUnit.MILLISECONDS);

            mUavStateThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    UavStatePB.UavState uavState = UavStateEncoder.INSTANCE.encode(mUavInfo);
                    if (mBoxDeviceUdpClient != null) {
                        mBoxDeviceUdpClient.sendUavState(uavState);
                    }
                }
            }, 0, mTask.getRateA8() == 0 ? 500 : mTask.getRateA8(), TimeUnit.MILLISECONDS);

            // Called after the senders are scheduled. Their immediate first ticks may find the
            // client still null and skip the send.
            initBoxClient();
        }
    }

    /**
     * Unregisters first so no later event reaches handlers that use the executors or the client.
     * Then it shuts every executor down and releases the client.
     */
    public void destroy() {
        MyEventBus.unregister(this);

        MyThreadPoolUtils.shutdown(mAutoShootThreadPool);
        MyThreadPoolUtils.shutdown(mTelemetryThreadPool);
        MyThreadPoolUtils.shutdown(mUavStateThreadPool);
        MyThreadPoolUtils.shutdown(mAssignPointThreadPool);
        MyThreadPoolUtils.shutdown(mQRLandingThreadPool);
        MyThreadPoolUtils.shutdown(mBoxInfoThreadPool);

        if (mBoxDeviceUdpClient != null) {
            mBoxDeviceUdpClient.destroy();
            // Nulling the field makes the remaining null checks skip the destroyed client.
            mBoxDeviceUdpClient = null;
        }
    }

    /**
     * Refuses to leave while a mission is executing. Otherwise it asks for confirmation, takes the
     * UDP client offline if present, and then finishes the activity.
     */
    public void back() {
        if (RouterManager.getDjiMissionService().isExecuting()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_mission_not_end));
            return;
        }
        new MyMsgDialog.Builder(mActivity)
                .setMessgae(StringUtils.getString(R.string.yusky_end_task))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        if (mBoxDeviceUdpClient != null) {
                            mBoxDeviceUdpClient.offline();
                        }
                        mActivity.finish();
                    }
                })
                .build().show();
    }

    /**
     * Builds the UDP client and starts it with the current task. On a timeout it re-registers
     * through APITask.appStart, and the returned Task re-initialises the same client.
     */
    private void initBoxClient() {
        mBoxDeviceUdpClient = new BoxDeviceUdpClient();
        mBoxDeviceUdpClient.setTimeoutListener(new BoxDeviceUdpClient.TimeoutListener() {
            @Override
            public void onTimeout() {
                // Re-registration needs a connected aircraft and a known serial number. Without
                // either, a timeout is ignored.
                if (!RouterManager.getDjiService().isProductConnected()) {
                    return;
                }
                if (TextUtils.isEmpty(CommonApplication.mUavSn)) {
                    return;
                }
                APITask.appStart(CommonApplication.mUavSn, CommonApplication.mUavName, CommonApplication.mLoadTypes, mTask.getTaskName(), new MyResultListener<Task>() {
                    @Override
                    public void onSuccess(Task data) {
                        // The client may have been destroyed while the request was in flight, so
                        // both the data and the client are checked.
                        if (data != null && mBoxDeviceUdpClient != null) {
                            mBoxDeviceUdpClient.init(data);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        MyToastHelper.warning(msg);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
        mBoxDeviceUdpClient.init(mTask);
    }

    /**
     * 飞行状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(FlightInfo flightInfo) {
        // Updated on every flight packet, so the braking checks elsewhere follow the aircraft's
        // own state rather than the last command sent.
        isBraking = flightInfo.isBraking() == 1;

        mUavInfo.setFlightInfo(flightInfo);

        mTelemetryInfo.setLat(flightInfo.getLat());
        mTelemetryInfo.setLng(flightInfo.getLng());
        mTelemetryInfo.setUlt(flightInfo.getUlt());
        mTelemetryInfo.setAlt(flightInfo.getAlt());

        mTelemetryInfo.setPitch(flightInfo.getPitch());
        mTelemetryInfo.setRoll(flightInfo.getRoll());
        mTelemetryInfo.setYaw(flightInfo.getYaw());

        mTelemetryInfo.setStars(flightInfo.getStars());
        mTelemetryInfo.setVelocity(flightInfo.getVelocity());

        mTelemetryInfo.setFlightMode(flightInfo.getFlightMode());
        mTelemetryInfo.setGoingHome(flightInfo.isGoingHome());
        mTelemetryInfo.setFlightTime(flightInfo.getFlightTime());
        mTelemetryInfo.setFlightDistance(flightInfo.getFlightDistance());
        mTelemetryInfo.setHomeDistance(flightInfo.getHomeDistance());

        mTelemetryInfo.setRtkLat(flightInfo.getRtkLat());
        mTelemetryInfo.setRtkLng(flightInfo.getRtkLng());
        mTelemetryInfo.setRtkAlt(flightInfo.getRtkAlt());
        mTelemetryInfo.setRtkPositionInfo(flightInfo.getRtkPositionInfo());

        // Stamps the task's clock offset onto local time. For example, local 1000 plus a
        // diffTimestamp of 250 gives 1250, and with no task the offset is 0.
        mTelemetryInfo.setTimestamp(System.currentTimeMillis() + (mTask != null ? mTask.getDiffTimestamp() : 0));

        // Posts the shared snapshot object itself. Subscribers that keep it will see later field
        // updates.
        MyEventBus.post(mTelemetryInfo);

        // Each flight update appends the current snapshot to the flight record.
        MyFlightRecord.getInstance().write(mTelemetryInfo);
    }

    /**
     * 云台状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(GimbalInfo gimbalInfo) {
        mUavInfo.setGimbalInfo(gimbalInfo);

        // These angles are the base that gimbalFocal and handleGimbal add their offsets to.
        mTelemetryInfo.setGimbalPitch(gimbalInfo.getGimbalPitch());
        mTelemetryInfo.setGimbalRoll(gimbalInfo.getGimbalRoll());
        mTelemetryInfo.setGimbalYaw(gimbalInfo.getGimbalYaw());
    }

    /**
     * 电池状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(BatteryInfos batteryInfos) {
        mUavInfo.setBatteryInfos(batteryInfos.getInfos());

        // Only the first two packs are copied into telemetry. With three packs, the third appears
        // only in mUavInfo, and an empty list leaves the previous battery values unchanged.
        for (int i = 0, size = batteryInfos.getInfos().size(); i < size; i++) {
            if (i == 0) {
                mTelemetryInfo.setBattery1(batteryInfos.getInfos().get(i).getPower());
            } else if (i == 1) {
                mTelemetryInfo.setBattery2(batteryInfos.getInfos().get(i).getPower());
            }
        }
    }

    /**
     * 相机状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(CameraInfo cameraInfo) {
        mUavInfo.setCameraInfo(cameraInfo);

        // Sensor size, frame size and zoom stored here feed the field-of-view maths in
        // gimbalFocal.
        mTelemetryInfo.setCmos(cameraInfo.getCmos());
        mTelemetryInfo.setWidth(cameraInfo.getWidth());
        mTelemetryInfo.setHeight(cameraInfo.getHeight());
        mTelemetryInfo.setZoomfactor(cameraInfo.getZoomfactor());
        mTelemetryInfo.setZoomRatios(cameraInfo.getZoomRatios());
    }

    /**
     * 航线状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(MissionInfo missionInfo) {
        // Stamps the current point-control state onto the mission info before storing it, so the
        // encoded UAV state shows whether assign-point steering is active.
        missionInfo.setPointControl(isPointControl ? 1 : 0);

        mUavInfo.setMissionInfo(missionInfo);
    }

    /**
     * 障碍物状态
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(AvoidanceInfo avoidanceInfo) {
        mUavInfo.setAvoidanceInfo(avoidanceInfo);
    }

    /**
     * 智能系统提醒
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(HmsInfos hmsInfos) {
        mUavInfo.setHmsInfos(hmsInfos.getInfos());
    }

    /**
     * Toggles the stream according to isLive. Starting needs LiveTimer to allow live first, and a
     * refusal is silent.
     */
    public void live() {
        if (isLive) {
            liveStop();
        } else {
            LiveTimer.getInstance().liveEnabled(new MyCallback() {
                @Override
                public void onSuccess(Object data) {
                    liveStart();
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    /**
     * Asks the server to start the box's stream. Success does nothing further and failure is
     * toasted; isLive is left unchanged.
     */
    public void liveStart() {
        APITask.startBoxLive(mTask.getBoxSn(), new MyResultListener<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks the server to stop the box's stream, toasting any failure. Called from live() and when
     * the live quota runs out.
     */
    public void liveStop() {
        APITask.stopBoxLive(mTask.getBoxSn(), new MyResultListener<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyLiveTimeEvent event) {
        // A remaining time of 0 stops the stream and offers the upgrade dialog. Other values are
        // ignored.
        if (event.time == 0) {
            liveStop();

            if (mLiveTimeDialog == null) {
                mLiveTimeDialog = new MyMsgDialog.Builder(mActivity)
                        .setMessgae("体验版当日直播时长已满，升级至云翼VIP会员，解锁无限直播时长")
                        .setRight("立即升级")
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                // The right button opens the goods screen and asks it to show in
                                // portrait.
                                mActivity.startActivity(new Intent(mActivity, UserGoodsActivity.class)
                                        .putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                            }
                        }).build();
            }

            if (!mLiveTimeDialog.isShowing()) {
                mLiveTimeDialog.show();
            }
        }
    }

    public void showSharePop() {
        mShare.popShare(mTask);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(ShareTitleEvent event) {
        // Stores the title that the next share pop-up uses.
        mShare.setShareTitle(event.title);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(FlyFileOriEvent event) {
        // The file is handed to the UDP client. When there is no client, as for box-bound tasks,
        // the event is dropped.
        if (mBoxDeviceUdpClient != null) {
            mBoxDeviceUdpClient.addFile(event.file);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventBus(InfoEvent event) {
        // Replaces the stored text for the event's type. An unknown type changes nothing but still
        // triggers a rebuild.
        switch (event.type) {
            case InfoEvent.YUV:
                yuvInfo = event.info;
                break;
            case InfoEvent.SEI:
                seiInfo = event.info;
                break;
            case InfoEvent.CTRL:
                ctrlInfo = event.info;
                break;
            case InfoEvent.SOCKET_HEARTBEAT:
                heartbeatSendInfo = event.info;
                break;
            case InfoEvent.SOCKET_TELEMETRY:
                telemetrySendInfo = event.info;
                break;
            case InfoEvent.SOCKET_UAV_STATE:
                uavStateSendInfo = event.info;
                break;
            case InfoEvent.SOCKET_VIDEO:
                videoSendInfo = event.info;
                break;
            case InfoEvent.MQTT:
                mqttInfo = event.info;
                break;
            case InfoEvent.QR:
                qrInfo = event.info;
                break;
        }

        // Rebuilds the whole text each time: box SN first, then each non-empty stored line in
        // fixed order, separated by newlines. SN "B1" with only SEI "s" and MQTT "m" set gives
        // "B1\ns\nm".
        StringBuffer stringBuffer = new StringBuffer();
        if (mTask != null) {
            stringBuffer.append(mTask.getBoxSn());
        }
        if (!TextUtils.isEmpty(yuvInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(yuvInfo);
        }
        if (!TextUtils.isEmpty(seiInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(seiInfo);
        }
        if (!TextUtils.isEmpty(ctrlInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(ctrlInfo);
        }
        if (!TextUtils.isEmpty(heartbeatSendInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(heartbeatSendInfo);
        }
        if (!TextUtils.isEmpty(telemetrySendInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(telemetrySendInfo);
        }
        if (!TextUtils.isEmpty(uavStateSendInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(uavStateSendInfo);
        }
        if (!TextUtils.isEmpty(videoSendInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(videoSendInfo);
        }
        if (!TextUtils.isEmpty(mqttInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(mqttInfo);
        }
        if (!TextUtils.isEmpty(qrInfo)) {
            stringBuffer.append("\n");
            stringBuffer.append(qrInfo);
        }

        MyEventBus.post(new InfoRefreshEvent(stringBuffer.toString()));
    }

    /**
     * 摇杆控制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HardwareCmd hardwareCmd) {
        // Reacts to stick input only while a mission executes. It offers to pause the mission or
        // to stop the reminder for good.
        if (hardwareCmd == null) {
            return;
        }
        // All four stick values at 0 means the sticks are centred, which is not treated as
        // operator input.
        if (hardwareCmd.getXp() == 0 && hardwareCmd.getYp() == 0 && hardwareCmd.getZp() == 0 && hardwareCmd.getYawp() == 0) {
            return;
        }
        if (RouterManager.getDjiMissionService().isExecuting()) {
            if (mPauseDialog == null) {
                mPauseDialog = new MyMsgDialog.Builder(mActivity)
                        .setMessgae(StringUtils.getString(R.string.yusky_joystick_limit))
                        .setLeft(StringUtils.getString(R.string.yusky_not_tips))
                        .setRight(StringUtils.getString(R.string.yusky_pause))
                        .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                            @Override
                            public void left(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                isCannel = true;
                            }

                            @Override
                            public void right(BaseAlertDialog dialog) {
                                dialog.dismiss();
                                RouterManager.getDjiMissionService().pauseMission(new MyCallback<Object>() {

                                    @Override
                                    public void onSuccess(Object data) {

                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        MyToastHelper.warning(msg);
                                    }
                                });
                            }
                        }).build();
            }

            // The dialog is built even after the reminder is turned off but is only shown while
            // isCannel is false.
            if (!isCannel) {
                mPauseDialog.show();
            }
        }
    }

    /**
     * Stops the running mission only after confirmation, toasting the result either way.
     */
    public void missionStop() {
        new MyMsgDialog.Builder(mActivity)
                .setMessgae(StringUtils.getString(R.string.yusky_mission_finish))
                .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                    @Override
                    public void left(BaseAlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void right(BaseAlertDialog dialog) {
                        dialog.dismiss();
                        RouterManager.getDjiMissionService().stopMission(new MyCallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                MyToastHelper.info("航线结束");
                            }

                            @Override
                            public void onFailure(String msg) {
                                MyToastHelper.warning("航线结束失败 " + msg);
                            }
                        });
                    }
                })
                .build().show();
    }

    /**
     * Resumes when the mission reports paused and pauses otherwise, including when no mission is
     * running.
     */
    public void changeMissionPause() {
        if (RouterManager.getDjiMissionService().isPause()) {
            RouterManager.getDjiMissionService().resumeMission(new MyCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    MyToastHelper.info("航线恢复");
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning("航线恢复失败 " + msg);
                }
            });
        } else {
            RouterManager.getDjiMissionService().pauseMission(new MyCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    MyToastHelper.info("航线暂停");
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning("航线暂停失败 " + msg);
                }
            });
        }
    }

    /**
     * Checks in order that the aircraft is connected, that it is not braking and that there are at
     * most 0xFFFF points. A template with 65536 points fails with the point limit message.
     */
    private void missionUpload(Template template, MyCallback callback) {
        if (!RouterManager.getDjiService().isProductConnected()) {
            if (callback != null) {
                callback.onFailure(StringUtils.getString(R.string.yusky_uav_connect_limit));
            }
            return;
        }

        if (isBraking) {
            if (callback != null) {
                callback.onFailure(StringUtils.getString(R.string.yusky_braking_limit));
            }
            return;
        }
        // Stamps this task's box SN onto the template before it is uploaded.
        template.setBoxSn(mTask.getBoxSn());

        PlanLineDataPB.PlanLineData planLineData = template.getPlanLineData();
        if (template.getPoints().size() > 0xFFFF) {
            if (callback != null) {
                callback.onFailure(StringUtils.getString(R.string.yusky_point_max_limit));
            }
            return;
        }

        //先设置返航高
        RouterManager.getDjiFlightControlService().setGoHomeHeightInMeters(planLineData.getHomeHeight(), new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // The upload starts only after the return-home height is accepted. A failure at
                // either step goes to the caller's onFailure.
                RouterManager.getDjiMissionService().uploadMission(template, new MyCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * 航线任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TemplateEvent event) {
        // Only templates without a box are uploaded from here; templates that carry a box are
        // ignored.
        if (event.template.getBox() == null) {
            missionUpload(event.template, new MyCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    // Success is reposted to the main thread to show the start dialog, and skipped
                    // if the activity has already been destroyed.
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity.isDestroyed()) {
                                return;
                            }

                            new FlyTaskStartDialog(mActivity)
                                    .setTemplate(event.template)
                                    .setListener(new FlyTaskStartDialog.OnStartListener() {


                                        @Override
                                        public void onStart() {
                                            RouterManager.getDjiMissionService().startMission(new MyCallback<Template>() {
                                                @Override
                                                public void onSuccess(Template data) {
                                                    MyToastHelper.info("航线开始");
                                                    // A task id of 0 means no server task is known, so
                                                    // the plan line is posted only for a real id.
                                                    if (mTask.getTaskId() != 0) {
                                                        APITask.postTaskPlanline(mTask.getTaskId(), event.template, null);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(String msg) {
                                                    MyToastHelper.warning("航线开始失败 : " + msg);
                                                }
                                            });
                                        }
                                    }).show();
                        }
                    });
                }

                @Override
                public void onFailure(String msg) {
                    MyToastHelper.warning(msg);
                }
            });
        }
    }

    /**
     * Turns the gimbal toward a tapped frame position given as ratios from 0 to 1. The frame
     * offset times each field of view is added to the current gimbal pitch and yaw.
     */
    public void gimbalFocal(float xRatio, float yRatio, MyCallback callback) {
        double pitch = mTelemetryInfo.getGimbalPitch();
        double roll = mTelemetryInfo.getGimbalRoll();
        double yaw = mTelemetryInfo.getGimbalYaw();

        CameraInfo cameraInfo = mUavInfo.getCameraInfo();
        double zoom;
        // For the zoom lens the live zoom factor is used, scaled by 10 unless the platform is MSDK
        // v4. Every other source uses the minimum zoom factor. Either way the value is divided by
        // 10 before getFov.
        if (cameraInfo.getSource() == IDjiCameraService.SOURCE_ZOOM) {
            zoom = cameraInfo.getZoomfactor();
            if (!CommonApplication.isMsdkV4()) {
                zoom *= 10.0f;
            }
        } else {
            zoom = cameraInfo.getMinZoomfactor();
        }
        LogUtils.d("=====" + "w : " + cameraInfo.getWidth() + " , h : " + cameraInfo.getHeight() + " , cmos : " + cameraInfo.getCmos() + " , zoomfactor : " + zoom + " , pitch : " + pitch + " , yaw : " + yaw);

        // Moves the origin to the frame centre, with y flipped because screen y grows downward.
        // xRatio 0.75 and yRatio 0.25 give x 0.25 and y 0.25, right of and above centre.
        float x = xRatio - 0.5f;
        float y = 0.5f - yRatio;

        double vFov = MyPicUtils.getFov(cameraInfo.getWidth(), cameraInfo.getHeight(), cameraInfo.getCmos(), zoom / 10, cameraInfo.getHeight());
        double hFov = MyPicUtils.getFov(cameraInfo.getWidth(), cameraInfo.getHeight(), cameraInfo.getCmos(), zoom / 10, cameraInfo.getWidth());

        // With hFov 60 and vFov 40, that tap gives h 15 and v 10, so yaw rises by 15 and pitch by
        // 10.
        double v = y * vFov;
        double h = x * hFov;

        pitch += v;
        yaw += h;

        // Sends absolute angles with roll 0 and the speed flag false. The caller's callback
        // receives the gimbal result.
        RouterManager.getDjiGimbalService().setRotate(pitch, 0, yaw, false, callback);

        LogUtils.d("=====x : " + x + " , y : " + y + " , v : " + v + " , h : " + h + " , vFov : " + vFov + " , hFov : " + hFov);
    }

    /**
     * Turns the gimbal to the tapped point, then 150 ms later reads the camera's laser target. On
     * success it reports latitude, longitude, height and distance as a Point.
     */
    public void gimbalFocalLaser(float xRatio, float yRatio, MyCallback<Point> callback) {
        gimbalFocal(xRatio, yRatio, new MyCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                MyMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugSettings debugSettings = CommonCache.getDebugSettings();
                        // With the debug assign-point setting on, it returns a fixed point 0.001
                        // degrees above the aircraft's latitude and longitude, with height -110
                        // and distance 100, instead of a laser reading.
                        if (debugSettings != null && debugSettings.isAssignPoint()) {
                            FlightInfo flightInfo = mUavInfo.getFlightInfo();
                            Point point = new Point();
                            point.setLat(flightInfo.getLat() + 0.001);
                            point.setLng(flightInfo.getLng() + 0.001);
                            point.setHeight(-110f);
                            point.setDistance(100f);
                            if (callback != null) {
                                callback.onSuccess(point);
                            }
                            return;
                        }

                        CameraInfo cameraInfo = mUavInfo.getCameraInfo();
                        // When the camera reports no laser target, the caller gets the failure
                        // "激光测距失败".
                        if (cameraInfo.isTarget()) {
                            Point point = new Point();
                            point.setLat(cameraInfo.getTargetLat());
                            point.setLng(cameraInfo.getTargetLng());
                            point.setHeight(cameraInfo.getTargetAlt());
                            point.setDistance(cameraInfo.getTargetDistance());
                            callback.onSuccess(point);
                        } else {
                            callback.onFailure("激光测距失败");
                        }
                    }
                }, 150);
            }

            @Override
            public void onFailure(String s) {
                if (callback != null) {
                    callback.onFailure(s);
                }
            }
        });
    }

    /**
     * Flies toward a target by stick commands every 20 ms: turn until facing it, then fly forward
     * and aim the gimbal. The aircraft must not be braking and needs an ult value of at least 20.
     */
    public void assignPoint(Point target, MyCallback callback) {
        if (isBraking) {
            if (callback != null) {
                callback.onFailure(StringUtils.getString(R.string.yusky_braking_limit));
            }
            return;
        }

        if (mUavInfo.getFlightInfo().getUlt() < 20) {
            if (callback != null) {
                callback.onFailure(StringUtils.getString(R.string.yusky_assign_point_flight_limit));
            }
            return;
        }

        RouterManager.getDjiGimbalService().setMode(IDjiGimbalService.MODE_FREE, null);

        RouterManager.getDjiFlightControlService().flightControlStart(new MyCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The old steering loop is shut down before a new executor is created, so two
                // loops never send sticks at once.
                if (mAssignPointThreadPool != null && !mAssignPointThreadPool.isShutdown()) {
                    MyThreadPoolUtils.shutdown(mAssignPointThreadPool);
                }
                mAssignPointThreadPool = Executors.newSingleThreadScheduledExecutor();
                mAssignPointThreadPool.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        FlightInfo flightInfo = mUavInfo.getFlightInfo();
                        // The current position uses ult as its height.
                        Point source = new Point(flightInfo.getLat(), flightInfo.getLng(), (float) flightInfo.getUlt());
                        double distance = MyGSUtils.getDistance(source, target);

                        double pitch = 0;
                        // altHeight is aircraft altitude minus target height. At alt 120, target
                        // height 20 and distance 100, altHeight is 100 and pitch is -45 degrees;
                        // equal heights leave pitch at 0.
                        double altHeight = flightInfo.getAlt() - target.getHeight();
                        if (altHeight > 0) {
                            pitch = -Math.atan(altHeight / distance) * 180 / Math.PI;
                        }
                        if (altHeight < 0) {
                            pitch = Math.atan(Math.abs(altHeight) / distance) * 180 / Math.PI;
                        }

                        float yaw = 0;
                        double bearing = MyGSUtils.bearing(source, target);
                        // Yaw is truncated to whole degrees and wrapped into 0 to 360 before
                        // comparing with the bearing, so a yaw of -90 becomes 270.
                        double raw = (int) flightInfo.getYaw();
                        if (raw < 0) {
                            raw += 360;
                        }
                        // Within 1 degree of the bearing it flies forward: at the target's speed
                        // beyond distance 15, at 2 within 15. Only in this case is the gimbal
                        // pitched toward the target.
                        if (Math.abs(raw - bearing) < 1) {
                            if (distance > 15) {
                                RouterManager.getDjiFlightControlService().flightControlForVertical(0, target.getSpeed(), 0, 0, null);
                            } else {//接近目标时减速
                                RouterManager.getDjiFlightControlService().flightControlForVertical(0, 2, 0, 0, null);
                            }

                            RouterManager.getDjiGimbalService().setRotate(pitch, 0, 0, false, null);
                        } else {
                            // Otherwise it turns toward the bearing, mapped into -180 to 180: a
                            // bearing of 270 becomes a yaw of -90, and a bearing of 90 stays 90.
                            if (bearing > 180) {
                                yaw = (float) (bearing - 360);
                            } else {
                                yaw = (float) bearing;
                            }

                            RouterManager.getDjiFlightControlService().flightControlForAngle(0, 0, yaw, 0, null);
                        }

                        mTelemetryInfo.setTargetDistance((float) distance);

                        // Reaching distance 1 or less ends the flight through cancelAssignPoint,
                        // which shuts down this loop's own executor from within the task.
                        if (distance <= 1) {
                            cancelAssignPoint();
                        }
                    }
                }, 0, 20, TimeUnit.MILLISECONDS);

                // Set only after the loop is scheduled. It is cleared by cancelAssignPoint.
                isPointControl = true;

                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Stops stick control, ends the steering loop, clears the reported target distance and marks
     * point control off. braking() also runs it first.
     */
    public void cancelAssignPoint() {
        RouterManager.getDjiFlightControlService().flightControlStop(null);

        MyThreadPoolUtils.shutdown(mAssignPointThreadPool);

        mTelemetryInfo.setTargetDistance(0);

        isPointControl = false;
    }

    /**
     * While braking it releases the brake directly. Otherwise it asks for confirmation before
     * braking. Both paths toast failures through the same callback.
     */
    public void changeBraking() {
        MyCallback<Object> callback = new MyCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        };

        if (isBraking) {
            cancelBraking(callback);
        } else {
            new MyMsgDialog.Builder(mActivity)
                    .setMessgae(StringUtils.getString(R.string.yusky_braking_info))
                    .setMyAlertDialogListener(new BaseAlertDialog.MyAlertDialogListener() {
                        @Override
                        public void left(BaseAlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void right(BaseAlertDialog dialog) {
                            dialog.dismiss();
                            braking(callback);
                        }
                    }).build().show();
        }
    }

    /**
     * Any assign-point loop is cancelled first so it stops sending stick commands once braking has
     * begun.
     */
    public void braking(MyCallback callback) {
        cancelAssignPoint();

        RouterManager.getDjiFlightControlService().braking(callback);
    }

    public void cancelBraking(MyCallback callback) {
        RouterManager.getDjiFlightControlService().caneclBraking(callback);
    }

    /**
     * Points the gimbal to pitch -90 and starts stick control. Every 100 ms the latest QR
     * detection steers the aircraft, and it force-lands once the QR reports inside. Refused while
     * braking.
     */
    public void startQRLanding(MyCallback callback) {
        if (isBraking) {
            if (callback != null) {
                callback.onFailure(StringUtils.getString(R.string.yusky_braking_limit));
            }
            return;
        }

        RouterManager.getDjiGimbalService().setMode(IDjiGimbalService.MODE_FREE, null);

        RouterManager.getDjiGimbalService().setRotate(-90, 0, 0, false, null);

        RouterManager.getDjiFlightControlService().flightControlStart(new MyCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The executor is recreated only when missing or shut down, since stopQRLanding
                // shuts it down.
                if (mQRLandingThreadPool == null || mQRLandingThreadPool.isShutdown()) {
                    mQRLandingThreadPool = Executors.newSingleThreadScheduledExecutor();
                }
                mQRLandingThreadPool.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        //尚未收到二维码信息
                        if (mQRInfo == null) {
                            return;
                        }
                        if (mQRInfo.isWithout()) {
                            double xOffset = mQRInfo.getXOffset();
                            double yOffset = mQRInfo.getYOffset();
                            double bearing = mQRInfo.getBearing();
                            double distance = mQRInfo.getDistance();

                            // When an offset is more than half the distance, it moves sideways
                            // along that axis. At distance 4 and xOffset 3, 3 > 2, so the
                            // left-right value is 3 / 4 / 2 = 0.375.
                            if (Math.abs(xOffset) > distance / 2 || Math.abs(yOffset) > distance / 2) {//侧飞
                                if (Math.abs(xOffset) > distance / 2) {
                                    RouterManager.getDjiFlightControlService().flightControlForVertical((float) (xOffset / distance / 2), 0, 0, 0, null);
                                }
                                if (Math.abs(yOffset) > distance / 2) {
                                    RouterManager.getDjiFlightControlService().flightControlForVertical(0, (float) (yOffset / distance / 2), 0, 0, null);
                                }
                            } else {
                                // Once centred, a bearing of 5 degrees or more is corrected by
                                // yaw. Below that it descends at -1500 / (distance × 10): -37.5 at
                                // distance 4 and -1.5 at distance 100.
                                if (Math.abs(bearing) >= 5) {//对准
                                    RouterManager.getDjiFlightControlService().flightControlForAngle(0, 0, (float) bearing, 0, null);
                                } else {//降落
                                    RouterManager.getDjiFlightControlService().flightControlForVertical(0, 0, 0, (float) (-1500 / (distance * 10)), null);
                                }
                            }
                        }

                        // Checked on every tick, even when isWithout is false. Inside ends the
                        // loop and force-lands at once.
                        if (mQRInfo.isInside()) {
                            stopQRLanding();

                            RouterManager.getDjiFlightControlService().forceLand(null);
                        }
                    }
                }, 0, 100, TimeUnit.MILLISECONDS);

                isQRLanding = true;

                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        });
    }

    /**
     * Stops stick control and the landing loop, and clears the flag. It runs both when the user
     * stops and when the QR reports inside.
     */
    public void stopQRLanding() {
        RouterManager.getDjiFlightControlService().flightControlStop(null);

        MyThreadPoolUtils.shutdown(mQRLandingThreadPool);

        isQRLanding = false;
        MyToastHelper.info("结束二维码降落");
    }

    public boolean isQRLanding() {
        return isQRLanding;
    }

    /**
     * Only stores the latest detection; the landing loop reads it on its next tick.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(QRInfo qrInfo) {
        mQRInfo = qrInfo;
    }

    /**
     * Flips the flag and returns the new state, which gates every incoming remote instruction.
     */
    public boolean remoteControl() {
        isRemoteControl = !isRemoteControl;
        return isRemoteControl;
    }

    /**
     * Validates a remote instruction and builds one callback that replies SUCCESS or FAILURE to
     * the client and logs the result. It then dispatches by category; unknown categories are
     * answered "instruct not support".
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(InstructCtrl ctrl) {
        if (mBoxDeviceUdpClient == null) {
            return;
        }

        if (!isRemoteControl) {
            mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.FAILURE, "rc not open"));
            return;
        }

        Instruct instruct = Instruct.getInstruct(ctrl.getInstructId());
        MyCallback<Object> callback = new MyCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.SUCCESS));

                // Results are logged on InfoEvent type CTRL, the Ctrl line of the info text.
                MyInfoEventManager.post(new InfoEvent(InfoEvent.CTRL, TimeUtils.getNowString() + " , " + instruct.getDes() + " : " + StringUtils.getString(R.string.yusky_success)));

                switch (instruct) {
                    case FLIGHT_CONTROL_SWITCH:
                        // Flight-control switch state 0 is the start command. Once control starts,
                        // an executing mission is stopped and centred sticks are sent so the
                        // aircraft holds in place.
                        if (ctrl.getState() == 0) {
                            if (RouterManager.getDjiMissionService().isExecuting()) {
                                RouterManager.getDjiMissionService().stopMission(null);
                            }

                            RouterManager.getDjiFlightControlService().flightControlForVertical(0, 0, 0, 0, null);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String msg) {
                mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.FAILURE, msg));

                MyInfoEventManager.post(new InfoEvent(InfoEvent.CTRL, TimeUtils.getNowString() + " , " + instruct.getDes() + " : " + msg));
            }
        };

        if (ctrl.isFlightControl()) {
            handleFlightControl(ctrl, callback);
        } else if (ctrl.isMission()) {
            handleMission(ctrl, callback);
        } else if (ctrl.isCamera()) {
            handleCamera(ctrl, callback);
        } else if (ctrl.isGimbal()) {
            handleGimbal(ctrl, callback);
        } else if (ctrl.isSpeak()) {
            handleSpeak(ctrl, callback);
        } else {
            mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.FAILURE, "instruct not support"));
        }
    }

    /**
     * Maps each flight instruction to one flight-control call, passing the shared callback. For
     * the switch and braking, a state other than 0 or 1 sends no reply.
     */
    private void handleFlightControl(InstructCtrl ctrl, MyCallback callback) {
        Instruct instruct = Instruct.getInstruct(ctrl.getInstructId());
        switch (instruct) {
            case FLIGHT_CONTROL_SWITCH:
                switch (ctrl.getState()) {
                    case 0:
                        RouterManager.getDjiFlightControlService().flightControlStart(callback);
                        break;
                    case 1:
                        RouterManager.getDjiFlightControlService().flightControlStop(callback);
                        break;
                    default:
                        break;
                }
                break;
            // Argument order is left-right speed, front-back speed, yaw angle, then up-down speed.
            case FLIGHT_CONTROL://lr fb ud yaw angle speed   |  x y z yaw factor angle speed
                RouterManager.getDjiFlightControlService().flightControlForVertical(ctrl.getLrSpeed(), ctrl.getFbSpeed(), ctrl.getYawAngle(), ctrl.getUdSpeed(), callback);
                break;
            case TAKE_OFF:
                RouterManager.getDjiFlightControlService().takeOff(callback);
                break;
            case LAND:
                RouterManager.getDjiFlightControlService().land(callback);
                break;
            case CANCEL_LAND:
                RouterManager.getDjiFlightControlService().caneclLand(callback);
                break;
            case FORCE_LAND:
                RouterManager.getDjiFlightControlService().forceLand(callback);
                break;
            case GOHOME:
                RouterManager.getDjiFlightControlService().goHome(callback);
                break;
            case CANCEL_GOHOME:
                RouterManager.getDjiFlightControlService().caneclGoHome(callback);
                break;
            case GOHOME_HEIGHT:
                RouterManager.getDjiFlightControlService().setGoHomeHeightInMeters(ctrl.getHomeAltitude(), callback);
                break;
            case GOHOME_POINT:
                RouterManager.getDjiFlightControlService().setHomeLocation(new Point(ctrl.getLatitude(), ctrl.getLongitude()), callback);
                break;
            case BRAKING:
                // For braking the mapping is state 1 to brake and state 0 to release.
                switch (ctrl.getState()) {
                    case 0:
                        cancelBraking(callback);
                        break;
                    case 1:
                        braking(callback);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Handles mission instructions. TEMPLATE downloads the box's plan line as Base64 and uploads
     * it after the same connection and braking checks as missionUpload, but without the point
     * limit or the home height step.
     */
    private void handleMission(InstructCtrl ctrl, MyCallback callback) {
        Instruct instruct = Instruct.getInstruct(ctrl.getInstructId());
        switch (instruct) {
            case TEMPLATE:
                if (!RouterManager.getDjiService().isProductConnected()) {
                    if (callback != null) {
                        callback.onFailure(StringUtils.getString(R.string.yusky_uav_connect_limit));
                    }
                    return;
                }
                if (isBraking) {
                    if (callback != null) {
                        callback.onFailure(StringUtils.getString(R.string.yusky_braking_limit));
                    }
                    return;
                }

                APIBox.line(mTask.getBoxSn(), new MyResultListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Template template = new Template();
                        template.setPbBase64(data);
                        template.setBoxSn(mTask.getBoxSn());

                        RouterManager.getDjiMissionService().uploadMission(template, callback);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case MISSION_START:
                RouterManager.getDjiMissionService().startMission(callback);
                break;
            case MISSION_PAUSE:
                RouterManager.getDjiMissionService().pauseMission(callback);
                break;
            case MISSION_RESUME:
                RouterManager.getDjiMissionService().resumeMission(callback);
                break;
            case MISSION_STOP:
                RouterManager.getDjiMissionService().stopMission(callback);
                break;
            case ASSIGN_POINT:
                // Builds the target from the instruction's coordinates, height and speed, and
                // announces it on the bus before steering starts.
                Point target = new Point(ctrl.getLatitude(), ctrl.getLongitude(), ctrl.getHeight().floatValue());
                target.setSpeed(ctrl.getSpeed());

                MyEventBus.post(new TargetEvent(target));

                // Replies through its own callback, so assign-point results skip the shared
                // callback's CTRL log line.
                assignPoint(target, new MyCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.SUCCESS));
                    }

                    @Override
                    public void onFailure(String msg) {
                        mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.FAILURE, msg));
                    }
                });
                break;
            case CANCEL_ASSIGN_POINT:
                // Cancelling always replies SUCCESS, right after the loop stops.
                cancelAssignPoint();
                mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.SUCCESS));
                break;
        }
    }

    /**
     * Maps camera instructions to camera service calls. Zoom in and out read the current zoom and
     * set it one step away, so a zoom of 3 becomes 4 or 2. If the read fails, the reply is sent
     * directly.
     */
    private void handleCamera(InstructCtrl ctrl, MyCallback callback) {
        Instruct instruct = Instruct.getInstruct(ctrl.getInstructId());
        switch (instruct) {
            case ZOOM_IN:
                RouterManager.getDjiCameraService().getZoom(new MyCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        RouterManager.getDjiCameraService().setZoom(data + 1, callback);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.FAILURE, msg));
                        MyInfoEventManager.post(new InfoEvent(InfoEvent.CTRL, msg + " , " + TimeUtils.getNowString()));
                    }
                });
                break;
            case ZOOM_OUT:
                RouterManager.getDjiCameraService().getZoom(new MyCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        RouterManager.getDjiCameraService().setZoom(data - 1, callback);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.FAILURE, msg));
                        MyInfoEventManager.post(new InfoEvent(InfoEvent.CTRL, msg + " , " + TimeUtils.getNowString()));
                    }
                });
                break;
            case ZOOM_BACK:
                RouterManager.getDjiCameraService().setZoom(0, callback);
                break;
            case ZOOM_ABS:
                RouterManager.getDjiCameraService().setZoom(ctrl.getZoomAbs(), callback);
                break;
            case CAMERA_MODE:
                RouterManager.getDjiCameraService().setCameraMode(ctrl.getCameraMode(), callback);
                break;
            case SHOOT:
                RouterManager.getDjiCameraService().shoot(callback);
                break;
            case RECORD_START:
                RouterManager.getDjiCameraService().recordStart(callback);
                break;
            case RECORD_STOP:
                RouterManager.getDjiCameraService().recordStop(callback);
                break;
            case CAMERA_SOURCE:
                RouterManager.getDjiCameraService().setCameraSource(ctrl.getCameraSource(), callback);
                break;
            case CAMERA_INDEX:
                RouterManager.getDjiCameraService().setCameraIndex(ctrl.getCameraIndex(), callback);
                break;
            case FOCAL:
                RouterManager.getDjiCameraService().focal(ctrl.getFocalX(), ctrl.getFocalY(), callback);
                break;
            case AUTO_SHOOT:
                RouterManager.getDjiCameraService().autoShoot(ctrl.getShootInterval(), callback);
                break;
            case RESOLUTION:
                // Bitrate picks the cached mode: up to 500 is LD, 501 to 1500 is SD, and above
                // 1500 is HD, so 800 gives SD. The resolution call then reads the new mode, and
                // the mode is posted on the bus.
                if (ctrl.getBitrate() <= 500) {
                    CommonCache.setBitrateMode(BitrateMode.LD);
                }
                if (ctrl.getBitrate() > 500 && ctrl.getBitrate() <= 1500) {
                    CommonCache.setBitrateMode(BitrateMode.SD);
                }
                if (ctrl.getBitrate() > 1500) {
                    CommonCache.setBitrateMode(BitrateMode.HD);
                }
                RouterManager.getDjiCameraService().resolution(callback);

                MyEventBus.post(CommonCache.getBitrateMode());
                break;
        }
    }

    /**
     * Absolute, speed, focal and laser cases return after their own call. Step cases add ±10
     * degrees to the current telemetry angles, so pitch -30 with LEFT_TOP becomes -20 and yaw 0
     * becomes -10.
     */
    private void handleGimbal(InstructCtrl ctrl, MyCallback callback) {
        double pitch = mTelemetryInfo.getGimbalPitch();
        double roll = mTelemetryInfo.getGimbalRoll();
        double yaw = mTelemetryInfo.getGimbalYaw();

        Instruct instruct = Instruct.getInstruct(ctrl.getInstructId());
        switch (instruct) {
            case GIMBAL_BACK:
                RouterManager.getDjiGimbalService().setRotate(0, 0, 0, false, callback);
                return;
            case GIMBAL_ABS:
            case GIMBAL_PITCH:
                RouterManager.getDjiGimbalService().setRotate(ctrl.getPtzPitch(), ctrl.getPtzRoll(), ctrl.getPtzYaw(), false, callback);
                return;
            case GIMBAL_SPEED:
                // Same angles as the absolute case, with the speed flag set to true.
                RouterManager.getDjiGimbalService().setRotate(ctrl.getPtzPitch(), ctrl.getPtzRoll(), ctrl.getPtzYaw(), true, callback);
                return;
            case GIMBAL_FOCAL:
                gimbalFocal(ctrl.getFocalX(), ctrl.getFocalY(), callback);
                return;
            case GIMBAL_FOCAL_LASER:
                // A laser result is replied with the target's coordinates, height and distance,
                // bypassing the shared callback.
                gimbalFocalLaser(ctrl.getFocalX(), ctrl.getFocalY(), new MyCallback<Point>() {
                    @Override
                    public void onSuccess(Point point) {
                        InstructRes instructRes = new InstructRes(ctrl, InstructRes.SUCCESS);
                        instructRes.setTargetLat(point.getLat());
                        instructRes.setTargetLng(point.getLng());
                        instructRes.setTargetAlt(point.getHeight());
                        instructRes.setTargetDistance(point.getDistance());
                        mBoxDeviceUdpClient.sendInstructRes(instructRes);
                    }

                    @Override
                    public void onFailure(String s) {
                        mBoxDeviceUdpClient.sendInstructRes(new InstructRes(ctrl, InstructRes.FAILURE, s));
                    }
                });
                return;
            case GIMBAL_TOP:
                pitch += 10;
                break;
            case GIMBAL_BOTTOM:
                pitch -= 10;
                break;
            case GIMBAL_LEFT:
                yaw -= 10;
                break;
            case GIMBAL_RIGHT:
                yaw += 10;
                break;
            case GIMBAL_LEFT_TOP:
                pitch += 10;
                yaw -= 10;
                break;
            case GIMBAL_LEFT_BOTTOM:
                pitch -= 10;
                yaw -= 10;
                break;
            case GIMBAL_RIGHT_TOP:
                pitch += 10;
                yaw += 10;
                break;
            case GIMBAL_RIGHT_BOTTOM:
                pitch -= 10;
                yaw += 10;
                break;
            // Stop sends no command and no reply. An unlisted instruction falls through and
            // re-sends the current angles.
            case GIMBAL_STOP:
                return;
            default:
                break;
        }

        //按调整后的角度转动云台
        RouterManager.getDjiGimbalService().setRotate(pitch, roll, yaw, false, callback);
    }

    /**
     * Maps speak instructions onto the speaker. Starting IM and recording both stop any current
     * playback first, and go ahead whether or not the stop succeeded.
     */
    private void handleSpeak(InstructCtrl ctrl, MyCallback callback) {
        if (mSpeaker == null) {
            if (callback != null) {
                callback.onFailure("Speaker is null");
            }
            return;
        }
        Instruct instruct = Instruct.getInstruct(ctrl.getInstructId());
        switch (instruct) {
            case SPEAK_IM_START:
                mSpeaker.stop(new MyCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mSpeaker.IMStart(callback);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mSpeaker.IMStart(callback);
                    }
                });
                break;
            case SPEAK_IM_STOP:
                mSpeaker.IMEnd(callback);
                break;
            case SPEAK_IM:
                // If decoding or the call throws, the error is printed and a failure response is
                // sent.
                try {
                    mSpeaker.IM(MyBase64.decode(ctrl.getSpeakData()), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(String.valueOf(e.getMessage()));
                    }
                }
                break;
            case SPEAK_RECORD:
                // The Base64 audio is decoded inside each branch, so a decode error becomes a
                // failure reply instead of an exception on the callback thread.
                mSpeaker.stop(new MyCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            mSpeaker.record(MyBase64.decode(ctrl.getSpeakData()), callback);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(String.valueOf(e1.getMessage()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        try {
                            mSpeaker.record(MyBase64.decode(ctrl.getSpeakData()), callback);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(String.valueOf(e1.getMessage()));
                            }
                        }
                    }
                });
                break;
            case SPEAK_STOP:
                mSpeaker.stop(callback);
                break;
            case SPEAK_VOLUME:
                mSpeaker.setVolume(ctrl.getSpeakVolume(), callback);
                break;
            case SPEAK_LOOP:
                // A loop value of 1 turns looping on; any other value turns it off.
                mSpeaker.setLoop(ctrl.getSpeakLoop() == 1, callback);
                break;
        }
    }
}
