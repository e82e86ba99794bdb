/*
 * Event carrying one Point, stored as given without checks.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.Point;

public class FlyStartPointUpdateEvent {
    public Point point;

    public FlyStartPointUpdateEvent(Point point) {
        this.point = point;
    }
}
