/*
 * Fieldless marker type whose class alone is the whole message.
 */
package com.lornetro.common.event;

public class DeviceRefreshEvent {
}
