/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class OrderSelectedEvent {//选择项改变
}
