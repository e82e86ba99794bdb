/*
 * Holds a company's name, address, industry type number and its province, city and county codes.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class Company : BaseEntity() {
    var companyName: String? = null
    var companyAddress: String? = null
    var industryType: Int = 0
    var provincesCode: String? = null
    var cityCode: String? = null
    var countyCode: String? = null
}
