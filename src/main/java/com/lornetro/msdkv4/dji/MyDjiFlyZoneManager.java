/*
 * Bridges the app's zone service to the DJI SDK fly-zone manager. It reads unlocked zones either
 * from the zone groups loaded in the SDK (the server listing) or from the connected aircraft. Each
 * zone becomes a FlyDjiZoneInfo, and results go to one registered listener through asynchronous
 * SDK callbacks. Reading from the aircraft fills two caches keyed by zone ID. enableZone and
 * disabledZone look zones up in those caches, so they can only act on zones returned by an earlier
 * successful aircraft read.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.entity.FlyDjiZoneInfo;
import com.lornetro.common.router.IDjiZoneService;
import com.lornetro.msdkv4.MsdkApplication;
import com.lornetro.msdkv4.R;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyToastHelper;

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

/**
 * Process-wide singleton whose caches and listener persist between calls, so a listing call and a
 * later toggle call share state.
 */
public class MyDjiFlyZoneManager implements IDjiZoneService {

    /**
     * Standard unlocked zones from the last successful aircraft read, keyed by fly zone ID. It is
     * cleared and refilled on each successful read and kept unchanged when a read fails.
     */
    private ConcurrentHashMap<Integer, FlyZoneInformation> mFlyZoneInformationrMap = new ConcurrentHashMap<>();
    /**
     * Custom unlock zones from the last successful aircraft read, keyed by their ID. It follows
     * the same clear-and-refill rule as the standard zone cache.
     */
    private ConcurrentHashMap<Integer, CustomUnlockZone> mCustomUnlockZoneMap = new ConcurrentHashMap<>();
    /**
     * The only receiver of results; setting a new one replaces the old. While it is null, results
     * are dropped, though toasts and log warnings still appear.
     */
    private OnDjiZoneListener onDjiZoneListener;

    /**
     * Private so that the holder's instance is the only one created.
     */
    private MyDjiFlyZoneManager() {
    }

    /**
     * SingletonHolder is initialized on first access, so the instance is built lazily and class
     * initialization runs once.
     */
    public static MyDjiFlyZoneManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Does nothing; the context is not used.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void setOnDjiZoneListener(OnDjiZoneListener onDjiZoneListener) {
        this.onDjiZoneListener = onDjiZoneListener;
    }

