/*
 * Wraps a nullable list of SpeakerInfo entries in a records field.
 */
package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

class SpeakerInfos : BaseEntity() {
    var records: List<SpeakerInfo>? = null
}
