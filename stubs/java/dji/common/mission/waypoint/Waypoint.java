/*
 * Stand-in for dji.common.mission.waypoint.Waypoint of the DJI Mobile SDK v4, whose classes can't load on the JVM here (see
 * dji.common.error.DJIError). Only what the project calls: position, heading, speed, turn and actions.
 */
package dji.common.mission.waypoint;

import java.util.ArrayList;
import java.util.List;

public class Waypoint {
    public double latitude;
    public double longitude;
    public float altitude;
    public int heading;
    public float speed;
    public WaypointTurnMode turnMode = WaypointTurnMode.CLOCKWISE;
    public List<WaypointAction> waypointActions = new ArrayList<>();

    public Waypoint(double latitude, double longitude, float altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public boolean addAction(WaypointAction action) {
        return waypointActions.add(action);
    }
}
