/*
 * Stand-in for dji.common.mission.waypoint.WaypointMissionHeadingMode of the DJI Mobile SDK v4, whose classes can't load on the JVM here (see
 * dji.common.error.DJIError). Only what the project names.
 */
package dji.common.mission.waypoint;

public enum WaypointMissionHeadingMode {
    AUTO, USING_INITIAL_DIRECTION, CONTROL_BY_REMOTE_CONTROLLER, USING_WAYPOINT_HEADING, TOWARD_POINT_OF_INTEREST
}
