/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class RecordRefreshEvent {//刷新录音
}
