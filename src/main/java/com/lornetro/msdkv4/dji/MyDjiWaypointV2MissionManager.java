/*
 * Turns a flight-plan Template into a DJI waypoint V2 mission plus a chained list of waypoint
 * actions, uploads both to the aircraft, and passes start, stop, pause and resume requests to the
 * SDK's waypoint V2 operator. One shared instance holds the operator, the most recently built
 * action list, the last successfully uploaded template and a MissionInfo that is broadcast once
 * per second. init() must run first: until it has obtained the operator, every mission method
 * fails at once with "MissionOperator is null". destroy() releases the timer, mission control and
 * listener, and nulls them so a later init() can rebuild everything. Each SDK step reports through
 * nested completion callbacks, and each caller result arrives through the given MyCallback, which
 * may be null throughout.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;
import android.graphics.PointF;

import com.blankj.utilcode.util.CollectionUtils;
import com.lornetro.common.entity.MissionInfo;
import com.lornetro.common.entity.PlanLineDataPB;
import com.lornetro.common.entity.Template;
import com.lornetro.common.router.IDjiGimbalService;
import com.lornetro.common.router.IDjiMissionService;
import com.lornetro.msdkv4.entity.MyWaypointError;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;

import dji.common.error.DJIError;
import dji.common.error.DJIWaypointV2Error;
import dji.common.gimbal.Rotation;
import dji.common.gimbal.RotationMode;
import dji.common.mission.waypointv2.Action.ActionTypes;
import dji.common.mission.waypointv2.Action.CameraFocusRegionType;
import dji.common.mission.waypointv2.Action.WaypointActuator;
import dji.common.mission.waypointv2.Action.WaypointAircraftControlParam;
import dji.common.mission.waypointv2.Action.WaypointAircraftControlRotateYawParam;
import dji.common.mission.waypointv2.Action.WaypointAircraftControlStartStopFlyParam;
import dji.common.mission.waypointv2.Action.WaypointCameraActuatorParam;
import dji.common.mission.waypointv2.Action.WaypointCameraFocusParam;
import dji.common.mission.waypointv2.Action.WaypointCameraFocusPointTargetParam;
import dji.common.mission.waypointv2.Action.WaypointCameraZoomParam;
import dji.common.mission.waypointv2.Action.WaypointGimbalActuatorParam;
import dji.common.mission.waypointv2.Action.WaypointIntervalTriggerParam;
import dji.common.mission.waypointv2.Action.WaypointReachPointTriggerParam;
import dji.common.mission.waypointv2.Action.WaypointTrigger;
import dji.common.mission.waypointv2.Action.WaypointV2Action;
import dji.common.mission.waypointv2.Action.WaypointV2AssociateTriggerParam;
import dji.common.mission.waypointv2.WaypointV2;
import dji.common.mission.waypointv2.WaypointV2ExecutionProgress;
import dji.common.mission.waypointv2.WaypointV2Mission;
import dji.common.mission.waypointv2.WaypointV2MissionDownloadEvent;
import dji.common.mission.waypointv2.WaypointV2MissionExecutionEvent;
import dji.common.mission.waypointv2.WaypointV2MissionState;
import dji.common.mission.waypointv2.WaypointV2MissionTypes;
import dji.common.mission.waypointv2.WaypointV2MissionUploadEvent;
import dji.common.model.LocationCoordinate2D;
import dji.common.util.CommonCallbacks;
import dji.sdk.mission.MissionControl;
import dji.sdk.mission.waypoint.WaypointV2MissionOperator;
import dji.sdk.mission.waypoint.WaypointV2MissionOperatorListener;
import dji.sdk.sdkmanager.DJISDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the app's mission service and as the SDK operator's listener. Of the listener methods,
 * only onExecutionUpdate does work: it records the reached waypoint index in missionInfo.
 */
public class MyDjiWaypointV2MissionManager implements IDjiMissionService, WaypointV2MissionOperatorListener {
    private MissionControl mMissionControl;
    /**
     * Null until init() finds mission control. Every mission method checks it first and reports
     * failure instead of calling the SDK.
     */
    private WaypointV2MissionOperator mWaypointV2MissionOperator;

    /**
     * Single-thread scheduler for the once-per-second status broadcast. It is null when not
     * running, which lets init() create it only once and lets destroy() discard it.
     */
    private ScheduledExecutorService mTimerThreadPool;
    /**
     * Template of the last upload whose whole chain succeeded. startMission hands it back on
     * success, and it is null before any such upload.
     */
    private Template mTemplate;
    /**
     * Live status object, posted by reference on every tick while a mission runs.
     * getWaypointMission sets its lose-action flag, onExecutionUpdate its target waypoint index,
     * and the timer its pause flag just before each post.
     */
    private MissionInfo missionInfo = new MissionInfo();
    /**
     * Rebuilt by every getWaypointMission call and read later by the upload chain once loadMission
     * succeeds. It therefore carries whatever was built most recently.
     */
    private List<WaypointV2Action> mWaypointV2Actions = new ArrayList<>();

