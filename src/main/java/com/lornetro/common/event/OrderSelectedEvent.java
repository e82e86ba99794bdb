/*
 * Fieldless marker type; it names no selected order, only signals by class.
 */
package com.lornetro.common.event;

public class OrderSelectedEvent {
}
