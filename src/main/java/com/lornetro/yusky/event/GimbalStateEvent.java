/*
 * Wraps one GimbalState snapshot in a public field that is passed on by reference.
 */
package com.lornetro.yusky.event;

import dji.common.gimbal.GimbalState;

public class GimbalStateEvent {
    public GimbalState state;

    public GimbalStateEvent(GimbalState state) {
        this.state = state;
    }
}
