/*
 * Carries the waypoint Point that was selected in a public, mutable field.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.Point;

public class FlyPointSelectEvent {
    public Point point;

    public FlyPointSelectEvent(Point point) {
        this.point = point;
    }
}
