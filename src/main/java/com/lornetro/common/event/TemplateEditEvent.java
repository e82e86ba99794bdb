/*
 * Fieldless marker type; its class alone carries the message.
 */
package com.lornetro.common.event;

public class TemplateEditEvent {
}
