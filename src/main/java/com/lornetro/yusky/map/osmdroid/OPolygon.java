/*
 * Presents an osmdroid Polygon already on the map as an IPolygon. As with the circle wrapper,
 * every call is ignored when the map view or the polygon is null. Here each polygon call is also
 * wrapped in a catch that prints the stack trace and carries on, so a failing call leaves the
 * polygon unchanged and the caller sees no error.
 */
package com.lornetro.yusky.map.osmdroid;

import com.yz.base.map.IPolygon;
import com.yz.base.map.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class OPolygon implements IPolygon {
    private Polygon polygon;
    private MapView mapView;
    public OPolygon(MapView mapView, Polygon polygon) {
        this.mapView = mapView;
        this.polygon = polygon;
    }
    @Override
    public void setVisible(boolean b) {
        if (mapView != null && polygon != null) {
            try {
                polygon.setVisible(b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isVisible() {
        if (mapView != null && polygon != null) {
            try {
                // If reading visibility throws, the method falls through and returns false.
                return polygon.isVisible();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void setPoints(List<Point> points) {

        if (mapView != null && polygon != null) {
            // Points are converted to GeoPoints before the try, so a null list or a null element
            // throws to the caller instead of being caught. An empty list gives an outline with no
            // points.
            List<GeoPoint> geoPointList = new ArrayList<>();
            for (Point point : points) {
                geoPointList.add(new GeoPoint(point.getLat(), point.getLng()));
            }
            try {
                polygon.setPoints(geoPointList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setFillColor(int color) {
        if (mapView != null && polygon != null) {
            try {
                polygon.setFillColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setStrokeColor(int color) {
        if (mapView != null && polygon != null) {
            try {
                polygon.setStrokeColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setStrokeWidth(int width) {
        if (mapView != null && polygon != null) {
            try {
                polygon.setStrokeWidth(width);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void remove() {
        if (mapView != null && polygon != null) {
            try {
                // Removal only takes the polygon off the overlay list; the wrapper keeps its
                // reference.
                mapView.getOverlays().remove(polygon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
