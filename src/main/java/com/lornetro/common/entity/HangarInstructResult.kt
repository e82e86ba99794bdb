package com.lornetro.common.entity

import com.yz.base.entity.BaseEntity

/** The answer of a hangar to an instruction (MQTT yukong/hangar/instruct_res/{companyId}/{hangarId}). */
class HangarInstructResult : BaseEntity() {
    var companyId: Int = 0
    var hangarId: String? = null
    var status: Int = 0
    var message: String? = null
}
