/*
 * Describes an upload target: a required mode, plus an optional host and bucket that the longer
 * constructors set.
 */
package com.lornetro.common.entity

class UploadConfig {
    @JvmField
    var mode: UploadMode
    @JvmField
    var host: String? = null
    @JvmField
    var bucket: OssBucket? = null

    constructor(mode: UploadMode) {
        this.mode = mode
    }

    constructor(mode: UploadMode, host: String?) {
        this.mode = mode
        this.host = host
    }

    constructor(mode: UploadMode, host: String?, bucket: OssBucket?) {
        this.mode = mode
        this.host = host
        this.bucket = bucket
    }
}
