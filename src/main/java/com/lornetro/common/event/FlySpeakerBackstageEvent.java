/*
 * Fieldless marker type; it carries no payload, only its class.
 */
package com.lornetro.common.event;

public class FlySpeakerBackstageEvent {
}
