/*
 * Adapts an osmdroid Polygon to the ICircle interface so shared map code can draw a circle. Each
 * setter forwards to the polygon only while both the map view and the polygon are non-null;
 * otherwise the call does nothing and isVisible reports false. The exist flag is plain stored
 * state that the polygon never reads.
 */
package com.lornetro.common.osmdroid;

import com.yz.base.map.ICircle;
import com.yz.base.map.Point;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MyPolygon;
import org.osmdroid.views.overlay.Polygon;

public class OCircle implements ICircle {
    private MapView mapView;
    private Polygon polygon;
    private boolean isExist;

    public OCircle(MapView mapView, Polygon polygon) {
        this.mapView = mapView;
        this.polygon = polygon;
        // Clearing the info window leaves the circle with no popup to open when tapped.
        this.polygon.setInfoWindow(null);
    }

    @Override
    public void setExist(boolean exist) {
        isExist = exist;
    }

    @Override
    public boolean isExist() {
        return isExist;
    }

    @Override
    public void setVisible(boolean visible) {
        if (mapView != null && polygon != null) {
            polygon.setVisible(visible);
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
    public void setCircle(Point point, double radius) {
        if (mapView != null && polygon != null) {
            // The circle is approximated as a ring of GeoPoints around the centre at the given
            // radius, replacing any earlier outline.
            ArrayList<GeoPoint> points = MyPolygon.pointsAsCircle(new GeoPoint(point.getLat(), point.getLng()), radius);
            polygon.setPoints(points);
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
            // Only detaches the polygon from the overlay list, and the exist flag keeps its value.
            mapView.getOverlays().remove(polygon);
        }
    }

}
