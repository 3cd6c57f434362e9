package com.zy.pelsatec.ui.voiceroom.fragment

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zentetec.trtc.talk.room.bean.OnlineUser
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.ktx.setOnSingleClickListener
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.system.AppStore
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.pelsatec.base.onClick
import com.zy.pelsatec.ui.voiceroom.dialog.AnnouncementBubbleAttachPopup
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.setGone

class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {

    companion object {
        val TAG: String = BaseRoomLiveFragment::class.java.simpleName
    }

    internal lateinit var binding: FragmentRoomTalkLiveBaseBinding

    internal lateinit var voiceRoomManager: VoiceRoomManager

    internal var partyAvatar: String = ""

    private var partyTitle: String = ""

    internal var isAnchor = false

    private var lastClickMicTime = 0L

    private var anchorUserId = 0L

    private var emoticonBubbleAttachPopup: AnnouncementBubbleAttachPopup? = null

    private val messageUnreadWatcher = ConversationManagerKit.MessageUnreadWatcher { count ->
        binding.tvUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    internal var roomId: String = ""

    private val onLineMembersAdapter = OnLineMemberAdapter()

    internal var partyTip: String? = null


    internal var requestTakeSeat: RoomDefine.Request? = null

    @SuppressLint("Range")
    private fun initView() {
        binding.run {
            talkChatSeatPanel.attach(this@BaseRoomLiveFragment, voiceRoomManager)
            // The block runs only after self info loads successfully. A failure is silently
            // dropped.
            talkPartyFunView.setBlock { block -> voiceRoomManager.userManager.getSelfInfo({ block() }, { }) }
            openMric.onClick {
                val currentTime = SystemClock.elapsedRealtime()
                // Debounce on the monotonic clock, so changing the wall clock can't block or
                // unblock it. Taps within 2000 ms of the last accepted tap are dropped. The first
                // tap passes because lastClickMicTime starts at 0.
                if (currentTime - lastClickMicTime <= 2000) {
                    return@onClick
                }
                // The timestamp is stored before the seat and lock checks, so a refused attempt
                // still starts the 2-second window.
                lastClickMicTime = currentTime
                if (voiceRoomManager.mediaState.isMicrophoneAudio.value == true) {
                    // Muting only runs while the state reads true. The state is set to false after
                    // the microphone is closed.
                    voiceRoomManager.voiceRoom.muteRemoteAudioStream(AppStore.userId, true)
                    voiceRoomManager.voiceRoom.muteLocalAudio()
                    // 关闭麦克风
                    voiceRoomManager.voiceRoom.closeLocalMicrophone()
                    voiceRoomManager.mediaState.isMicrophoneAudio.value = false
                } else {
                    val speakerInfo: SeatState.SeatInfo? = voiceRoomManager.seatManager.mySeatInfo
                    if (null == speakerInfo) {
                        ToastUtil.toastShortMessage("请先上麦")
                        return@onClick
                    }
                    // A lock flag that is null counts as unlocked. A locked seat stops everyone
                    // except the room owner.
                    if (speakerInfo.isAudioLocked.value != null && speakerInfo.isAudioLocked.value!!) {
                        if (!voiceRoomManager.roomManager.isOwner()) {
                            ToastUtil.toastShortMessage("你已被禁用麦克风")
                            return@onClick
                        }
                    }
                    // The microphone opens, and the state flips to true, only inside the
                    // permission callback. If permission is denied, the state stays false.
                    BaseApplication.application.permissionChecker.checkPermission(
                        requireActivity() as AppCompatActivity
                    ) {
                        voiceRoomManager.voiceRoom.openLocalMicrophone()
                        voiceRoomManager.mediaState.isMicrophoneAudio.value = true
                    }
                }
            }

            val fragment = this@BaseRoomLiveFragment

            // Bound to the view lifecycle, so these observers stop when the view is destroyed.
            voiceRoomManager.seatState.seatList.observe(viewLifecycleOwner,
                Observer { list -> onSeatListChanged(fragment, list) })
            voiceRoomManager.seatState.seatMode.observe(
                viewLifecycleOwner,
                Observer { seatMode -> onSeatModeChanged(fragment, seatMode) })
            // Taps closer together than 2500 ms are ignored.
            takeSeat.setOnSingleClickListener(2500) {
                if (voiceRoomManager.seatManager.isSelfInSeat()) {
                    // The owner is never allowed to leave the seat.
                    if (voiceRoomManager.roomManager.isOwner()) {
                        ToastUtil.toastShortMessage("房主不能下麦")
                    } else {
                        voiceRoomManager.voiceRoom.leaveSeat(null)
                    }
                } else if (null != requestTakeSeat) {
                    voiceRoomManager.voiceRoom.cancelRequest(
                        requestTakeSeat!!.requestId
                    ) { requestTakeSeat = null }
                } else {
                    randomTakeSeatPermission()
                }
            }
            registerBoardcast()

            btnGift.onClick {
                showGiftPanelDialog(null, false)
            }

            ivShare.onClick {
                LogUtils.d("showShareDialog: roomId:$roomId, partyTitle:$partyTitle, partyAvatar:$partyAvatar, isAnchor:$isAnchor")
                viewModel.share(
                    requireActivity(),
                    "",
                    partyTitle,
                    partyAvatar,
                    anchorUserId.toString()
                )

            }

            ivClose.onClick {
                requireActivity().onBackPressed()
            }

            // 先填充 10 个空的在线成员占位
            val list = mutableListOf<OnlineUser>()
            for (index in 1..10) {
                list.add(OnlineUser("", "", -1))
            }
            onLineMembersAdapter.setNewInstance(list)

            onlineMemberRecyclerList.adapter = onLineMembersAdapter
            onlineMemberRecyclerList.itemAnimator = null
            onlineMemberRecyclerList.layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            onLineMembersAdapter.setOnItemClickListener { adapter, view, position ->
                onOnlineMemberClick(fragment, adapter, view, position)
            }

            audienceCountText.onClick {
                showOnlineList()
            }

            announcementInfo.onClick {
                if (isAnchor) {
                    binding.announcementInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        com.zy.pelsatec.R.mipmap.zentetec_view_icon_announcement_edit,
                        0,
                        0,
                        0
                    )
                }
                // An anchor with a null or empty tip goes straight to editing and skips the
                // bulletin dialog.
                if (isAnchor && (null == partyTip || partyTip!!.isEmpty())) {
                    showBulletinEditDialog()
                    return@onClick
                }
                if (isAnchor && null != emoticonBubbleAttachPopup && emoticonBubbleAttachPopup!!.isShow) {
                    showBulletinEditDialog()
                }
                showBulletDialog()
            }

            ivMenuMore.onClick {
                showMoreDialog()
            }

            ConversationManagerKit.getInstance().addUnreadWatcher(messageUnreadWatcher)

            // This pass can only show the badge, never hide it. Hiding comes from the unread
            // watcher when the count drops to 0.
            ConversationManagerKit.getInstance()
                .getRoomConversationList(53) {
                    it.forEach {
                        if (it.unRead > 0) {
                            binding.tvUnread.visibility = View.VISIBLE
                        }
                    }
                }

        }
    }

    /**
     * Only whether self is seated matters here. The list contents are not read.
     */
    private fun onSeatListChanged(
        fragment: BaseRoomLiveFragment,
        list: List<SeatState.SeatInfo>?
    ) {
        // 根据自己是否在麦上切换麦克风按钮和上下麦文案
        if (fragment.voiceRoomManager.seatManager.isSelfInSeat()) {
                binding.openMric.visibility = View.VISIBLE
                binding.takeSeat.text = "下麦"
        } else {
            binding.takeSeat.text ="上麦"
            binding.openMric.setGone()
        }
    }
}
