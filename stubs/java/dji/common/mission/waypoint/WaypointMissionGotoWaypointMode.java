/*
 * Stand-in for dji.common.mission.waypoint.WaypointMissionGotoWaypointMode of the DJI Mobile SDK v4, whose classes can't load on the JVM here (see
 * dji.common.error.DJIError). Only what the project names.
 */
package dji.common.mission.waypoint;

public enum WaypointMissionGotoWaypointMode {
    SAFELY, POINT_TO_POINT
}
