/*
 * Stand-in for dji.common.mission.waypoint.WaypointAction of the DJI Mobile SDK v4, whose classes can't load on the JVM here (see
 * dji.common.error.DJIError). Only what the project calls: a type and its parameter.
 */
package dji.common.mission.waypoint;

public class WaypointAction {
    public WaypointActionType actionType;
    public int actionParam;

    public WaypointAction(WaypointActionType actionType, int actionParam) {
        this.actionType = actionType;
        this.actionParam = actionParam;
    }
}
