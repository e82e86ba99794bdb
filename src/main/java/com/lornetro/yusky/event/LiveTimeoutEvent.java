/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class LiveTimeoutEvent {//退出直播
}
