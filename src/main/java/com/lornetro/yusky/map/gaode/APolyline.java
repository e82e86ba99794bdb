/*
 * Adapts a map polyline to IPolyline, translating Point lists into LatLng lists and forwarding
 * color, width, dash and visibility settings. A null wrapped polyline turns every setter into a
 * no-op and makes isVisible report false.
 */
package com.lornetro.yusky.map.gaode;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.yz.base.map.IPolyline;
import com.yz.base.map.Point;

import java.util.ArrayList;
import java.util.List;

public class APolyline implements IPolyline {
    private Polyline polyline;

    public APolyline(Polyline polyline) {
        this.polyline = polyline;
    }

    @Override
    public void setVisible(boolean visible) {
        if (polyline == null) return;

        polyline.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        if (polyline == null) return false;

        return polyline.isVisible();
    }

    @Override
    public void setPoints(List<Point> points) {
        if (polyline == null) return;

        // Points are converted one by one into a new list in the same order, so the drawn segments
        // follow the input sequence. For example, three points A, B, C give the segments A to B
        // and B to C. A null list throws a NullPointerException in the loop.
        List<LatLng> latLngs = new ArrayList<>();
        for (Point point : points) {
            latLngs.add(new LatLng(point.getLat(),point.getLng()));
        }
        polyline.setPoints(latLngs);
    }

    @Override
    public void setColor(int color) {
        if (polyline == null) return;

        polyline.setColor(color);
    }

    @Override
    public void setWidth(int width) {
        if (polyline == null) return;

        polyline.setWidth(width);
    }

    @Override
    public void setDotted(boolean isDotted) {
        // The interface's dotted flag maps onto the polyline's setDottedLine.
        if (polyline == null) return;

        polyline.setDottedLine(isDotted);
    }

    @Override
    public void remove() {
        if (polyline == null) return;

        polyline.remove();
    }
}
