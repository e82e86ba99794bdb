/*
 * Adds the fields of an invoice request to Invoice: the order ids covered, the amount and content,
 * the invoice type, a contact email account and phone number, and a receiver's name, address and
 * phone. The type starts as INVOICE_TYPE_DIGIT until it is set.
 */
package com.lornetro.yusky.entity;

import java.util.List;

public class InvoiceRecord extends Invoice {
    /**
     * Values for invoiceType.
     */
    public static final int INVOICE_TYPE_PRO = 1;
    public static final int INVOICE_TYPE_NORMAL = 2;
    public static final int INVOICE_TYPE_DIGIT = 3;
    /**
     * Null until set. getOrderIds returns this same list object, so changes made through the
     * returned list affect this record.
     */
    private List<Integer> orderIds;
    /**
     * Stored as the double that was given; nothing here adds it up from the orders.
     */
    private double invoiceMoney;

    private String invoiceContent;
    /**
     * Defaults to INVOICE_TYPE_DIGIT (3), so a record built without calling setInvoiceType has
     * that type.
     */
    private int invoiceType = INVOICE_TYPE_DIGIT;
    private String mailAccount;
    private String phoneNumber;
    private String receiveName;
    private String receiveAddress;
    private String receivePhone;
    private int userInvoiceId;

    public List<Integer> getOrderIds() {
        return orderIds;
    }

    public int getUserInvoiceId() {
        return userInvoiceId;
    }

    public void setUserInvoiceId(int userInvoiceId) {
        this.userInvoiceId = userInvoiceId;
    }

    public void setOrderIds(List<Integer> orderIds) {
        this.orderIds = orderIds;
    }

    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getMailAccount() {
        return mailAccount;
    }

    public void setMailAccount(String mailAccount) {
        this.mailAccount = mailAccount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }
}
