package com.yz.base.map;

/**
 * A circle on an IMap, radius in metres.
 */
public interface ICircle extends IPoly {
    void setCircle(Point point, double radius);

    void setFillColor(int color);

    void setStrokeColor(int color);

    void setStrokeWidth(int width);
}
