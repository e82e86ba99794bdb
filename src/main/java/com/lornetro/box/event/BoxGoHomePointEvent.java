/*
 * Wraps one Point in a public field, set by the constructor.
 */
package com.lornetro.box.event;

import com.yz.base.map.Point;

public class BoxGoHomePointEvent {
    public Point point;//返航点

    public BoxGoHomePointEvent(Point point) {
        this.point = point;
    }
}