    /**
     * Private, so getInstance() is the only way to obtain the manager.
     */
    private MyDjiWaypointV2MissionManager() {
    }

    /**
     * Holder idiom: the JVM creates the instance when getInstance() first touches this class, and
     * class initialization runs only once even across threads.
     */
    private static class SingletonHolder {
        private static MyDjiWaypointV2MissionManager instance = new MyDjiWaypointV2MissionManager();
    }

    public static MyDjiWaypointV2MissionManager getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Obtains mission control and its waypoint V2 operator lazily, registers this object as the
     * operator's listener, and starts the status timer. Each step depends on the one before it. If
     * the SDK returns no mission control, the operator stays null, and uploads and commands keep
     * failing fast.
     */
    public void init() {
        if (mMissionControl == null) {
            mMissionControl = DJISDKManager.getInstance().getMissionControl();
        }

        if (mMissionControl != null) {
            if (mWaypointV2MissionOperator == null) {
                mWaypointV2MissionOperator = mMissionControl.getWaypointMissionV2Operator();
            }
        }

        if (mWaypointV2MissionOperator != null) {
            // Registration is what routes execution progress into onExecutionUpdate, and through
            // it into the broadcast missionInfo.
            mWaypointV2MissionOperator.addWaypointEventListener(this);
        }


        // The null guard keeps a single timer across repeated init() calls. The first tick comes
        // one second after creation, then one every second.
        if (mTimerThreadPool == null) {
            mTimerThreadPool = Executors.newSingleThreadScheduledExecutor();
            mTimerThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // A paused (INTERRUPTED) or RECOVERING mission also counts as executing, so
                    // subscribers keep getting the live info, with the pause flag set to 1 while
                    // interrupted and 0 otherwise.
                    if (isExecuting()) {
                        missionInfo.setPause(isPause() ? 1 : 0);
                        MyEventBus.post(missionInfo);
                    } else {
                        // When nothing runs, a new empty MissionInfo is posted instead of the live
                        // one, so the stored waypoint index and lose-action flag are not reported.
                        MyEventBus.post(new MissionInfo());
                    }
                }
            }, 1, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * Stops the timer, destroys mission control, then detaches the listener from the operator.
     * Each field is nulled so that a later init() recreates it.
     */
    public void destroy() {
        if (mTimerThreadPool != null) {
            // shutdownNow cancels the fixed-rate schedule and attempts to interrupt a tick that is
            // already running.
            mTimerThreadPool.shutdownNow();
            mTimerThreadPool = null;
        }

        if (mMissionControl != null) {
            mMissionControl.destroy();
            mMissionControl = null;
        }

        if (mWaypointV2MissionOperator != null) {
            mWaypointV2MissionOperator.removeWaypointListener(this);
            mWaypointV2MissionOperator = null;
        }
    }


    //==========WaypointV2 START===============//

    @Override
    public void onExecutionUpdate(WaypointV2MissionExecutionEvent executionEvent) {
        // Null progress is ignored. The index is recorded only when the event reports a reached
        // waypoint, so missionInfo keeps the last reached target between updates.
        WaypointV2ExecutionProgress progress = executionEvent.getProgress();
        if (progress != null && progress.isWaypointReached()) {
            missionInfo.setTargetWaypointIndex(progress.getTargetWaypointIndex());
        }
    }

    //==========WaypointV2 END===============//

    @Override
    public void onExecutionStart() {

    }

    @Override
    public void onExecutionFinish(DJIWaypointV2Error djiwaypointV2Error) {

    }

    @Override
    public void onExecutionStopped() {

    }

    @Override
    public void onDownloadUpdate(WaypointV2MissionDownloadEvent waypointV2MissionDownloadEvent) {

    }

    @Override
    public void onUploadUpdate(WaypointV2MissionUploadEvent waypointV2MissionUploadEvent) {

    }


    @Override
    public boolean isExecuting() {
        // INTERRUPTED and RECOVERING are included so a paused or resuming mission still counts as
        // running; isPause() singles out the paused case.
        return mWaypointV2MissionOperator != null &&
                (mWaypointV2MissionOperator.getCurrentState() == WaypointV2MissionState.EXECUTING
                        || mWaypointV2MissionOperator.getCurrentState() == WaypointV2MissionState.INTERRUPTED
                        || mWaypointV2MissionOperator.getCurrentState() == WaypointV2MissionState.RECOVERING);
    }

    @Override
    public boolean isPause() {
        // Paused means exactly the INTERRUPTED state; RECOVERING already reads as not paused.
        return mWaypointV2MissionOperator != null && mWaypointV2MissionOperator.getCurrentState() == WaypointV2MissionState.INTERRUPTED;
    }

