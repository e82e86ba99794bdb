/*
 * Carries one CustomZone reference, assigned by the constructor without copying.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.CustomZone;

public class CustomZoneEvent {
    public CustomZone zone;

    public CustomZoneEvent(CustomZone zone) {
        this.zone = zone;
    }
}
