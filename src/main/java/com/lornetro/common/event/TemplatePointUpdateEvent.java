/*
 * Fieldless marker type carrying nothing beyond its class.
 */
package com.lornetro.common.event;

public class TemplatePointUpdateEvent {
}
