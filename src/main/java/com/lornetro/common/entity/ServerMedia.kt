/*
 * A BaseMedia stored on the server, with its mediaUrl, mediaUrlForLitimg and creation time.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class ServerMedia : BaseMedia() {
    var createTime: Long = 0
    var mediaUrl: String? = null
    var mediaUrlForLitimg: String? = null
}
