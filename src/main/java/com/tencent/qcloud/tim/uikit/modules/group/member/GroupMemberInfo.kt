package com.tencent.qcloud.tim.uikit.modules.group.member

/** A member of a group chat as its online list shows it: avatar and where the member is (userStatus 1 live, 2 party, else online). */
class GroupMemberInfo {
    var account: String? = null
    var iconUrl: String = ""
    var userStatus: Int = 0
}
