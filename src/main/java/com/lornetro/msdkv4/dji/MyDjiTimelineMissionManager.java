/*
 * Turns a route template into a chain of two-waypoint DJI waypoint missions, schedules them on the
 * SDK timeline and relays timeline state to the app. One shared instance holds the MissionControl,
 * the listeners, the working point list and the end action. init() must run first, because every
 * other call does nothing while the MissionControl is null. uploadMission builds the segments
 * through getWaypointMissions, then validates and schedules each one. It then installs a timeline
 * listener that publishes a reached-index event for each finished segment and reports the end of
 * the route after the last one. The start, stop, pause and resume calls drive the timeline and
 * echo the matching callback on the main thread.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.lornetro.common.entity.Action;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.FlyReachedIndexEvent;
import com.lornetro.common.router.IDjiMissionService;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyMainHandler;
import com.yz.base.utils.MyToastHelper;

import dji.common.error.DJIError;
import dji.common.mission.waypoint.Waypoint;
import dji.common.mission.waypoint.WaypointAction;
import dji.common.mission.waypoint.WaypointActionType;
import dji.common.mission.waypoint.WaypointMission;
import dji.common.mission.waypoint.WaypointMissionFinishedAction;
import dji.common.mission.waypoint.WaypointMissionFlightPathMode;
import dji.common.mission.waypoint.WaypointMissionHeadingMode;
import dji.common.model.LocationCoordinate2D;
import dji.sdk.mission.MissionControl;
import dji.sdk.mission.timeline.TimelineElement;
import dji.sdk.mission.timeline.TimelineEvent;
import dji.sdk.mission.timeline.TimelineMission;
import dji.sdk.sdkmanager.DJISDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务飞行管理类
 */
public class MyDjiTimelineMissionManager implements IDjiMissionService {
    /**
     * Fetched by init() and null until then, which turns every mission call into a no-op.
     */
    private MissionControl mMissionControl;
    private IDjiMissionService.OnUploadListener mOnUploadListener;
    private IDjiMissionService.OnMissionStateListener onMissionStateListener;
    /**
     * Working route for the current upload: the template points, with the aircraft's position
     * prepended when known. It is cleared and refilled on each build.
     */
    private List<Point> mPoints;
    /**
     * End action code from the template, applied only to the final segment: 1 goes home, 2 hovers,
     * 3 lands automatically.
     */
    private int mEndAction = 2;
    /**
     * Kept so that a re-upload can remove the previous listener before adding a new one. Otherwise
     * each upload would add another listener and finish events would be handled more than once.
     */
    private MissionControl.Listener mTimelineListener;

    /**
     * The holder class is initialised by the JVM on first access, which gives one shared instance
     * without explicit locking.
     */
    public static MyDjiTimelineMissionManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Empty; the SDK handle is obtained by the no-argument init() instead.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void setOnUploadListener(IDjiMissionService.OnUploadListener listener) {
        this.mOnUploadListener = listener;
    }

    @Override
    public void setOnMissionStateListener(IDjiMissionService.OnMissionStateListener listener) {
        this.onMissionStateListener = listener;
    }

    private MyDjiTimelineMissionManager() {
        mPoints = new ArrayList<>();
    }

    private static class SingletonHolder {
        private static MyDjiTimelineMissionManager instance = new MyDjiTimelineMissionManager();
    }

    /**
     * 初始化
     */
    public void init() {
        // Fetches the handle only once; later calls keep the one fetched first.
        if (mMissionControl == null) {
            mMissionControl = DJISDKManager.getInstance().getMissionControl();
        }
    }


    @Override
    public boolean isExecuting() {
        // Returns false, and shows a toast, when init() has not run.
        boolean isExecuting = false;
        if (mMissionControl != null) {
            isExecuting = mMissionControl.isTimelineRunning();
        } else {
            MyToastHelper.info("mMissionControl null");
        }
        return isExecuting;
    }

