/*
 * Carries one info string passed straight from the constructor.
 */
package com.lornetro.common.event;

public class InfoRefreshEvent {
    public String info;

    public InfoRefreshEvent(String info){
        this.info = info;
    }
}
