package com.zy.pelsatec.ui.voiceroom.bean

/** A user in a party's manager or black list. */
data class OptUser(
    val userId: Long = 0L,
    val nickName: String = "",
    val headImgUrl: String = "",
)
