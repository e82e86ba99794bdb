/*
 * Wraps an osmdroid Polygon so it can be driven through the ICircle interface, drawing a circle as
 * a ring of points. The map view and map source are taken from the OsmdroidMap at construction,
 * and every mutator does nothing while the view or polygon is null. setCircle converts the centre
 * when the source asks for it and replaces the whole outline on each call.
 */
package com.yz.base.osmdroid;

import com.yz.base.map.ICircle;
import com.yz.base.map.MapSource;
import com.yz.base.map.Point;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MyPolygon;
import org.osmdroid.views.overlay.Polygon;

public class OCircle implements ICircle {

    private Polygon polygon;

    private org.osmdroid.views.MapView mapView;
    private MapSource source;

    private boolean isExist;

    public OCircle(OsmdroidMap osmdroidMap, Polygon polygon) {
        this.mapView = osmdroidMap.getMapView();
        this.source = osmdroidMap.getMapSource();
        this.polygon = polygon;
        // Clears the polygon's info window so tapping the circle opens no popup.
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
        if (mapView == null || polygon == null || !point.isNormal()) {
            return;
        }
        // When isNotEx() is false the centre goes through toGaode() before it is placed, so
        // callers pass unconverted coordinates.
        if (!source.isNotEx()) {
            point = point.toGaode();
        }
        // The outline is rebuilt from scratch, so a second call replaces the old circle instead of
        // adding to it; a point failing isNormal() returns earlier and keeps the previous outline.
        ArrayList<GeoPoint> geoPoints = MyPolygon.pointsAsCircle(new GeoPoint(point.getLat(), point.getLng()), radius);
        polygon.setPoints(geoPoints);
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
            mapView.getOverlays().remove(polygon);
        }
    }
}
