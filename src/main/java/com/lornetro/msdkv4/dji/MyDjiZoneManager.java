/*
 * Reads no-fly-zone unlock data from the flight SDK's FlyZoneManager, turns it into DjiZoneInfo
 * records and hands them to one registered OnDjiZoneListener. A server-side query stores the
 * custom unlock zones it finds, and enableZone later looks up custom zones in that stored list, so
 * a custom zone can only be enabled after that query has run. Every public method returns without
 * notifying the listener when the SDK has no FlyZoneManager. Results always arrive through SDK
 * callbacks, never as return values.
 */
package com.lornetro.msdkv4.dji;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.entity.DjiZoneInfo;
import com.lornetro.common.router.IDjiZoneService;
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

/**
 * 解禁区域管理类
 */
public class MyDjiZoneManager implements IDjiZoneService {
    /**
     * Only one listener is held, so each set call replaces the last one; every use checks it for
     * null, so events are dropped while none is set.
     */
    private OnDjiZoneListener onDjiZoneListener;
    /**
     * Overwritten for each group in the server query, so after the loop it holds only the
     * self-unlocked zones of the last group processed.
     */
    private List<FlyZoneInformation> flyZoneInformations;
    /**
     * Collected from every group of the latest successful server query that returned groups;
     * enableZone searches only this list, so a custom zone can be enabled only if it came from that query.
     */
    private List<CustomUnlockZone> customUnlockZones;

    private MyDjiZoneManager() {
    }

    public static MyDjiZoneManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder-class idiom: the single instance is built the first time getInstance touches this
     * class.
     */
    private static class SingletonHolder {
        private static MyDjiZoneManager instance = new MyDjiZoneManager();
    }

    /**
     * Intentionally empty; the SDK manager is looked up on each call instead.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void setOnDjiZoneListener(OnDjiZoneListener onDjiZoneListener) {
        this.onDjiZoneListener = onDjiZoneListener;
    }

    /**
     * 获取已加载的解禁区域组信息，供服务器使用
     */
    @Override
    public void getFlyZoneInfosForServer() {
        FlyZoneManager flyZoneManager = DJISDKManager.getInstance().getFlyZoneManager();
        if (flyZoneManager == null)
            return;

        // Asynchronous: the listener receives the converted list later, from the callback, not
        // when this method returns.
        flyZoneManager.getLoadedUnlockedZoneGroups(new CommonCallbacks.CompletionCallbackWith<List<UnlockedZoneGroup>>() {
            @Override
            public void onSuccess(List<UnlockedZoneGroup> unlockedZoneGroups) {
                // A fresh list is built on every success, so the listener gets an empty list when
                // the SDK reports no groups.
                List<DjiZoneInfo> djiZoneInfos = new ArrayList<>();
                List<CustomUnlockZone> allCustomUnlockZones = new ArrayList<>();
                if (!CollectionUtils.isEmpty(unlockedZoneGroups)) {
                    for (UnlockedZoneGroup group : unlockedZoneGroups) {
                        // Every zone in the group inherits this flag, which is true only when the
                        // group's serial equals CommonApplication.mUavSn.
                        boolean isLocalSn = group.getSn().equals(CommonApplication.mUavSn);
                        //内置的解禁区域
                        flyZoneInformations = group.getSelfUnlockedFlyZones();
                        if (!CollectionUtils.isEmpty(flyZoneInformations)) {
                            for (FlyZoneInformation info : flyZoneInformations) {
                                DjiZoneInfo djiZoneInfo = new DjiZoneInfo();
                                djiZoneInfo.setId(info.getFlyZoneID());
                                djiZoneInfo.setName(info.getName());
                                djiZoneInfo.setEndTime(info.getUnlockEndTime());
                                // Any fly zone type other than CIRCLE is reported as non-circular.
                                djiZoneInfo.setCircle(info.getFlyZoneType() == FlyZoneType.CIRCLE);
                                djiZoneInfo.setLocalSn(isLocalSn);
                                djiZoneInfo.setCustom(false);
                                djiZoneInfo.setFromUav(false);
                                djiZoneInfos.add(djiZoneInfo);
                            }
                        }
                        //自定义解锁区域
                        List<CustomUnlockZone> groupCustomUnlockZones = group.getCustomUnlockZones();
                        if (!CollectionUtils.isEmpty(groupCustomUnlockZones)) {
                            // Kept as the SDK objects themselves, because enableCustomUnlockZone
                            // needs the CustomUnlockZone, not the converted DjiZoneInfo.
                            allCustomUnlockZones.addAll(groupCustomUnlockZones);
                            for (CustomUnlockZone info : groupCustomUnlockZones) {
                                DjiZoneInfo djiZoneInfo = new DjiZoneInfo();
                                djiZoneInfo.setId(info.getID());
                                djiZoneInfo.setName(info.getName());
                                djiZoneInfo.setEndTime(info.getEndTime());
                                djiZoneInfo.setCircle(info.getUnlockZoneType() == UnlockZoneType.CIRCLE_UNLOCK_AREA);
                                djiZoneInfo.setLocalSn(isLocalSn);
                                djiZoneInfo.setCustom(true);
                                djiZoneInfo.setFromUav(false);
                                djiZoneInfos.add(djiZoneInfo);
                            }
                        }
                    }
                    // Replaced only when groups came back; an empty or null result leaves the
                    // previously stored custom zones in place.
                    customUnlockZones = allCustomUnlockZones;
                }
                if (onDjiZoneListener != null) {
                    onDjiZoneListener.onZonesForServer(djiZoneInfos);
                }
            }

            @Override
            public void onFailure(DJIError error) {
                // On failure the listener is not called, and the stored custom zones are left
                // unchanged.
                LogUtils.w(error.getDescription());
            }
        });
    }

