/*
 * Extends Invoice with an amount, linked order ids, contact and delivery fields, and a type code.
 */
package com.lornetro.common.entity

class InvoiceRecord : Invoice() {
    var invoiceMoney = 0.0
    var orderIds: List<Int>? = null
    /**
     * Defaults to 3, matching INVOICE_TYPE_DIGIT in the companion constants.
     */
    var invoiceType = 3
    var userInvoiceId = 0
    var invoiceContent: String? = null
    var phoneNumber: String? = null
    var mailAccount: String? = null
    var receivePhone: String? = null
    var receiveAddress: String? = null
    var receiveName: String? = null

    companion object {
        /**
         * 开票类型
         */
        const val INVOICE_TYPE_PRO = 1//专票
        const val INVOICE_TYPE_NORMAL = 2//普票
        const val INVOICE_TYPE_DIGIT = 3//数字发票
    }
}
