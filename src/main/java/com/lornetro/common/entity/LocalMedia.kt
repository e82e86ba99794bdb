/*
 * A BaseMedia backed by a file on this device, with a progress value.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity
import java.io.File

class LocalMedia : BaseMedia() {
    var file: File? = null
    var name: String? = null
    var progress: Int = 0
}
