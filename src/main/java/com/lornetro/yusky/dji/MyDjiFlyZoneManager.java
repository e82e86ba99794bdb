/*
 * Lists and toggles unlocked fly zones through the SDK FlyZoneManager and maps the SDK zone
 * objects to FlyZoneInfo. init must run first, because every other method does nothing while the
 * SDK manager is null. getFlyZoneInfosForServer reports zones from the loaded unlock groups.
 * getFlyZoneInfosForAircraft reads zones from the aircraft and refills two maps keyed by ID, which
 * enableZone and disabledZone look up, so toggling works only for zones returned by the latest
 * aircraft query. The aircraft query calls its listener several times with one shared list that
 * keeps growing.
 */
package com.lornetro.yusky.dji;

import com.lornetro.yusky.entity.FlyZoneInfo;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.utils.MyLogger;

import dji.common.error.DJIError;
import dji.common.flightcontroller.flyzone.CustomUnlockZone;
import dji.common.flightcontroller.flyzone.FlyZoneInformation;
import dji.common.flightcontroller.flyzone.FlyZoneType;
import dji.common.flightcontroller.flyzone.UnlockedZoneGroup;
import dji.common.flysafe.UnlockZoneType;
import dji.common.util.CommonCallbacks;
import dji.sdk.flightcontroller.FlyZoneManager;
import dji.sdk.sdkmanager.DJISDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MyDjiFlyZoneManager {

    private FlyZoneManager mFlyZoneManager;

    /**
     * Standard zones from the aircraft, keyed by fly zone ID. It is written only by
     * getFlyZoneInfosForAircraft and cleared at each successful response, so it holds just the
     * latest response.
     */
    private ConcurrentHashMap<Integer, FlyZoneInformation> mFlyZoneInformationrMap = new ConcurrentHashMap();
    /**
     * Custom unlock zones from the aircraft, keyed by ID, cleared and refilled the same way by the
     * custom-zone query.
     */
    private ConcurrentHashMap<Integer, CustomUnlockZone> mCustomUnlockZoneMap = new ConcurrentHashMap();


    private MyDjiFlyZoneManager() {

    }

    private static class SingletonHolder {
        private static MyDjiFlyZoneManager instance = new MyDjiFlyZoneManager();
    }

    public static MyDjiFlyZoneManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Fetches the SDK manager once; later calls keep the first non-null instance.
     */
    public void init() {
        if (mFlyZoneManager == null) {
            mFlyZoneManager = DJISDKManager.getInstance().getFlyZoneManager();
        }
    }

    //服务端更新
    public void getFlyZoneInfosForServer(MyDjiCallback<List<FlyZoneInfo>> listener) {
        if (mFlyZoneManager != null) {
            mFlyZoneManager.getLoadedUnlockedZoneGroups(new CommonCallbacks.CompletionCallbackWith<List<UnlockedZoneGroup>>() {
                @Override
                public void onSuccess(List<UnlockedZoneGroup> unlockedZoneGroups) {
                    List<FlyZoneInfo> flyZoneInfos = new ArrayList<>();
                    if (unlockedZoneGroups != null) {
                        for (UnlockedZoneGroup unlockedZoneGroup : unlockedZoneGroups) {
                            // Every zone of this group is marked local when the group's serial
                            // equals the connected aircraft's number from MyDjiManager.
                            boolean isLoaclSn = unlockedZoneGroup.getSn().equals(MyDjiManager.getInstance().getUavNum());
                            List<FlyZoneInformation> flyZoneInformations = unlockedZoneGroup.getSelfUnlockedFlyZones();
                            if (flyZoneInformations != null) {
                                for (FlyZoneInformation flyZoneInformation : flyZoneInformations) {
                                    FlyZoneInfo flyZoneInfo = new FlyZoneInfo();
                                    flyZoneInfo.setId(flyZoneInformation.getFlyZoneID());
                                    flyZoneInfo.setName(flyZoneInformation.getName());
                                    flyZoneInfo.setEndTime(flyZoneInformation.getEndTime());
                                    // Only the CIRCLE type counts as circular; every other zone
                                    // type is reported as non-circular.
                                    flyZoneInfo.setCircle(flyZoneInformation.getFlyZoneType() == FlyZoneType.CIRCLE);
                                    flyZoneInfo.setLocalSn(isLoaclSn);
                                    // Entries built here are marked as not coming from the
                                    // aircraft, and their enable flag is never set.
                                    flyZoneInfo.setCustom(false);
                                    flyZoneInfo.setFromUav(false);

                                    flyZoneInfos.add(flyZoneInfo);
                                }
                            }
                            List<CustomUnlockZone> customUnlockZones = unlockedZoneGroup.getCustomUnlockZones();
                            if (customUnlockZones != null) {
                                for (CustomUnlockZone customUnlockZone : customUnlockZones) {
                                    FlyZoneInfo flyZoneInfo = new FlyZoneInfo();
                                    flyZoneInfo.setId(customUnlockZone.getID());
                                    flyZoneInfo.setName(customUnlockZone.getName());
                                    flyZoneInfo.setEndTime(customUnlockZone.getEndTime());
                                    flyZoneInfo.setCircle(customUnlockZone.getUnlockZoneType() == UnlockZoneType.CIRCLE_UNLOCK_AREA);
                                    flyZoneInfo.setLocalSn(isLoaclSn);
                                    flyZoneInfo.setCustom(true);
                                    flyZoneInfo.setFromUav(false);

                                    flyZoneInfos.add(flyZoneInfo);
                                }
                            }
                        }
                    }
                    if (listener != null) {
                        // Called exactly once per successful query with the full list, which is
                        // empty when there are no groups.
                        listener.onSuccess(flyZoneInfos);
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

    //飞机更新可以修改开关
    public void getFlyZoneInfosForAircraft(MyDjiCallback<List<FlyZoneInfo>> listener) {
        if (mFlyZoneManager != null) {
            // One list shared by the standard-zone query, the per-zone enabled callbacks and the
            // custom-zone query. The listener gets this same instance each time, possibly while it
            // is still being filled. With two standard zones whose enabled reads succeed and
            // custom zones supported, the listener is called four times.
            final List<FlyZoneInfo> flyZoneInfos = new ArrayList<>();
            mFlyZoneManager.getUnlockedFlyZonesForAircraft(new CommonCallbacks.CompletionCallbackWith<List<FlyZoneInformation>>() {
                @Override
                public void onSuccess(List<FlyZoneInformation> flyZones) {
                    // Clearing on success means a zone dropped by the aircraft can no longer be
                    // toggled through enableZone or disabledZone.
                    mFlyZoneInformationrMap.clear();
                    if (flyZones != null) {
                        for (final FlyZoneInformation flyZoneInformation : flyZones) {
                            mFlyZoneInformationrMap.put(flyZoneInformation.getFlyZoneID(), flyZoneInformation);

                            final FlyZoneInfo flyZoneInfo = new FlyZoneInfo();
                            flyZoneInfo.setId(flyZoneInformation.getFlyZoneID());
                            flyZoneInfo.setName(flyZoneInformation.getName());
                            flyZoneInfo.setEndTime(flyZoneInformation.getEndTime());
                            flyZoneInfo.setCircle(flyZoneInformation.getFlyZoneType() == FlyZoneType.CIRCLE);
                            flyZoneInfo.setLocalSn(true);
                            flyZoneInfo.setCustom(false);
                            flyZoneInfo.setFromUav(true);

                            // Asynchronous. The entry is added to the list right after the request
                            // starts, and this callback later sets its enable flag in place and
                            // reports the list again. On failure only a log line is written, and
                            // that entry's flag stays at its default.
                            flyZoneInformation.getUnlockingEnabled(new CommonCallbacks.CompletionCallbackWith<Boolean>() {
                                @Override
                                public void onSuccess(Boolean enabled) {
                                    flyZoneInfo.setEnable(enabled);
                                    if (listener != null) {
                                        listener.onSuccess(flyZoneInfos);
                                    }
                                }

                                @Override
                                public void onFailure(DJIError djiError) {
                                    MyLogger.w(djiError.getDescription() + "");
                                }
                            });
                            flyZoneInfos.add(flyZoneInfo);
                        }
                    }

                    // This first report can come before any enabled reply, so enable flags may
                    // still be unset at this point.
                    if (listener != null) {
                        listener.onSuccess(flyZoneInfos);
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    if (listener != null) {
                        listener.onFailure(djiError.getDescription());
                    }
                }
            });


            // Runs alongside the standard-zone query rather than after it, so custom entries may
            // be added to the list before or after the standard ones.
            if (mFlyZoneManager.isCustomUnlockZoneSupported()) {
                mFlyZoneManager.getCustomUnlockZonesFromAircraft(new CommonCallbacks.CompletionCallbackWith<List<CustomUnlockZone>>() {

                    @Override
                    public void onSuccess(List<CustomUnlockZone> value) {
                        mCustomUnlockZoneMap.clear();
                        if (value != null) {
                            for (CustomUnlockZone customUnlockZone : value) {
                                mCustomUnlockZoneMap.put(customUnlockZone.getID(), customUnlockZone);

                                FlyZoneInfo flyZoneInfo = new FlyZoneInfo();
                                flyZoneInfo.setId(customUnlockZone.getID());
                                flyZoneInfo.setName(customUnlockZone.getName());
                                flyZoneInfo.setEndTime(customUnlockZone.getEndTime());
                                flyZoneInfo.setCircle(customUnlockZone.getUnlockZoneType() == UnlockZoneType.CIRCLE_UNLOCK_AREA);
                                // Unlike standard zones, the enabled state of a custom zone is
                                // read directly from the zone object, with no extra request.
                                flyZoneInfo.setEnable(customUnlockZone.isEnabled());
                                flyZoneInfo.setLocalSn(true);
                                flyZoneInfo.setCustom(true);
                                flyZoneInfo.setFromUav(true);

                                flyZoneInfos.add(flyZoneInfo);
                            }
                        }
                        if (listener != null) {
                            listener.onSuccess(flyZoneInfos);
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
    }

    public void syncUnlockedZoneGroupToAircraft(MyDjiCallback listener) {
        // Without a connected product a toast is shown and the method returns without calling the
        // listener.
        if (!MyDjiManager.getInstance().isProductConnected()) {
            MyToastHelper.warning("无人机未连接");
            return;
        }
        if (mFlyZoneManager != null) {
            mFlyZoneManager.syncUnlockedZoneGroupToAircraft(new CommonCallbacks.CompletionCallback() {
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

    public void enableZone(FlyZoneInfo flyZoneInfo, MyDjiCallback listener) {
        if (mFlyZoneManager != null) {
            // Picks the map by the custom flag and looks the zone up by ID. Zones missing from the
            // latest aircraft query fail with "exclude zone" and no SDK call is made.
            if (!flyZoneInfo.isCustom()) {
                FlyZoneInformation flyZoneInformation = mFlyZoneInformationrMap.get(flyZoneInfo.getId());
                if (flyZoneInformation == null) {
                    if (listener != null) {
                        listener.onFailure("exclude zone");
                    }
                    return;
                }
                flyZoneInformation.setUnlockingEnabled(true, new CommonCallbacks.CompletionCallback() {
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
            } else {
                CustomUnlockZone customUnlockZone = mCustomUnlockZoneMap.get(flyZoneInfo.getId());
                if (customUnlockZone == null) {
                    if (listener != null) {
                        listener.onFailure("exclude zone");
                    }
                    return;
                }

                // Custom zones are enabled through the manager, while standard zones are enabled
                // on the zone object itself.
                mFlyZoneManager.enableCustomUnlockZone(customUnlockZone, new CommonCallbacks.CompletionCallback() {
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

    public void disabledZone(FlyZoneInfo flyZoneInfo, MyDjiCallback listener) {
        if (mFlyZoneManager != null) {
            if (!flyZoneInfo.isCustom()) {
                // Same lookup rule as enableZone: an ID missing from the latest aircraft query
                // fails with "exclude zone".
                if (!mFlyZoneInformationrMap.containsKey(flyZoneInfo.getId())) {
                    if (listener != null) {
                        listener.onFailure("exclude zone");
                    }
                    return;
                }
                FlyZoneInformation flyZoneInformation = mFlyZoneInformationrMap.get(flyZoneInfo.getId());
                flyZoneInformation.setUnlockingEnabled(false, new CommonCallbacks.CompletionCallback() {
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
            } else {
                if (!mCustomUnlockZoneMap.containsKey(flyZoneInfo.getId())) {
                    if (listener != null) {
                        listener.onFailure("exclude zone");
                    }
                    return;
                }
                // This lookup only confirms the ID is known; the call below does not name the
                // zone, so it turns off whichever custom zone is currently enabled.
                CustomUnlockZone customUnlockZone = mCustomUnlockZoneMap.get(flyZoneInfo.getId());

                // passing null disables the currently enabled custom unlock zone
                mFlyZoneManager.enableCustomUnlockZone(null, new CommonCallbacks.CompletionCallback() {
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

}
