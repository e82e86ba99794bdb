/*
 * Mirrors the aircraft's obstacle-avoidance state into one shared AvoidanceInfo object and
 * publishes it on the event bus. It also switches collision avoidance on and off. The no-argument
 * init starts a single-thread scheduler that requests three sensing distances and posts the object
 * every second. It also registers a sensor-state listener that writes health and enable flags into
 * the same object. setCollisionAvoidance and getCollisionAvoidanceEnabled report through
 * OnAvoidanceListener and cache the result in isAvoidanceEnabled. The aircraft is looked up again
 * through MyDjiManager on every call.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.entity.AvoidanceInfo;
import com.lornetro.common.router.IDjiAvoidanceService;
import com.lornetro.msdkv4.R;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import dji.common.error.DJIError;
import dji.common.flightcontroller.flightassistant.ObstacleAvoidanceSensorState;
import dji.common.flightcontroller.flightassistant.PerceptionInformation;
import dji.common.util.CommonCallbacks;
import dji.sdk.flightcontroller.FlightAssistant;
import dji.sdk.flightcontroller.FlightController;
import dji.sdk.products.Aircraft;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyDjiAvoidanceManager implements IDjiAvoidanceService {

    /**
     * A single instance is reused for every post. SDK callbacks keep writing into it, so a
     * subscriber holding a posted reference sees later values too.
     */
    private AvoidanceInfo avoidanceInfo = new AvoidanceInfo();

    private OnAvoidanceListener onAvoidanceListener;
    /**
     * Changes only after a successful set chain or a successful query; on any failure it keeps its
     * previous value.
     */
    private boolean isAvoidanceEnabled;

    /**
     * Non-null only while polling. destroy clears it so that a later init can create a fresh
     * scheduler.
     */
    private ScheduledExecutorService timerThreadPool;

    private MyDjiAvoidanceManager() {
    }

    private static class SingletonHolder {
        private static MyDjiAvoidanceManager instance = new MyDjiAvoidanceManager();
    }

    public static MyDjiAvoidanceManager getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isAvoidanceEnabled() {
        return isAvoidanceEnabled;
    }

    @Override
    public void setOnAvoidanceListener(OnAvoidanceListener onAvoidanceListener) {
        this.onAvoidanceListener = onAvoidanceListener;
    }

    /**
     * This interface variant does nothing; polling and the sensor listener start only through the
     * no-argument init.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Looked up on every call so that a disconnected or replaced aircraft is picked up; returns
     * null when there is no aircraft.
     */
    private FlightController getFlightController() {
        Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if (aircraft != null) {
            return aircraft.getFlightController();
        }
        return null;
    }

    private FlightAssistant getFlightAssistant() {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            return flightController.getFlightAssistant();
        }
        return null;
    }

    public void init() {
        setCallback();
    }

    public void destroy() {
        if (timerThreadPool != null) {
            timerThreadPool.shutdownNow();
            timerThreadPool = null;
        }
    }

    private void setCallback() {
        // The null check prevents repeated init calls from starting a second scheduler. The sensor
        // listener further down is still registered again on each call.
        if (timerThreadPool == null) {
            timerThreadPool = Executors.newSingleThreadScheduledExecutor();
            // Polls obstacle distances once a second and publishes the latest info
            timerThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // The checks run on every tick, so polling starts by itself once an aircraft
                    // with a flight assistant appears.
                    if (isFlightAssistantSupported()) {
                        FlightAssistant flightAssistant = getFlightAssistant();
                        if (flightAssistant != null) {
                            flightAssistant.getVisualObstaclesAvoidanceDistance(PerceptionInformation.DJIFlightAssistantObstacleSensingDirection.Upward, new CommonCallbacks.CompletionCallbackWith<Float>() {
                                @Override
                                public void onSuccess(Float aFloat) {
                                    avoidanceInfo.setUp(aFloat);
                                }

                                @Override
                                public void onFailure(DJIError error) {
                                }
                            });
                            flightAssistant.getVisualObstaclesAvoidanceDistance(PerceptionInformation.DJIFlightAssistantObstacleSensingDirection.Downward, new CommonCallbacks.CompletionCallbackWith<Float>() {
                                @Override
                                public void onSuccess(Float aFloat) {
                                    avoidanceInfo.setDown(aFloat);
                                }

                                @Override
                                public void onFailure(DJIError error) {
                                }
                            });
                            flightAssistant.getVisualObstaclesAvoidanceDistance(PerceptionInformation.DJIFlightAssistantObstacleSensingDirection.Horizontal, new CommonCallbacks.CompletionCallbackWith<Float>() {
                                @Override
                                public void onSuccess(Float aFloat) {
                                    // A single horizontal distance is copied to all four sides; a
                                    // reply of 3.5 sets front, back, left and right to 3.5.
                                    avoidanceInfo.setFront(aFloat);
                                    avoidanceInfo.setBack(aFloat);
                                    avoidanceInfo.setLeft(aFloat);
                                    avoidanceInfo.setRight(aFloat);
                                }

                                @Override
                                public void onFailure(DJIError error) {
                                }
                            });
                        }
                    }
                    // Posted on every tick even without an aircraft, carrying whatever was stored
                    // last. Because the three requests above reply asynchronously, a post usually
                    // carries replies from earlier ticks rather than this one.
                    MyEventBus.post(avoidanceInfo);
                }
            }, 1, 1, TimeUnit.SECONDS);
        }

        // The listener is registered only if an aircraft with an assistant exists when init runs.
        // Otherwise the health and enable flags stay unset until init is called again.
        if (isFlightAssistantSupported()) {
            FlightAssistant flightAssistant = getFlightAssistant();
            if (flightAssistant != null) {
                flightAssistant.setObstacleAvoidanceSensorStateListener(new CommonCallbacks.CompletionCallbackWith<ObstacleAvoidanceSensorState>() {
                    @Override
                    public void onSuccess(ObstacleAvoidanceSensorState obstacleAvoidanceSensorState) {
                        // Each sensor flag is stored as 1 when it is working and 0 when it is not.
                        // The three enable flags below follow the same 1/0 mapping, with one flag
                        // for all horizontal sensors.
                        avoidanceInfo.setFrontHealth(obstacleAvoidanceSensorState.isForwardVisualObstacleAvoidanceSensorWorking() ? 1 : 0);
                        avoidanceInfo.setBackHealth(obstacleAvoidanceSensorState.isBackwardVisualObstacleAvoidanceSensorWorking() ? 1 : 0);
                        avoidanceInfo.setLeftHealth(obstacleAvoidanceSensorState.isLeftSideVisualObstacleAvoidanceSensorWorking() ? 1 : 0);
                        avoidanceInfo.setRightHealth(obstacleAvoidanceSensorState.isRightSideVisualObstacleAvoidanceSensorWorking() ? 1 : 0);
                        avoidanceInfo.setUpHealth(obstacleAvoidanceSensorState.isUpwardVisualObstacleAvoidanceSensorWorking() ? 1 : 0);
                        avoidanceInfo.setDownHealth(obstacleAvoidanceSensorState.isDownwardVisualObstacleAvoidanceSensorWorking() ? 1 : 0);
                        avoidanceInfo.setAvoidanceEnableStatusUp(obstacleAvoidanceSensorState.isUpwardVisualObstacleAvoidanceSensorEnabled() ? 1 : 0);
                        avoidanceInfo.setAvoidanceEnableStatusDown(obstacleAvoidanceSensorState.isDownwardVisualObstacleAvoidanceSensorEnabled() ? 1 : 0);
                        avoidanceInfo.setAvoidanceEnableStatusHorizontal(obstacleAvoidanceSensorState.areVisualObstacleAvoidanceSensorsInHorizontalDirectionEnabled() ? 1 : 0);
                    }

                    @Override
                    public void onFailure(DJIError error) {

                    }
                });
            }
        }
    }

    public boolean isFlightAssistantSupported() {
        FlightController flightController = getFlightController();
        if (flightController != null) {
            return flightController.isFlightAssistantSupported();
        }
        return false;
    }

    public void setCollisionAvoidance(boolean isEnabled) {
        // An unsupported assistant reports false without a toast and leaves isAvoidanceEnabled
        // unchanged.
        if (!isFlightAssistantSupported()) {
            if (onAvoidanceListener != null) {
                onAvoidanceListener.onAvoidance(false);
            }
            return;
        }

        FlightAssistant flightAssistant = getFlightAssistant();
        if (flightAssistant != null) {
            // Active obstacle avoidance is set only after collision avoidance succeeds. The cache
            // and the listener receive isEnabled only when both calls succeed. Either failure
            // reports false, even when disabling was requested, and shows the SDK error. These
            // listener calls run inside the SDK callbacks, with no main-thread post.
            flightAssistant.setCollisionAvoidanceEnabled(isEnabled, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    // The listener is only notified when one is set.
                    if (djiError == null) {
                        flightAssistant.setActiveObstacleAvoidanceEnabled(isEnabled, new CommonCallbacks.CompletionCallback() {
                            @Override
                            public void onResult(DJIError djiError) {
                                if (djiError == null) {
                                    isAvoidanceEnabled = isEnabled;
                                    if (onAvoidanceListener != null) {
                                        onAvoidanceListener.onAvoidance(isEnabled);
                                    }
                                } else {
                                    if (onAvoidanceListener != null) {
                                        onAvoidanceListener.onAvoidance(false);
                                    }
                                    MyToastHelper.warning(djiError.getDescription());
                                }
                            }
                        });
                    } else {
                        if (onAvoidanceListener != null) {
                            onAvoidanceListener.onAvoidance(false);
                        }
                        MyToastHelper.warning(djiError.getDescription());
                    }
                }
            });

            // Runs in parallel with the chain above with no callback; its outcome is neither
            // observed nor part of the reported state.
            flightAssistant.setUpwardVisionObstacleAvoidanceEnabled(isEnabled, null);
        } else {
            if (onAvoidanceListener != null) {
                onAvoidanceListener.onAvoidance(false);
            }
            // With a supported assistant type but no assistant instance, the listener gets false
            // and a query-failure toast is shown.
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_collision_avoidance_query_failure));
        }
    }

    /**
     * Returns nothing; the answer arrives through onAvoidance. Only the collision-avoidance flag
     * is read, not the active obstacle setting that setCollisionAvoidance also changes.
     */
    public void getCollisionAvoidanceEnabled() {
        if (!isFlightAssistantSupported()) {
            if (onAvoidanceListener != null) {
                onAvoidanceListener.onAvoidance(false);
            }
            return;
        }

        FlightAssistant flightAssistant = getFlightAssistant();
        if (flightAssistant != null) {
            flightAssistant.getCollisionAvoidanceEnabled(new CommonCallbacks.CompletionCallbackWith<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // The cache is updated before the listener is called, so isAvoidanceEnabled
                    // already matches when the listener reads it.
                    isAvoidanceEnabled = aBoolean;
                    if (onAvoidanceListener != null) {
                        onAvoidanceListener.onAvoidance(aBoolean);
                    }
                }

                @Override
                public void onFailure(DJIError error) {
                    // A failed query reports false without a toast and leaves the cached value
                    // unchanged.
                    if (onAvoidanceListener != null) {
                        onAvoidanceListener.onAvoidance(false);
                    }
                }
            });
        } else {
            if (onAvoidanceListener != null) {
                onAvoidanceListener.onAvoidance(false);
            }
        }
    }
}
