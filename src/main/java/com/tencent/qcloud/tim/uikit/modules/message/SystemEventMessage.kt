package com.tencent.qcloud.tim.uikit.modules.message

/** A system notice (custom element from the system account "-10"): its kind (5 lucky bag, 6 gift) and its JSON. */
class SystemEventMessage {
    var eventType: Int = 0
    var eventData: String? = null
}
