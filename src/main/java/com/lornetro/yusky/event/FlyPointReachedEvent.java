/*
 * Carries the Point that was reached in a public field set by the constructor.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.Point;

public class FlyPointReachedEvent {//航点到达
    public Point point;

    public FlyPointReachedEvent(Point point) {
        this.point = point;
    }
}
