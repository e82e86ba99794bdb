/*
 * Shows or hides map overlays for one category of control zones per call. updateControlZones reads
 * the category's zones from CommonCache and draws each zone once, as a polygon or a circle in the
 * category's color. Each overlay is kept in mIPolygonMap by zone id, and every zone of the
 * category is then set visible or hidden to match the selection. Later calls reuse the stored
 * overlays instead of adding new ones, and the map view is redrawn once at the end.
 */
package com.lornetro.common.utils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.ControlZone;
import com.lornetro.common.entity.ControlZones;
import com.yz.base.entity.SelectedItem;
import com.yz.base.map.ICircle;
import com.yz.base.map.IMap;
import com.yz.base.map.IPoly;
import com.yz.base.map.IPolygon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管制区域隐藏显示控制
 */
public class MyControlZones {

    private IMap map;
    /**
     * Overlays created so far, keyed by zone id across all categories; nothing here ever removes
     * an entry.
     */
    private Map<Integer, IPoly> mIPolygonMap = new HashMap<>();

    public MyControlZones(IMap map) {
        this.map = map;
    }

    public void updateControlZones(SelectedItem item) {
        if (map == null) {
            return;
        }
        // The color starts as the first category's. Item ids other than 1 to 4 leave list null and
        // return below.
        int fillColor = R.color.red_02_t100;
        List<ControlZone> list = null;
        switch (item.getId()) {
            case 1: {// 禁飞区
                ControlZones controlZones = CommonCache.getControlZones("notfly");
                if (controlZones != null) {
                    list = controlZones.getRecords();
                }
                fillColor = R.color.red_02_t100;
                break;
            }
            case 2: {// 危险区
                ControlZones controlZones = CommonCache.getControlZones("danger");
                if (controlZones != null) {
                    list = controlZones.getRecords();
                }
                fillColor = R.color.oragne_01_t100;
                break;
            }
            case 3: {// 限飞区
                ControlZones controlZones = CommonCache.getControlZones("restrict");
                if (controlZones != null) {
                    list = controlZones.getRecords();
                }
                fillColor = R.color.yellow_01_t100;
                break;
            }
            case 4: {// 空域授权区
                ControlZones controlZones = CommonCache.getControlZones("clearancel");
                if (controlZones != null) {
                    list = controlZones.getRecords();
                }
                fillColor = R.color.purple_01_t100;
                break;
            }
        }
        // Nothing on the map changes when the category has no cache entry or no records.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (ControlZone data : list) {
            // Only zones without an overlay are drawn. A zone whose type is neither 1 nor 2, or
            // whose add call returned null, is not stored and is tried again on the next call.
            if (!mIPolygonMap.containsKey(data.getId())) {
                switch (data.getType()) {
                    case 1: {// 面
                        IPolygon polygon = map.addPolygon();
                        if (polygon != null) {
                            polygon.setPoints(data.getPoints());
                            polygon.setFillColor(ColorUtils.getColor(fillColor));
                            polygon.setStrokeColor(ColorUtils.getColor(fillColor));
                            polygon.setStrokeWidth(3);
                            mIPolygonMap.put(data.getId(), polygon);
                        }
                        break;
                    }
                    case 2: {// 圆
                        ICircle circle = map.addCircle();
                        if (circle != null) {
                            circle.setCircle(data.getCenter(), data.getRadius());
                            circle.setFillColor(ColorUtils.getColor(fillColor));
                            circle.setStrokeColor(ColorUtils.getColor(fillColor));
                            circle.setStrokeWidth(3);
                            mIPolygonMap.put(data.getId(), circle);
                        }
                        break;
                    }
                }
            }
            // New and existing overlays alike take the selected state, so deselecting hides them
            // without removing them.
            IPoly poly = mIPolygonMap.get(data.getId());
            if (poly != null) {
                poly.setVisible(item.isSelected());
            }
        }
        // One redraw covers all the visibility changes.
        map.invalidateMapView();
    }
}
