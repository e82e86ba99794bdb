/*
 * Fieldless marker type; only its class identifies the message.
 */
package com.lornetro.common.event;

public class InvoiceRefreshEvent {
}
