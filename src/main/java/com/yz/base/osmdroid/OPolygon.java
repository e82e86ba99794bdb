/*
 * Adapts a MyPolygon overlay to IPolygon, keeping its own list of vertices that is pushed to the
 * polygon with setPoints after every change. addPoint, setPoints and clear all edit that list
 * first, converting each Point with toGaode() when isNotEx() is false and skipping points whose
 * isNormal() is false. Styling, visibility and removal calls catch and print any exception instead
 * of passing it on, and every method is a no-op while the view or polygon is null.
 */
package com.yz.base.osmdroid;

import com.blankj.utilcode.util.CollectionUtils;
import com.yz.base.map.IPolygon;
import com.yz.base.map.MapSource;
import com.yz.base.map.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MyPolygon;

public class OPolygon implements IPolygon {

    private MyPolygon polygon;
    /**
     * Vertices in map coordinates, already converted; this list is what gets re-sent to the
     * polygon on each edit.
     */
    private List<GeoPoint> geoPoints = new ArrayList<>();

    private org.osmdroid.views.MapView mapView;

    private MapSource source;

    private boolean isExist;

    public OPolygon(OsmdroidMap osmdroidMap, MyPolygon polygon) {
        this.mapView = osmdroidMap.getMapView();
        this.source = osmdroidMap.getMapSource();
        this.polygon = polygon;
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
            try {
                polygon.setVisible(visible);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public boolean isVisible() {
        if (mapView != null && polygon != null) {
            try {
                // An exception here is printed and the method falls through to report false.
                return polygon.isVisible();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void addPoint(Point point) {
        if (mapView == null || polygon == null || !point.isNormal()) {
            return;
        }
        if (!source.isNotEx()) {
            point = point.toGaode();
        }
        geoPoints.add(new GeoPoint(point.getLat(), point.getLng()));
        // The whole list is re-sent, so after each add the polygon holds every vertex added so
        // far.
        this.polygon.setPoints(geoPoints);
    }

    @Override
    public void setPoints(List<Point> points) {
        if (mapView == null || polygon == null) {
            return;
        }
        this.geoPoints.clear();
        // A null or empty list leaves geoPoints empty and clears the shape; invalid points are
        // dropped, so [A, invalid B, C] yields a two-vertex polygon A, C.
        if (!CollectionUtils.isEmpty(points)) {
            for (Point point : points) {
                if (!point.isNormal()) {
                    continue;
                }
                if (!source.isNotEx()) {
                    point = point.toGaode();
                }
                geoPoints.add(new GeoPoint(point.getLat(), point.getLng()));
            }
        }
        this.polygon.setPoints(geoPoints);
    }

    @Override
    public void setFillColor(int color) {
        if (mapView != null && polygon != null) {
            try {
                polygon.setFillColor(color);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void setStrokeColor(int color) {
        if (mapView != null && polygon != null) {
            try {
                polygon.setStrokeColor(color);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void setStrokeWidth(int width) {
        if (mapView != null && polygon != null) {
            try {
                polygon.setStrokeWidth(width);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void clear() {
        if (mapView == null || polygon == null) {
            return;
        }
        // Clears through setPoints with the emptied list rather than removing the overlay, so the
        // polygon can be refilled later.
        geoPoints.clear();
        this.polygon.setPoints(geoPoints);
    }

    @Override
    public void remove() {
        if (mapView != null && polygon != null) {
            try {
                mapView.getOverlays().remove(polygon);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
