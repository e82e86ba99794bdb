/*
 * Carries the Invoice that was clicked in a public field set by the constructor.
 */
package com.lornetro.yusky.event;

import com.lornetro.yusky.entity.Invoice;

public class InvoiceSelectedEvent {//控制端点击发票
    public Invoice invoice;

    public InvoiceSelectedEvent(Invoice invoice) {
        this.invoice = invoice;
    }
}
