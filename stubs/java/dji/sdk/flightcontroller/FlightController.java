/*
 * Keeps one aircraft state that every command edits under the object lock, and copies it field by
 * field for getState and for the state callback, which a daemon thread calls every 100 ms together
 * with the RTK callback; the aircraft moves only when setLocation or a command below rewrites that
 * state.
 */
package dji.sdk.flightcontroller;

import dji.common.error.DJIError;
import dji.common.flightcontroller.Attitude;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.flightcontroller.FlightMode;
import dji.common.flightcontroller.FlightOrientationMode;
import dji.common.flightcontroller.GPSSignalLevel;
import dji.common.flightcontroller.LocationCoordinate3D;
import dji.common.flightcontroller.PositioningSolution;
import dji.common.flightcontroller.RTKState;
import dji.common.flightcontroller.virtualstick.FlightControlData;
import dji.common.flightcontroller.virtualstick.FlightCoordinateSystem;
import dji.common.flightcontroller.virtualstick.RollPitchControlMode;
import dji.common.flightcontroller.virtualstick.VerticalControlMode;
import dji.common.flightcontroller.virtualstick.YawControlMode;
import dji.common.model.LocationCoordinate2D;
import dji.common.util.CommonCallbacks;
import dji.sdk.base.BaseComponent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for dji.sdk.flightcontroller.FlightController of the DJI Mobile SDK v4, whose classes
 * can't load on the JVM here (see dji.common.error.DJIError): the plain aircraft's flight
 * controller. It keeps a state (position, altitude, attitude, satellites, flight mode, home point,
 * RTH height) and calls the state callback with it ten times a second; take-off, landing, go-home,
 * the home point and RTH height, virtual sticks and their data change that state and answer
 * success. It flies nowhere by itself: setLocation (the waypoint operator, a test) moves it. It has
 * a flight assistant (dji.sdk.flightcontroller.FlightAssistant).
 */
public class FlightController extends BaseComponent {
    private final FlightControllerState state = new FlightControllerState();
    private final RTK rtk = new RTK();
    private final FlightAssistant flightAssistant = new FlightAssistant();
    private ScheduledExecutorService timer;
    private boolean virtualStickModeEnabled;
    private RollPitchControlMode rollPitchControlMode = RollPitchControlMode.ANGLE;

    public FlightController(String serialNumber) {
        super(serialNumber);
        state.aircraftLocation = new LocationCoordinate3D(Double.NaN, Double.NaN, 0);
        state.attitude = new Attitude(0, 0, 0);
        state.flightMode = FlightMode.GPS_ATTI;
        state.satelliteCount = 18;
        state.gpsSignalLevel = GPSSignalLevel.LEVEL_5;
        state.goHomeHeight = 100;
    }

    /** Places the aircraft (a test; the waypoint operator flying its mission), in the given mode. */
    public synchronized void setLocation(LocationCoordinate3D location, FlightMode flightMode) {
        state.aircraftLocation = location;
        state.flightMode = flightMode;
    }

    public synchronized LocationCoordinate3D getLocation() {
        return state.aircraftLocation;
    }

