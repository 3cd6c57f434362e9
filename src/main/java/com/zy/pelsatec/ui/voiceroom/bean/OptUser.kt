package com.zy.pelsatec.ui.voiceroom.bean

/** A user in a party's manager or black list. */
data class OptUser(
    val userId: Long = 0L,
    val nickName: String = "",
    val headImgUrl: String = "",
    /** When the user was put on the black list (ms). */
    val createDate: Long = 0L,
    /** 0 unknown. */
    val age: Int = 0,
    /** 1 man, 2 woman. */
    val gender: Int = 0,
    /** 1 while the user is in a party. */
    val roomState: Int = 0,
)
