/*
 * Fieldless marker type carrying no payload, only its class.
 */
package com.lornetro.common.event;

public class FlyVideoSettingsEvent {
}
