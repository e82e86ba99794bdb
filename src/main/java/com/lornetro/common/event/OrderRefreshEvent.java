/*
 * Fieldless marker type carrying no data beyond its class.
 */
package com.lornetro.common.event;

public class OrderRefreshEvent {
}
