/*
 * Stand-in for dji.common.mission.waypoint.WaypointTurnMode of the DJI Mobile SDK v4, whose classes can't load on the JVM here (see
 * dji.common.error.DJIError). Only what the project names.
 */
package dji.common.mission.waypoint;

public enum WaypointTurnMode {
    CLOCKWISE, COUNTER_CLOCKWISE
}
