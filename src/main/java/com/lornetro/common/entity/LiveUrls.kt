/*
 * Holds per-protocol playback addresses for a live stream plus a push URL.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class LiveUrls : BaseEntity() {
    var rtmp = ""

    var flv = ""

    var hls = ""

    var rtc = ""

    var putUrl = ""
}
