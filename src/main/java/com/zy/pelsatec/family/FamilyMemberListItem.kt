package com.zy.pelsatec.family

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase

/** 家族成员: positionLevel 1 = 族长 (see [Family.isClanElder]). */
data class FamilyMemberListItem(
    val userId: String,
    val userBase: UserBase,
    val positionLevel: Int,
    val positionName: String?
) {
    var isSelected = false
}

/** 家族成员列表 */
data class FamilyMembers(
    val members: ArrayList<FamilyMemberListItem>,
    val atAllTotal: Int,
    val atAllCount: Int
)

/** One setting of a [Permission]. */
class Setting
