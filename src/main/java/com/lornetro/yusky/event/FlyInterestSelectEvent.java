/*
 * Carries the interest Point that was selected in a public, mutable field.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.Point;

public class FlyInterestSelectEvent {
    public Point point;

    public FlyInterestSelectEvent(Point point) {
        this.point = point;
    }
}
