package com.tencent.qcloud.tim.uikit.modules.bean

import java.io.Serializable

/**
 * One free item of the chat free bag (a gift or a video card): its icon, its label and its
 * lifetime in epoch milliseconds.
 */
class FreeBean : Serializable {
    var staticImgUrl: String? = null
    var remark: String? = null
    var createTime: Long = 0
    var expireTime: Long = 0
    var useMode: Int = 0
}
