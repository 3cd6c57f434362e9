package com.tencent.qcloud.tim.uikit.modules.bean

/** A user's base data as the server sends it with other records (the gift wall's owner, a chat partner's card). */
class UserBase : java.io.Serializable {
    val userId: String? = null
    val nickName: String? = null
    val headImgUrl: String? = null
    /** 1 = the user passed the real-person check. */
    val realityAuth: Int = 0
    val gender: Int = 0
    val birthday: String? = null
    val highly: String? = null
    val job: String? = null
    val declaration: String? = null
    val topicLeading: String? = null
}
