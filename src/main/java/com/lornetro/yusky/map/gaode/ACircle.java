/*
 * Adapts a map circle to the ICircle interface by forwarding each call to the wrapped circle.
 * Every method first checks for a null circle and then does nothing, or reports false for
 * visibility, so a wrapper built around null stays inert instead of throwing.
 */
package com.lornetro.yusky.map.gaode;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.yz.base.map.ICircle;
import com.yz.base.map.Point;

public class ACircle implements ICircle {
    private Circle circle;

    public ACircle(Circle circle) {
        this.circle = circle;
    }

    @Override
    public void setVisible(boolean visible) {
        if (circle == null) return;

        circle.setVisible(visible);
    }

    @Override
    public boolean isVisible() {
        if (circle == null) return false;

        return circle.isVisible();
    }

    @Override
    public void setCircle(Point center, double radius) {
        if (circle == null) return;

        // The Point's latitude and longitude are copied into a new LatLng because the wrapped
        // circle takes only its own coordinate type. A null center throws here.
        circle.setCenter(new LatLng(center.getLat(),center.getLng()));
        circle.setRadius(radius);
    }

    @Override
    public void setFillColor(int color) {
        if (circle == null) return;

        circle.setFillColor(color);
    }

    @Override
    public void setStrokeColor(int color) {
        if (circle == null) return;

        circle.setStrokeColor(color);
    }

    @Override
    public void setStrokeWidth(int width) {
        if (circle == null) return;

        circle.setStrokeWidth(width);
    }

    @Override
    public void remove() {
        if (circle == null) return;

        circle.remove();
    }
}
