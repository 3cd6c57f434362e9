package com.zy.pelsatec.ui.voiceroom.bean

/** A page of the manager or black list. */
data class Users(
    val userList: ArrayList<OptUser>? = null,
)
