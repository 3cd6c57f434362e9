package com.zy.pelsatec.ui.voiceroom.bean

/** A page of the users in a party room. */
data class OnlineMembers(
    val voiceMemberList: ArrayList<AudienceInfo> = ArrayList(),
)
