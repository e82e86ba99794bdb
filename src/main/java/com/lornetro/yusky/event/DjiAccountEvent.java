/*
 * Marker event with no fields, so receivers act on its type alone.
 */
package com.lornetro.yusky.event;

public class DjiAccountEvent {
}
