/*
 * Records one boolean per service flag, all false by default. Several names match ServiceInfo key
 * constants, though MODEL is capitalized differently from uavModelLimit.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class ServiceStatus : BaseEntity() {
    var userNum = false

    var pilotNum = false

    var uavModelLimit = false

    var rtcTalk = false

    var tagPoint = false

    var trackPointLimit = false

    var liveLimit = false

    var ykStorage = false

    var ykBaseService = false

    var webLogin = false

    var boxApi = false

    var boxStorage = false

    var boxBaseService = false

    var logo = false

    var viewModelTiles = false

    var processModelTiles = false

    var ykApi = false
}
