package dji.common.mission.waypoint;

/** Stand-in for dji.common.mission.waypoint.WaypointMissionExecutionEvent of the DJI Mobile SDK v4 (see dji.common.error.DJIError). */
public class WaypointMissionExecutionEvent {
    private final WaypointExecutionProgress progress;

    public WaypointMissionExecutionEvent(WaypointExecutionProgress progress) {
        this.progress = progress;
    }

    public WaypointExecutionProgress getProgress() {
        return progress;
    }
}
