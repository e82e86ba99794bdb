/*
 * Wraps the DJI SDK waypoint mission operator in a process-wide singleton. It turns a route
 * template into a WaypointMission, uploads it, and starts, stops, pauses or resumes it, reporting
 * each outcome through a MyCallback. init() must run before any mission call: it fetches the
 * mission control and operator, registers this object as the operator listener, and starts a
 * one-second timer that posts mission status on the event bus. The shared missionInfo is written
 * by getWaypointMission and onExecutionUpdate and read by the timer thread. destroy() tears all of
 * this down so that init() can rebuild it.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.lornetro.common.entity.MissionInfo;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.router.IDjiGimbalService;
import com.lornetro.common.router.IDjiMissionService;
import com.lornetro.msdkv4.entity.MyMissionError;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;

import dji.common.error.DJIError;
import dji.common.mission.waypoint.Waypoint;
import dji.common.mission.waypoint.WaypointAction;
import dji.common.mission.waypoint.WaypointActionType;
import dji.common.mission.waypoint.WaypointExecutionProgress;
import dji.common.mission.waypoint.WaypointMission;
import dji.common.mission.waypoint.WaypointMissionDownloadEvent;
import dji.common.mission.waypoint.WaypointMissionExecuteState;
import dji.common.mission.waypoint.WaypointMissionExecutionEvent;
import dji.common.mission.waypoint.WaypointMissionFinishedAction;
import dji.common.mission.waypoint.WaypointMissionFlightPathMode;
import dji.common.mission.waypoint.WaypointMissionGotoWaypointMode;
import dji.common.mission.waypoint.WaypointMissionHeadingMode;
import dji.common.mission.waypoint.WaypointMissionState;
import dji.common.mission.waypoint.WaypointMissionUploadEvent;
import dji.common.mission.waypoint.WaypointTurnMode;
import dji.common.util.CommonCallbacks;
import dji.sdk.mission.MissionControl;
import dji.sdk.mission.waypoint.WaypointMissionOperator;
import dji.sdk.mission.waypoint.WaypointMissionOperatorListener;
import dji.sdk.sdkmanager.DJISDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 航线任务控制类.
 */

public class MyDjiWaypointMissionManager implements IDjiMissionService, WaypointMissionOperatorListener {
    /**
     * Both stay null until init(). A null mMissionControl is what makes init() fetch the SDK
     * objects again after destroy().
     */
    private MissionControl mMissionControl;
    private WaypointMissionOperator mWaypointMissionOperator;

    /**
     * Single-thread scheduler for status posts; null means no timer is running.
     */
    private ScheduledExecutorService mTimerThreadPool;

    /**
     * Assigned only in the upload completion callback on success. startMission therefore hands
     * back the last successfully uploaded template, or null if no upload has succeeded yet.
     */
    private Template mTemplate;
    /**
     * One shared status object that is reused rather than replaced, so its values carry over from
     * one mission to the next. The timer thread reads and posts it while route building and
     * execution events write into it.
     */
    private MissionInfo missionInfo = new MissionInfo();

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private MyDjiWaypointMissionManager() {
    }

    /**
     * SingletonHolder is initialised on the first call, so the instance is created lazily under
     * the JVM's thread-safe class initialisation.
     */
    public static MyDjiWaypointMissionManager getInstance() {
        return MyDjiWaypointMissionManager.SingletonHolder.instance;
    }

