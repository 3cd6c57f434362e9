package com.tencent.qcloud.tim.uikit.modules.message

/**
 * A family member notice whose content names users by id: userId (and toUserId when above 0) are shown
 * as nickName / toNickName.
 */
class MemberRichText {
    var content: String = ""
    var userId: Long = 0
    var nickName: String = ""
    var toUserId: Long = 0
    var toNickName: String = ""
}
