package dji.sdk.flightcontroller;

import dji.common.flightcontroller.flightassistant.ObstacleAvoidanceSensorState;
import dji.common.flightcontroller.flightassistant.PerceptionInformation;
import dji.common.util.CommonCallbacks;

/**
 * Stand-in for dji.sdk.flightcontroller.FlightAssistant of the DJI Mobile SDK v4 (see
 * dji.common.error.DJIError): the plain flight controller's assistant. It keeps its avoidance
 * switches (off until set) and answers the reads from them; the obstacle braking distance is one
 * for every direction. The sensor state listener is kept; no sensor state is reported.
 */
public class FlightAssistant {
    private boolean collisionAvoidanceEnabled;
    private boolean activeObstacleAvoidanceEnabled;
    private boolean upwardVisionObstacleAvoidanceEnabled;
    private float visualObstaclesAvoidanceDistance = 5;
    private CommonCallbacks.CompletionCallbackWith<ObstacleAvoidanceSensorState> sensorStateListener;

    private static void done(CommonCallbacks.CompletionCallback callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }

    public synchronized void setCollisionAvoidanceEnabled(boolean enabled, CommonCallbacks.CompletionCallback callback) {
        collisionAvoidanceEnabled = enabled;
        done(callback);
    }

    public synchronized void getCollisionAvoidanceEnabled(CommonCallbacks.CompletionCallbackWith<Boolean> callback) {
        callback.onSuccess(collisionAvoidanceEnabled);
    }

    public synchronized void setActiveObstacleAvoidanceEnabled(boolean enabled, CommonCallbacks.CompletionCallback callback) {
        activeObstacleAvoidanceEnabled = enabled;
        done(callback);
    }

    public synchronized void setUpwardVisionObstacleAvoidanceEnabled(Boolean enabled, CommonCallbacks.CompletionCallback callback) {
        upwardVisionObstacleAvoidanceEnabled = enabled;
        done(callback);
    }

    public synchronized void getVisualObstaclesAvoidanceDistance(PerceptionInformation.DJIFlightAssistantObstacleSensingDirection direction,
                                                                 CommonCallbacks.CompletionCallbackWith<Float> callback) {
        callback.onSuccess(visualObstaclesAvoidanceDistance);
    }

    public synchronized void setObstacleAvoidanceSensorStateListener(CommonCallbacks.CompletionCallbackWith<ObstacleAvoidanceSensorState> listener) {
        sensorStateListener = listener;
    }
}
