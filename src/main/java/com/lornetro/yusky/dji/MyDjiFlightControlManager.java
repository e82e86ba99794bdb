/*
 * Wraps the connected aircraft's flight controller and turns each SDK completion callback into a
 * MyDjiCallback success or failure, where a failure carries the error description as text. init
 * registers a state callback that caches the flying flag and orientation mode, passes every state
 * to the camera manager and the event bus, and records the take-off point the first time a flying
 * state arrives while no start point is set. setVirtualStickModeEnabled relies on the orientation
 * mode cached by that callback, so init should run once an aircraft is available. When no aircraft
 * is available, a command method does nothing and never calls its listener.
 */
package com.lornetro.yusky.dji;

import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.Point;
import com.lornetro.yusky.event.FlightControllerStateEvent;
import com.lornetro.yusky.event.FlyHomePointUpdateEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.utils.MyEventBus;

import dji.common.error.DJIError;
import dji.common.flightcontroller.FlightControllerState;
import dji.common.flightcontroller.FlightOrientationMode;
import dji.common.flightcontroller.virtualstick.FlightControlData;
import dji.common.flightcontroller.virtualstick.FlightCoordinateSystem;
import dji.common.flightcontroller.virtualstick.RollPitchControlMode;
import dji.common.flightcontroller.virtualstick.VerticalControlMode;
import dji.common.flightcontroller.virtualstick.YawControlMode;
import dji.common.model.LocationCoordinate2D;
import dji.common.util.CommonCallbacks;
import dji.sdk.flightcontroller.FlightController;
import dji.sdk.products.Aircraft;

/**
 * des: 飞行控制器管理类
 */
public class MyDjiFlightControlManager {

    /**
     * Take-off point, filled from the home location by the state callback. While it is non-null
     * the callback does not fetch the home location again, so setStartPoint(null) lets the next
     * flying update record it anew.
     */
    private Point mStartPoint;
    /**
     * Written only by the state callback, so it stays false until the first state update arrives.
     */
    private boolean isFlying;
    /**
     * Null until the first state update; setVirtualStickModeEnabled skips its orientation change
     * while it is null.
     */
    private FlightOrientationMode mFlightOrientationMode;

    public boolean isFlying() {
        return isFlying;
    }

    public Point getStartPoint() {
        return mStartPoint;
    }

    public void setStartPoint(Point mStartPoint) {
        this.mStartPoint = mStartPoint;
    }

    private MyDjiFlightControlManager() {

    }

    /**
     * Holder idiom: the JVM creates the instance the first time getInstance touches this class,
     * and class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static MyDjiFlightControlManager instance = new MyDjiFlightControlManager();
    }

    public static MyDjiFlightControlManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 得到无人控制器
     *
     * @return
     */
    public FlightController getFlightController() {
        // Returns null when MyDjiManager has no aircraft, and every method here checks for that
        // before calling the SDK.
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if (aircraft != null) {
            return aircraft.getFlightController();
        }
        return null;
    }

    public void init() {
        FlightController flightController = getFlightController();
        // If no controller exists yet, nothing is registered and init has to be called again later
        // for state updates to flow.
        if (flightController != null) {
            flightController.setStateCallback(new FlightControllerState.Callback() {
                @Override
                public void onUpdate(FlightControllerState flightControllerState) {
                    isFlying = flightControllerState.isFlying();
                    mFlightOrientationMode = flightControllerState.getOrientationMode();
                    MyDjiCameraManager.getInstance().setFlightControllerState(flightControllerState);
                    // The home location request is asynchronous and mStartPoint is set only in its
                    // success callback, so flying updates that arrive before the reply each start
                    // another request; each later success overwrites the point.
                    if (isFlying && mStartPoint == null) {
                        getHomeLocation(new MyDjiCallback<Point>() {
                            @Override
                            public void onSuccess(Point data) {
                                //记录起飞点
                                setStartPoint(data);
                                // Caches the take-off point with mode 0 before
                                // FlyHomePointUpdateEvent is posted, so subscribers to the event
                                // can read the cached point.
                                MyCache.setHomePointMode(data, 0);
                                MyEventBus.post(new FlyHomePointUpdateEvent());
                            }

                            @Override
                            public void onFailure(String err) {
                                MyToastHelper.warning(err);
                            }
                        });
                    }
                    // Posted for every update, flying or not, and right after a home request is
                    // merely started, so subscribers can see a flying state before the start point
                    // is known.
                    MyEventBus.post(new FlightControllerStateEvent(flightControllerState));
                }
            });
        }

    }

