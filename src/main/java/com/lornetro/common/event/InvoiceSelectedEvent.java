/*
 * Carries one Invoice reference, stored as given without copy or check.
 */
package com.lornetro.common.event;

import com.lornetro.common.entity.Invoice;

public class InvoiceSelectedEvent {

    public Invoice invoice;

    public InvoiceSelectedEvent(Invoice invoice) {
        this.invoice = invoice;
    }
}