    /**
     * 获取飞机上的解禁区域信息
     */
    @Override
    public void getFlyZoneInfosForAircraft() {
        FlyZoneManager flyZoneManager = DJISDKManager.getInstance().getFlyZoneManager();
        if (flyZoneManager == null)
            return;

        // Two independent queries append into this one list, and each success notifies the
        // listener with it. If both succeed, the listener fires twice, and the second call sees
        // both sets, for example 2 built-in zones then 2 plus 3 custom zones. Which query finishes
        // first is not fixed by this code.
        final List<DjiZoneInfo> djiZoneInfos = new ArrayList<>();

        //飞机的已解禁区域
        flyZoneManager.getUnlockedFlyZonesForAircraft(new CommonCallbacks.CompletionCallbackWith<List<FlyZoneInformation>>() {
            @Override
            public void onSuccess(List<FlyZoneInformation> flyZoneInformationList) {
                if (!CollectionUtils.isEmpty(flyZoneInformationList)) {
                    for (FlyZoneInformation info : flyZoneInformationList) {
                        DjiZoneInfo djiZoneInfo = new DjiZoneInfo();
                        djiZoneInfo.setId(info.getFlyZoneID());
                        djiZoneInfo.setName(info.getName());
                        djiZoneInfo.setEndTime(info.getUnlockEndTime());
                        djiZoneInfo.setCircle(info.getFlyZoneType() == FlyZoneType.CIRCLE);
                        djiZoneInfo.setLocalSn(true);
                        djiZoneInfo.setCustom(false);
                        djiZoneInfo.setFromUav(true);
                        djiZoneInfos.add(djiZoneInfo);
                    }
                }
                if (onDjiZoneListener != null) {
                    onDjiZoneListener.onZonesForAircraft(djiZoneInfos);
                }
            }

            @Override
            public void onFailure(DJIError djiError) {
                // Failure of the built-in query shows a toast, while failure of the custom query
                // below is only logged; either way only the other query can still notify the
                // listener.
                MyToastHelper.warning(djiError.getDescription());
            }
        });

        //飞机上的自定义解禁区域
        flyZoneManager.getCustomUnlockZonesFromAircraft(new CommonCallbacks.CompletionCallbackWith<List<CustomUnlockZone>>() {
            @Override
            public void onSuccess(List<CustomUnlockZone> customUnlockZoneList) {
                if (!CollectionUtils.isEmpty(customUnlockZoneList)) {
                    for (CustomUnlockZone info : customUnlockZoneList) {
                        DjiZoneInfo djiZoneInfo = new DjiZoneInfo();
                        djiZoneInfo.setId(info.getID());
                        djiZoneInfo.setName(info.getName());
                        djiZoneInfo.setEndTime(info.getEndTime());
                        djiZoneInfo.setCircle(info.getUnlockZoneType() == UnlockZoneType.CIRCLE_UNLOCK_AREA);
                        // Zones read from the aircraft are always marked as local and as coming
                        // from the aircraft.
                        djiZoneInfo.setLocalSn(true);
                        djiZoneInfo.setCustom(true);
                        djiZoneInfo.setFromUav(true);
                        djiZoneInfos.add(djiZoneInfo);
                    }
                }
                if (onDjiZoneListener != null) {
                    onDjiZoneListener.onZonesForAircraft(djiZoneInfos);
                }
            }

            @Override
            public void onFailure(DJIError djiError) {
                LogUtils.w(djiError.getDescription());
            }
        });
    }

