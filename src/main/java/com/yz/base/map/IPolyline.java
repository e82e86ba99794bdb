/*
 * Line built by addPoint or setPoints, with its own color, width and dotted style.
 */
package com.yz.base.map;

import java.util.List;

/**
 * A line on an IMap.
 */
public interface IPolyline extends IPoly {
    void addPoint(Point point);

    void setPoints(List<Point> points);

    void clear();

    void setColor(int color);

    void setWidth(int width);

    void setDotted(boolean dotted);
}
