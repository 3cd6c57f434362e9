package com.tencent.qcloud.tim.uikit.modules.bean

/** One option of a question message (TipCustomMessage.expand holds a JSON list of them). */
class CustomMessageBean {
    var title: String = ""
}
