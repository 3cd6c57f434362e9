package com.zy.pelsatec.ui.voiceroom.bean

import com.zentetec.trtc.talk.room.common.RoomDefine
import java.io.Serializable

/**
 * A voice party as the voice service returns it (create, owner info, enter, end): the party id, its
 * engine room id, owner, titles/cover/bulletin (live and under audit), channel (1 = Zego) and status.
 */
data class VoiceRoomInfo(
    val id: Long = 0L,
    val roomId: String = "",
    val partyOwner: Long = 0L,
    val partyTitle: String = "",
    val partyAvatar: String = "",
    val partyTip: String = "",
    val auditingTitle: String? = null,
    val auditingAvatar: String? = null,
    val auditingTip: String? = null,
    val auditToast: String? = null,
    val partyBg: String? = null,
    val partyChannel: Int = 0,
    val partyStatus: Int = 0,
    val partyVisible: Int = 0,
    val familyId: Int = 0,
    val familyName: String? = null,
    val isLike: Boolean = false,
) : Serializable {
    /** Set by the room before it opens the party-over screen: whether the viewer owned the party. */
    var isAnchor: Boolean = false
}

/** The engine's room info for this party: its room, owner and title. */
fun VoiceRoomInfo.toRoomInfo(): RoomDefine.RoomInfo = RoomDefine.RoomInfo().also {
    it.roomId = roomId
    it.ownerId = partyOwner.toString()
    it.name = partyTitle
}
