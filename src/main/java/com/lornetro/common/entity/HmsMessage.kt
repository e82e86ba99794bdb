/*
 * Extends BaseMessage with company, device and message IDs, a level and a timestamp.
 */
package com.lornetro.common.entity

class HmsMessage : BaseMessage() {
    var companyId: Long = 0
    var level = 0
    var timeStamp: Long = 0
    var deviceId = ""
    var messageId = ""
}
