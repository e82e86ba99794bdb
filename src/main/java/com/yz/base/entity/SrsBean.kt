/*
 * Mutable holder for a numeric code and six nullable string fields, defaulting to 0 or null.
 */
package com.yz.base.entity

class SrsBean : BaseEntity() {
    var code = 0
    var streamurl: String? = null
    var tid: String? = null
    var api: String? = null
    var srever: String? = null
    var sdp: String? = null
    var sessionid: String? = null
}
