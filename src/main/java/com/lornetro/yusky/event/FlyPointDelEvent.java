/*
 * Carries the waypoint Point to remove in a public, mutable field.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.Point;

public class FlyPointDelEvent {
    public Point point;

    public FlyPointDelEvent(Point point) {
        this.point = point;
    }
}
