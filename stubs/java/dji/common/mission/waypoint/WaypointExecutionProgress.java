/*
 * Carries only three of the SDK class's progress fields.
 */
package dji.common.mission.waypoint;

/** Stand-in for dji.common.mission.waypoint.WaypointExecutionProgress of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public class WaypointExecutionProgress {
    public final int targetWaypointIndex;
    public final boolean isWaypointReached;
    public final WaypointMissionExecuteState executeState;

    public WaypointExecutionProgress(int targetWaypointIndex, boolean isWaypointReached, WaypointMissionExecuteState executeState) {
        this.targetWaypointIndex = targetWaypointIndex;
        this.isWaypointReached = isWaypointReached;
        this.executeState = executeState;
    }
}
