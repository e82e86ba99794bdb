/*
 * Carries one info string, stored exactly as passed, null included.
 */
package com.lornetro.common.event;

public class GoodsInfoEvent {
    public String info;

    public GoodsInfoEvent(String info){
        this.info = info;
    }
}
