/*
 * Adapts a MyPolyline overlay to IPolyline with the same vertex handling as the polygon wrapper: a
 * local GeoPoint list mirrors the line, input Points are converted with toGaode() when isNotEx()
 * is false, and points failing isNormal() are skipped. Style setters change colour, width and a
 * dash effect on the line's paint, and every call is ignored while the view or polyline is null.
 */
package com.yz.base.osmdroid;

import android.graphics.DashPathEffect;

import com.blankj.utilcode.util.CollectionUtils;
import com.yz.base.map.IPolyline;
import com.yz.base.map.MapSource;
import com.yz.base.map.Point;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MyPolyline;

public class OPolyline implements IPolyline {

    private MyPolyline polyline;
    private List<GeoPoint> geoPoints = new ArrayList<>();

    private org.osmdroid.views.MapView mapView;

    private MapSource source;

    private boolean isExist;

    public OPolyline(OsmdroidMap osmdroidMap, MyPolyline polyline) {
        this.mapView = osmdroidMap.getMapView();
        this.source = osmdroidMap.getMapSource();
        this.polyline = polyline;
        this.polyline.setInfoWindow(null);
        // A click listener that returns false is installed so taps on the line are not consumed.
        this.polyline.setOnClickListener(new MyPolyline.OnClickListener() {
            @Override
            public boolean onClick(MyPolyline polyline, MapView mapView, GeoPoint eventPos) {
                return false;
            }
        });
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
        if (mapView != null && polyline != null) {
            polyline.setVisible(visible);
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
    public void addPoint(Point point) {
        if (mapView == null || polyline == null || !point.isNormal()) {
            return;
        }
        if (!source.isNotEx()) {
            point = point.toGaode();
        }
        geoPoints.add(new GeoPoint(point.getLat(), point.getLng()));
        // Unlike setPoints, a single point is appended to the line directly instead of re-sending
        // the whole list; geoPoints is still updated so both stay in step.
        this.polyline.addPoint(new GeoPoint(point.getLat(), point.getLng()));
    }

    @Override
    public void setPoints(List<Point> points) {
        if (mapView == null || polyline == null) {
            return;
        }
        this.geoPoints.clear();
        // Null or empty input clears the line; invalid points are skipped, so three points with
        // one invalid draw a two-point line.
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
        this.polyline.setPoints(geoPoints);
    }

    @Override
    public void clear() {
        if (mapView == null || polyline == null) {
            return;
        }
        geoPoints.clear();
        // clearPath empties the line while the overlay stays on the map for later points.
        this.polyline.clearPath();
    }

    @Override
    public void setColor(int color) {
        if (mapView != null && polyline != null) {
            this.polyline.setColor(color);
        }
    }

    @Override
    public void setWidth(int width) {
        if (mapView != null && polyline != null) {
            this.polyline.setWidth(width);
        }
    }

    @Override
    public void setDotted(boolean dotted) {
        if (mapView != null && polyline != null) {
            if (dotted) {
                // Dash pattern of 10 on and 10 off in paint units, starting at phase 0; false
                // removes the effect and the line draws solid.
                DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10}, 0);
                polyline.getPaint().setPathEffect(dashPathEffect);
            } else {
                polyline.getPaint().setPathEffect(null);
            }
        }
    }

    @Override
    public void remove() {
        if (mapView != null && polyline != null) {
            mapView.getOverlays().remove(polyline);
        }
    }
}
