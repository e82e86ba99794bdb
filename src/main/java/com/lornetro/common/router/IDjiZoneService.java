/*
 * Declares fly-zone handling that callers get through the router. The fetch, enable, disable and
 * sync methods return nothing. Zone lists, single-zone results and sync completion all arrive
 * through the listener set with setOnDjiZoneListener.
 */
package com.lornetro.common.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lornetro.common.entity.DjiZoneInfo;

import java.util.List;

public interface IDjiZoneService extends IProvider {

    //获取飞机管控区域
    void getFlyZoneInfosForAircraft();

    void enableZone(DjiZoneInfo zoneInfo);

    void disabledZone(DjiZoneInfo zoneInfo);

    void syncUnlockedZoneGroupToAircraft();

    void getFlyZoneInfosForServer();

    void setOnDjiZoneListener(OnDjiZoneListener listener);

    /**
     * Zone lists from the aircraft and from the server come through separate callbacks, so a
     * listener can keep the two sources apart.
     */
    interface OnDjiZoneListener {
        void onSync();

        void onZone(DjiZoneInfo zoneInfo);

        void onZonesForAircraft(List<DjiZoneInfo> zoneInfos);

        void onZonesForServer(List<DjiZoneInfo> zoneInfos);
    }
}
