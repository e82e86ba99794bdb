/*
 * Carries the waypoint Point to add in a public, mutable field.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.Point;

public class FlyPointAddEvent {
    public Point point;

    public FlyPointAddEvent(Point point) {
        this.point = point;
    }
}
