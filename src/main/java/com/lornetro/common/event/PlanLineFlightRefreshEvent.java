/*
 * Fieldless marker type with no payload beyond its class identity.
 */
package com.lornetro.common.event;

public class PlanLineFlightRefreshEvent {
}
