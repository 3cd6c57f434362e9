package com.tencent.qcloud.tim.uikit.modules.bean

/** The JSON a message carries in cloudCustomData: intimacy shown with it, the reward state and the question key. */
class CloudCustomDataBean {
    var showCloseNum: String? = null
    var msgKey: String = ""
    var msgTime: String = ""
    var msgState: Int = 0
    var msgFromType: Int = 0
}
