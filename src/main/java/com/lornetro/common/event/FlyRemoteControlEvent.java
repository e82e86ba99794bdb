/*
 * Holds one isRemoteControl boolean that is supplied to the constructor.
 */
package com.lornetro.common.event;

public class FlyRemoteControlEvent {
    public boolean isRemoteControl;

    public FlyRemoteControlEvent(boolean isRemoteControl){
        this.isRemoteControl = isRemoteControl;
    }
}
