/*
 * Subscribes to state updates from every battery of the current aircraft and republishes them on
 * MyEventBus as a BatteryInfos snapshot. init builds one BatteryInfo per battery and fills it from
 * that battery's state callback and serial-number query. All callbacks share one list, so each
 * post carries the latest known values for all batteries.
 */
package com.lornetro.msdkv4.dji;

import com.blankj.utilcode.util.CollectionUtils;
import com.lornetro.common.entity.BatteryInfo;
import com.lornetro.common.entity.BatteryInfos;
import com.yz.base.utils.MyEventBus;

import dji.common.battery.BatteryState;
import dji.common.error.DJIError;
import dji.common.util.CommonCallbacks;
import dji.sdk.battery.Battery;
import dji.sdk.products.Aircraft;

import java.util.ArrayList;
import java.util.List;

public class MyDjiBatteryManager {

    private static class SingletonHolder {
        private static MyDjiBatteryManager instance = new MyDjiBatteryManager();
    }

    public static MyDjiBatteryManager getInstance() {
        return SingletonHolder.instance;
    }

    private MyDjiBatteryManager() {
    }

    /**
     * Does nothing when no aircraft is connected or it reports no batteries. Calling it again
     * builds a new list and sets the callbacks again.
     */
    public void init() {
        final Aircraft aircraft = MyDjiManager.getInstance().getAircraft();
        if (aircraft != null) {
            List<Battery> batterys = aircraft.getBatteries();
            if (!CollectionUtils.isEmpty(batterys)) {
                final List<BatteryInfo> infos = new ArrayList<>();
                int count = batterys.size();
                for (int i = 0; i < count; i++) {
                    final BatteryInfo info = new BatteryInfo();
                    // The entry is added before any update arrives, so a post triggered by one
                    // battery also includes entries for batteries that have not reported yet,
                    // still holding BatteryInfo's default values.
                    infos.add(info);
                    Battery battery = batterys.get(i);
                    battery.setStateCallback(new BatteryState.Callback() {
                        @Override
                        public void onUpdate(BatteryState batteryState) {
                            info.setCapacity(batteryState.getFullChargeCapacity());
                            info.setDischarges(batteryState.getNumberOfDischarges());
                            info.setPower(batteryState.getChargeRemainingInPercent());
                            BatteryInfos batteryInfos = new BatteryInfos();
                            // Each post gets a new wrapper, but the wrapper holds the same shared
                            // list, so consumers see objects that the callbacks keep changing.
                            batteryInfos.setInfos(infos);
                            MyEventBus.post(batteryInfos);
                        }
                    });
                    battery.getSerialNumber(new CommonCallbacks.CompletionCallbackWith<String>() {
                        @Override
                        public void onSuccess(String value) {
                            // The serial number arrives asynchronously and is written into the
                            // same object, so it appears in the next posted snapshot.
                            info.setSn(value);
                        }

                        @Override
                        public void onFailure(DJIError djiError) {

                        }
                    });
                }
            }
        }
    }
}