    public synchronized void setStateCallback(FlightControllerState.Callback callback) {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
        if (callback == null) {
            return;
        }
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "FlightController state");
            thread.setDaemon(true);
            return thread;
        });
        timer.scheduleAtFixedRate(() -> {
            FlightControllerState copy = copy();
            callback.onUpdate(copy);
            RTKState.Callback rtkCallback = rtk.callback;
            if (rtkCallback != null) {
                LocationCoordinate3D location = copy.aircraftLocation;
                rtkCallback.onUpdate(new RTKState(PositioningSolution.SINGLE_POINT,
                        new LocationCoordinate2D(location.getLatitude(), location.getLongitude()), location.getAltitude()));
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
    }

    public FlightControllerState getState() {
        return copy();
    }

    private synchronized FlightControllerState copy() {
        FlightControllerState copy = new FlightControllerState();
        copy.homeLocation = state.homeLocation;
        copy.aircraftLocation = state.aircraftLocation;
        copy.takeoffLocationAltitude = state.takeoffLocationAltitude;
        copy.attitude = state.attitude;
        copy.flightMode = state.flightMode;
        copy.velocityX = state.velocityX;
        copy.velocityY = state.velocityY;
        copy.velocityZ = state.velocityZ;
        copy.satelliteCount = state.satelliteCount;
        copy.flying = state.flying;
        copy.motorsOn = state.motorsOn;
        copy.goingHome = state.goingHome;
        copy.gpsSignalLevel = state.gpsSignalLevel;
        copy.goHomeHeight = state.goHomeHeight;
        return copy;
    }

    public RTK getRTK() {
        return rtk;
    }

    public boolean isFlightAssistantSupported() {
        return true;
    }

    public FlightAssistant getFlightAssistant() {
        return flightAssistant;
    }

    /**
     * Take-off here jumps at once to 1.2 m and records the home point, unlike the SDK, where the
     * aircraft climbs over time.
     */
    public synchronized void startTakeoff(CommonCallbacks.CompletionCallback callback) {
        LocationCoordinate3D location = state.aircraftLocation;
        state.homeLocation = new LocationCoordinate2D(location.getLatitude(), location.getLongitude());
        state.aircraftLocation = new LocationCoordinate3D(location.getLatitude(), location.getLongitude(), 1.2f);
        state.flying = true;
        state.motorsOn = true;
        state.flightMode = FlightMode.AUTO_TAKEOFF;
        callback.onResult(null);
    }

    /**
     * Landing here changes only the flight mode and the altitude stays until confirmLanding,
     * unlike the SDK, where the aircraft descends.
     */
    public synchronized void startLanding(CommonCallbacks.CompletionCallback callback) {
        state.flightMode = FlightMode.AUTO_LANDING;
        callback.onResult(null);
    }

    public synchronized void cancelLanding(CommonCallbacks.CompletionCallback callback) {
        state.flightMode = FlightMode.GPS_ATTI;
        callback.onResult(null);
    }

    /** The landing confirmed: the aircraft is down, its motors off. */
    public synchronized void confirmLanding(CommonCallbacks.CompletionCallback callback) {
        LocationCoordinate3D location = state.aircraftLocation;
        state.aircraftLocation = new LocationCoordinate3D(location.getLatitude(), location.getLongitude(), 0);
        state.flying = false;
        state.motorsOn = false;
        state.flightMode = FlightMode.GPS_ATTI;
        callback.onResult(null);
    }

    public synchronized void startGoHome(CommonCallbacks.CompletionCallback callback) {
        state.goingHome = true;
        state.flightMode = FlightMode.GO_HOME;
        callback.onResult(null);
    }

    public synchronized void cancelGoHome(CommonCallbacks.CompletionCallback callback) {
        state.goingHome = false;
        state.flightMode = FlightMode.GPS_ATTI;
        callback.onResult(null);
    }

    public synchronized void setGoHomeHeightInMeters(int height, CommonCallbacks.CompletionCallback callback) {
        state.goHomeHeight = height;
        callback.onResult(null);
    }

    public synchronized void getGoHomeHeightInMeters(CommonCallbacks.CompletionCallbackWith<Integer> callback) {
        callback.onSuccess(state.goHomeHeight);
    }

    public synchronized void setHomeLocation(LocationCoordinate2D home, CommonCallbacks.CompletionCallback callback) {
        state.homeLocation = home;
        callback.onResult(null);
    }

    public synchronized void setHomeLocationUsingAircraftCurrentLocation(CommonCallbacks.CompletionCallback callback) {
        state.homeLocation = new LocationCoordinate2D(state.aircraftLocation.getLatitude(), state.aircraftLocation.getLongitude());
        callback.onResult(null);
    }

    /** Until a take-off or a setter records one, the home point is not a number, as the SDK reports it. */
    public synchronized void getHomeLocation(CommonCallbacks.CompletionCallbackWith<LocationCoordinate2D> callback) {
        callback.onSuccess(state.homeLocation != null ? state.homeLocation : new LocationCoordinate2D(Double.NaN, Double.NaN));
    }

    public synchronized void setVirtualStickModeEnabled(boolean enabled, CommonCallbacks.CompletionCallback callback) {
        virtualStickModeEnabled = enabled;
        state.flightMode = enabled ? FlightMode.JOYSTICK : FlightMode.GPS_ATTI;
        if (!enabled) {
            state.velocityX = state.velocityY = state.velocityZ = 0;
        }
        callback.onResult(null);
    }

    public synchronized void getVirtualStickModeEnabled(CommonCallbacks.CompletionCallbackWith<Boolean> callback) {
        callback.onSuccess(virtualStickModeEnabled);
    }

    public synchronized void setRollPitchControlMode(RollPitchControlMode mode) {
        rollPitchControlMode = mode;
    }

    /**
     * The coordinate system, vertical mode and yaw mode are ignored in this stub, unlike the SDK,
     * where they change how virtual stick data are read.
     */
    public void setRollPitchCoordinateSystem(FlightCoordinateSystem system) {
    }

    public void setVerticalControlMode(VerticalControlMode mode) {
    }

    public void setYawControlMode(YawControlMode mode) {
    }

    /** Velocity data (m/s) become the reported velocity; the sticks need virtual stick mode on. */
    public synchronized void sendVirtualStickFlightControlData(FlightControlData data, CommonCallbacks.CompletionCallback callback) {
        if (!virtualStickModeEnabled) {
            callback.onResult(new DJIError("Virtual stick mode is not enabled.") {
            });
            return;
        }
        // Only velocity mode is modelled, with pitch as x and roll as y; other data are accepted
        // but change nothing, unlike the SDK, where they move the aircraft.
        if (rollPitchControlMode == RollPitchControlMode.VELOCITY) {
            state.velocityX = data.getPitch();
            state.velocityY = data.getRoll();
            state.velocityZ = data.getVerticalThrottle();
        }
        callback.onResult(null);
    }

    /**
     * The mode is ignored in this stub, unlike the SDK, which sets it.
     */
    public void setFlightOrientationMode(FlightOrientationMode mode, CommonCallbacks.CompletionCallback callback) {
        callback.onResult(null);
    }
}