    /**
     * 得到无人机序列号
     */
    public void getSerialNumber(MyDjiCallback<String> listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            // The SDK result is passed on unchanged; a null listener just discards it.
            flightController.getSerialNumber(new CommonCallbacks.CompletionCallbackWith<String>() {
                @Override
                public void onSuccess(String s) {
                    if (listener != null) {
                        listener.onSuccess(s);
                    }
                }

                @Override
                public void onFailure(DJIError error) {
                    if (listener != null) {
                        listener.onFailure(error.getDescription());
                    }
                }
            });
        }
    }

    /**
     * 获取地理位置
     */
    public void getHomeLocation(MyDjiCallback<Point> listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.getHomeLocation(new CommonCallbacks.CompletionCallbackWith<LocationCoordinate2D>() {
                @Override
                public void onSuccess(LocationCoordinate2D locationCoordinate2D) {
                    if (listener != null) {
                        // Repackages the SDK coordinate as a Point in latitude, longitude order.
                        listener.onSuccess(new Point(locationCoordinate2D.getLatitude(), locationCoordinate2D.getLongitude()));
                    }
                }

                @Override
                public void onFailure(DJIError error) {
                    if (listener != null) {
                        listener.onFailure(error.getDescription());
                    }
                }
            });
        }
    }

    /**
     * 设置地理位置
     */
    public void setHomeLocation(Point point, MyDjiCallback listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            // The point must be non-null, because its latitude and longitude are read before the
            // SDK call is made.
            flightController.setHomeLocation(new LocationCoordinate2D(point.getLat(), point.getLng()), new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (listener != null) {
                        if (djiError == null) {
                            listener.onSuccess(null);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * Same result rules as setHomeLocation, but the SDK takes the aircraft's own current position
     * as home.
     */
    public void setHomeLocationUsingAircraftCurrentLocation(MyDjiCallback listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.setHomeLocationUsingAircraftCurrentLocation(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (listener != null) {
                        if (djiError == null) {
                            listener.onSuccess(null);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * 预设返航高度
     *
     * @param height
     * @param listener
     */
    public void setGoHomeHeightInMeters(int height, MyDjiCallback listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.setGoHomeHeightInMeters(height, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (listener != null) {
                        if (djiError == null) {
                            listener.onSuccess(null);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取预设的返航高度
     *
     * @param listener
     */
    public void getGoHomeHeightInMeters(MyDjiCallback<Integer> listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.getGoHomeHeightInMeters(new CommonCallbacks.CompletionCallbackWith<Integer>() {
                @Override
                public void onSuccess(Integer height) {
                    if (listener != null) {
                        listener.onSuccess(height);
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (listener != null) {
                        listener.onFailure(djiError.getDescription());
                    }
                }
            });
        }
    }

    /**
     * 开始返航
     *
     * @param listener
     */
    public void startGoHome(int high, MyDjiCallback listener) {
        // Two chained steps: the go-home height is set first, and going home starts only if that
        // succeeds. If the height fails, the error is shown as a toast and the listener is never
        // called. For example, startGoHome(60, cb) shows "返航高度 : 60" and then asks the aircraft to
        // return.
        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.setGoHomeHeightInMeters(high, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError != null) {
                        MyToastHelper.warning(djiError.getDescription());
                    } else {
                        MyToastHelper.info("返航高度 : " + high);
                        flightController.startGoHome(new CommonCallbacks.CompletionCallback() {
                            @Override
                            public void onResult(DJIError djiError) {
                                if (listener != null) {
                                    if (djiError == null) {
                                        listener.onSuccess(null);
                                    } else {
                                        listener.onFailure(djiError.getDescription());
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * 虚拟操控模式
     *
     * @param listener
     */
    public void setVirtualStickModeEnabled(boolean isEnabled, MyDjiCallback<Boolean> listener) {

        // Switches to AIRCRAFT_HEADING without waiting, and with no listener, so virtual stick
        // mode is toggled whether or not the switch works. The switch is requested for both
        // enabling and disabling.
        if (mFlightOrientationMode != null && mFlightOrientationMode != FlightOrientationMode.AIRCRAFT_HEADING)
            setFlightOrientationMode(FlightOrientationMode.AIRCRAFT_HEADING, null);

        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.setVirtualStickModeEnabled(isEnabled, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    //模式初始化
                    if (djiError == null) {
                        // Runs after any successful toggle, including disabling. It sets velocity
                        // control for the vertical and roll/pitch axes, angular velocity for yaw,
                        // and the body frame. sendFlightControlData switches roll/pitch back to
                        // ANGLE on every send, so the velocity setting here lasts only until the
                        // first send.
                        flightController.setVerticalControlMode(VerticalControlMode.VELOCITY);
                        flightController.setRollPitchControlMode(RollPitchControlMode.VELOCITY);
                        flightController.setYawControlMode(YawControlMode.ANGULAR_VELOCITY);
                        flightController.setRollPitchCoordinateSystem(FlightCoordinateSystem.BODY);
                    }
                    if (listener != null) {
                        if (djiError == null) {
                            // Reports the value that was requested, not a state read back from the
                            // aircraft; use getVirtualStickModeEnabled for that.
                            listener.onSuccess(isEnabled);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }


    public void getVirtualStickModeEnabled(MyDjiCallback<Boolean> listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.getVirtualStickModeEnabled(new CommonCallbacks.CompletionCallbackWith<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (listener != null) {
                        listener.onSuccess(aBoolean);
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (listener != null) {
                        listener.onFailure(djiError.getDescription());
                    }
                }
            });
        }
    }


    /**
     * Each call first forces roll/pitch into ANGLE mode. It then sends one stick frame, in the
     * order pitch, roll, yaw, vertical throttle, read under the vertical and yaw modes left by
     * setVirtualStickModeEnabled.
     */
    public void sendFlightControlData(float pitch, float roll, float yaw, float verticalThrottle, MyDjiCallback listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.setRollPitchControlMode(RollPitchControlMode.ANGLE);
            flightController.sendVirtualStickFlightControlData(new FlightControlData(pitch, roll, yaw, verticalThrottle), new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (listener != null) {
                        if (djiError == null) {
                            listener.onSuccess(null);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * Also called internally with a null listener by setVirtualStickModeEnabled, in which case the
     * result is dropped.
     */
    public void setFlightOrientationMode(FlightOrientationMode flightOrientationMode, MyDjiCallback listener) {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            flightController.setFlightOrientationMode(flightOrientationMode, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (listener != null) {
                        if (djiError == null) {
                            listener.onSuccess(null);
                        } else {
                            listener.onFailure(djiError.getDescription());
                        }
                    }
                }
            });
        }
    }

}