    /**
     * Lists every zone group loaded in the SDK, flattening each group's self-unlocked and custom
     * zones into one list marked fromUav false. Without a fly-zone manager nothing happens and the
     * listener is not called.
     */
    @Override
    public void getFlyZoneInfosForServer() {
        FlyZoneManager manager = DJISDKManager.getInstance().getFlyZoneManager();
        if (manager != null) {
            manager.getLoadedUnlockedZoneGroups(new CommonCallbacks.CompletionCallbackWith<List<UnlockedZoneGroup>>() {
                @Override
                public void onSuccess(List<UnlockedZoneGroup> unlockedZoneGroups) {
                    List<FlyDjiZoneInfo> flyDjiZoneInfoList = new ArrayList<>();
                    if (unlockedZoneGroups != null) {
                        for (UnlockedZoneGroup unlockedZoneGroup : unlockedZoneGroups) {
                            // Computed once per group by comparing the group's serial with
                            // MsdkApplication.mUavNum, then copied onto every zone of that group.
                            boolean isLocalSn = unlockedZoneGroup.getSn().equals(MsdkApplication.mUavNum);
                            List<FlyZoneInformation> flyZones = unlockedZoneGroup.getSelfUnlockedFlyZones();
                            if (flyZones != null) {
                                for (FlyZoneInformation flyZone : flyZones) {
                                    FlyDjiZoneInfo flyDjiZoneInfo = new FlyDjiZoneInfo();
                                    flyDjiZoneInfo.setId(flyZone.getFlyZoneID());
                                    flyDjiZoneInfo.setName(flyZone.getName());
                                    flyDjiZoneInfo.setEndTime(flyZone.getEndTime());
                                    // Any type other than CIRCLE is reported as not circular.
                                    flyDjiZoneInfo.setCircle(flyZone.getFlyZoneType() == FlyZoneType.CIRCLE);
                                    flyDjiZoneInfo.setLocalSn(isLocalSn);
                                    flyDjiZoneInfo.setCustom(false);
                                    flyDjiZoneInfo.setFromUav(false);
                                    flyDjiZoneInfoList.add(flyDjiZoneInfo);
                                }
                            }
                            // Custom zones are appended after the group's standard zones, so the
                            // list keeps group order with standard zones first within each group.
                            List<CustomUnlockZone> unlockZones = unlockedZoneGroup.getCustomUnlockZones();
                            if (unlockZones != null) {
                                for (CustomUnlockZone unlockZone : unlockZones) {
                                    FlyDjiZoneInfo flyDjiZoneInfo = new FlyDjiZoneInfo();
                                    flyDjiZoneInfo.setId(unlockZone.getID());
                                    flyDjiZoneInfo.setName(unlockZone.getName());
                                    flyDjiZoneInfo.setEndTime(unlockZone.getEndTime());
                                    flyDjiZoneInfo.setCircle(unlockZone.getUnlockZoneType() == UnlockZoneType.CIRCLE_UNLOCK_AREA);
                                    flyDjiZoneInfo.setLocalSn(isLocalSn);
                                    flyDjiZoneInfo.setCustom(true);
                                    flyDjiZoneInfo.setFromUav(false);
                                    flyDjiZoneInfoList.add(flyDjiZoneInfo);
                                }
                            }
                        }
                    }
                    // Called once per successful query, even with an empty list when no groups or
                    // zones exist.
                    if (onDjiZoneListener != null) {
                        onDjiZoneListener.onZonesForServer(flyDjiZoneInfoList);
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    MyLogger.w(djiError.getDescription());
                }
            });
        }
    }

    /**
     * Issues two independent requests that share one result list: standard zones always, and
     * custom zones only when supported. The listener can therefore be called several times with
     * the same growing list. For example, with two standard zones and one custom zone, it is
     * called once after the standard loop (two items), once per enabled-state answer, and once
     * after the custom loop (three items). The order follows the SDK's callbacks.
     */
    @Override
    public void getFlyZoneInfosForAircraft() {
        FlyZoneManager manager = DJISDKManager.getInstance().getFlyZoneManager();
        if (manager != null) {
            // Shared by every callback below, and each notification passes this same instance, so
            // items added later also appear in lists handed out earlier.
            List<FlyDjiZoneInfo> flyDjiZoneInfoList = new ArrayList<>();
            manager.getUnlockedFlyZonesForAircraft(new CommonCallbacks.CompletionCallbackWith<List<FlyZoneInformation>>() {
                @Override
                public void onSuccess(List<FlyZoneInformation> flyZoneInformations) {
                    // Cleared before refilling so zones no longer on the aircraft cannot be
                    // toggled from stale entries.
                    mFlyZoneInformationrMap.clear();
                    if (flyZoneInformations != null) {
                        for (FlyZoneInformation flyZoneInformation : flyZoneInformations) {
                            mFlyZoneInformationrMap.put(flyZoneInformation.getFlyZoneID(), flyZoneInformation);
                            FlyDjiZoneInfo flyDjiZoneInfo = new FlyDjiZoneInfo();
                            flyDjiZoneInfo.setId(flyZoneInformation.getFlyZoneID());
                            flyDjiZoneInfo.setName(flyZoneInformation.getName());
                            flyDjiZoneInfo.setEndTime(flyZoneInformation.getEndTime());
                            flyDjiZoneInfo.setCircle(flyZoneInformation.getFlyZoneType() == FlyZoneType.CIRCLE);
                            flyDjiZoneInfo.setLocalSn(true);
                            flyDjiZoneInfo.setCustom(false);
                            flyDjiZoneInfo.setFromUav(true);
                            // The enabled state is fetched per zone. The answer is written into
                            // the same object held in the shared list, and the whole list is sent
                            // again.
                            flyZoneInformation.getUnlockingEnabled(new CommonCallbacks.CompletionCallbackWith<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    flyDjiZoneInfo.setEnable(aBoolean);
                                    if (onDjiZoneListener != null) {
                                        onDjiZoneListener.onZonesForAircraft(flyDjiZoneInfoList);
                                    }
                                }

                                @Override
                                public void onFailure(DJIError djiError) {
                                    MyLogger.w("" + djiError.getDescription());
                                }
                            });
                            // Added regardless of whether or when the enabled-state query answers.
                            flyDjiZoneInfoList.add(flyDjiZoneInfo);
                        }
                    }
                    // Fires right after the loop, possibly before any enabled-state answer has
                    // arrived.
                    if (onDjiZoneListener != null) {
                        onDjiZoneListener.onZonesForAircraft(flyDjiZoneInfoList);
                    }
                }

                @Override
                public void onFailure(DJIError djiError) {
                    MyToastHelper.warning(djiError.getDescription());
                }
            });

            // When custom zones are unsupported, their cache is left as it was and only standard
            // zones are reported.
            if (manager.isCustomUnlockZoneSupported()) {
                manager.getCustomUnlockZonesFromAircraft(new CommonCallbacks.CompletionCallbackWith<List<CustomUnlockZone>>() {
                    @Override
                    public void onSuccess(List<CustomUnlockZone> customUnlockZones) {
                        mCustomUnlockZoneMap.clear();
                        if (customUnlockZones != null) {
                            for (CustomUnlockZone customUnlockZone : customUnlockZones) {
                                mCustomUnlockZoneMap.put(customUnlockZone.getID(), customUnlockZone);
                                FlyDjiZoneInfo flyDjiZoneInfo = new FlyDjiZoneInfo();
                                flyDjiZoneInfo.setId(customUnlockZone.getID());
                                flyDjiZoneInfo.setName(customUnlockZone.getName());
                                flyDjiZoneInfo.setEndTime(customUnlockZone.getEndTime());
                                flyDjiZoneInfo.setCircle(customUnlockZone.getUnlockZoneType() == UnlockZoneType.CIRCLE_UNLOCK_AREA);
                                // Custom zones carry their enabled flag directly, so no extra
                                // request is needed, unlike standard zones.
                                flyDjiZoneInfo.setEnable(customUnlockZone.isEnabled());
                                flyDjiZoneInfo.setLocalSn(true);
                                flyDjiZoneInfo.setCustom(true);
                                flyDjiZoneInfo.setFromUav(true);
                                flyDjiZoneInfoList.add(flyDjiZoneInfo);
                            }
                        }
                        // Sends the shared list, which may already hold the standard zones if that
                        // request finished first.
                        if (onDjiZoneListener != null) {
                            onDjiZoneListener.onZonesForAircraft(flyDjiZoneInfoList);
                        }
                    }

                    @Override
                    public void onFailure(DJIError djiError) {
                        MyLogger.w(djiError.getDescription());
                    }
                });
            }
        }
    }

    /**
     * Pushes the SDK's loaded unlocked zone groups to the aircraft. Without a connected product,
     * as reported by MyDjiManager, it only shows a toast and returns.
     */
    @Override
    public void syncUnlockedZoneGroupToAircraft() {
        if (!MyDjiManager.getInstance().isProductConnected()) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_uav_connect_limit));
            return;
        }
        FlyZoneManager manager = DJISDKManager.getInstance().getFlyZoneManager();
        if (manager != null) {
            manager.syncUnlockedZoneGroupToAircraft(new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    // A null error means success; only then is the listener told through onSync,
                    // while errors are shown as a toast.
                    if (djiError == null) {
                        if (onDjiZoneListener != null) {
                            onDjiZoneListener.onSync();
                        }
                    } else {
                        MyToastHelper.warning(djiError.getDescription());
                    }
                }
            });
        }
    }


    /**
     * Enables a zone by its ID, picking the standard or custom cache from isCustom. The fly-zone
     * manager is fetched only to check that it exists; the toggle itself goes through the cached
     * SDK object.
     */
    @Override
    public void enableZone(FlyDjiZoneInfo flyZoneInfo) {
        FlyZoneManager manager = DJISDKManager.getInstance().getFlyZoneManager();
        if (manager != null) {
            if (!flyZoneInfo.isCustom()) {
                FlyZoneInformation flyZoneInformation = mFlyZoneInformationrMap.get(flyZoneInfo.getId());
                // The zone was not in the last aircraft read. The listener still gets the
                // unchanged info so the caller can restore its previous display.
                if (flyZoneInformation == null) {
                    MyToastHelper.warning("exclude zone");
                    if (onDjiZoneListener != null) {
                        onDjiZoneListener.onZone(flyZoneInfo);
                    }
                    return;
                }
                flyZoneInformation.setUnlockingEnabled(true, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (onDjiZoneListener != null) {
                            if (djiError == null) {
                                // The flag is set only on success, and only when a listener
                                // exists. On error the listener receives the info unchanged, with
                                // its old enable state.
                                flyZoneInfo.setEnable(true);
                                onDjiZoneListener.onZone(flyZoneInfo);
                            } else {
                                MyToastHelper.warning(djiError.getDescription());
                                onDjiZoneListener.onZone(flyZoneInfo);
                            }
                        }
                    }
                });
            } else {
                CustomUnlockZone customUnlockZone = mCustomUnlockZoneMap.get(flyZoneInfo.getId());
                if (customUnlockZone == null) {
                    // Unlike the standard branch, a missing custom zone returns silently, with no
                    // toast or callback.
                    return;
                }
                customUnlockZone.setEnabled(true, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (onDjiZoneListener != null) {
                            if (djiError == null) {
                                // Same rule as the standard branch: the info changes only after
                                // the SDK reports success.
                                flyZoneInfo.setEnable(true);
                                onDjiZoneListener.onZone(flyZoneInfo);
                            } else {
                                MyToastHelper.warning(djiError.getDescription());
                                onDjiZoneListener.onZone(flyZoneInfo);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Disables a zone by its ID. It mirrors enableZone, except that a zone missing from either
     * cache produces a toast and a callback with the unchanged info.
     */
    @Override
    public void disabledZone(FlyDjiZoneInfo flyZoneInfo) {
        FlyZoneManager manager = DJISDKManager.getInstance().getFlyZoneManager();
        if (manager != null) {
            if (!flyZoneInfo.isCustom()) {
                if (!mFlyZoneInformationrMap.containsKey(flyZoneInfo.getId())) {
                    MyToastHelper.warning("exclude zone");
                    if (onDjiZoneListener != null) {
                        onDjiZoneListener.onZone(flyZoneInfo);
                    }
                    return;
                }
                mFlyZoneInformationrMap.get(flyZoneInfo.getId()).setUnlockingEnabled(false, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (onDjiZoneListener != null) {
                            if (djiError == null) {
                                // Cleared only on success; on error the info still reports the
                                // zone as enabled.
                                flyZoneInfo.setEnable(false);
                                onDjiZoneListener.onZone(flyZoneInfo);
                            } else {
                                MyToastHelper.warning(djiError.getDescription());
                                onDjiZoneListener.onZone(flyZoneInfo);
                            }
                        }
                    }
                });
            } else {
                // Custom zones also get the missing-zone warning here, unlike in enableZone.
                if (!mCustomUnlockZoneMap.containsKey(flyZoneInfo.getId())) {
                    MyToastHelper.warning("exclude zone");
                    if (onDjiZoneListener != null) {
                        onDjiZoneListener.onZone(flyZoneInfo);
                    }
                    return;
                }
                mCustomUnlockZoneMap.get(flyZoneInfo.getId()).setEnabled(false, new CommonCallbacks.CompletionCallback() {
                    @Override
                    public void onResult(DJIError djiError) {
                        if (onDjiZoneListener != null) {
                            if (djiError == null) {
                                // As in the standard branch, a null listener means the info is
                                // never updated, even on success.
                                flyZoneInfo.setEnable(false);
                                onDjiZoneListener.onZone(flyZoneInfo);
                            } else {
                                MyToastHelper.warning(djiError.getDescription());
                                onDjiZoneListener.onZone(flyZoneInfo);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder class whose static field is initialized on the first getInstance call.
     */
    private static class SingletonHolder {
        private static MyDjiFlyZoneManager instance = new MyDjiFlyZoneManager();
    }
}
