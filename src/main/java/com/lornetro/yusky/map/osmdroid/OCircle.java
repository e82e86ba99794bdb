/*
 * Presents an osmdroid Polygon already on the map as an ICircle. Each call reaches that polygon
 * only when both the map view and the polygon are non-null; otherwise it does nothing, and
 * isVisible reports false.
 */
package com.lornetro.yusky.map.osmdroid;

import com.yz.base.map.ICircle;
import com.yz.base.map.Point;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MyPolygon;
import org.osmdroid.views.overlay.Polygon;

public class OCircle implements ICircle {
    private Polygon polygon;
    private MapView mapView;

    public OCircle(MapView mapView, Polygon polygon) {
        this.mapView = mapView;
        this.polygon = polygon;
    }
    @Override
    public void setVisible(boolean b) {
        if (mapView != null && polygon != null) {
            polygon.setVisible(b);
        }
    }

    @Override
    public boolean isVisible() {
        if (mapView != null && polygon != null) {
            return polygon.isVisible();
        }
        return false;
    }

    @Override
    public void setCircle(Point center, double radius) {
        if (mapView != null && polygon != null) {
            // The circle is drawn as the vertex list MyPolygon.pointsAsCircle builds around the
            // center, and that list replaces any previous outline; radius is passed through
            // unchanged.
            ArrayList<GeoPoint> vertext = MyPolygon.pointsAsCircle(new GeoPoint(center.getLat(), center.getLng()), radius);
            polygon.setPoints(vertext);
        }
    }

    @Override
    public void setFillColor(int color) {
        if (mapView != null && polygon != null) {
            polygon.setFillColor(color);
        }
    }

    @Override
    public void setStrokeColor(int color) {
        if (mapView != null && polygon != null) {
            polygon.setStrokeColor(color);
        }
    }

    @Override
    public void setStrokeWidth(int width) {
        if (mapView != null && polygon != null) {
            polygon.setStrokeWidth(width);
        }
    }

    @Override
    public void remove() {
        if (mapView != null && polygon != null) {
            // Only takes the polygon off the view's overlay list; this wrapper keeps its
            // reference, so later setters still change the detached polygon.
            mapView.getOverlays().remove(polygon);
        }
    }
}
