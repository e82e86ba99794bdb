/*
 * Presents an osmdroid Polyline already on the map as an IPolyline. It converts Point lists to
 * GeoPoints and maps color, width and a dotted style onto the line. Every call does nothing when
 * the map view or the polyline is null.
 */
package com.lornetro.yusky.map.osmdroid;

import android.graphics.DashPathEffect;

import com.yz.base.map.IPolyline;
import com.yz.base.map.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public class OPolyline implements IPolyline {
    private Polyline polyline;
    private MapView mapView;
    public OPolyline(MapView mapView, Polyline polyline) {
        this.mapView = mapView;
        this.polyline = polyline;
    }

    @Override
    public void setVisible(boolean b) {
        if (mapView != null && polyline != null) {
            polyline.setVisible(b);
        }
    }

    @Override
    public boolean isVisible() {

        if (mapView != null && polyline != null) {
            return polyline.isVisible();
        }

        return false;
    }

    @Override
    public void setPoints(List<Point> points) {
        if (mapView != null && polyline != null) {
            List<GeoPoint> geoPointList = new ArrayList<>();
            for (Point point : points) {
                geoPointList.add(new GeoPoint(point.getLat(), point.getLng()));
            }
            // The converted list replaces the whole line, so an empty list leaves it with no
            // points.
            polyline.setPoints(geoPointList);
        }
    }



    @Override
    public void setColor(int color) {
        if (mapView != null && polyline != null) {
            polyline.setColor(color);
        }
    }

    @Override
    public void setWidth(int width) {
        if (mapView != null && polyline != null) {
            polyline.setWidth(width);
        }
    }

    @Override
    public void setDotted(boolean isDotted) {
        if (mapView != null && polyline != null) {
            if (isDotted) {
                // Draws 10 units, then skips 10, starting at the start of the pattern (phase 0),
                // using the line's own paint.
                DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f);
                polyline.getPaint().setPathEffect(dashPathEffect);
            } else {
                // A null effect restores a solid line.
                polyline.getPaint().setPathEffect(null);
            }
        }
    }

    @Override
    public void remove() {
        if (mapView != null && polyline != null) {
            // Only takes the line off the overlay list; later setters still change the detached
            // line.
            mapView.getOverlays().remove(polyline);
        }
    }
}
