/*
 * Marker event with no payload, so only its type is delivered.
 */
package com.lornetro.yusky.event;

public class InvoiceRefreshEvent {//刷新发票
}
