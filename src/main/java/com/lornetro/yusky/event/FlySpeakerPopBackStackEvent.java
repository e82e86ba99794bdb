/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class FlySpeakerPopBackStackEvent {//将对讲关闭
}