    @Override
    public boolean isPause() {
        // Defaults to true, so callers see a paused state before init() has run.
        boolean isPause = true;
        if (mMissionControl != null) {
            isPause = mMissionControl.isTimelinePaused();
        }
        return isPause;
    }

    @Override
    public void startMission() {
        if (mMissionControl != null) {
            // The callback is posted right after the start request, without waiting for the
            // timeline to confirm it. Stop, pause and resume follow the same pattern.
            mMissionControl.startTimeline();
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMissionStateListener != null) {
                        onMissionStateListener.onStart();
                    }
                }
            });
        }
    }

    @Override
    public void stopMission() {
        if (mMissionControl != null) {
            mMissionControl.stopTimeline();
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMissionStateListener != null) {
                        onMissionStateListener.onStop();
                    }
                }
            });
        }
    }

    @Override
    public void pauseMission() {
        if (mMissionControl != null) {
            mMissionControl.pauseTimeline();
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMissionStateListener != null) {
                        onMissionStateListener.onPause();
                    }
                }
            });
        }
    }

    @Override
    public void resumeMission() {
        if (mMissionControl != null) {
            mMissionControl.resumeTimeline();
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onMissionStateListener != null) {
                        onMissionStateListener.onResume();
                    }
                }
            });
        }
    }

    @Override
    public void uploadMission(Template template) {
        if (mMissionControl != null) {
            // Clears anything scheduled earlier so that only this template's segments remain on
            // the timeline.
            this.mEndAction = template.getEndAction();
            mMissionControl.unscheduleEverything();

            // Each segment passes three checks in order. The first failure shows a toast, reports
            // onUploadFailure on the main thread and returns. Segments already scheduled stay in
            // place, and no new listener is installed.
            for (WaypointMission waypointMission : getWaypointMissions(template)) {
                DJIError djiError1 = waypointMission.checkParameters();
                if (djiError1 != null) {
                    MyToastHelper.warning("checkParameters : " + djiError1.getDescription());
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnUploadListener != null) {
                                mOnUploadListener.onUploadFailure(djiError1.getDescription());
                            }
                        }
                    });
                    return;
                }

                TimelineElement timelineElement = TimelineMission.elementFromWaypointMission(waypointMission);
                DJIError djiError2 = timelineElement.checkValidity();
                if (djiError2 != null) {
                    MyToastHelper.warning("checkValidity : " + djiError2.getDescription());
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnUploadListener != null) {
                                mOnUploadListener.onUploadFailure(djiError2.getDescription());
                            }
                        }
                    });
                    return;
                }

                DJIError djiError3 = mMissionControl.scheduleElement(timelineElement);
                if (djiError3 != null) {
                    MyToastHelper.warning("scheduleElement : " + djiError3.getDescription());
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnUploadListener != null) {
                                mOnUploadListener.onUploadFailure(djiError3.getDescription());
                            }
                        }
                    });
                    return;

                }
            }
            // Read once so the listener can tell which marker is the last segment; with n segments
            // the final marker is n - 1.
            int scheduledCount = mMissionControl.scheduledCount();
            if (mTimelineListener != null) {
                mMissionControl.removeListener(mTimelineListener);
            }
            // Each FINISHED event carries the marker of the segment just flown. For example, with
            // 4 segments, markers 0 to 3 each post FlyReachedIndexEvent, and marker 3 also posts
            // onFinish. Other events are only logged.
            mTimelineListener = new MissionControl.Listener() {
                @Override
                public void onEvent(TimelineElement timelineElement,
                                    TimelineEvent timelineEvent,
                                    DJIError djiError) {
                    MyLogger.d("=====onEvent : " + mMissionControl.getCurrentTimelineMarker() + " , " + timelineEvent.name() + " , djiError : " + (djiError != null ? djiError.getDescription() : ""));
                    int currentTimelineMarker = mMissionControl.getCurrentTimelineMarker();
                    if (timelineEvent == TimelineEvent.FINISHED) {
                        //发布事件
                        MyEventBus.post(new FlyReachedIndexEvent(currentTimelineMarker));
                        //航点飞行 全部结束
                        if (currentTimelineMarker == (scheduledCount - 1)) {
                            MyMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (onMissionStateListener != null) {
                                        onMissionStateListener.onFinish();
                                    }
                                }
                            });
                        }
                    }
                }
            };
            mMissionControl.addListener(mTimelineListener);
            // Success is reported even when the template produced no segments; in that case
            // nothing is scheduled and scheduledCount is 0.
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnUploadListener != null) {
                        mOnUploadListener.onUploadSuccess();
                    }
                }
            });
        }
    }

    /**
     * 获取航点任务
     * 切割成多个 WaypointMission
     */
    private List<WaypointMission> getWaypointMissions(Template template) {
        // Stays empty when the chosen point list is null or empty.
        List<WaypointMission> waypointMissions = new ArrayList<>();
        // A breakpoint resume flies the saved remaining points instead of the full route.
        List<Point> oriPoints;
        if (template.isBreakResume()) {
            oriPoints = template.getBreakPoints();
        } else {
            oriPoints = template.getOriPoints();
        }
        if (oriPoints != null && !oriPoints.isEmpty()) {
            this.mPoints.clear();
            this.mPoints.addAll(oriPoints);
            //加一个当前点作为起点
            Point djiPoint = MyDjiFlightControlManager.getInstance().getCurPoint();
            // The prepended start point copies the first point's altitude, speed and modes but
            // takes the aircraft's current position, with no actions, no interest point and id -1.
            // The first segment therefore flies from the aircraft to the first route point.
            // Without a known position the route starts at its first point.
            if (djiPoint != null) {
                Point point = (Point) oriPoints.get(0).clone();
                point.setLat(djiPoint.toGoogle().getLat());
                point.setLng(djiPoint.toGoogle().getLng());
                point.setFlag(0);
                point.setInterestId(0);
                point.setActions(null);
                point.setId(-1);
                this.mPoints.add(0, point);
            }
            //拆分
            waypointMissions = new ArrayList<>();
            // n points give n - 1 segments of two waypoints each. For example, the current
            // position plus points A, B and C gives (cur,A), (A,B) and (B,C). The loop stops at
            // the last index because that point has no successor, so a single point with no
            // current position yields no segments.
            int size = this.mPoints.size();
            for (int i = 0; i < size; i++) {
                if (i == (size - 1)) {
                    break;
                }
                //两点一组拆分 航点任务
                List<Point> pair = new ArrayList<>();
                Point point = mPoints.get(i);
                Point next = (Point) mPoints.get(i + 1).clone();
                pair.add(point);
                pair.add(next);

                // Heading mode and path mode come from the first template point for every segment,
                // and speed is capped at 15 m/s.
                WaypointMission.Builder builder = new WaypointMission.Builder()
                        .headingMode(getWaypointMissionHeadingMode(oriPoints.get(0)))//取第0个航点的 航向控制
                        .maxFlightSpeed(15)
                        .flightPathMode(getWaypointMissionFlightPathMode(oriPoints.get(0)));

                //是否设置感兴趣点 不会有航向
                Point interest = template.getInterest(point.getInterestId());
                // The interest point is looked up from the segment's starting point. When one is
                // found, it replaces the heading mode so the aircraft faces it.
                if (interest != null) {
                    builder.headingMode(WaypointMissionHeadingMode.TOWARD_POINT_OF_INTEREST);
                    builder.setPointOfInterest(new LocationCoordinate2D(interest.toGoogle().getLat(), interest.toGoogle().getLng()));
                }

                int len = pair.size();
                for (int j = 0; j < len; j++) {
                    // Headings above 180 are mapped into the signed range: 270 becomes -90, while
                    // 180 and below pass through unchanged.
                    Point p = (Point) pair.get(j);
                    //加入航点
                    Waypoint waypoint = new Waypoint(p.toGoogle().getLat(), p.toGoogle().getLng(), p.getHigh());
                    //偏航角
                    waypoint.heading = p.getHeading() > 180 ? p.getHeading() - 360 : p.getHeading();
                    //航速
                    waypoint.speed = p.getSpeed();

                    List<Action> actions = p.getActions();
                    // Actions attach only to the segment's end waypoint. Each point's actions
                    // therefore run once, on arrival, and not again when the next segment departs
                    // from that point. The prepended start point never has actions.
                    if (j != 0 && actions != null && !actions.isEmpty()) {
                        for (Action action : actions) {
                            // Action types outside 1 to 6 match no case and add nothing.
                            switch (action.getType()) {
                                case 1://悬停秒
                                    // Stay time is given in seconds and converted to milliseconds,
                                    // so 5 becomes 5000.
                                    int stayMillis = action.getParam() * 1000;
                                    waypoint.addAction(new WaypointAction(WaypointActionType.STAY, stayMillis));
                                    break;
                                case 2://拍照
                                    waypoint.addAction(new WaypointAction(WaypointActionType.START_TAKE_PHOTO, action.getParam()));
                                    break;
                                case 3://开始录像
                                    waypoint.addAction(new WaypointAction(WaypointActionType.START_RECORD, action.getParam()));
                                    break;
                                case 4://停止录像
                                    waypoint.addAction(new WaypointAction(WaypointActionType.STOP_RECORD, action.getParam()));
                                    break;
                                case 5://机头偏航
                                    int yaw = action.getParam();
                                    int rotateAngle = action.getParam();
                                    // Same signed mapping as the headings: a yaw of 200 rotates by
                                    // -160.
                                    if (yaw > 180) {
                                        rotateAngle -= 360;
                                    }
                                    waypoint.addAction(new WaypointAction(WaypointActionType.ROTATE_AIRCRAFT, rotateAngle));
                                    break;
                                case 6://云台俯仰角度
                                    waypoint.addAction(new WaypointAction(WaypointActionType.GIMBAL_PITCH, action.getParam()));
                                    break;
                            }
                        }
                    }
                    builder.addWaypoint(waypoint);
                }

                // Default for every segment; the switch below may override it on the last segment.
                builder.finishedAction(WaypointMissionFinishedAction.NO_ACTION);
                // Applied only to the last segment mission; earlier ones keep NO_ACTION. Values
                // other than 1 to 3 keep NO_ACTION.
                switch (i == (size - 2) ? this.mEndAction : 2) {
                    case 1:
                        //返航
                        builder.finishedAction(WaypointMissionFinishedAction.GO_HOME);
                        break;
                    case 2:
                        //悬停
                        builder.finishedAction(WaypointMissionFinishedAction.NO_ACTION);
                        break;
                    case 3:
                        //降落
                        builder.finishedAction(WaypointMissionFinishedAction.AUTO_LAND);
                        break;
                }
                waypointMissions.add(builder.build());
            }
        }
        return waypointMissions;
    }

    /**
     * 飞行器航线时，飞行器偏航航向的控制
     *
     * @return heading Heading mode type.
     */
    private WaypointMissionHeadingMode getWaypointMissionHeadingMode(Point point) {
        // When find yields null for the code, AUTO is used.
        WaypointMissionHeadingMode mode = WaypointMissionHeadingMode.find(point.getHeadingMode());
        return mode != null ? mode : WaypointMissionHeadingMode.AUTO;
    }

    /**
     * 飞行航线的类型
     */
    private WaypointMissionFlightPathMode getWaypointMissionFlightPathMode(Point point) {
        // Only 4 selects a curved path through the points; 1 and every other value fly straight
        // lines.
        int swerve = point.getSwerve();
        switch (swerve) {
            case 1:
                return WaypointMissionFlightPathMode.NORMAL;
            case 4:
                //圆滑过点
                return WaypointMissionFlightPathMode.CURVED;
            default:
                break;
        }
        return WaypointMissionFlightPathMode.NORMAL;
    }

    /**
     * Empty; neither the timeline listener nor the scheduled elements are released here.
     */
    public void destroy() {


    }


}
