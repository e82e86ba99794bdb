/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class FlyZoneRefreshEvent {//禁飞管控刷新事件
}
