/*
 * Stand-in for dji.common.mission.waypoint.WaypointActionType of the DJI Mobile SDK v4, whose classes can't load on the JVM here (see
 * dji.common.error.DJIError). Only the types the project names.
 */
package dji.common.mission.waypoint;

public enum WaypointActionType {
    STAY, START_TAKE_PHOTO, START_RECORD, STOP_RECORD, ROTATE_AIRCRAFT, GIMBAL_PITCH, CAMERA_ZOOM, CAMERA_FOCUS
}
