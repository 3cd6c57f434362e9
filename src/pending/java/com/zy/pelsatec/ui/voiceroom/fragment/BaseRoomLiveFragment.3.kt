package com.zy.pelsatec.ui.voiceroom.fragment

import android.content.Intent
import android.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ConvertUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.RoomState
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.state.UserState
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.utils.LogUtil

class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {
    private lateinit var binding: FragmentRoomTalkLiveBaseBinding
    private var tuiBarrageSendView: TUIBarrageSendView? = null
    lateinit var voiceRoomManager: VoiceRoomManager

    private var lastTop = 0

    private var tuiBarrageButton: TUIBarrageButton? = null

    private val requests = arrayListOf<RoomDefine.Request>()

    // Assigned in the constructor
    private val onLineMembersAdapter: OnLineMemberAdapter
    private val mBackgroundURLObserver: Observer<String>
    private val mLiveStateObserver: Observer<RoomState.LiveStatus>
    private val mEnterUserObserver: Observer<UserState.UserInfo>
    private val mSeatInvitationObserver: Observer<SeatState.SeatInvitation>
    private val mLinkStateObserver: Observer<SeatState.LinkStatus>
    private val microPhoneChange: Observer<Boolean>
    private val microPhoneUserList: Observer<Pair<String, Boolean>>

    companion object {
        private val TAG: String = BaseRoomLiveFragment::class.java.simpleName
    }

    /**
     * Every observer is tied to viewLifecycleOwner so it is removed when the view is destroyed.
     * This must run after the view exists, because viewLifecycleOwner throws before onCreateView.
     */
    private fun addObserver() {
        voiceRoomManager.roomState.backgroundURL.observe(viewLifecycleOwner, mBackgroundURLObserver)
        voiceRoomManager.roomState.liveStatus.observe(viewLifecycleOwner, mLiveStateObserver)
        voiceRoomManager.userState.enterUserInfo.observe(
            viewLifecycleOwner, mEnterUserObserver
        )
        voiceRoomManager.seatState.receivedSeatInvitation.observe(
            viewLifecycleOwner, mSeatInvitationObserver
        )
        voiceRoomManager.seatState.linkStatus.observe(
            viewLifecycleOwner, mLinkStateObserver
        )
        voiceRoomManager.mediaState.isMicrophoneAudio.observe(
            viewLifecycleOwner,
            microPhoneChange
        )
        voiceRoomManager.mediaState.micLiveData.observe(viewLifecycleOwner, microPhoneUserList)
        voiceRoomManager.seatState.seatList.observe(viewLifecycleOwner, {
            val seatList = it.toList()
            // An empty list leaves the current grid unchanged. toList passes a snapshot to the
            // grid.
            if (it.isNotEmpty()) {
                binding.seatGridView.setSeatList(seatList)
            }
        })
        voiceRoomManager.roomState.partyValueMeta.observe(viewLifecycleOwner, {
            binding.talkPartyFunView.updatePartyData(it)
        })
        voiceRoomManager.roomState.onLineUsersMeta.observe(viewLifecycleOwner, {
            binding.onLinePanel.isVisible = true
            binding.audienceCountText.text = it.total.toString()
            onLineMembersAdapter.setList(fillDefault(it))
        })
        voiceRoomManager.roomState.coverURL.observe(viewLifecycleOwner) {
        }
        voiceRoomManager.roomState.roomName.observe(viewLifecycleOwner) {
        }
    }

    // 调整公屏高
    fun adjustPublicScreenHeight() {
        val onLinePos = IntArray(2)
        binding.onLinePanel.getLocationOnScreen(onLinePos)
        val onLineBottom = onLinePos[1] + binding.onLinePanel.measuredHeight
        val seatContainerPos = IntArray(2)
        binding.bottomBarContainer.getLocationOnScreen(seatContainerPos)
        // Recorded so adjustPublicScreenHeightFix can tell whether the bar has moved.
        lastTop = seatContainerPos[1]
        // Space between the online panel's bottom and the bottom bar's top, less a 15dp margin.
        // For example, a panel bottom at 300px and a bar top at 1500px give 1200px; minus 45px at
        // density 3 leaves 1155px.
        val realHeight = seatContainerPos[1] - onLineBottom
        binding.talkPartyFunView.readjustPublicScreen(realHeight - ConvertUtils.dp2px(15f))
    }

    // 重新检查底部栏位置并调整公屏高度
    fun adjustPublicScreenHeightFix() {

        // Runs only after adjustPublicScreenHeight has recorded a position.
        if (lastTop > 0) {
            val seatContainerPos = IntArray(2)
            lastTop = seatContainerPos[1]
            binding.bottomBarContainer.getLocationOnScreen(seatContainerPos)
            if (lastTop != seatContainerPos[1]) {
                adjustPublicScreenHeight()
            }
        }

    }

    /**
     * 同意申请
     */
    private fun agreeRequest(requestId: String, request: RoomDefine.Request, isTakeSeat: Boolean) {
        Logger.info(TAG, "agreeRequest:${request.toJson()},requestId:$requestId")
        voiceRoomManager.voiceRoom.responseRemoteRequest(
            requestId,
            true,
            object : RoomDefine.ActionCallback {

                override fun onError(error: CommonDefine.Error, message: String) {
                    LogUtil.error(TAG, "onRequestReceived: accept request error: $message")
                    // An error value of -1 is shown as an expired application or invitation, with
                    // the message chosen by isTakeSeat. Any other error goes to ErrorLocalized.
                    if (error.value == -1) {
                        if (isTakeSeat) {
                            ToastUtil.toastShortMessage("申请已失效")
                        } else {
                            ToastUtil.toastShortMessage("邀请已失效")
                        }
                    } else {
                        ErrorLocalized.onError(error, message)
                    }
                }

                override fun onSuccess() {
                    LogUtil.info(TAG, "onRequestReceived: accept request success")
                    binding.takeSeat.text = "下麦"
                    // The take-seat broadcast is sent only when an invitation is accepted, not a
                    // seat application.
                    if (!isTakeSeat) {
                        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(
                            Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT")
                        )
                    }
                }
            })
    }

    /**
     * 同意指定用户的申请
     */
    private fun agreeRequestByUser(userId: String?) {
        // Null or blank ids cannot match a request, so nothing is accepted.
        if (userId.isNullOrBlank()) {
            return
        }
        // A user may have several pending requests, and each one is accepted.
        requests.forEach {
            if (it.userId == userId) {
                val requestId = it.requestId
                agreeRequest(requestId, it, true)
            }
        }
        // Matching requests are removed after the loop rather than inside forEach, which would
        // throw ConcurrentModificationException. Removing them keeps the same request from being
        // answered twice.
        requests.removeAll {
            it.userId == userId
        }
    }

    /**
     * @指定用户并打开弹幕输入
     */
    private fun aiteTaMessage(ta: String, acount: String) {
        // The mention is filled in first, then the input is opened. Either step is skipped if its
        // view is null.
        tuiBarrageSendView?.aiteTa(ta, acount)
        tuiBarrageButton?.click()
    }


}
