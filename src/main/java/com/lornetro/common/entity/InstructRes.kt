/*
 * Carries the reply to an InstructCtrl by copying its user and instruction id and recording a
 * state code; SUCCESS and FAILURE name the values 0 and 1.
 */
package com.lornetro.common.entity

class InstructRes : BaseInstruct {

    var userId: Int? = null
    var userName: String? = null

    var state: Int? = null

    var errorMsg: String? = null

    constructor(ctrl: InstructCtrl, state: Int?) {
        userId = ctrl.userId
        userName = ctrl.userName
        this.instructId = ctrl.instructId
        this.state = state
    }

    constructor(ctrl: InstructCtrl, state: Int?, error: String?) {
        userId = ctrl.userId
        userName = ctrl.userName
        this.instructId = ctrl.instructId
        this.state = state
        // A null error becomes an empty string here, whereas the two-argument constructor leaves
        // errorMsg null.
        this.errorMsg = error ?: ""
    }

    companion object {
        const val SUCCESS = 0
        const val FAILURE = 1
    }

    /**
     * Set when the object is constructed; the target fields stay zero unless assigned.
     */
    var timeStamp: Long = System.currentTimeMillis()

    var targetDistance: Float = 0f
    var targetAlt: Float = 0f
    var targetLng: Double = 0.0
    var targetLat: Double = 0.0
}
