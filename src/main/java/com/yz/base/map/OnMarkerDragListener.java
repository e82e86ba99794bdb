package com.yz.base.map;

/**
 * A marker was dropped at point, in the caller's frame.
 */
public interface OnMarkerDragListener {
    void onMarkerDragEnd(Point point);
}
