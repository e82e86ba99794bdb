package com.lornetro.msdkv4.event;

/**
 * 飞行Dji进入事件
 */
public class FlyDjiIntoEvent {
}
