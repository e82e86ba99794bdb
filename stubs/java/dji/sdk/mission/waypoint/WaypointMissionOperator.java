/*
 * Stand-in for dji.sdk.mission.waypoint.WaypointMissionOperator of the DJI Mobile SDK v4, whose
 * classes can't load on the JVM here (see dji.common.error.DJIError). A mission is loaded after
 * its parameter check, as the SDK does without an aircraft; every step that needs the aircraft
 * (upload, start, pause, resume, stop) answers COMMON_DISCONNECTED, as no aircraft connects here.
 */
package dji.sdk.mission.waypoint;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionError;
import dji.common.mission.waypoint.WaypointMission;
import dji.common.mission.waypoint.WaypointMissionState;
import dji.common.util.CommonCallbacks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WaypointMissionOperator {
    private final List<WaypointMissionOperatorListener> listeners = new CopyOnWriteArrayList<>();
    private WaypointMission loadedMission;
    private WaypointMissionState currentState = WaypointMissionState.READY_TO_UPLOAD;

    public void addListener(WaypointMissionOperatorListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WaypointMissionOperatorListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }

    public void clearMission() {
        loadedMission = null;
        currentState = WaypointMissionState.READY_TO_UPLOAD;
    }

    public DJIError loadMission(WaypointMission mission) {
        DJIError error = mission.checkParameters();
        if (error == null) {
            loadedMission = mission;
        }
        return error;
    }

    public WaypointMission getLoadedMission() {
        return loadedMission;
    }

    public WaypointMissionState getCurrentState() {
        return currentState;
    }

    public void uploadMission(CommonCallbacks.CompletionCallback callback) {
        disconnected(callback);
    }

    public void startMission(CommonCallbacks.CompletionCallback callback) {
        disconnected(callback);
    }

    public void pauseMission(CommonCallbacks.CompletionCallback callback) {
        disconnected(callback);
    }

    public void resumeMission(CommonCallbacks.CompletionCallback callback) {
        disconnected(callback);
    }

    public void stopMission(CommonCallbacks.CompletionCallback callback) {
        disconnected(callback);
    }

    private void disconnected(CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            callback.onResult(DJIMissionError.COMMON_DISCONNECTED);
        }
    }
}
