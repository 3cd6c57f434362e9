package com.zy.pelsatec.ui.voiceroom.bean

/** A page of the users muted in a party. */
data class UsersBanTalk(
    val userList: ArrayList<OptUser>? = null,
)
