/*
 * Lists the four upload backends an UploadConfig can select.
 */
package com.lornetro.common.entity

enum class UploadMode {
    OSS, OCS, GO_FAST, YK
}
