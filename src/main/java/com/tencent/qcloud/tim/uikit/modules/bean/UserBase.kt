package com.tencent.qcloud.tim.uikit.modules.bean

/** A user's base data as the server sends it with other records (the gift wall's owner). */
class UserBase {
    val userId: String? = null
    val nickName: String? = null
    val headImgUrl: String? = null
}
