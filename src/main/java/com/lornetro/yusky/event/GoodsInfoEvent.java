/*
 * Carries one String, info, in a public field set by the constructor.
 */
package com.lornetro.yusky.event;

public class GoodsInfoEvent {//货品信息发布
    public String info;

    public GoodsInfoEvent(String info) {
        this.info = info;
    }
}
