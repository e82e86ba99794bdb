/*
 * Fieldless marker type; only its class carries any meaning.
 */
package com.lornetro.common.event;

public class FlySpeakerPopBackStackEvent {
}
