/*
 * Field-less marker event, so receivers re-read the waypoints themselves.
 */
package com.lornetro.yusky.event;

public class FlyPointUpdateEvent {//航点刷新通知
}
