/*
 * Singleton that turns an ordered list of route points into a DJI mission timeline and drives it.
 * upload() splits the route into one two-waypoint mission per consecutive pair of points, each
 * built by getWaypointMission. It schedules those missions in order on the shared MissionControl
 * and installs a listener that posts FlyReachedEvent as the aircraft progresses; start, stop,
 * pause and resume then operate that timeline. init() must run first, since every method does
 * nothing while mMissionControl is null, and destroy() clears it again. The isStop flag, set by
 * stop() and cleared by start(), mutes the listener between those calls.
 */
package com.lornetro.yusky.dji;

import com.lornetro.yusky.entity.Action;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.event.FlyReachedEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyGPSUtils;
import com.yz.base.utils.MyMainHandler;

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
 * 航线管理器
 *
 */
public class MyDjiTimelineMissionManager {

    /**
     * Set by stop() and cleared by start(); while it is true the timeline listener drops every
     * event, so no FlyReachedEvent is posted after a stop.
     */
    private boolean isStop = false;

    private MissionControl mMissionControl;

    /**
     * Listener installed by the latest upload(); it is kept so the next upload can remove it
     * before adding a new one, which leaves only one listener on the timeline.
     */
    private MissionControl.Listener mTimelineListener;

    private MyDjiTimelineMissionManager() {
    }

    private static class SingletonHolder {
        private static MyDjiTimelineMissionManager instance = new MyDjiTimelineMissionManager();
    }

    public static MyDjiTimelineMissionManager getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isStart() {
        return mMissionControl != null ? mMissionControl.isTimelineRunning() : false;
    }

    /**
     * With no MissionControl this reports paused (true), while isStart() reports not running
     * (false).
     */
    public boolean isPause() {
        return mMissionControl != null ? mMissionControl.isTimelinePaused() : true;
    }

    public void init() {
        if (mMissionControl == null) {
            mMissionControl = DJISDKManager.getInstance().getMissionControl();
        }
    }

    /**
     * After this, init() must be called again, because every other method silently does nothing
     * while mMissionControl is null.
     */
    public void destroy() {
        if (mMissionControl != null) {
            mMissionControl.destroyWaypointMissionOperator();
            mMissionControl.destroy();
            mMissionControl = null;
        }
    }

