package com.zy.pelsatec.ui.voiceroom.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.setOnSingleClickListener
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.yalantis.ucrop.UCrop
import com.zy.pelsatec.BuildConfig
import com.zy.pelsatec.R
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyOverActivity
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.utils.ImageFileUtils
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.getFragmentRequestManager
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.utils.LogUtils2
import config.ApiConfig
import imageloader.ImageLoader2
import java.util.concurrent.ConcurrentHashMap

class BaseRoomLiveFragment(
) : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {
    lateinit var binding: FragmentRoomTalkLiveBaseBinding

    var partyId: Long = 0

    var isLike: Boolean = false

    var isAnchor: Boolean = false
    var partyTip: String? = ""
    private var anchorUserId: Long = 0

    var partyAvatar: String = ""
    private var partyTitle: String = ""
    private var voiceBean: VoiceRoomInfo? = null

    private var needExit: Boolean = false
    lateinit var roomId: String
    lateinit var voiceRoomManager: VoiceRoomManager
    /**
     * Pending seat invitations keyed by the invited user's id. An entry is added when
     * takeUserOnSeatByAdmin returns a request and removed on accept, cancel, reject, timeout and
     * most errors.
     */
    private val inviteTaketSeatMap =
        ConcurrentHashMap<String, RoomDefine.Request>()
    private val handler = Handler(Looper.getMainLooper())
    private fun bindingPartyInfo(voiceBean: VoiceRoomInfo) {
        // The anchor always sees the announcement entry, with the edit icon while the tip is
        // empty; other users see it only when a tip exists.
        if (isAnchor || !partyTip.isNullOrEmpty()){
            binding.announcementInfo.isVisible = true
            if (partyTip.isNullOrEmpty()){
                binding.announcementInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.zentetec_view_icon_announcement_edit, 0, 0, 0)
            }else{
                binding.announcementInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.zentetec_view_icon_announcement, 0, 0, 0)
            }
        }else{
            binding.announcementInfo.isVisible = false
        }
        // Only for a non-anchor with a tip while needExit is set: the loading view is hidden one
        // second later and needExit is cleared, so this runs once.
        if (!isAnchor && !partyTip.isNullOrEmpty() && needExit) {
            handler.postDelayed({
                hideLoading()
                needExit = false
            }, 1000)
        }
        this.voiceBean = voiceBean
        isLike = voiceBean.isLike
        binding.roomOwnerName.text = partyTitle
        binding.roomOwnerId.text = "ID:${voiceBean.partyOwner}"


        getFragmentRequestManager(this)
            .load(voiceBean.partyBg)
            .placeholder(R.mipmap.zentetec_view_bg_talk_live_room)
            .error(R.mipmap.zentetec_view_bg_talk_live_room)
            .into(binding.ivPartyBg)

        ImageLoader2.with(binding.roomOwnerAvatar).load(partyAvatar)
            .placeholder(R.drawable.zentetec_default_head)
            .error(R.drawable.zentetec_default_head).into(binding.roomOwnerAvatar)
        // Hidden once the owner is liked, but for the owner it is shown again below as the manage
        // button.
        binding.likeBtn.isVisible = voiceBean.isLike.not()
        binding.familyInfo.isVisible = !voiceBean.familyName.isNullOrBlank()

        binding.roomOwnerAvatar.setOnSingleClickListener {
            getUserCardData(voiceBean.partyOwner.toString(), "")
        }
        // Ownership is decided by comparing partyOwner as a string with the logged-in user id; the
        // same test picks the button below.
        initAfterEnterRoom(voiceBean.partyOwner.toString() == UserInfo.getInstance().userId)
        if (voiceBean.partyOwner.toString() == UserInfo.getInstance().userId) {
            binding.likeBtn.text = "管理"
            binding.likeBtn.setOnSingleClickListener {
                showRoomInfoDialog()
            }
            binding.likeBtn.isVisible = true
        } else {
            binding.likeBtn.text = "关注"
            binding.likeBtn.setOnSingleClickListener {
                viewModel.likeOwner(
                    voiceBean.partyOwner,
                    voiceBean.id,
                    1,
                    FollowCallback(this)
                )
            }
        }
        if (!voiceBean.familyName.isNullOrBlank()) {
            binding.familyInfo.text = "家族：${voiceBean.familyName}"
            binding.familyInfo.setOnSingleClickListener(action = FamilyInfoClickAction(voiceBean, this))
        }
        binding.btnMsg.setOnSingleClickListener {
            openMessageDialog()
            binding.tvUnread.setGone()
        }

        //语音房切换sdk
        if (BuildConfig.DEBUG && isAnchor) {
            binding.babData.isVisible = true
            binding.babData.text = if (viewModel.isActionBlocked()) {
                "即构"
            } else {
                "腾讯"
            }
            binding.babData.setOnLongClickListener {
                if (viewModel.isActionBlocked()) {
                    ToastUtils.showShort("即构room engine")
                } else {
                    ToastUtils.showShort("腾讯room engine")
                }
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * When isActionBlocked() is true the id gets a fixed "-161" suffix, so "abc" becomes
     * "abc-161"; otherwise the request id is returned unchanged.
     */
    fun concatRequestId(request: RoomDefine.Request): String {
        return if (viewModel.isActionBlocked()) {
            request.requestId + "-161"
        } else {
            request.requestId
        }
    }

    /**
     * Cropping image
     */

    private fun cropRegisterActivity() =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled crop, or one without result data, is ignored.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val resultUri = UCrop.getOutput(data)

                    var copyFile = ImageFileUtils.prepareFile(requireContext(), UriUtils.uri2File(resultUri))
                    copyFile.let { toCos(it) }
                }
            }
        }

    /**
     * Leaves the room before destroying the manager that owns it.
     */
    private fun destryRoomManager() {
        voiceRoomManager.voiceRoom.exitRoom(null)
        this@BaseRoomLiveFragment.voiceRoomManager.destroy()
    }

    private fun doInviteUserTakeSeatByAdmin(targetUserId: String) {
        // With no empty seat the invite is never sent, so no toast claims it was.
        if (binding.talkChatSeatPanel.findEmptySeat() == null) {
            ToastUtil.toastShortMessage("麦位已满")
            return
        }
        ToastUtils.showShort("已邀请")
        val request =
            voiceRoomManager.voiceRoom.takeUserOnSeatByAdmin(-1, targetUserId, 60,
                object : RoomDefine.RequestCallback {
                    override fun onAccepted(requestId: String, userId: String) {
                        LogUtils2.log(TAG, "doinviteUserTakeSeatByAdmin onAccepted")
                        voiceRoomManager.voiceRoom.unmuteLocalAudio(null)
                        inviteTaketSeatMap.remove(userId)
                    }

                    override fun onCancelled(requestId: String, userId: String) {
                        LogUtils2.log(TAG, "doinviteUserTakeSeatByAdmin onCancelled")
                        inviteTaketSeatMap.remove(userId)
                    }

                    override fun onError(
                        requestId: String?,
                        userId: String?,
                        error: CommonDefine.Error,
                        message: String?
                    ) {
                        // Error 100208 keeps the pending entry in inviteTaketSeatMap and only
                        // shows a wait-for-reply toast; every other error removes the entry after
                        // reporting.
                        if(error.value == 100208){
                            ToastUtils.showShort("已邀请过，请等待对方接受")
                        }else {
                            ErrorLocalized.onError(error, message ?: "")
                            inviteTaketSeatMap.remove(userId)
                        }
                    }

                    override fun onRejected(requestId: String, userId: String, message: String) {
                        LogUtils2.log(TAG, "doinviteUserTakeSeatByAdmin onRejected")
                        inviteTaketSeatMap.remove(userId)
                    }

                    override fun onTimeout(requestId: String, userId: String) {
                        LogUtils2.log(TAG, "doinviteUserTakeSeatByAdmin onTimeout")
                        ToastUtil.toastShortMessage("网络异常")
                        inviteTaketSeatMap.remove(userId)
                    }
                })
        // A null request means nothing is tracked and no admin info is written to the room meta.
        if (request != null) {
            inviteTaketSeatMap[targetUserId] = request
            val requestId = request.requestId
            // Admin info is written only when the local user's info is already known.
            voiceRoomManager.userManager.selfUserInfo?.let { selfUserInfo ->
                setAdminInfoToRoomMeta(targetUserId, selfUserInfo, requestId)
            }
        }
    }

    private fun doRoomEngineLogin(callback: () -> Unit) {
        TUIRoomEngine.login(BaseApplication.appContext,
            ApiConfig.sdkAppId,
            UserInfo.getInstance().userId,
            UserInfo.getInstance().userSig,
            RoomJoinCallback(callback,this))
    }

    /**
     * Loading is shown before the double-click check, so a rejected second click still triggers
     * it.
     */
    private fun endParty() {
        showLoading()
        if(DoubleClickUtils.isFastDoubleClick()) return
        // A non-anchor just closes the screen; only the anchor ends the party on the server.
        if (!isAnchor){
            requireActivity().finish()
            C2CChatManagerKit.getInstance().setSelfPartyStatus(true,"关闭语音房1")
        }else{
            viewModel.endParty(partyId, voiceRoomManager.roomState.roomId,
                anchorUserId.toString(), object : ResponseObserver<VoiceRoomInfo>(this) {
                    override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                        // On a nonzero result code the screen stays open and only the server
                        // message is shown.
                        if (response.resultCode == 0) {
                            response.data?.apply {
                                // Inside apply, plain this is the response data, so the fragment's
                                // flag is reached through the labelled this before opening the
                                // summary screen.
                                this.isAnchor = this@BaseRoomLiveFragment.isAnchor
                                VoicePartyOverActivity.start(requireContext(), this)
                            }
                            Logger.info(TAG, "end party")
                            requireActivity().finish()
                            C2CChatManagerKit.getInstance().setSelfPartyStatus(true,"关闭语音房2")
                        } else {
                            ToastUtil.toastShortMessage(response.resultInfo)
                        }
                        hideLoading()
                    }
                })
        }

    }

}
