package com.zy.pelsatec.ui.voiceroom.bean

/** One party of a party list: id, title, cover, heat and the users on its seats. */
data class VoicePartyList(
    val id: Long = 0L,
    val roomId: String = "",
    val partyOwner: Long = 0L,
    val partyTitle: String = "",
    val partyAvatar: String = "",
    val partyValue: Long = 0L,
    val micUsers: List<MicUser>? = null,
)
