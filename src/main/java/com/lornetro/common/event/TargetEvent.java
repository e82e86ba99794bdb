/*
 * Carries one Point reference, stored as given without copying.
 */
package com.lornetro.common.event;

import com.yz.base.map.Point;

public class TargetEvent {
    public Point target;

    public TargetEvent(Point target) {
        this.target = target;
    }
}
