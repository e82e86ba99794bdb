/*
 * Stand-in for dji.sdk.mission.waypoint.WaypointMissionOperator of the DJI Mobile SDK v4, whose
 * classes can't load on the JVM here (see dji.common.error.DJIError). A mission is loaded after
 * its parameter check, as the SDK does without an aircraft; every step that needs the aircraft
 * (upload, start, pause, resume, stop) answers COMMON_DISCONNECTED while no product is connected
 * (DJISDKManager.connectProduct). With the plain aircraft connected they answer success and set
 * the state; while executing, each second the aircraft is placed at the next waypoint and the
 * listeners hear it reached, until the last one ends the mission.
 */
package dji.sdk.mission.waypoint;

import dji.common.error.DJIError;
import dji.common.error.DJIMissionError;
import dji.common.mission.waypoint.WaypointMission;
import dji.common.mission.waypoint.WaypointMissionState;
import dji.common.util.CommonCallbacks;

import dji.common.flightcontroller.FlightMode;
import dji.common.flightcontroller.LocationCoordinate3D;
import dji.common.mission.waypoint.Waypoint;
import dji.common.mission.waypoint.WaypointExecutionProgress;
import dji.common.mission.waypoint.WaypointMissionExecuteState;
import dji.common.mission.waypoint.WaypointMissionExecutionEvent;
import dji.sdk.products.Aircraft;
import dji.sdk.sdkmanager.DJISDKManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WaypointMissionOperator {
    private final List<WaypointMissionOperatorListener> listeners = new CopyOnWriteArrayList<>();
    private WaypointMission loadedMission;
    /**
     * Starts at READY_TO_UPLOAD and stays there while no product is connected, where the SDK
     * reports DISCONNECTED.
     */
    private WaypointMissionState currentState = WaypointMissionState.READY_TO_UPLOAD;
    private ScheduledExecutorService timer;
    private int targetWaypointIndex;

    public void addListener(WaypointMissionOperatorListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WaypointMissionOperatorListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
        stopTimer();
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
        if (aircraft() != null && loadedMission != null) {
            // Goes straight to READY_TO_EXECUTE, where the SDK passes through UPLOADING and
            // reports progress through the listeners' onUploadUpdate, which is never called here.
            currentState = WaypointMissionState.READY_TO_EXECUTE;
        }
        answer(callback);
    }

    public synchronized void startMission(CommonCallbacks.CompletionCallback callback) {
        Aircraft aircraft = aircraft();
        if (aircraft != null && currentState == WaypointMissionState.READY_TO_EXECUTE) {
            currentState = WaypointMissionState.EXECUTING;
            targetWaypointIndex = 0;
            for (WaypointMissionOperatorListener listener : listeners) {
                listener.onExecutionStart();
            }
            timer = Executors.newSingleThreadScheduledExecutor();
            timer.scheduleAtFixedRate(() -> next(aircraft), 1, 1, TimeUnit.SECONDS);
        }
        answer(callback);
    }

    /** The aircraft reaches the next waypoint; after the last one the mission ends. */
    private synchronized void next(Aircraft aircraft) {
        if (currentState != WaypointMissionState.EXECUTING) {
            return;
        }
        List<Waypoint> waypoints = loadedMission.getWaypointList();
        Waypoint waypoint = waypoints.get(targetWaypointIndex);
        aircraft.getFlightController().setLocation(new LocationCoordinate3D(waypoint.latitude, waypoint.longitude, waypoint.altitude), FlightMode.GPS_WAYPOINT);
        WaypointMissionExecutionEvent event = new WaypointMissionExecutionEvent(
                new WaypointExecutionProgress(targetWaypointIndex, true, WaypointMissionExecuteState.FINISHED_ACTION));
        for (WaypointMissionOperatorListener listener : listeners) {
            listener.onExecutionUpdate(event);
        }
        if (++targetWaypointIndex == waypoints.size()) {
            finish(aircraft);
        }
    }

    private void finish(Aircraft aircraft) {
        currentState = WaypointMissionState.READY_TO_EXECUTE;
        stopTimer();
        LocationCoordinate3D location = aircraft.getFlightController().getLocation();
        aircraft.getFlightController().setLocation(location, FlightMode.GPS_ATTI);
        for (WaypointMissionOperatorListener listener : listeners) {
            listener.onExecutionFinish(null);
        }
    }

    public synchronized void pauseMission(CommonCallbacks.CompletionCallback callback) {
        if (aircraft() != null && currentState == WaypointMissionState.EXECUTING) {
            currentState = WaypointMissionState.EXECUTION_PAUSED;
        }
        answer(callback);
    }

    public synchronized void resumeMission(CommonCallbacks.CompletionCallback callback) {
        if (aircraft() != null && currentState == WaypointMissionState.EXECUTION_PAUSED) {
            currentState = WaypointMissionState.EXECUTING;
        }
        answer(callback);
    }

    public synchronized void stopMission(CommonCallbacks.CompletionCallback callback) {
        Aircraft aircraft = aircraft();
        if (aircraft != null && (currentState == WaypointMissionState.EXECUTING || currentState == WaypointMissionState.EXECUTION_PAUSED)) {
            finish(aircraft);
        }
        answer(callback);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    private static Aircraft aircraft() {
        Object product = DJISDKManager.getInstance().getProduct();
        return product instanceof Aircraft ? (Aircraft) product : null;
    }

    private void answer(CommonCallbacks.CompletionCallback callback) {
        if (aircraft() == null) {
            disconnected(callback);
        } else if (callback != null) {
            callback.onResult(null);
        }
    }

    private void disconnected(CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            callback.onResult(DJIMissionError.COMMON_DISCONNECTED);
        }
    }
}
