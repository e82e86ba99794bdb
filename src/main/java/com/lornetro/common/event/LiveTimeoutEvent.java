/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.lornetro.common.event;

public class LiveTimeoutEvent {

}
