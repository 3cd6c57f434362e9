package com.zy.pelsatec.ui.voiceroom.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.tencent.liteav.login.UserInfo
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.dialog.SeatOptListBottomSheetFragement
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.system.AppStore
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.ui.chat.chat.ChatActivity
import com.zy.pelsatec.ui.live.dialog.LiveUserCardDialog
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.pelsatec.ui.voiceroom.dialog.AnnouncementBubbleAttachPopup
import com.zy.pelsatec.ui.voiceroom.dialog.RecentVoicePartyDialog
import com.zy.pelsatec.ui.voiceroom.dialog.VoicePartyInfoDialog

class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {
    companion object {
        val TAG: String = BaseRoomLiveFragment::class.java.simpleName
    }


    lateinit var binding: FragmentRoomTalkLiveBaseBinding
    lateinit var voiceRoomManager: VoiceRoomManager
    var roomId: String = ""

    private var emoticonBubbleAttachPopup: AnnouncementBubbleAttachPopup? = null
    private var recentVoicePartyDialog: RecentVoicePartyDialog? = null

    private var liveUserCardDialog: LiveUserCardDialog? = null

    var voicePartyInfoDialog: VoicePartyInfoDialog? = null

    var partyId = 0L
    var isAnchor = false
    var partyVisible = 0
    var partyTip: String? = null
    private var partyTitle: String = ""
    var partyAvatar: String = ""
    var isLike = false

    private val seatUsers = ArrayList<SeatUser>()

    private fun showRecentPartyRoomDialog() {
        recentVoicePartyDialog?.let {
            if (it.isShow) return
        }
        recentVoicePartyDialog = RecentVoicePartyDialog(requireContext()).apply {
            like = isLike
        }
        recentVoicePartyDialog?.listener = object : RecentVoicePartyDialog.VoicePartyListener {
            override fun onJoinRoom(
                room: String,
                self: Boolean,
                partyId: Long
            ) {
                // Nothing happens when the chosen room is the one already open here, or when it is
                // the user's own party.
                if (roomId != room && !self) {
                    Router.routerToFragmentLiveRoomInternal(room, self, partyId, 0, "")
                }
            }

            override fun onFollowChanged(following: Boolean) {
                // The follow button is hidden while following. isLike is kept in step so that a
                // newly built dialog starts with the same state.
                binding.likeBtn.visibility = if (following) View.GONE else View.VISIBLE
                isLike = following
            }

            override fun onMinimize() {
                // Minimizing finishes the hosting activity and then shows the float window.
                requireActivity().finish()
                showFloatWindow()
            }

            override fun onExit() {
                endParty()
            }
        }
        XPopup.Builder(requireContext())
            .navigationBarColor(-16777216)
            .popupAnimation(PopupAnimation.TranslateAlphaFromRight)
            .asCustom(recentVoicePartyDialog)
            .show()
    }

    private fun showRoomInfoDialog() {
        // Only the anchor can open room info. For anyone else this is a no-op.
        if (!isAnchor) return
        voicePartyInfoDialog?.let {
            if (it.isShow) return
        }
        voicePartyInfoDialog = VoicePartyInfoDialog(requireContext()).apply {
            type = partyVisible
        }
        voicePartyInfoDialog?.roomName = partyTitle
        voicePartyInfoDialog?.coverUrl = partyAvatar
        voicePartyInfoDialog?.bulletin = partyTip
        voicePartyInfoDialog?.inRoom = true
        voicePartyInfoDialog?.anchorUserId = UserInfo.getInstance().userId
        voicePartyInfoDialog?.callback = object : VoicePartyInfoDialog.EditCallback {
            override fun onRoomNameChanged(name: String) {
                binding.roomOwnerName.text = name
                partyTitle = name
            }

            // partyVisible is not changed here. PartyVisibilityCallback sets it only after the
            // request succeeds, and a failed request leaves the old value.
            override fun onTypeChanged(type: Int) {
                viewModel.updatePartyVisibility(
                    partyId,
                    type,
                    PartyVisibilityCallback(
                        this@BaseRoomLiveFragment,
                        type
                    ),
                )
            }

            override fun onBulletinChanged(content: String) {
                partyTip = content
                emoticonBubbleAttachPopup?.setContent(partyTitle)
            }

            override fun onManagerEdit() {
                openManagerDialog()
            }

            override fun onCoverClick() {
                requestPermission()
            }
        }

        XPopup.Builder(requireContext())
            .navigationBarColor(-16777216)
            .moveUpToKeyboard(false)
            .asCustom(voicePartyInfoDialog)
            .show()
    }

