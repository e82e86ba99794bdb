/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class FlyRemoteControlStickEvent {//遥感按钮动作
}
