/*
 * Holds raw frame bytes with optional dimensions; it is open so subclasses can override them.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

open class VideoFrame : BaseEntity {
    open var data: ByteArray
    open var width: Int = 0
    open var height: Int = 0

    constructor(data: ByteArray, width: Int, height: Int) {
        this.data = data
        this.width = width
        this.height = height
    }

    /**
     * Width and height stay 0 here.
     */
    constructor(data: ByteArray) {
        this.data = data
    }
}
