/*
 * Exposes DJI fly-zone handling through ARouter under /msdkv4/DjiZoneService by forwarding to the
 * MyDjiZoneManager singleton: enabling and disabling a zone, syncing unlocked zone groups to the
 * aircraft, and fetching zone lists from the server or from the aircraft. None of these methods
 * returns a result, and init() keeps no state.
 */
package com.lornetro.msdkv4.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.lornetro.common.entity.DjiZoneInfo;
import com.lornetro.common.router.IDjiZoneService;
import com.lornetro.msdkv4.dji.MyDjiZoneManager;

@Route(path = "/msdkv4/DjiZoneService")
public class DjiZoneService implements IDjiZoneService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void enableZone(DjiZoneInfo djiZoneInfo) {
        // Enabling and disabling both take the same DjiZoneInfo type, passed on unchanged.
        MyDjiZoneManager.getInstance().enableZone(djiZoneInfo);
    }

    @Override
    public void disabledZone(DjiZoneInfo djiZoneInfo) {
        MyDjiZoneManager.getInstance().disabledZone(djiZoneInfo);
    }

    @Override
    public void syncUnlockedZoneGroupToAircraft() {
        MyDjiZoneManager.getInstance().syncUnlockedZoneGroupToAircraft();
    }

    @Override
    public void getFlyZoneInfosForServer() {
        // These fetches return nothing here, so any zone data has to come back through the
        // listener set with setOnDjiZoneListener().
        MyDjiZoneManager.getInstance().getFlyZoneInfosForServer();
    }

    @Override
    public void getFlyZoneInfosForAircraft() {
        MyDjiZoneManager.getInstance().getFlyZoneInfosForAircraft();
    }

    @Override
    public void setOnDjiZoneListener(OnDjiZoneListener onDjiZoneListener) {
        // One shared listener on the singleton, so a new call replaces whatever the manager was
        // holding.
        MyDjiZoneManager.getInstance().setOnDjiZoneListener(onDjiZoneListener);
    }
}
