package com.zy.pelsatec.ui.voiceroom.bean

/** A page of parties (recent parties, party list). */
data class VoicePartyResponse(
    val voicePartyInfos: List<VoicePartyList>? = null,
)
