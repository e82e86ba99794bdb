/*
 * Polygon whose outline is built by addPoint or setPoints, with separate fill and stroke colors
 * and a stroke width.
 */
package com.yz.base.map;

import java.util.List;

/**
 * A filled polygon on an IMap.
 */
public interface IPolygon extends IPoly {
    void addPoint(Point point);

    void setPoints(List<Point> points);

    void clear();

    void setFillColor(int color);

    void setStrokeColor(int color);

    void setStrokeWidth(int width);
}
