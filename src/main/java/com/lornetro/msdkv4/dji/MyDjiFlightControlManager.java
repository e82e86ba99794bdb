/*
 * Connects the DJI flight controller to the app's IDjiFlightControlService as a singleton. Once
 * init() has run with an aircraft connected, it turns each flight controller state update into a
 * new FlightInfo posted on MyEventBus. An RTK callback writes the latest RTK position into
 * volatile fields, and the flight state callback copies them into every FlightInfo it builds.
 * flyDistance, mStartPoint, mHomePoint and homeDistance persist across updates to track the
 * current flight. Commands (takeoff, landing, go-home, home point, virtual stick) report through
 * MyCallback, turning SDK errors into description strings. braking() takes virtual stick control,
 * sends zero input and sets isBraking, which blocks both stick methods until caneclBraking()
 * clears it.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.entity.FlightInfo;
import com.lornetro.common.router.IDjiFlightControlService;
import com.lornetro.common.utils.MyGSUtils;
import com.yz.base.map.Point;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;

import dji.common.error.DJIError;
import dji.common.flightcontroller.Attitude;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.flightcontroller.FlightMode;
import dji.common.flightcontroller.FlightOrientationMode;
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
import dji.sdk.flightcontroller.FlightController;
import dji.sdk.flightcontroller.RTK;
import dji.sdk.products.Aircraft;

public class MyDjiFlightControlManager implements IDjiFlightControlService {

    /**
     * The FlightInfo most recently built by the state callback. Each update replaces it with a new
     * instance, and its lat/lng are read at the start of the next update as the previous position
     * for distance accumulation.
     */
    private FlightInfo flightInfo = new FlightInfo();

    /**
     * Copied into every new FlightInfo the state callback builds, so the flag survives the
     * per-update replacement of flightInfo.
     */
    private volatile boolean isVideoFull;

    /**
     * Latest RTK mobile-station values, written by the RTK callback and read by the flight state
     * callback. They are volatile so those writes are visible to the other callback; they stay 0
     * until the first RTK update.
     */
    private volatile double rtkLat;
    private volatile double rtkLng;
    private volatile int rtkPositionInfo;
    private volatile float rtkAlt;

    /**
     * Sets the flag for future updates and also patches the FlightInfo currently held, which may
     * already have been posted.
     */
    public void setVideoFull(boolean isVideoFull) {
        this.isVideoFull = isVideoFull;
        this.flightInfo.setVideoFull(isVideoFull);
    }

    /**
     * Running distance for the current flight, summed from consecutive positions while flying. It
     * resets to 0 on any update that reports the aircraft not flying and is published truncated to
     * int.
     */
    private double flyDistance;
    /**
     * Distance from mHomePoint to the latest position, truncated to int (123.9 becomes 123). It
     * keeps its previous value while there is no home point or aircraft location.
     */
    private int homeDistance;

    /**
     * Set to the first in-flight position whose latitude magnitude exceeds 1, and cleared whenever
     * an update reports not flying. setHomeLocationForStart sends it as the new home point.
     */
    private Point mStartPoint;//航段起始位置
    /**
     * Replaced only when the reported home location has no NaN coordinate, so a bad reading keeps
     * the previous home point.
     */
    private Point mHomePoint;//返航点位置

    /**
     * Holder-class singleton: the instance is created when getInstance first touches
     * SingletonHolder, and JVM class initialization makes that happen once even with concurrent
     * callers.
     */
    private static class SingletonHolder {
        private static MyDjiFlightControlManager instance = new MyDjiFlightControlManager();
    }

    /**
     * Private, so getInstance is the only way to obtain the manager and every caller shares the
     * same accumulated flight state.
     */
    private MyDjiFlightControlManager() {

    }

    /**
     * The Context variant from the service interface does nothing; the listeners and stick modes
     * are set up by the no-argument init().
     */
    @Override
    public void init(Context context) {

    }

    public static MyDjiFlightControlManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Looks up the aircraft on every call instead of caching it, so it follows whatever
     * MyDjiManager currently holds. It returns null when there is no aircraft, and every caller
     * checks for that.
     */
    private FlightController getFlightController() {
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if (null != aircraft) {
            return aircraft.getFlightController();
        }
        return null;
    }

    /**
     * Call this after MyDjiManager has an aircraft. Both steps return quietly when the flight
     * controller is null, which leaves no state callback registered and nothing posted.
     */
    public void init() {

        //设置状态回调监听器
        setStateCallback();

        initVirtualStickMode();
    }

    /**
     * Registers the RTK callback, when RTK exists, and then the flight controller state callback.
     * The second one reads the fields the first one writes.
     */
    private void setStateCallback() {
        FlightController flightController = getFlightController();
        if (null == flightController) {
            return;
        }
        // RTK is optional. Without it the rtk fields stay at their initial 0 and are still copied
        // into every FlightInfo.
        RTK rtk = flightController.getRTK();
        if (null != rtk) {
            rtk.setStateCallback(new RTKState.Callback() {
                @Override
                public void onUpdate(RTKState rtkState) {
                    PositioningSolution positioningSolution = rtkState.getPositioningSolution();
                    LocationCoordinate2D mobileStationLocation = rtkState.getMobileStationLocation();
                    // A null location leaves the previous RTK coordinates in place, and NaN
                    // coordinates are stored as 0.
                    if (mobileStationLocation != null) {
                        double lat = mobileStationLocation.getLatitude();
                        double lng = mobileStationLocation.getLongitude();
                        rtkLat = Double.isNaN(lat) ? 0.0 : lat;
                        rtkLng = Double.isNaN(lng) ? 0.0 : lng;
                    }
                    if (positioningSolution != null) {
                        // Stores the enum's numeric value, which is later published as
                        // rtkPositionInfo; a null solution keeps the previous value.
                        rtkPositionInfo = positioningSolution.value();
                    }
                    rtkAlt = rtkState.getMobileStationAltitude();
                }
            });
        }

        // Runs once per flight controller state update. This is the only place flyDistance,
        // mStartPoint, mHomePoint and homeDistance are updated.
        flightController.setStateCallback(new FlightControllerState.Callback() {
            @Override
            public void onUpdate(FlightControllerState djiFlightControllerCurrentState) {

                // Captured before flightInfo is replaced, so the previous update's position is
                // still available for the distance step.
                Point lastP = new Point(flightInfo.getLat(), flightInfo.getLng());

                // A new object for each update means each posted FlightInfo holds only this
                // update's values plus the copied flags. Any field not set below keeps whatever a
                // new FlightInfo starts with.
                flightInfo = new FlightInfo();
                flightInfo.setVideoFull(isVideoFull);
                flightInfo.setRtkLat(rtkLat);
                flightInfo.setRtkLng(rtkLng);
                flightInfo.setRtkPositionInfo(rtkPositionInfo);
                flightInfo.setRtkAlt(rtkAlt);

                LocationCoordinate2D locationCoordinate2D = djiFlightControllerCurrentState.getHomeLocation();
                if (locationCoordinate2D != null) {
                    double homeLocationLat = locationCoordinate2D.getLatitude();
                    double homeLocationLng = locationCoordinate2D.getLongitude();
                    // Both coordinates must be real numbers before the home point moves; a single
                    // NaN discards the whole reading.
                    if (!Double.isNaN(homeLocationLat) && !Double.isNaN(homeLocationLng)) {
                        mHomePoint = new Point(homeLocationLat, homeLocationLng);
                    }
                }

                //位置与高度
                LocationCoordinate3D locationCoordinate3D = djiFlightControllerCurrentState.getAircraftLocation();
                if (locationCoordinate3D != null) {
                    float ult = locationCoordinate3D.getAltitude();
                    double lat = locationCoordinate3D.getLatitude();
                    double lng = locationCoordinate3D.getLongitude();
                    // NaN readings become 0. The latitude checks below then treat a 0 latitude as
                    // having no fix.
                    if (Float.isNaN(ult)) {
                        ult = 0;
                    }
                    if (Double.isNaN(lat)) {
                        lat = 0;
                    }
                    if (Double.isNaN(lng)) {
                        lng = 0;
                    }
                    flightInfo.setUlt(ult);

                    flightInfo.setLat(lat);
                    flightInfo.setLng(lng);

                    // The same position object serves the distance sum, the start point and the
                    // home distance.
                    Point nowP = new Point(lat, lng);

                    // Distance and start point accumulate only in flight. Any not-flying update
                    // resets both, so the next flight starts from zero with no start point.
                    if (djiFlightControllerCurrentState.isFlying()) {
                        // Both ends must have latitude beyond 1 either way. This skips the jump
                        // from a 0,0 placeholder (or from the very first update) to the real
                        // position, which would otherwise add a huge distance.
                        if (Math.abs(lastP.getLat()) > 1 && Math.abs(nowP.getLat()) > 1) {
                            // Skipped when either latitude is within ±1, e.g. lastP at 0 from the
                            // NaN fallback and nowP at 31.2, so that step adds nothing.
                            flyDistance += MyGSUtils.getDistance(lastP, nowP);
                        }
                        // Only the first qualifying in-flight position becomes the start, because
                        // later updates find mStartPoint already set.
                        if (Math.abs(nowP.getLat()) > 1 && null == mStartPoint) {
                            mStartPoint = nowP;
                        }
                    } else {
                        flyDistance = 0;
                        mStartPoint = null;
                    }
                    // Computed only once a home point has been seen; until then homeDistance keeps
                    // its previous value.
                    if (mHomePoint != null) {
                        homeDistance = (int) MyGSUtils.getDistance(mHomePoint, nowP);
                    }
                }
                // A NaN takeoff altitude counts as 0, so alt then equals the relative altitude
                // alone.
                float takeoffLocationAltitude = 0.0f;
                if (!Float.isNaN(djiFlightControllerCurrentState.getTakeoffLocationAltitude())) {
                    takeoffLocationAltitude = djiFlightControllerCurrentState.getTakeoffLocationAltitude();
                }
                // Absolute altitude is takeoff altitude plus the location altitude: takeoff 50 and
                // ult 20 publish 70. If the aircraft location was null this update, ult was never
                // set on the new FlightInfo.
                flightInfo.setAlt((float) (takeoffLocationAltitude + flightInfo.getUlt()));
                //飞机姿态
                Attitude attitude = djiFlightControllerCurrentState.getAttitude();
                // A null attitude leaves pitch, roll and yaw unset on the new FlightInfo; NaN
                // angles become 0.
                if (attitude != null) {
                    double pitch = attitude.pitch;
                    double roll = attitude.roll;
                    double yaw = attitude.yaw;
                    flightInfo.setPitch(Double.isNaN(pitch) ? 0 : pitch);
                    flightInfo.setRoll(Double.isNaN(roll) ? 0 : roll);
                    flightInfo.setYaw(Double.isNaN(yaw) ? 0 : yaw);
                }
                //飞行模式
                FlightMode flightMode = djiFlightControllerCurrentState.getFlightMode();
                // Translates SDK modes into the integer codes FlightInfo carries. AUTO_LANDING and
                // ATTI_LANDING both map to 12, and any mode not listed falls to default and leaves
                // the code unset.
                switch (flightMode) {
                    case MANUAL:
                        flightInfo.setFlightMode(1);
                        break;
                    case ATTI:
                        flightInfo.setFlightMode(2);
                        break;
                    case GPS_ATTI:
                        flightInfo.setFlightMode(6);
                        break;
                    case GPS_HOT_POINT:
                        flightInfo.setFlightMode(9);
                        break;
                    case AUTO_TAKEOFF:
                        flightInfo.setFlightMode(11);
                        break;
                    case AUTO_LANDING:
                        flightInfo.setFlightMode(12);
                        break;
                    case ATTI_LANDING:
                        flightInfo.setFlightMode(12);
                        break;
                    //自动航点模式
                    case GPS_WAYPOINT:
                        flightInfo.setFlightMode(14);
                        break;
                    //返航
                    case GO_HOME:
                        flightInfo.setFlightMode(15);
                        break;
                    //虚拟摇杆
                    case JOYSTICK:
                        flightInfo.setFlightMode(17);
                        break;
                    case CONFIRM_LANDING:
                        flightInfo.setFlightMode(33);
                        break;
                    default:
                        break;
                }
                // 速度
                float vX = djiFlightControllerCurrentState.getVelocityX();
                float vY = djiFlightControllerCurrentState.getVelocityY();
                float velocityZ = djiFlightControllerCurrentState.getVelocityZ();
                // x、y、z 分量平方和开方
                double velocity = Math.sqrt(Math.pow(vX, 2) + Math.pow(vY, 2) + Math.pow(velocityZ, 2));
                // Rounded to two decimals, so the posted velocity carries at most two fractional
                // digits.
                flightInfo.setVelocity(Math.round(velocity * 100) / 100.0);

                // 卫星数量
                flightInfo.setStars(djiFlightControllerCurrentState.getSatelliteCount());

                // Copied straight from the SDK state, like the signal level, home height and
                // flight time that follow.
                flightInfo.setGoingHome(djiFlightControllerCurrentState.isGoingHome());

                flightInfo.setGpsSignalLevel(djiFlightControllerCurrentState.getGPSSignalLevel().value());

                // Status code: 2 while flying, 1 with motors on but not flying, 0 otherwise.
                // isFlying is checked first, so a flying aircraft reports 2 even though its motors
                // are also on.
                int fSta = 0;
                if (djiFlightControllerCurrentState.isFlying()) {
                    fSta = 2;
                } else if (djiFlightControllerCurrentState.areMotorsOn()) {
                    fSta = 1;
                }
                flightInfo.setFlightStatus(fSta);
                // Either point may be null here, e.g. before takeoff or before any valid home
                // location has arrived.
                flightInfo.setStartPoint(mStartPoint);
                flightInfo.setHomePoint(mHomePoint);
                flightInfo.setHomeHeight(djiFlightControllerCurrentState.getGoHomeHeight());
                flightInfo.setHomeDistance(homeDistance);
                flightInfo.setFlightTime(djiFlightControllerCurrentState.getFlightTimeInSeconds());
                flightInfo.setFlightDistance((int) flyDistance);
                // Braking comes from this manager's own flag, set by braking() and cleared by
                // caneclBraking(), not from the flight controller state.
                flightInfo.setBraking(isBraking ? 1 : 0);

                // Posted only after every field is set, so subscribers never see a half-filled
                // update.
                MyEventBus.post(flightInfo);
            }
        });
    }

    /**
     * Passes the serial number or the SDK error description to the callback. With no flight
     * controller it returns without calling the callback at all, unlike the command methods below.
     */
    public void getSerialNumber(MyCallback<String> callback) {
        FlightController flightController = getFlightController();
        if (null != flightController) {
            flightController.getSerialNumber(new CommonCallbacks.CompletionCallbackWith<String>() {
                @Override
                public void onSuccess(String s) {
                    if (null != callback) {
                        callback.onSuccess(s);
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                }
            });
        }
    }

    /**
     * Applies the velocity-based, body-frame stick modes at startup. flightControlForVertical sets
     * the same four modes again before each send, because flightControlForAngle switches all of
     * them.
     */
    private void initVirtualStickMode() {
        FlightController flightController = getFlightController();
        if (null != flightController) {
            flightController.setVerticalControlMode(VerticalControlMode.VELOCITY);
            flightController.setRollPitchControlMode(RollPitchControlMode.VELOCITY);
            flightController.setYawControlMode(YawControlMode.ANGULAR_VELOCITY);
            flightController.setRollPitchCoordinateSystem(FlightCoordinateSystem.BODY);
        }
    }


    //起飞
    @Override
    public void takeOff(MyCallback callback) {
        // Every command method below follows one pattern. With no aircraft it fails at once with
        // "flightController is null". Otherwise it forwards to the SDK, turning a non-null
        // DJIError into onFailure with its description and a null error into onSuccess. A null
        // callback simply drops the result.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.startTakeoff(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //降落
    @Override
    public void land(MyCallback callback) {
        // Starts automatic landing; success carries no value.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.startLanding(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //取消降落
    @Override
    public void caneclLand(MyCallback callback) {
        // Cancels a landing in progress. braking() calls it with a null callback, so its outcome
        // is ignored there.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.cancelLanding(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //确认降落
    @Override
    public void forceLand(MyCallback callback) {
        // Calls the SDK landing confirmation; the state callback reports the CONFIRM_LANDING mode
        // as code 33.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.confirmLanding(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //自动返航
    @Override
    public void goHome(MyCallback callback) {
        // Starts return-to-home; the state callback then reports GO_HOME as code 15.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.startGoHome(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //取消自动返航
    @Override
    public void caneclGoHome(MyCallback callback) {
        // Cancels return-to-home. braking() calls this without a callback, so a failure there,
        // such as no return in progress, is not seen.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.cancelGoHome(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //设置返航高度
    @Override
    public void setGoHomeHeightInMeters(int height, MyCallback<Integer> callback) {
        // On success the requested height is echoed back rather than read from the aircraft;
        // getGoHomeHeightInMeters reads the stored value.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.setGoHomeHeightInMeters(height, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(height);
                    }
                }
            }
        });
    }

    //获取返航高度
    @Override
    public void getGoHomeHeightInMeters(MyCallback<Integer> callback) {
        // Reads the height the aircraft stores, which the state callback also publishes as
        // homeHeight on every update.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.getGoHomeHeightInMeters(new CommonCallbacks.CompletionCallbackWith<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (null != callback) {
                    callback.onSuccess(integer);
                }
            }

            @Override
            public void onFailure(DJIError djiError) {
                if (null != callback) {
                    callback.onFailure(djiError.getDescription());
                }
            }
        });
    }

    //设置返航点
    @Override
    public void setHomeLocation(Point point, MyCallback<Point> callback) {
        // point must be non-null, since its coordinates are read before any SDK call, and the same
        // Point is returned on success. mHomePoint is not touched here; it follows the next state
        // update.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.setHomeLocation(new LocationCoordinate2D(point.getLat(), point.getLng()), new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(point);
                    }
                }
            }
        });
    }

    //设置航段起点为返航点
    @Override
    public void setHomeLocationForStart(MyCallback<Point> callback) {
        // Uses the start position recorded by the state callback. It fails with "StartPoint is
        // null" before any in-flight fix, or after landing, because a not-flying update clears
        // mStartPoint.
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        if (null == mStartPoint) {
            if (null != callback) {
                callback.onFailure("StartPoint is null");
            }
            return;
        }
        flightController.setHomeLocation(new LocationCoordinate2D(mStartPoint.getLat(), mStartPoint.getLng()), new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(mStartPoint);
                    }
                }
            }
        });
    }

    //用飞机的位置设置返航点
    @Override
    public void setHomeLocationForCurrentLocation(MyCallback<Point> callback) {
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        // On success it chains into getHomeLocation, so the callback receives the coordinates the
        // aircraft now stores rather than a locally built point. On failure getHomeLocation is not
        // called.
        flightController.setHomeLocationUsingAircraftCurrentLocation(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    getHomeLocation(callback);
                }
            }
        });
    }

    //获取返航点
    @Override
    public void getHomeLocation(MyCallback<Point> callback) {
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        // Converts the SDK coordinate into a Point without the NaN filtering the state callback
        // applies.
        flightController.getHomeLocation(new CommonCallbacks.CompletionCallbackWith<LocationCoordinate2D>() {
            @Override
            public void onSuccess(LocationCoordinate2D locationCoordinate2D) {
                if (null != callback) {
                    callback.onSuccess(new Point(locationCoordinate2D.getLatitude(), locationCoordinate2D.getLongitude()));
                }
            }

            @Override
            public void onFailure(DJIError djiError) {
                if (null != callback) {
                    callback.onFailure(djiError.getDescription());
                }
            }
        });
    }

    //开启虚拟飞行
    @Override
    public void flightControlStart(MyCallback callback) {
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        // Enables virtual stick mode so sendVirtualStickFlightControlData can steer the aircraft;
        // braking() relies on this to take control.
        flightController.setVirtualStickModeEnabled(true, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //关闭虚拟飞行
    @Override
    public void flightControlStop(MyCallback callback) {
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        // Disables virtual stick mode; caneclBraking calls it without waiting for the result.
        flightController.setVirtualStickModeEnabled(false, new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                if (null != djiError) {
                    if (null != callback) {
                        callback.onFailure(djiError.getDescription());
                    }
                } else {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                }
            }
        });
    }

    //速度模式
    @Override
    public void flightControlForVertical(float pitch, float roll, float yaw, float verticalThrottle, MyCallback callback) {
        // Rejected while braking so stick input cannot replace the zero command. This is why
        // braking() sends its zero command before setting isBraking.
        if (isBraking) {
            if (null != callback) {
                callback.onFailure("flightController is braking");
            }
            return;
        }
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        // Modes are set on every call because flightControlForAngle changes all four.
        flightController.setRollPitchCoordinateSystem(FlightCoordinateSystem.BODY);
        flightController.setRollPitchControlMode(RollPitchControlMode.VELOCITY);
        flightController.setVerticalControlMode(VerticalControlMode.VELOCITY);
        flightController.setYawControlMode(YawControlMode.ANGULAR_VELOCITY);
        // Values pass straight through in pitch, roll, yaw, verticalThrottle order. Under these
        // modes they are body-frame velocities, and yaw is an angular rate.
        FlightControlData flightControlData = new FlightControlData(pitch, roll, yaw, verticalThrottle);
        flightController.sendVirtualStickFlightControlData(flightControlData,
                new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (null != djiError) {
                            if (null != callback) {
                                callback.onFailure(djiError.getDescription());
                            }
                        } else {
                            if (null != callback) {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    //角度模式
    @Override
    public void flightControlForAngle(float pitch, float roll, float yaw, float verticalThrottle, MyCallback callback) {
        // Same braking guard as flightControlForVertical, so neither stick path accepts input
        // while the flag is set.
        if (isBraking) {
            if (null != callback) {
                callback.onFailure("flightController is braking");
            }
            return;
        }
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        // Uses the ground frame with angle roll/pitch, position vertical and angle yaw, so
        // verticalThrottle is read under POSITION mode rather than as a velocity.
        flightController.setRollPitchCoordinateSystem(FlightCoordinateSystem.GROUND);
        flightController.setRollPitchControlMode(RollPitchControlMode.ANGLE);
        flightController.setVerticalControlMode(VerticalControlMode.POSITION);
        flightController.setYawControlMode(YawControlMode.ANGLE);
        FlightControlData flightControlData = new FlightControlData(pitch, roll, yaw, verticalThrottle);
        flightController.sendVirtualStickFlightControlData(flightControlData,
                new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (null != djiError) {
                            if (null != callback) {
                                callback.onFailure(djiError.getDescription());
                            }
                        } else {
                            if (null != callback) {
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }

    /**
     * Set by braking() only after the zero command is sent, and cleared by caneclBraking(). Both
     * stick methods refuse input while it is true, and the state callback publishes it as 1 or 0.
     */
    private boolean isBraking;

    @Override
    public void braking(MyCallback callback) {

        // Stops the waypoint mission and cancels go-home and landing first. Each call uses a null
        // callback, so a failure, such as nothing to cancel, does not stop the braking.
        MyWaypointMissionManager.getInstance().stopMission(null);
        caneclGoHome(null);
        caneclLand(null);

        // Taking virtual stick control lets the zero input hold the aircraft. If enabling fails,
        // isBraking stays false and the failure message is passed on.
        flightControlStart(new MyCallback() {

            @Override
            public void onSuccess(Object o) {
                // Sent before isBraking becomes true, because flightControlForVertical rejects
                // input while braking; with these two lines swapped the zero command would be
                // refused. Its own result is not checked.
                flightControlForVertical(0, 0, 0, 0, null);
                isBraking = true;
                if (null != callback) {
                    callback.onSuccess(o);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != callback) {
                    callback.onFailure(msg);
                }
            }
        });

    }

    @Override
    public void caneclBraking(MyCallback callback) {
        // Clears the flag first so stick input is accepted again, then disables virtual stick
        // without waiting. Success is reported immediately, whatever the disable call returns.
        isBraking = false;
        flightControlStop(null);
        if (null != callback) {
            callback.onSuccess(null);
        }
    }

    /**
     * Reads whether virtual stick mode is on, turning SDK errors into their description strings.
     */
    private void getVirtualStickModeEnabled(MyCallback<Boolean> callback) {
        FlightController flightController = getFlightController();
        if (null == flightController) {
            if (null != callback) {
                callback.onFailure("flightController is null");
            }
            return;
        }
        flightController.getVirtualStickModeEnabled(new CommonCallbacks.CompletionCallbackWith<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (null != callback) {
                    callback.onSuccess(aBoolean);
                }
            }

            @Override
            public void onFailure(DJIError djiError) {
                if (null != callback) {
                    callback.onFailure(djiError.getDescription());
                }
            }
        });
    }

    /**
     * 设置 Flight Orientation Mode
     */

    private void setFlightOrientationMode(FlightOrientationMode flightOrientationMode) {
        // Failures are only logged through LogUtils; success is silent, and with no flight
        // controller nothing happens.
        FlightController flightController = getFlightController();
        if (null != flightController) {
            flightController.setFlightOrientationMode(flightOrientationMode, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (null != djiError) {
                        LogUtils.w(djiError.getDescription());
                    }
                }
            });
        }
    }

}