    /**
     * Builds the mission, then runs a strict chain: stop the mission, cancel any action upload,
     * cancel any mission upload, load the new mission, upload the actions if any, and upload the
     * mission. Each step starts only inside the previous step's success callback. The first error
     * ends the chain with onFailure and leaves mTemplate unchanged.
     */
    @Override
    public void uploadMission(final Template template, final MyCallback callback) {
        if (mWaypointV2MissionOperator == null) {
            if (callback != null) {
                callback.onFailure("MissionOperator is null");
            }
            return;
        }


        // Built before any SDK call, so a template without points fails at once. The call also
        // refills the shared mWaypointV2Actions list that the chain reads later.
        final WaypointV2Mission mission = getWaypointMission(template);
        if (mission == null) {
            if (callback != null) {
                callback.onFailure("Mission is null");
            }
            return;
        }

        // A stop error ends the chain here. Its text comes from MyWaypointError, while the later
        // steps pass on the SDK's own description.
        mWaypointV2MissionOperator.stopMission(new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
            @Override
            public void onResult(DJIWaypointV2Error djiError) {
                if (djiError != null) {
                    if (callback != null) {
                        callback.onFailure(MyWaypointError.getDescription(djiError));
                    }
                    return;
                }
                mWaypointV2MissionOperator.cancelV2UploadAction(new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError error) {
                        if (error != null) {
                            if (callback != null) {
                                callback.onFailure(error.getDescription());
                            }
                            return;
                        }
                        mWaypointV2MissionOperator.cancelUploadingMission(new CommonCallbacks.CompletionCallback() {
                            @Override
                            public void onResult(DJIError djiError) {
                                if (djiError != null) {
                                    if (callback != null) {
                                        callback.onFailure(djiError.getDescription());
                                    }
                                    return;
                                }
                                // Only a successful load lets the actions and the mission be
                                // uploaded; a load error stops the chain before anything is sent.
                                mWaypointV2MissionOperator.loadMission(mission, new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
                                    @Override
                                    public void onResult(DJIWaypointV2Error djiError) {
                                        if (djiError != null) {
                                            if (callback != null) {
                                                callback.onFailure(djiError.getDescription());
                                            }
                                            return;
                                        }

                                        // With no actions, uploadWaypointActions is skipped and
                                        // the mission is uploaded directly. Both branches end the
                                        // same way.
                                        if (!mWaypointV2Actions.isEmpty()) {
                                            mWaypointV2MissionOperator.uploadWaypointActions(mWaypointV2Actions, new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
                                                @Override
                                                public void onResult(DJIWaypointV2Error djiError) {
                                                    if (djiError != null) {
                                                        if (callback != null) {
                                                            callback.onFailure(djiError.getDescription());
                                                        }
                                                        return;
                                                    }

                                                    // The mission upload follows the action upload, and
                                                    // only its success records the template.
                                                    mWaypointV2MissionOperator.uploadMission(new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
                                                        @Override
                                                        public void onResult(DJIWaypointV2Error djiError) {
                                                            if (djiError != null) {
                                                                if (callback != null) {
                                                                    callback.onFailure(djiError.getDescription());
                                                                }
                                                                return;
                                                            }
                                                            // Recorded only after the final step succeeds, so
                                                            // startMission never returns a template whose upload
                                                            // failed.
                                                            mTemplate = template;
                                                            if (callback != null) {
                                                                callback.onSuccess(null);
                                                            }
                                                        }
                                                    });
                                                }
                                            });

                                        } else {
                                            mWaypointV2MissionOperator.uploadMission(new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
                                                @Override
                                                public void onResult(DJIWaypointV2Error djiError) {
                                                    if (djiError != null) {
                                                        if (callback != null) {
                                                            callback.onFailure(djiError.getDescription());
                                                        }
                                                        return;
                                                    }
                                                    mTemplate = template;
                                                    if (callback != null) {
                                                        callback.onSuccess(null);
                                                    }
                                                }
                                            });

                                        }


                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * On success the callback first receives the last successfully uploaded template, which is
     * null if none succeeded yet; the gimbal is then switched to free mode.
     */
    @Override
    public void startMission(final MyCallback<Template> callback) {
        if (mWaypointV2MissionOperator == null) {
            if (callback != null) {
                callback.onFailure("MissionOperator is null");
            }
            return;
        }

        mWaypointV2MissionOperator.startMission(new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
            @Override
            public void onResult(DJIWaypointV2Error djiError) {
                if (djiError != null) {
                    if (callback != null) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(mTemplate);
                    }

                    // Requested only after a successful start and with a null callback, so a
                    // failure to change the gimbal mode never reaches the caller.
                    MyDjiGimbalManager.getInstance().setMode(IDjiGimbalService.MODE_FREE, null);
                }
            }
        });
    }

    @Override
    public void stopMission(final MyCallback callback) {
        if (mWaypointV2MissionOperator == null) {
            if (callback != null) {
                callback.onFailure("MissionOperator is null");
            }
            return;
        }

        // Any SDK error description goes to onFailure, otherwise onSuccess(null). mTemplate is
        // kept, so a later start without a new upload still reports the same template.
        mWaypointV2MissionOperator.stopMission(new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
            @Override
            public void onResult(DJIWaypointV2Error djiError) {
                if (djiError != null) {
                    if (callback != null) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    @Override
    public void pauseMission(final MyCallback callback) {
        if (mWaypointV2MissionOperator == null) {
            if (callback != null) {
                callback.onFailure("MissionOperator is null");
            }
            return;
        }
        // Pause maps to the operator's interruptMission; isPause() reports the INTERRUPTED state.
        mWaypointV2MissionOperator.interruptMission(new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
            @Override
            public void onResult(DJIWaypointV2Error djiError) {
                if (djiError != null) {
                    if (callback != null) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    @Override
    public void resumeMission(final MyCallback callback) {
        if (mWaypointV2MissionOperator == null) {
            if (callback != null) {
                callback.onFailure("MissionOperator is null");
            }
            return;
        }

        // Resume maps to recoverMission. The RECOVERING state still counts as executing for the
        // status timer.
        mWaypointV2MissionOperator.recoverMission(new CommonCallbacks.CompletionCallback<DJIWaypointV2Error>() {
            @Override
            public void onResult(DJIWaypointV2Error djiError) {
                if (djiError != null) {
                    if (callback != null) {
                        callback.onFailure(djiError.getDescription());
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
     * Converts the template into waypoints and into the action chain stored in mWaypointV2Actions.
     * Each point with actions emits, in order: a stop-flying action on reaching the point, each
     * user action chained after the previous one, an interval-photo action if one is active, and a
     * start-flying action chained after the last. Action IDs start at 1 and rise across the whole
     * mission.
     */
    private WaypointV2Mission getWaypointMission(Template template) {
        // Cleared first so actions from an earlier template never leak in, even when this call
        // returns null for an empty point list.
        mWaypointV2Actions.clear();

        WaypointV2Mission.Builder mWaypointMissionBuilder = null;
        List<PlanLineDataPB.PointData> allPoints = template.getPoints();
        if (CollectionUtils.isEmpty(allPoints)) {
            return null;
        }
        PlanLineDataPB.PlanLineData planData = template.getPlanLineData();
        // missionInfo gets 1 when the plan's lose action is 0, the same case that enables exit on
        // RC signal loss below. Any other value gives 0 and disables that exit.
        missionInfo.setLoseAction(planData.getLoseAction() == 0 ? 1 : 0);
        List<PlanLineDataPB.PointData> interestsList = planData.getInterestsList();

        // Max flight speed is fixed at 15. The plan supplies the finished action, the
        // first-waypoint mode and the mission's auto speed.
        mWaypointMissionBuilder = new WaypointV2Mission.Builder()
                .setMaxFlightSpeed(15.f)
                .setFinishedAction(getWaypointMissionFinishedAction(planData))
                .setExitMissionOnRCSignalLostEnabled(planData.getLoseAction() == 0)
                .setGotoFirstWaypointMode(getWaypointMissionGotoWaypointMode(planData))
                .setAutoFlightSpeed(planData.getAutoSpeed());
        List<WaypointV2> waypointList = new ArrayList<>();

        // Always true, so each waypoint uses the auto flight speed set on it from
        // point.getSpeed().
        boolean usingWaypointAutoFlightSpeed = true;

        int size = allPoints.size();
        // lastActionId is the action the next chained action must follow, with 0 meaning none yet.
        // nextActionId is the next free ID.
        int lastActionId = 0;
        int nextActionId = 1;
        // Interval-photo state carried across waypoints. Once a type 10 or 11 action is seen, it
        // stays active at later points with actions until a type 12 clears it.
        WaypointTrigger lastIntervalTrigger = null;
        WaypointActuator lastIntervalActuator = null;
        for (int i = 0; i < size; i++) {
            PlanLineDataPB.PointData point = allPoints.get(i);
            WaypointV2.Builder mWaypointBuilder = new WaypointV2.Builder();
            mWaypointBuilder.setUsingWaypointAutoFlightSpeed(usingWaypointAutoFlightSpeed);
            mWaypointBuilder.setCoordinate(new LocationCoordinate2D(point.getLat(), point.getLng()))
                    .setAltitude(point.getHeight())
                    .setAutoFlightSpeed(point.getSpeed())
                    .setHeading(point.getHeading())
                    .setHeadingMode(getWaypointMissionHeadingMode(point))
                    .setFlightPathMode(getWaypointMissionFlightPathMode(point));
            // Point 0 always uses straight line and stop, whatever its own flight path mode says.
            if (i == 0) {
                //第一点使用直线模式进入航线
                mWaypointBuilder.setFlightPathMode(WaypointV2MissionTypes.WaypointV2FlightPathMode.GOTO_POINT_STRAIGHT_LINE_AND_STOP);
            }

            mWaypointBuilder.setDampingDistance(point.getDampingDistance());
            // Every waypoint uses clockwise turn mode.
            mWaypointBuilder.setTurnMode(WaypointV2MissionTypes.WaypointV2TurnMode.CLOCKWISE);

            //兴趣点
            if (!CollectionUtils.isEmpty(interestsList) && point.getInterestIndex() > 0) {
                // A point links to a point of interest only through a positive interest index. If
                // several interests share that index the last match wins, and an unmatched index
                // sets none.
                for (PlanLineDataPB.PointData curInterest : interestsList) {
                    if (point.getInterestIndex() == curInterest.getInterestIndex()) {
                        //找到
                        mWaypointBuilder.setPointOfInterest(new LocationCoordinate2D(curInterest.getLat(), curInterest.getLng()));
                        mWaypointBuilder.setPointOfInterestAltitude(curInterest.getHeight());
                    }
                }
            }

            // The waypoint is added before its actions are read, so points without actions still
            // fly. Because of the continue below, they get no stop, interval or resume action.
            waypointList.add(mWaypointBuilder.build());

            List<PlanLineDataPB.PointAction> actions = point.getActionsList();
            if (CollectionUtils.isEmpty(actions)) {
                continue;
            }

            // Trigger for the current action, rebuilt on each iteration; only case 9 replaces it
            // with a delayed one.
            WaypointTrigger action_trigger = null;
            int actionSize = actions.size();
            for (int j = 0; j < actionSize; j++) {
                PlanLineDataPB.PointAction action = actions.get(j);
                //本动作使用的ID及其关联的前一动作ID
                int actionId;
                int associateActionId;
                // The first action at a point is preceded by an extra stop-flying action that
                // fires on reaching waypoint i, and the user action follows it with the next ID.
                // Example: first point with actions [photo, zoom]: stop is ID 1, photo ID 2 after
                // 1, zoom ID 3 after 2, and the resume action ID 4 after 3.
                if (j == 0) {
                    //到达航点时停止飞行
                    //到达点触发器
                    WaypointTrigger pointTrigger = new WaypointTrigger.Builder()
                            .setTriggerType(ActionTypes.ActionTriggerType.REACH_POINT)
                            .setReachPointParam(new WaypointReachPointTriggerParam.Builder()
                                    .setStartIndex(i)
                                    .setAutoTerminateCount(0)
                                    .build())
                            .build();
                    //停止飞行
                    WaypointActuator pointActuator = new WaypointActuator.Builder()
                            .setActuatorType(ActionTypes.ActionActuatorType.AIRCRAFT_CONTROL)
                            .setAircraftControlActuatorParam(new WaypointAircraftControlParam.Builder()
                                    .setAircraftControlType(ActionTypes.AircraftControlType.START_STOP_FLY)
                                    .setFlyControlParam(new WaypointAircraftControlStartStopFlyParam.Builder()
                                            .setStartFly(false)
                                            .build())
                                    .build())
                            .build();

                    mWaypointV2Actions.add(new WaypointV2Action.Builder()
                            .setActionID(nextActionId)
                            .setTrigger(pointTrigger)
                            .setActuator(pointActuator).build());

                    // The stop action consumes nextActionId, so the user action takes the
                    // following ID and chains after the stop.
                    associateActionId = nextActionId;
                    actionId = nextActionId + 1;
                } else {
                    // Later actions follow whatever lastActionId holds. After a skipped action,
                    // that is still the earlier action's ID.
                    associateActionId = lastActionId;
                    actionId = nextActionId;
                }

                //动作关联触发
                action_trigger = new WaypointTrigger.Builder()
                        .setTriggerType(ActionTypes.ActionTriggerType.ASSOCIATE)
                        .setAssociateParam(new WaypointV2AssociateTriggerParam.Builder()
                                .setAssociateActionID(associateActionId)
                                .setAssociateType(ActionTypes.AssociatedTimingType.AFTER_FINISHED)
                                .setWaitingTime(0f)
                                .build())
                        .build();

                // While interval shooting is active, every action at this point re-anchors the
                // trigger to start at waypoint i and keeps its type and interval. The interval
                // action emitted after this loop uses the rebuilt trigger.
                if (lastIntervalTrigger != null) {
                    float interval = lastIntervalTrigger.getIntervalTriggerParam().getInterval();
                    if (lastIntervalTrigger.getIntervalTriggerParam().getType() == ActionTypes.ActionIntervalType.DISTANCE) {
                        lastIntervalTrigger = new WaypointTrigger.Builder().
                                setTriggerType(ActionTypes.ActionTriggerType.SIMPLE_INTERVAL)
                                .setIntervalTriggerParam(new WaypointIntervalTriggerParam.Builder()
                                        .setType(ActionTypes.ActionIntervalType.DISTANCE)
                                        .setStartIndex(i)
                                        .setInterval(interval)
                                        .build())
                                .build();
                    }

                    // Runs after the distance branch. A rebuilt distance trigger is still
                    // DISTANCE, so at most one of the two branches rebuilds it.
                    if (lastIntervalTrigger.getIntervalTriggerParam().getType() == ActionTypes.ActionIntervalType.TIME) {
                        lastIntervalTrigger = new WaypointTrigger.Builder().
                                setTriggerType(ActionTypes.ActionTriggerType.SIMPLE_INTERVAL)
                                .setIntervalTriggerParam(new WaypointIntervalTriggerParam.Builder()
                                        .setType(ActionTypes.ActionIntervalType.TIME)
                                        .setStartIndex(i)
                                        .setInterval(interval)
                                        .build())
                                .build();
                    }

                }

                final WaypointActuator action_actuator;
                // Types 10, 11 and 12 only change interval state and leave the actuator null, as
                // do unknown types. None of these add a chained action.
                switch (action.getType()) {
                    // The parameter is cast to int for the focal length, dropping any fraction:
                    // 48.7 becomes 48.
                    case 1://变焦
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.CAMERA)
                                .setCameraActuatorParam(new WaypointCameraActuatorParam.Builder()
                                        .setCameraOperationType(ActionTypes.CameraOperationType.ZOOM)
                                        .setZoomParam(new WaypointCameraZoomParam.Builder().setFocalLength((int) action.getParam()).build())
                                        .build())
                                .build();
                        break;
                    case 2://拍照
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.CAMERA)
                                .setCameraActuatorParam(new WaypointCameraActuatorParam.Builder()
                                        .setCameraOperationType(ActionTypes.CameraOperationType.SHOOT_SINGLE_PHOTO)
                                        .build())
                                .build();
                        break;
                    case 3://开始录像
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.CAMERA)
                                .setCameraActuatorParam(new WaypointCameraActuatorParam.Builder()
                                        .setCameraOperationType(ActionTypes.CameraOperationType.START_RECORD_VIDEO)
                                        .build())
                                .build();
                        break;
                    case 4://停止录像
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.CAMERA)
                                .setCameraActuatorParam(new WaypointCameraActuatorParam.Builder()
                                        .setCameraOperationType(ActionTypes.CameraOperationType.STOP_RECORD_VIDEO)
                                        .build())
                                .build();
                        break;
                    case 5://转动机头
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.AIRCRAFT_CONTROL)
                                .setAircraftControlActuatorParam(new WaypointAircraftControlParam.Builder()
                                        .setAircraftControlType(ActionTypes.AircraftControlType.ROTATE_YAW)
                                        .setRotateYawParam(new WaypointAircraftControlRotateYawParam.Builder()
                                                .setYawAngle(action.getParam())
                                                .build())
                                        .build())
                                .build();
                        break;
                    // Gimbal rotation uses absolute angles with a fixed time of 3. Case 6 sets
                    // only pitch from the parameter and case 7 only yaw.
                    case 6://旋转镜头至指定俯仰角
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.GIMBAL)
                                .setGimbalActuatorParam(new WaypointGimbalActuatorParam.Builder()
                                        .operationType(ActionTypes.GimbalOperationType.ROTATE_GIMBAL)
                                        .rotation(new Rotation.Builder()
                                                .mode(RotationMode.ABSOLUTE_ANGLE)
                                                .pitch(action.getParam())
                                                .time(3)
                                                .build())
                                        .build())
                                .build();
                        break;
                    case 7://旋转镜头至指定偏航角
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.GIMBAL)
                                .setGimbalActuatorParam(new WaypointGimbalActuatorParam.Builder()
                                        .operationType(ActionTypes.GimbalOperationType.ROTATE_GIMBAL)
                                        .rotation(new Rotation.Builder()
                                                .mode(RotationMode.ABSOLUTE_ANGLE)
                                                .yaw(action.getParam())
                                                .time(3)
                                                .build())
                                        .build())
                                .build();
                        break;
                    // Hover swaps in a trigger that waits getParam() after the previous action
                    // finishes and then stops flight. Later actions chain after this one, so they
                    // are delayed by the wait.
                    case 9://关联悬停
                        action_trigger = new WaypointTrigger.Builder()
                                .setTriggerType(ActionTypes.ActionTriggerType.ASSOCIATE)
                                .setAssociateParam(new WaypointV2AssociateTriggerParam.Builder()
                                        .setAssociateActionID(associateActionId)
                                        .setAssociateType(ActionTypes.AssociatedTimingType.AFTER_FINISHED)
                                        .setWaitingTime(action.getParam())
                                        .build())
                                .build();
                        //停止飞行
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.AIRCRAFT_CONTROL)
                                .setAircraftControlActuatorParam(new WaypointAircraftControlParam.Builder()
                                        .setAircraftControlType(ActionTypes.AircraftControlType.START_STOP_FLY)
                                        .setFlyControlParam(new WaypointAircraftControlStartStopFlyParam.Builder()
                                                .setStartFly(false)
                                                .build())
                                        .build())
                                .build();
                        break;
                    // Distance or time shooting is not chained. The trigger and a single-photo
                    // actuator are stored and emitted after this point's actions, starting at
                    // waypoint i, with getParam() as the interval.
                    case 10://航点飞行时定距拍照
                        lastIntervalTrigger = new WaypointTrigger.Builder().
                                setTriggerType(ActionTypes.ActionTriggerType.SIMPLE_INTERVAL)
                                .setIntervalTriggerParam(new WaypointIntervalTriggerParam.Builder()
                                        .setType(ActionTypes.ActionIntervalType.DISTANCE)
                                        .setStartIndex(i)
                                        .setInterval(action.getParam())
                                        .build())
                                .build();

                        lastIntervalActuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.CAMERA)
                                .setCameraActuatorParam(new WaypointCameraActuatorParam.Builder()
                                        .setCameraOperationType(ActionTypes.CameraOperationType.SHOOT_SINGLE_PHOTO)
                                        .build())
                                .build();
                        // A null actuator makes the bookkeeping below roll back, so this action
                        // takes no ID in the chain.
                        action_actuator = null;
                        break;

                    case 11://航点飞行时定时拍照
                        lastIntervalTrigger = new WaypointTrigger.Builder().
                                setTriggerType(ActionTypes.ActionTriggerType.SIMPLE_INTERVAL)
                                .setIntervalTriggerParam(new WaypointIntervalTriggerParam.Builder()
                                        .setType(ActionTypes.ActionIntervalType.TIME)
                                        .setStartIndex(i)
                                        .setInterval(action.getParam())
                                        .build())
                                .build();
                        lastIntervalActuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.CAMERA)
                                .setCameraActuatorParam(new WaypointCameraActuatorParam.Builder()
                                        .setCameraOperationType(ActionTypes.CameraOperationType.SHOOT_SINGLE_PHOTO)
                                        .build())
                                .build();
                        action_actuator = null;
                        break;
                    // Clears interval shooting, so neither this point nor later ones emit an
                    // interval action until type 10 or 11 appears again.
                    case 12://停止定距/定时拍照
                        action_actuator = null;
                        lastIntervalTrigger = null;
                        lastIntervalActuator = null;
                        break;

                    // Focuses on the point (0.5, 0.5) as a point-type focus region.
                    case 16://中心点对焦
                        action_actuator = new WaypointActuator.Builder()
                                .setActuatorType(ActionTypes.ActionActuatorType.CAMERA)
                                .setCameraActuatorParam(new WaypointCameraActuatorParam.Builder()
                                        .setCameraOperationType(ActionTypes.CameraOperationType.FOCUS)
                                        .setFocusParam(new WaypointCameraFocusParam.Builder()
                                                .waypointCameraFocusPointTargetParam(new WaypointCameraFocusPointTargetParam.Builder()
                                                        .focusPoint(new PointF(0.5f, 0.5f))
                                                        .build())
                                                .setCameraFocusRegionType(CameraFocusRegionType.POINT)
                                                .build())
                                        .build())
                                .build();
                        break;
                    default:
                        action_actuator = null;
                        break;
                }

                // Only a built actuator consumes an ID. Otherwise the next action follows the same
                // predecessor and reuses actionId. Example: a first action of type 12 leaves the
                // stop action (ID 1) as lastActionId and 2 as the next ID.
                if (action_actuator != null) {
                    mWaypointV2Actions.add(new WaypointV2Action.Builder()
                            .setActionID(actionId)
                            .setTrigger(action_trigger)
                            .setActuator(action_actuator)
                            .build());

                    //后续动作关联到本动作
                    lastActionId = actionId;
                    // The next free ID comes after the ID just used, so IDs stay unique and rise
                    // across all points.
                    nextActionId = actionId + 1;
                } else {
                    lastActionId = associateActionId;
                    nextActionId = actionId;
                }

            }

            // Emitted once for each point with actions while interval shooting is active, with its
            // own ID and the trigger anchored to this point, outside the stop and resume chain.
            // The start-flying action added next follows lastActionId, so flight resumes once the
            // last chained action, or the stop itself, finishes.
            if (lastIntervalActuator != null) { //执行定距拍照/定时拍照
                mWaypointV2Actions.add(new WaypointV2Action.Builder()
                        .setActionID(nextActionId++)
                        .setTrigger(lastIntervalTrigger)
                        .setActuator(lastIntervalActuator)
                        .build());
            }

            //动作执行完后恢复飞行
            mWaypointV2Actions.add(new WaypointV2Action.Builder()
                    .setActionID(nextActionId++)
                    .setTrigger(new WaypointTrigger.Builder()
                            .setTriggerType(ActionTypes.ActionTriggerType.ASSOCIATE)
                            .setAssociateParam(new WaypointV2AssociateTriggerParam.Builder()
                                    .setAssociateActionID(lastActionId)
                                    .setAssociateType(ActionTypes.AssociatedTimingType.AFTER_FINISHED)
                                    .setWaitingTime(0f)
                                    .build())
                            .build())
                    .setActuator(new WaypointActuator.Builder()
                            .setActuatorType(ActionTypes.ActionActuatorType.AIRCRAFT_CONTROL)
                            .setAircraftControlActuatorParam(new WaypointAircraftControlParam.Builder()
                                    .setAircraftControlType(ActionTypes.AircraftControlType.START_STOP_FLY)
                                    .setFlyControlParam(new WaypointAircraftControlStartStopFlyParam.Builder()
                                            .setStartFly(true)
                                            .build())
                                    .build())
                            .build())
                    .build());
        }

        // Waypoints are added in plan order, matching the indices used by the reach-point and
        // interval triggers.
        mWaypointMissionBuilder.addwaypoints(waypointList);

        return mWaypointMissionBuilder.build();
    }

    /**
     * Codes 1 to 3 map to go home, no action and auto land; any other code falls back to go home.
     */
    private WaypointV2MissionTypes.MissionFinishedAction getWaypointMissionFinishedAction(PlanLineDataPB.PlanLineData data) {
        switch (data.getFinishedAction()) {
            case 1:
                return WaypointV2MissionTypes.MissionFinishedAction.GO_HOME;
            case 2:
                return WaypointV2MissionTypes.MissionFinishedAction.NO_ACTION;
            case 3:
                return WaypointV2MissionTypes.MissionFinishedAction.AUTO_LAND;
            default:
                return WaypointV2MissionTypes.MissionFinishedAction.GO_HOME;
        }
    }

    /**
     * Only 1 gives POINT_TO_POINT; 0 and any unknown value give SAFELY.
     */
    private WaypointV2MissionTypes.MissionGotoWaypointMode getWaypointMissionGotoWaypointMode(PlanLineDataPB.PlanLineData data) {
        switch (data.getIsSaveEnergyMode()) {
            case 0:
                return WaypointV2MissionTypes.MissionGotoWaypointMode.SAFELY;
            case 1:
                return WaypointV2MissionTypes.MissionGotoWaypointMode.POINT_TO_POINT;
            default:
                return WaypointV2MissionTypes.MissionGotoWaypointMode.SAFELY;
        }
    }

    /**
     * Codes 0 to 4 map in order to AUTO, FIXED, MANUAL, WAYPOINT_CUSTOM and
     * TOWARD_POINT_OF_INTEREST; others fall back to AUTO.
     */
    private WaypointV2MissionTypes.WaypointV2HeadingMode getWaypointMissionHeadingMode(PlanLineDataPB.PointData data) {
        switch (data.getHeadingMode()) {
            case 0:
                return WaypointV2MissionTypes.WaypointV2HeadingMode.AUTO;
            case 1:
                return WaypointV2MissionTypes.WaypointV2HeadingMode.FIXED;
            case 2:
                return WaypointV2MissionTypes.WaypointV2HeadingMode.MANUAL;
            case 3:
                return WaypointV2MissionTypes.WaypointV2HeadingMode.WAYPOINT_CUSTOM;
            case 4:
                return WaypointV2MissionTypes.WaypointV2HeadingMode.TOWARD_POINT_OF_INTEREST;
            default:
                return WaypointV2MissionTypes.WaypointV2HeadingMode.AUTO;
        }

    }

    /**
     * Codes 1 to 4 map to straight-and-stop, coordinate turn, curve-and-stop and
     * curvature-continuous. 0 and others fall back to straight-and-stop, which point 0 is forced
     * to anyway.
     */
    private WaypointV2MissionTypes.WaypointV2FlightPathMode getWaypointMissionFlightPathMode(PlanLineDataPB.PointData data) {
        switch (data.getFlightPathMode()) {
            case 1:
                return WaypointV2MissionTypes.WaypointV2FlightPathMode.GOTO_POINT_STRAIGHT_LINE_AND_STOP;
            case 2:
                return WaypointV2MissionTypes.WaypointV2FlightPathMode.COORDINATE_TURN;
            case 3:
                return WaypointV2MissionTypes.WaypointV2FlightPathMode.GOTO_POINT_CURVE_AND_STOP;
            case 4:
                return WaypointV2MissionTypes.WaypointV2FlightPathMode.CURVATURE_CONTINUOUS_PASSED;
            default:
                return WaypointV2MissionTypes.WaypointV2FlightPathMode.GOTO_POINT_STRAIGHT_LINE_AND_STOP;
        }

    }
}