    /**
     * 同步解禁区域到飞机
     */
    @Override
    public void syncUnlockedZoneGroupToAircraft() {
        FlyZoneManager flyZoneManager = DJISDKManager.getInstance().getFlyZoneManager();
        if (flyZoneManager == null)
            return;

        //该方法主要是为了希望将当前解禁区域组同步到当前连接的飞机，使该连接的飞机可以由此区域组的解禁权限
        flyZoneManager.syncUnlockedZoneGroupToAircraft(new CommonCallbacks.CompletionCallback() {
            @Override
            public void onResult(DJIError djiError) {
                // A null error means success; only then does the listener hear onSync, and a
                // failure is shown as a toast instead.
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

    /**
     * 启用区域
     */
    @Override
    public void enableZone(final DjiZoneInfo djiZoneInfo) {
        FlyZoneManager flyZoneManager = DJISDKManager.getInstance().getFlyZoneManager();
        if (flyZoneManager == null)
            return;

        // Built-in zones are unlocked by ID directly, while custom zones must be matched against
        // the stored SDK objects.
        if (!djiZoneInfo.isCustom()) {
            final ArrayList<Integer> flyZoneIds = new ArrayList<>();
            // The SDK call takes a list, so the single ID is wrapped in a one-element list.
            flyZoneIds.add(djiZoneInfo.getId());
            flyZoneManager.unlockFlyZones(flyZoneIds, new CommonCallbacks.CompletionCallback() {
                @Override
                public void onResult(DJIError djiError) {
                    if (djiError == null) {
                        djiZoneInfo.setEnable(true);
                    } else {
                        MyToastHelper.warning(djiError.getDescription());
                    }
                    // The listener is notified on both success and failure; the enable flag stays
                    // unchanged when the unlock fails.
                    if (onDjiZoneListener != null){
                        onDjiZoneListener.onZone(djiZoneInfo);
                    }
                }
            });
        }else {
            // Returns silently, with no listener call, if the server query has not stored any
            // custom zones.
            if (CollectionUtils.isEmpty(customUnlockZones)){
                return;
            }
            for (CustomUnlockZone zone : customUnlockZones){
                // Only the first zone with a matching ID is enabled, and the loop stops there. If
                // nothing matches, the method ends without calling the SDK or the listener.
                if (zone.getID() == djiZoneInfo.getId()){
                    flyZoneManager.enableCustomUnlockZone(zone, new CommonCallbacks.CompletionCallback() {
                        @Override
                        public void onResult(DJIError djiError) {
                            if (djiError == null) {
                                djiZoneInfo.setEnable(true);
                            } else {
                                MyToastHelper.warning(djiError.getDescription());
                            }
                            if (onDjiZoneListener != null){
                                onDjiZoneListener.onZone(djiZoneInfo);
                            }
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * 禁用区域
     */
    @Override
    public void disabledZone(DjiZoneInfo djiZoneInfo) {
        // Only the local flag changes and the listener is notified; no call is made to the SDK.
        djiZoneInfo.setEnable(false);
        if (onDjiZoneListener != null){
            onDjiZoneListener.onZone(djiZoneInfo);
        }
    }
}
