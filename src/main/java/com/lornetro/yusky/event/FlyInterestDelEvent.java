/*
 * Carries the interest Point to remove in a public, mutable field.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.Point;

public class FlyInterestDelEvent {
    public Point point;

    public FlyInterestDelEvent(Point point) {
        this.point = point;
    }
}
