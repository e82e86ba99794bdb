/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class FlySpeakerRefreshEvent {//刷新语音频道
}
