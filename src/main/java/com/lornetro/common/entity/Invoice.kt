/*
 * Holds one invoice title record: its id, title type and title, taxpayer number, registered
 * address and phone, and bank details.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

open class Invoice : BaseEntity() {
    var id: Int = 0
    var invoiceTitleType: Int = 0
    var invoiceTitle: String? = null
    var taxpayerIdNum: String? = null
    var registerAddress: String? = null
    var registerTelephone: String? = null
    var bankName: String? = null
    var bankAccount: String? = null
}
