/*
 * Holds one isForce boolean that is taken from the constructor.
 */
package com.lornetro.common.event;

public class LogoutEvent {
    public boolean isForce;

    public LogoutEvent(boolean isForce){
        this.isForce = isForce;
    }
}
