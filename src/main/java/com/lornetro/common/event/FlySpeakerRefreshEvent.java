/*
 * Fieldless marker type with no payload; its class alone identifies it.
 */
package com.lornetro.common.event;

public class FlySpeakerRefreshEvent {
}
