/*
 * Adapts a map polygon to IPolygon, converting Point lists into LatLng lists and forwarding fill,
 * stroke and visibility settings. Each method returns early, or reports false for visibility, when
 * the wrapped polygon is null.
 */
package com.lornetro.yusky.map.gaode;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.yz.base.map.IPolygon;
import com.yz.base.map.Point;

import java.util.ArrayList;
import java.util.List;

public class APolygon implements IPolygon {
    private Polygon polygon;

    public APolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public void setVisible(boolean visible) {
        if (polygon == null) return;

        polygon.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        if (polygon == null) return false;

        return polygon.isVisible();
    }

    @Override
    public void setPoints(List<Point> points) {
        if (polygon == null) return;

        // A fresh list is built on each call, keeping input order so vertex order matches. For
        // example, [(30.0, 120.0), (31.0, 121.0)] becomes two LatLng values in that order. An
        // empty list passes through as an empty list, and a null list throws at the loop.
        List<LatLng> latLngs = new ArrayList<>();
        for (Point point : points) {
            latLngs.add(new LatLng(point.getLat(),point.getLng()));
        }
        polygon.setPoints(latLngs);
    }

    @Override
    public void setFillColor(int color) {
        if (polygon == null) return;

        polygon.setFillColor(color);
    }

    @Override
    public void setStrokeColor(int color) {
        if (polygon == null) return;

        polygon.setStrokeColor(color);
    }

    @Override
    public void setStrokeWidth(int width) {
        if (polygon == null) return;

        polygon.setStrokeWidth(width);
    }

    @Override
    public void remove() {
        if (polygon == null) return;

        polygon.remove();
    }
}
