/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class FlySpeakerCloseEvent {//关闭对讲事件
}
