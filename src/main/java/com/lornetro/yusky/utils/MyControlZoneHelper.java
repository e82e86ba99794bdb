/*
 * Loads the four kinds of control zone (no-fly, danger, restricted and clearance) into MyCache on
 * a new background thread. If no zone-type list is cached, it first seeds the list used for
 * selection. It then sends one controlZones request per type, numbered 1 to 4. Each request has
 * its own listener that writes the returned records to a separate cache setter, so the four
 * results do not overwrite one another.
 */
package com.lornetro.yusky.utils;

import com.lornetro.yusky.api.APIStaiution;
import com.lornetro.yusky.cache.MyCache;
import com.lornetro.yusky.entity.ControlZones;
import com.yz.base.entity.PopSelected;
import com.yz.base.http.MyResultListener;

import java.util.ArrayList;
import java.util.List;

public class MyControlZoneHelper {
    /**
     * 获取控制区数据，禁飞、危险、限制、净空区
     */
    public static void initControlZones() {
        // The caller returns at once and the cache is filled later, so code reading it straight
        // after this call may still see the earlier cached values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置控制区类型
                if (MyCache.getControlZoneSettings() == null) {
                    // The ids 1 to 4 given here match the type numbers passed to controlZones
                    // below, pairing each selectable option with its request.
                    List<PopSelected> selecteds = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        PopSelected selected = new PopSelected();
                        switch (i) {
                            case 0:
                                selected.setId(1);
                                selected.setName("禁飞区");
                                break;
                            case 1:
                                selected.setId(2);
                                selected.setName("危险区");
                                break;
                            case 2:
                                selected.setId(3);
                                selected.setName("限制区");
                                break;
                            case 3:
                                selected.setId(4);
                                selected.setName("净空区");
                                break;
                        }
                        selecteds.add(selected);
                    }
                    // The settings are only written when absent, so a list that is already cached
                    // is kept as it is.
                    MyCache.setControlZoneSettings(selecteds);
                }

                //获取禁飞区
                APIStaiution.controlZones(1, new MyResultListener<ControlZones>() {
                    // The start, failure and finish callbacks do nothing in all four listeners, so
                    // a failed request leaves that zone's cached records as they were.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ControlZones controlZones) {
                        // A null response is ignored in the same way, leaving the previous no-fly
                        // records in the cache.
                        if (controlZones != null) {
                            MyCache.setNotFly(controlZones.getRecords());
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                //获取危险区
                APIStaiution.controlZones(2, new MyResultListener<ControlZones>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ControlZones controlZones) {
                        if (controlZones != null) {
                            MyCache.setDanger(controlZones.getRecords());
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                //获取限制区
                APIStaiution.controlZones(3, new MyResultListener<ControlZones>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ControlZones controlZones) {
                        if (controlZones != null) {
                            MyCache.setRestrict(controlZones.getRecords());
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                //获取净空区
                APIStaiution.controlZones(4, new MyResultListener<ControlZones>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ControlZones controlZones) {
                        // Type 4 results go to setClearancel, the cache slot this class uses for
                        // clearance zones.
                        if (controlZones != null) {
                            MyCache.setClearancel(controlZones.getRecords());
                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }).start();
    }
}
