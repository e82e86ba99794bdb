/*
 * Stand-in for dji.common.mission.waypoint.WaypointMissionState of the DJI Mobile SDK v4, whose classes can't load on the JVM here (see
 * dji.common.error.DJIError). Only what the project names.
 */
package dji.common.mission.waypoint;

public enum WaypointMissionState {
    READY_TO_UPLOAD, READY_TO_EXECUTE, EXECUTION_STARTING, EXECUTING, EXECUTION_PAUSING, EXECUTION_PAUSED,
    EXECUTION_RESUMING, EXECUTION_STOPPING, EXECUTION_RESETTING
}
