package dji.common.mission.waypoint;

/** Stand-in for dji.common.mission.waypoint.WaypointMissionExecuteState of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public enum WaypointMissionExecuteState {
    MOVING, FINISHED_ACTION
}
