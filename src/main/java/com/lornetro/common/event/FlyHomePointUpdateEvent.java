/*
 * Event carrying one Point, stored as given without checks.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.Point;

public class FlyHomePointUpdateEvent {
    public Point point;

    public FlyHomePointUpdateEvent(Point point) {
        this.point = point;
    }
}
