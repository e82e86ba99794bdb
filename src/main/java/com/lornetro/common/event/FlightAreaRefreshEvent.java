/*
 * Fieldless marker type that carries no data beyond its class.
 */
package com.lornetro.common.event;

public class FlightAreaRefreshEvent {
}