    private fun showSeatOpt(userId: String, showReport: Boolean) {
        voiceRoomManager.userManager.getUserInfo(
            userId,
            object : RoomDefine.GetUserInfoCallback {
                override fun onSuccess(userInfo: RoomDefine.UserInfo) {
                    // The user lookup returns asynchronously, so the fragment may be gone by then.
                    // requireActivity() would throw in that case, so the sheet is only built while
                    // the fragment is attached.
                    if (!isDetached && isAdded) {
                        val seatOpt = SeatOptListBottomSheetFragement(requireActivity() as AppCompatActivity)
                        seatOpt.voiceRoomManager = voiceRoomManager
                        seatOpt.setSeatIndex(binding.talkChatSeatPanel.findSeatIndexByUserId(userId))
                        seatOpt.setShowReport(showReport)
                        seatOpt.roomId = voiceRoomManager.roomState.roomId
                        seatOpt.partyId = voiceRoomManager.roomState.partyId
                        seatOpt.setTarget(userInfo)
                        seatOpt.show()
                    }
                }

                // A failed lookup is ignored, and no seat sheet is shown.
                override fun onError(
                    errorCode: CommonDefine.Error?,
                    errorMessage: String?
                ) {
                }
            }
        )
    }

    private fun showUserCardDialog(
        userId: String,
        nickName: String,
        liveId: String,
        anchorId: String,
        data: String
    ) {
        // hideMyself comes from the optional "liveRoom" object in data. A missing object, a
        // missing key or unparseable data all count as false.
        val hideMyself = JsonUtils.getJSONObject(data, "liveRoom", null)?.optBoolean("hideMyself", false) ?: false
        // For a hidden user other than the anchor, the seat options sheet opens with reporting
        // enabled, and the user card is skipped.
        if (hideMyself && userId != anchorId) {
            showSeatOpt(userId, true)
            return
        }

        // While an earlier card is still showing, another tap does nothing. A dismissed card is
        // replaced by a new instance.
        liveUserCardDialog?.let {
            if (it.isShow) return
        }
        liveUserCardDialog = LiveUserCardDialog(requireContext()).apply {
            toUserId = userId
        }
        liveUserCardDialog?.nickName = nickName
        liveUserCardDialog?.liveId = liveId
        liveUserCardDialog?.anchorId = anchorId
        liveUserCardDialog?.voiceRoomEntry = true
        liveUserCardDialog?.data = data

        // If the current user is not in the room's user map, canInviteTakeSeat keeps the dialog's
        // own default.
        val userInfo = voiceRoomManager.userState.userMap[AppStore.userId]
        if (userInfo != null) {
            // owners and managers may invite a user who is not yet on a seat
            liveUserCardDialog!!.canInviteTakeSeat = (userInfo.role.value == RoomDefine.Role.ROOM_OWNER || userInfo.role.value == RoomDefine.Role.MANAGER)
                    && !voiceRoomManager.seatManager.isOnSeat(userId)
        }
        liveUserCardDialog?.partyEntry = true
        // self is only ever set to true here. Other users keep the dialog's default.
        if (userId == UserInfo.getInstance().userId)
            liveUserCardDialog?.self = true

        liveUserCardDialog?.onMenuClickListener = object : LiveUserCardDialog.MenuClickListener {
            override fun onAnchorFollow(
                liveId: Int,
                isFollow: Boolean,
                anchorAvatar: String,
                anchorName: String
            ) {
            }

            override fun onLike(op: Boolean) {
                // Sends 1 when liking and 2 when unliking.
                likeUser(userId, if (op) 1 else 2)
            }

            override fun onSeatOption(
                userid: String,
                liveId: Int,
                isFollow: Boolean,
                isPartyRoom: Boolean,
                isExchanged: Boolean
            ) {
                // Uses the card's userId, not the userid argument, and the seat sheet opens
                // without reporting.
                showSeatOpt(userId, false)
            }

            override fun onPrivateChat(userId: String, name: String) {
                ChatActivity.startChat(
                    this@BaseRoomLiveFragment.context,
                    1,
                    userId, name
                )
            }

            override fun onMentionUser(userId: String, name: String) {
                // "@" is stripped from the name before the mention is built. An empty name is
                // passed through as it is.
                aiteTaMessage(userId, if (!StringUtils.isEmpty(name)) name.replace("@", "") else name)
            }

            override fun onInviteTakeSeat(toUserId: String, nickName: String, avatarUrl: String) {
                doInviteUserTakeSeatByAdmin(toUserId)
            }
        }
        liveUserCardDialog?.setOnGiftClickListener { userId, name, avatarUrl ->
            val fragment = childFragmentManager.findFragmentByTag("PartyOnlineDialogFragment")
            if (fragment != null) {
                (fragment as PartyOnlineDialogFragment).dismiss()
            }
            // Cleared first, so seatUsers holds exactly one entry: the user from the card.
            seatUsers.clear()
            seatUsers.add(SeatUser(userId, name, avatarUrl, -1, true))
            showGiftPanelDialog(null, true, name, avatarUrl)
        }
        XPopup.Builder(context)
            .navigationBarColor(-16777216)
            .moveUpToKeyboard(false)
            .asCustom(liveUserCardDialog)
            .show()
    }

    /**
     * Holds the requested type until the response arrives. The fragment is passed into success and
     * failed as a parameter rather than being captured.
     */
    private class PartyVisibilityCallback(fragment: BaseRoomLiveFragment, private val type: Int) : CommonCallback<APIResponse<Void>?>(fragment) {
        override fun failed(fragment: BaseRoomLiveFragment, response: APIResponse<Void>, err: Throwable?) {
        }

        override fun success(fragment: BaseRoomLiveFragment, response: APIResponse<Void>) {
            fragment.partyVisible = type
        }
    }
}
