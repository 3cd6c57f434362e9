package com.tencent.qcloud.tim.uikit.modules.message

/** The custom element of a question message: the question, its options (expand, JSON) and the asked questions. */
class TipCustomMessage {
    var content: String? = null
    var expand: String? = null
    var describe: String = ""
}
