/*
 * Carries a tip's user, type, gift bag id and gift name, plus a hideMyself flag; all fields are
 * read-only.
 */
package com.tencent.qcloud.tim.uikit.modules.message

data class AirdropTip(
    val userId:String,
    val nickName: String,
    val type: String,
    val giftBagId:String,
    val giftName: String,
    val hideMyself:Boolean
)
