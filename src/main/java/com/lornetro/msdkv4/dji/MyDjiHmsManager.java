/*
 * Forwards the connected product's health-diagnostics updates to MyEventBus as HmsInfos lists.
 * init registers a diagnostics callback on the product from MyDjiManager, and destroy clears it.
 * Both do nothing when no product is connected.
 */
package com.lornetro.msdkv4.dji;

import com.lornetro.common.entity.HmsInfo;
import com.lornetro.common.entity.HmsInfos;
import com.yz.base.utils.MyEventBus;

import dji.common.healthmanager.DeviceHealthInformation;
import dji.sdk.base.BaseProduct;
import dji.sdk.base.DJIDiagnostics;

import java.util.ArrayList;
import java.util.List;

public class MyDjiHmsManager {

    private static class SingletonHolder {
        private static MyDjiHmsManager instance = new MyDjiHmsManager();
    }

    public static MyDjiHmsManager getInstance() {
        return SingletonHolder.instance;
    }

    private MyDjiHmsManager() {
    }

    public void init() {
        BaseProduct product = MyDjiManager.getInstance().getProductInstance();
        if (product != null) {
            product.setDiagnosticsInformationCallback(new DJIDiagnostics.DiagnosticsInformationCallback() {
                @Override
                public void onUpdate(List<DJIDiagnostics> djiDiagnostics) {
                    // A new list is built per update, and entries without health information are
                    // skipped. The list is posted even when it is empty, so an update with no
                    // health entries still produces an HmsInfos.
                    List<HmsInfo> infos = new ArrayList<>();
                    for (DJIDiagnostics diagnostics : djiDiagnostics) {
                        DeviceHealthInformation information = diagnostics.getHealthInformation();
                        if (information != null) {
                            HmsInfo info = new HmsInfo();
                            // The information id is narrowed to int, and the warning level is
                            // stored as its numeric value.
                            info.setAlarmId((int) information.informationId());
                            info.setReportLevel(information.getWarningLevel().getValue());
                            infos.add(info);
                        }
                    }
                    HmsInfos hmsInfos = new HmsInfos();
                    hmsInfos.setInfos(infos);
                    MyEventBus.post(hmsInfos);
                }
            });
        }
    }

    /**
     * Setting the callback to null stops further HmsInfos posts from this product.
     */
    public void destroy() {
        BaseProduct product = MyDjiManager.getInstance().getProductInstance();
        if (product != null) {
            product.setDiagnosticsInformationCallback(null);
        }
    }
}
