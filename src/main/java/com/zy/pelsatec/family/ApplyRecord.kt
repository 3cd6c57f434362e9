/*
 * Holds one family application record with its applicant's user base; only status is mutable.
 */
package com.zy.pelsatec.family

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase

data class ApplyRecord(
    val byUserId: String,
    val createDate: String,
    val familyId: String,
    val id: String,
    val remake: String,
    var status: Int,
    val updateDate: String,
    val userBase: UserBase,
    val userId: String
)