    public void upload(List<Point> points, final MyDjiMissionListener.OnUploadListener listener) {
        if (mMissionControl != null) {
            // Clears the elements of any earlier upload so the new segments start at timeline
            // marker 0.
            mMissionControl.unscheduleEverything();
            if (mTimelineListener != null) {
                mMissionControl.removeListener(mTimelineListener);
                mTimelineListener = null;
            }
            // Each iteration schedules the segment from point i to point i+1, so n points give n-1
            // elements; with zero or one point nothing is scheduled, yet the listener is still
            // installed and success is reported.
            int size = points.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    break;
                }
                List<Point> list = new ArrayList<>();
                Point p1 = points.get(i);
                // The changes below are made on the object returned by clone(). Clearing its
                // interest and setting its flag to normal keeps its actions off this segment; they
                // are attached when it is the first point of the next segment.
                Point p2 = (Point) points.get(i + 1).clone();
                p2.setInterest(null);
                p2.setFlag(Point.FLAG_NORMAL);
                // Only the final segment keeps the last point's own end action.
                if (i + 1 != size - 1) {
                    //中间航段结束时不执行结束动作
                    p2.setEndAction(Point.ACTION_ROTOR);
                }
                list.add(p1);
                list.add(p2);
                TimelineElement element = TimelineMission.elementFromWaypointMission(getWaypointMission(list));
                DJIError error = mMissionControl.scheduleElement(element);
                // A failed element is reported and the upload ends there.
                if (error != null) {
                    MyToastHelper.warning(error.getDescription());
                    if (listener != null) {
                        listener.onUploadFailure();
                    }
                    return;
                } else {
                    if (listener != null) {
                        // Progress counts scheduled segments against the point count, e.g. 4
                        // points give 25, 50 and 75 for the three segments; onUploadSuccess
                        // follows after the loop.
                        listener.onUploadProgress((int) ((i + 1) / (double) size * 100));
                    }
                }
            }
            // Captured once so the listener can recognise the last scheduled element by its
            // marker.
            final int scheduledCount = mMissionControl.scheduledCount();
            mTimelineListener = new MissionControl.Listener() {
                // Counts PROGRESSED events seen while the first element (marker 0) runs.
                int count = 0;
                @Override
                public void onEvent(TimelineElement timelineElement, TimelineEvent event, DJIError error) {
                    if (isStop) {
                        return;
                    }
                    int currentTimelineMarker = mMissionControl.getCurrentTimelineMarker();
                    // For marker 0, only every third PROGRESSED event posts FlyReachedEvent(0),
                    // after which the counter restarts; for later markers every PROGRESSED event
                    // posts the current marker.
                    if (currentTimelineMarker == 0) {
                        if (event == TimelineEvent.PROGRESSED && count == 2) {
                            count = 0;
                            MyEventBus.post(new FlyReachedEvent(currentTimelineMarker));
                        } else if (event == TimelineEvent.PROGRESSED) {
                            count++;
                        }
                    } else {
                        if (event == TimelineEvent.PROGRESSED) {
                            MyEventBus.post(new FlyReachedEvent(currentTimelineMarker));
                        }
                    }
                    // When the last element finishes, the marker plus one is posted, e.g. with 3
                    // elements a FINISHED at marker 2 posts 3, the index of the final point.
                    if (currentTimelineMarker == scheduledCount - 1) {
                        if (event == TimelineEvent.FINISHED) {
                            MyEventBus.post(new FlyReachedEvent(++currentTimelineMarker));
                            MyToastHelper.info("航线结束");
                        }
                    }
                }
            };
            mMissionControl.addListener(mTimelineListener);
            if (listener != null) {
                listener.onUploadSuccess();
            }
        }
    }

    public void start(final MyDjiMissionListener.OnStartListener listener) {
        if (mMissionControl != null) {
            isStop = false;
            // The listener callback is posted on the main handler right after startTimeline
            // returns, without waiting for anything from the aircraft; stop, pause and resume work
            // the same way.
            mMissionControl.startTimeline();
            MyToastHelper.info("航线开始");
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
        }
    }

    public void stop(final MyDjiMissionListener.OnStopListener listener) {
        if (mMissionControl != null) {
            // Set before stopTimeline so that events raised while stopping are already ignored by
            // the listener.
            isStop = true;
            mMissionControl.stopTimeline();
            MyToastHelper.info("航线停止");
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            });
        }
    }

    public void pause(final MyDjiMissionListener.OnPauseListener listener) {
        if (mMissionControl != null) {
            // Unlike stop(), pausing leaves isStop unchanged, so progress events still reach the
            // listener.
            mMissionControl.pauseTimeline();
            MyToastHelper.info("航线暂停");
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPause();
                    }
                }
            });
        }
    }

    public void resume(final MyDjiMissionListener.OnResumeListener listener) {
        if (mMissionControl != null) {
            mMissionControl.resumeTimeline();
            MyToastHelper.info("航线恢复");
            MyMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onResume();
                    }
                }
            });
        }
    }

    /**
     * Builds one segment mission from the given points in order; it returns null only when
     * mMissionControl is null, which upload() has already excluded.
     */
    private WaypointMission getWaypointMission(List<Point> points) {
        WaypointMission.Builder builder = null;
        if (mMissionControl != null) {
            builder = new WaypointMission.Builder().headingMode(WaypointMissionHeadingMode.AUTO)
                    .maxFlightSpeed(15.0F).flightPathMode(WaypointMissionFlightPathMode.NORMAL);
            // Only the first point's interest is read; when it is present the heading turns toward
            // it, and its coordinate goes through MyGPSUtils.change2Goodle like every waypoint.
            if (points.get(0).getInterest() != null) {
                builder.headingMode(WaypointMissionHeadingMode.TOWARD_POINT_OF_INTEREST);
                double[] coordinate = MyGPSUtils.change2Goodle(new double[]{points.get(0).getInterest().getLat(), points.get(0).getInterest().getLng()});
                builder.setPointOfInterest(new LocationCoordinate2D(coordinate[0], coordinate[1]));
            }
            List<Waypoint> waypointList = new ArrayList<>();
            for (Point point : points) {
                double[] coordinate = MyGPSUtils.change2Goodle(new double[]{point.getLat(), point.getLng()});
                // Altitude and speed take the unify value when the point's matching isUnify flag
                // is set, and the point's own value otherwise.
                Waypoint pt = new Waypoint(coordinate[0], coordinate[1], (float) (point.isUnifyHigh() ? point.getUnifyHigh() : point.getHigh()));
                pt.speed = (float) (point.isUnifySpeed() ? point.getUnifySpeed() : point.getSpeed());
                List<Action> actions = point.getActions();
                //非关键点不带动作和相机参数
                if (point.getFlag() == Point.FLAG_ACTION && actions != null && !actions.isEmpty()) {
                    // Action types 1 to 6 map to waypoint actions; any other type is skipped.
                    for (Action action : actions) {
                        switch (action.getType()) {
                            case 1:
                                // Type 1's parameter is multiplied by 1000, e.g. 5 becomes a STAY
                                // of 5000.
                                int time = action.getParam() * 1000;
                                pt.addAction(new WaypointAction(WaypointActionType.STAY, time));
                                break;
                            case 2:
                                pt.addAction(new WaypointAction(WaypointActionType.START_TAKE_PHOTO, action.getParam()));
                                break;
                            case 3:
                                pt.addAction(new WaypointAction(WaypointActionType.START_RECORD, action.getParam()));
                                break;
                            case 4:
                                pt.addAction(new WaypointAction(WaypointActionType.STOP_RECORD, action.getParam()));
                                break;
                            case 5:
                                int yaw = action.getParam();
                                // Headings above 180 are folded into the negative range, e.g. 270
                                // becomes -90, while 180 stays 180.
                                yaw = yaw > 180 ? yaw - 360 : yaw;
                                pt.addAction(new WaypointAction(WaypointActionType.ROTATE_AIRCRAFT, yaw));
                                break;
                            case 6:
                                pt.addAction(new WaypointAction(WaypointActionType.GIMBAL_PITCH, action.getParam()));
                                break;
                            default:
                                break;
                        }
                    }
                }
                waypointList.add(pt);
            }
            // The automatic speed always comes from the first point's getUnifySpeed, whether or
            // not isUnifySpeed is set.
            builder.autoFlightSpeed((float) points.get(0).getUnifySpeed());
            builder.waypointList(waypointList).waypointCount(waypointList.size());
            WaypointMissionFinishedAction action = null;
            // The last point's end action picks the finished action; any other value leaves the
            // builder's default in place.
            switch (points.get(points.size() - 1).getEndAction()) {
                case Point.ACTION_GOHOME:
                    action = WaypointMissionFinishedAction.GO_HOME;
                    break;
                case Point.ACTION_ROTOR:
                    action = WaypointMissionFinishedAction.NO_ACTION;
                    break;
                case Point.ACTION_DOWN:
                    action = WaypointMissionFinishedAction.AUTO_LAND;
                    break;
                default:
                    break;
            }
            if (action != null) {
                builder.finishedAction(action);
            }
            return builder.build();
        }
        return null;
    }

}
