/*
 * Fieldless marker type; it carries nothing except its class identity.
 */
package com.lornetro.common.event;

public class FlyTaskRefreshEvent {
}
