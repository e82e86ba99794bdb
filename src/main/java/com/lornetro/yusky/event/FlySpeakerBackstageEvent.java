/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class FlySpeakerBackstageEvent {//选择专家后点击后台按钮
}