    /**
     * The Context overload required by the interface does nothing; all setup is in the no-argument
     * init().
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Safe to call repeatedly: each part is created only while its field is null, so a second call
     * adds neither a second listener nor a second timer.
     */
    public void init() {
        if (mMissionControl == null) {
            mMissionControl = DJISDKManager.getInstance().getMissionControl();
            mWaypointMissionOperator = mMissionControl.getWaypointMissionOperator();
            // Registration routes the operator's execution events to onExecutionUpdate.
            mWaypointMissionOperator.addListener(this);
        }

        if (mTimerThreadPool == null) {
            mTimerThreadPool = Executors.newSingleThreadScheduledExecutor();
            // After a one-second delay and then every second, this posts the shared missionInfo
            // with its pause flag refreshed while a mission is executing. Otherwise it posts a
            // fresh empty MissionInfo so subscribers see the idle state.
            mTimerThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (isExecuting()) {
                        missionInfo.setPause(isPause() ? 1 : 0);
                        MyEventBus.post(missionInfo);
                    } else {
                        MyEventBus.post(new MissionInfo());
                    }
                }
            }, 1L, 1L, TimeUnit.SECONDS);
        }
    }

    /**
     * The timer is shut down first so that it stops querying the operator. Mission control and the
     * operator are then destroyed and the fields nulled. Afterwards isExecuting returns false and
     * every mission call fails at once until init() runs again.
     */
    public void destroy() {
        if (mTimerThreadPool != null) {
            mTimerThreadPool.shutdownNow();
            mTimerThreadPool = null;
        }
        if (mMissionControl != null) {
            mMissionControl.destroy();
            mMissionControl = null;
        }
        if (mWaypointMissionOperator != null) {
            mWaypointMissionOperator.removeListener(this);
            mWaypointMissionOperator.destroy();
            mWaypointMissionOperator = null;
        }
    }

    @Override
    public boolean isExecuting() {
        // Every execution-phase state counts as executing, including the transitional starting,
        // pausing, resuming, resetting and stopping states. It is false before init() or after
        // destroy().
        return mWaypointMissionOperator != null && (mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTING
                || mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTION_PAUSING
                || mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTION_PAUSED
                || mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTION_RESETTING
                || mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTION_RESUMING
                || mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTION_STARTING
                || mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTION_STOPPING);
    }

    @Override
    public boolean isPause() {
        // A subset of the isExecuting states, true while pausing as well as once paused.
        return mWaypointMissionOperator != null && (mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTION_PAUSING
                || mWaypointMissionOperator.getCurrentState() == WaypointMissionState.EXECUTION_PAUSED);
    }

    /**
     * 上传航线到无人机.
     */
    @Override
    public void uploadMission(Template template, MyCallback callback) {
        // Fails immediately when init() has not run or destroy() has cleared the SDK objects.
        if (mMissionControl == null) {
            if (callback != null) {
                callback.onFailure("航线操作失败");
            }
            return;
        }
        if (mWaypointMissionOperator == null) {
            if (callback != null) {
                callback.onFailure("航线操作失败");
            }
            return;
        }
        // 添加航线前先清除当前航线数据
        mWaypointMissionOperator.clearMission();
        // 构造航线参数
        WaypointMission mission = getWaypointMission(template);
        // A null mission means the template had no points. clearMission has already run by this
        // point.
        if (mission == null) {
            if (callback != null) {
                callback.onFailure("航线构建失败");
            }
            return;
        }
        // 校验航线
        DJIError error = mission.checkParameters();
        // The SDK validates the parameters before loading. A non-null error is turned into text by
        // MyMissionError and the upload is abandoned.
        if (error != null) {
            if (callback != null) {
                callback.onFailure("检查参数 : " + MyMissionError.getDescription(error));
            }
            return;
        }
        // 加载航线
        error = mWaypointMissionOperator.loadMission(mission);
        // loadMission only stages the mission in the operator. The transfer to the aircraft
        // follows and reports its result asynchronously.
        if (error != null) {
            if (callback != null) {
                callback.onFailure("加载航线 : " + MyMissionError.getDescription(error));
            }
            return;
        }
        // 上传航线
        mWaypointMissionOperator.uploadMission(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                if (error != null) {
                    if (callback != null) {
                        callback.onFailure("上传航线 : " + MyMissionError.getDescription(error));
                    }
                } else {
                    // The template is recorded only on success, so a failed upload leaves the
                    // previous template in place for startMission.
                    mTemplate = template;
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    /**
     * 开始飞行任务.
     */
    @Override
    public void startMission(final MyCallback<Template> callback) {
        // Same guard as the other mission calls: no operator means immediate failure.
        if (mWaypointMissionOperator == null) {
            if (callback != null) {
                callback.onFailure("航线操作失败");
            }
            return;
        }
        // The result arrives asynchronously. On success the caller first receives the last
        // uploaded template, and then the gimbal is switched to free mode without a callback.
        mWaypointMissionOperator.startMission(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                if (error != null) {
                    if (callback != null) {
                        callback.onFailure(MyMissionError.getDescription(error));
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(mTemplate);
                    }
                    // No callback is passed, so the outcome of the gimbal mode change is not
                    // reported anywhere.
                    MyDjiGimbalManager.getInstance().setMode(IDjiGimbalService.MODE_FREE, null);
                }
            }
        });
    }

    /**
     * 停止飞行任务.
     */
    @Override
    public void stopMission(final MyCallback callback) {
        // Fails immediately when the operator is absent.
        if (mWaypointMissionOperator == null) {
            if (callback != null) {
                callback.onFailure("航线操作失败");
            }
            return;
        }
        // Success passes null to the caller; failures are described through MyMissionError.
        mWaypointMissionOperator.stopMission(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                if (error != null) {
                    if (callback != null) {
                        callback.onFailure(MyMissionError.getDescription(error));
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    /**
     * 暂停飞行任务.
     */
    @Override
    public void pauseMission(final MyCallback callback) {
        // Fails immediately when the operator is absent.
        if (mWaypointMissionOperator == null) {
            if (callback != null) {
                callback.onFailure("航线操作失败");
            }
            return;
        }
        // The pause is asynchronous. Until it completes, isPause reports true for the pausing
        // state as well.
        mWaypointMissionOperator.pauseMission(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError error) {
                if (error != null) {
                    if (callback != null) {
                        callback.onFailure(MyMissionError.getDescription(error));
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    /**
     * 恢复飞行任务.
     */
    @Override
    public void resumeMission(final MyCallback callback) {
        // Fails immediately when the operator is absent.
        if (mWaypointMissionOperator == null) {
            if (callback != null) {
                callback.onFailure("航线操作失败");
            }
            return;
        }
        // Same result handling as pause and stop: null on success, an error description on
        // failure.
        mWaypointMissionOperator.resumeMission(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(final DJIError error) {
                if (error != null) {
                    if (callback != null) {
                        callback.onFailure(MyMissionError.getDescription(error));
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //构造航线参数
    private WaypointMission getWaypointMission(Template template) {
        // A null or empty point list returns null, which uploadMission reports as a build failure.
        List<PlanLineDataPB.PointData> points = template.getPoints();
        if (CollectionUtils.isEmpty(points)) {
            return null;
        }

        PlanLineDataPB.PlanLineData planLineData = template.getPlanLineData();
        // Stores the inverse of loseAction, using the same test as the RC-signal-lost flag below.
        // For example, loseAction 0 sets 1 here and enables exiting the mission, while loseAction
        // 2 sets 0 and disables it.
        missionInfo.setLoseAction(planLineData.getLoseAction() == 0 ? 1 : 0);

        final WaypointMission.Builder builder = new WaypointMission.Builder();
        // The maximum speed is fixed at 15 for every template; only the automatic speed comes from
        // the plan.
        builder.maxFlightSpeed(15.0f);
        builder.autoFlightSpeed(planLineData.getAutoSpeed());
        // The mission-wide heading mode comes from the first point alone, so the heading mode of
        // every later point is ignored.
        builder.headingMode(getWaypointMissionHeadingMode(points.get(0)));
        builder.setExitMissionOnRCSignalLostEnabled(planLineData.getLoseAction() == 0);
        builder.flightPathMode(WaypointMissionFlightPathMode.NORMAL);
        builder.finishedAction(getWaypointMissionFinishedAction(planLineData));
        builder.gotoFirstWaypointMode(getWaypointMissionGotoWaypointMode(planLineData));

        List<Waypoint> waypointList = new ArrayList<>();
        for (PlanLineDataPB.PointData pointData : points) {
            // Each point keeps its latitude, longitude and height. The heading is truncated to an
            // int, so 45.9 becomes 45.
            Waypoint waypoint = new Waypoint(pointData.getLat(), pointData.getLng(), pointData.getHeight());
            waypoint.heading = (int) pointData.getHeading();
            waypoint.speed = pointData.getSpeed();
            // Every waypoint is set to turn clockwise.
            waypoint.turnMode = WaypointTurnMode.CLOCKWISE;

            List<PlanLineDataPB.PointAction> pointActions = pointData.getActionsList();
            if (!CollectionUtils.isEmpty(pointActions)) {
                for (PlanLineDataPB.PointAction pointAction : pointActions) {
                    // Action type codes 1–6, 9 and 16 map to SDK actions. Any other code is
                    // skipped without error, and each parameter's fractional part is dropped by
                    // the int cast.
                    int type = pointAction.getType();
                    switch (type) {
                        case 1:
                            waypoint.addAction(new WaypointAction(WaypointActionType.CAMERA_ZOOM, (int) pointAction.getParam()));
                            break;
                        case 2:
                            waypoint.addAction(new WaypointAction(WaypointActionType.START_TAKE_PHOTO, (int) pointAction.getParam()));
                            break;
                        case 3:
                            waypoint.addAction(new WaypointAction(WaypointActionType.START_RECORD, (int) pointAction.getParam()));
                            break;
                        case 4:
                            waypoint.addAction(new WaypointAction(WaypointActionType.STOP_RECORD, (int) pointAction.getParam()));
                            break;
                        case 5:
                            waypoint.addAction(new WaypointAction(WaypointActionType.ROTATE_AIRCRAFT, (int) pointAction.getParam()));
                            break;
                        case 6:
                            waypoint.addAction(new WaypointAction(WaypointActionType.GIMBAL_PITCH, (int) pointAction.getParam()));
                            break;
                        case 9:
                            // 悬停时间：秒转毫秒
                            int stayTime = (int) (pointAction.getParam() * 1000);
                            // A hover of 2.5 seconds becomes 2500 milliseconds.
                            waypoint.addAction(new WaypointAction(WaypointActionType.STAY, stayTime));
                            break;
                        case 16:
                            waypoint.addAction(new WaypointAction(WaypointActionType.CAMERA_FOCUS, (int) pointAction.getParam()));
                            break;
                        default:
                            break;
                    }
                }
            }
            waypointList.add(waypoint);
        }
        // The count is taken from the list itself, so the two always agree.
        builder.waypointList(waypointList).waypointCount(waypointList.size());
        return builder.build();
    }

    /**
     * 实现WaypointMissionOperatorListener.
     */
    @Override
    public void onDownloadUpdate(WaypointMissionDownloadEvent waypointMissionDownloadEvent) {

    }

    @Override
    public void onUploadUpdate(WaypointMissionUploadEvent waypointMissionUploadEvent) {

    }

    @Override
    public void onExecutionUpdate(WaypointMissionExecutionEvent waypointMissionExecutionEvent) {
        WaypointExecutionProgress progress = waypointMissionExecutionEvent.getProgress();
        if (progress != null) {
            // The index is recorded only once the target waypoint is reached and its actions are
            // finished; the timer posts it on its next tick. It is never reset here when a mission
            // ends.
            if (progress.executeState == WaypointMissionExecuteState.FINISHED_ACTION && progress.isWaypointReached) {
                missionInfo.setTargetWaypointIndex(progress.targetWaypointIndex);
            }
        }
    }

    @Override
    public void onExecutionStart() {

    }

    @Override
    public void onExecutionFinish(DJIError djiError) {

    }

    private WaypointMissionFinishedAction getWaypointMissionFinishedAction(PlanLineDataPB.PlanLineData planLineData) {
        int finishedAction = planLineData.getFinishedAction();//航程完成后，1：返航，2：无动作，3：自动降落
        // Any value outside 1–3 falls back to GO_HOME, the same result as 1.
        switch (finishedAction) {
            case 1:
                return WaypointMissionFinishedAction.GO_HOME;
            case 2:
                return WaypointMissionFinishedAction.NO_ACTION;
            case 3:
                return WaypointMissionFinishedAction.AUTO_LAND;
            default:
                return WaypointMissionFinishedAction.GO_HOME;
        }
    }

    private WaypointMissionGotoWaypointMode getWaypointMissionGotoWaypointMode(PlanLineDataPB.PlanLineData planLineData) {
        int isSaveEnergyMode = planLineData.getIsSaveEnergyMode();//0：安全航线，1：省电模式
        // Any value other than 1 falls back to SAFELY.
        switch (isSaveEnergyMode) {
            case 0:
                return WaypointMissionGotoWaypointMode.SAFELY;
            case 1:
                return WaypointMissionGotoWaypointMode.POINT_TO_POINT;
            default:
                return WaypointMissionGotoWaypointMode.SAFELY;
        }
    }

    private WaypointMissionHeadingMode getWaypointMissionHeadingMode(PlanLineDataPB.PointData pointData) {
        int headingMode = pointData.getHeadingMode();//0=自动，1=初始方向，2=控制杆，3=使用航点航向，4=兴趣点
        // Values outside 0–4 fall back to AUTO.
        switch (headingMode) {
            case 0:
                return WaypointMissionHeadingMode.AUTO;
            case 1:
                return WaypointMissionHeadingMode.USING_INITIAL_DIRECTION;
            case 2:
                return WaypointMissionHeadingMode.CONTROL_BY_REMOTE_CONTROLLER;
            case 3:
                return WaypointMissionHeadingMode.USING_WAYPOINT_HEADING;
            case 4:
                return WaypointMissionHeadingMode.TOWARD_POINT_OF_INTEREST;
            default:
                return WaypointMissionHeadingMode.AUTO;
        }
    }

    /**
     * Holds the single instance so it is built only when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static MyDjiWaypointMissionManager instance = new MyDjiWaypointMissionManager();
    }
}
