/*
 * Holds nullable host strings for the API, socket, share and box, each null until assigned.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class HostSettings : BaseEntity() {
    var api: String? = null   //api host
    var socket: String? = null  //socket host
    var share: String? = null
    var box: String? = null
}
