package dji.sdk.flightcontroller;

import dji.common.flightcontroller.flyzone.CustomUnlockZone;
import dji.common.flightcontroller.flyzone.FlyZoneInformation;
import dji.common.flightcontroller.flyzone.UnlockedZoneGroup;
import dji.common.util.CommonCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for dji.sdk.flightcontroller.FlyZoneManager of the DJI Mobile SDK v4, whose classes
 * can't load on the JVM here (see dji.common.error.DJIError): there while the plain aircraft is
 * connected (DJISDKManager.connectProduct). No unlock was loaded from DJI's server nor is any on
 * the aircraft, so every list is empty; syncing and unlocking answer success, the ids unlocked kept.
 */
public class FlyZoneManager {
    private final List<Integer> unlockedIds = new ArrayList<>();

    public void getLoadedUnlockedZoneGroups(CommonCallbacks.CompletionCallbackWith<List<UnlockedZoneGroup>> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    public void getUnlockedFlyZonesForAircraft(CommonCallbacks.CompletionCallbackWith<List<FlyZoneInformation>> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    public void getCustomUnlockZonesFromAircraft(CommonCallbacks.CompletionCallbackWith<List<CustomUnlockZone>> callback) {
        callback.onSuccess(new ArrayList<>());
    }

    public void syncUnlockedZoneGroupToAircraft(CommonCallbacks.CompletionCallback callback) {
        callback.onResult(null);
    }

    public synchronized void unlockFlyZones(ArrayList<Integer> flyZoneIds, CommonCallbacks.CompletionCallback callback) {
        unlockedIds.addAll(flyZoneIds);
        callback.onResult(null);
    }

    public void enableCustomUnlockZone(CustomUnlockZone zone, CommonCallbacks.CompletionCallback callback) {
        callback.onResult(null);
    }
}
