package com.zy.pelsatec.ui.voiceroom.fragment

import android.view.View
import androidx.lifecycle.ViewModel
import com.zentetec.trtc.talk.room.state.UserState
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo

// Classes of the party room screen (BaseRoomLiveFragment).

/** The audience list of the room arrived: the seats get their users' infos. */
internal class GetListCallbackWrapper(private val fragment: BaseRoomLiveFragment) : (List<UserState.UserInfo>) -> Unit {
    override fun invoke(list: List<UserState.UserInfo>) {
        if (fragment.isAdded) fragment.binding.talkChatSeatPanel.bindAllUserInfoToSeatInfo()
    }
}

/**
 * The room's attendance (users in the room): shown as the online count until the server's online
 * list (roomState.onLineUsersMeta) sets it.
 */
internal class PartyJoinAttenceCallback(private val fragment: BaseRoomLiveFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        if (!fragment.isAdded || fragment.voiceRoomManager.roomState.onLineUsersMeta.value != null) return
        fragment.binding.onLinePanel.visibility = View.VISIBLE
        fragment.binding.audienceCountText.text = count.toString()
    }
}

/** What an invitation to take a seat asks of the user. */
enum class VoiceListType { TAKE_SEAT, REQUEST_TAKE_SEAT }

/** The room screen's handling of seat invitations to the user: the offered seat is taken. */
internal class VoiceNotificationService(private val fragment: BaseRoomLiveFragment) {
    fun postNotification(type: VoiceListType, value: String, extras: MutableMap<String, Any?>) {
        val seat = value.toIntOrNull() ?: return
        when (type) {
            VoiceListType.TAKE_SEAT, VoiceListType.REQUEST_TAKE_SEAT -> fragment.takeSeat(seat)
        }
    }
}

/** Who a room message is from and to (sender, receiver and their optional names). */
data class DefaultUiEnvironment(
    val fromUserId: String,
    val toUserId: String,
    val fromUserName: String?,
    val toUserName: String?,
)

/** A room message about a finished gift combo (messageType: the gift id). */
data class TalkMessageData(
    val partyOwnerId: String,
    val currentMessageId: String,
    val currentSignId: String,
    val defaultUiEnvironment: DefaultUiEnvironment,
    val messageType: Any,
)

/** The party info and last combo message of the room screen, and who changed the background last. */
class TalkFragmentViewModel : ViewModel() {
    var partyInfo: VoiceRoomInfo? = null
        private set
    var lastMessage: TalkMessageData? = null
        private set
    var backgroundUserId: String = ""
        private set

    fun updateOrGetPartyInfo(partyId: String, messageData: TalkMessageData?, partyInfo: VoiceRoomInfo): VoiceRoomInfo {
        if (partyInfo.id.toString() == partyId) this.partyInfo = partyInfo
        if (messageData != null) lastMessage = messageData
        return this.partyInfo ?: partyInfo
    }

    fun modifyRoomBackgroundId(userId: String) {
        backgroundUserId = userId
    }
}
