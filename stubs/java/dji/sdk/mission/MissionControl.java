/*
 * Stand-in for dji.sdk.mission.MissionControl of the DJI Mobile SDK v4, whose classes can't load
 * on the JVM here (see dji.common.error.DJIError). Only what the project calls: the waypoint
 * mission operator; the active track and waypoint v2 operators need an aircraft and are not there.
 */
package dji.sdk.mission;

import dji.sdk.mission.activetrack.ActiveTrackOperator;
import dji.sdk.mission.waypoint.WaypointMissionOperator;
import dji.sdk.mission.waypoint.WaypointV2MissionOperator;

public class MissionControl {
    private static MissionControl instance;
    private WaypointMissionOperator waypointMissionOperator;

    public static synchronized MissionControl getInstance() {
        if (instance == null) {
            instance = new MissionControl();
        }
        return instance;
    }

    public synchronized WaypointMissionOperator getWaypointMissionOperator() {
        if (waypointMissionOperator == null) {
            waypointMissionOperator = new WaypointMissionOperator();
        }
        return waypointMissionOperator;
    }

    public WaypointV2MissionOperator getWaypointMissionV2Operator() {
        return null;
    }

    public ActiveTrackOperator getActiveTrackOperator() {
        return null;
    }

    public synchronized void destroy() {
        waypointMissionOperator = null;
        instance = null;
    }
}
