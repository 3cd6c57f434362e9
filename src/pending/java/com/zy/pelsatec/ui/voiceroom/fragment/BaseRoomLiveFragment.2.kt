package com.zy.pelsatec.ui.voiceroom.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.zy.gamlib.base.ktx.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tuicore.model.TUIGiftModel
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack
import com.tencent.qcloud.tuikit.tuigift.view.TUIPartyGiftPlayView
import com.tencent.trtc.TRTCCloudDef
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.RoomState
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.state.UserState
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.yalantis.ucrop.UCrop
import com.pelsatec.base.OwnerResponseHandler
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.model.responseBean.BannerBean
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.gamlib.base.ktx.getFragmentRequestManager
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.ktx.setVisible
import com.zy.gamlib.base.utils.LogUtils2
import diamond.DiamondConfig
import download.DownloadListener
import jp.wasabeef.glide.transformations.BlurTransformation
import java.util.concurrent.ConcurrentHashMap

/**
 * Room live screen. It reacts to room broadcasts and LiveData observers, and serves as the
 * seat-panel and room-operation callback target for the voice room.
 */
class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {

    companion object {
        val TAG: String = BaseRoomLiveFragment::class.java.simpleName
    }

    lateinit var binding: FragmentRoomTalkLiveBaseBinding

    var partyTip: String? = null

    lateinit var voiceRoomManager: VoiceRoomManager

    // Shared with the host activity
    val viewModel: VoicePartyViewModel by viewModels({ requireActivity() })
    private var partyAvatar = ""
    private var partyTitle = ""
    protected var shareUser: String = ""
    private var needExit = true
    private var partyId = 0L

    private var tuiPartyGiftPlayView: TUIPartyGiftPlayView? = null

    //麦序数据
    private val seatUsers = arrayListOf<SeatUser>()
    private val oldSeatUsers = arrayListOf<SeatUser>()
    private var roomId = ""


    private val onLineMembersAdapter = OnLineMemberAdapter()

    private val bannerList = arrayListOf<BannerBean>()

    var isAnchor = false
    private val inviteTaketSeatMap = ConcurrentHashMap<String, RoomDefine.Request>()
    private val requests: ArrayList<RoomDefine.Request> = arrayListOf()

    private var isFirstLoginRoomEngine = true

    private val mBackgroundURLObserver = Observer<String> { backgroundURL ->
        if (!TextUtils.isEmpty(backgroundURL)) {
            // An empty or null URL keeps the current background. BlurTransformation takes radius
            // 50 and sampling 5.
            Glide.with(this@BaseRoomLiveFragment).load(backgroundURL)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(50, 5)))
                .into(binding.ivRoomBg)
        }
    }


    private val onDownloadListener = object : DownloadListener {
        override fun onDownloadFailed() {
        }

        override fun onDownloadSuccess(tuiGiftModel: TUIGiftModel, groupId: String) {
            tuiPartyGiftPlayView?.addVideo(tuiGiftModel)
        }
    }

    private val mLiveStateObserver = Observer<RoomState.LiveStatus> { liveStatus ->
        when (liveStatus) {
            RoomState.LiveStatus.PUSHING -> {
                // The "on_myself" seat report is sent only on the first PUSHING status. The flag
                // is cleared right after, so later PUSHING events only hide the not-pushing and
                // loading views.
                if (isFirstLoginRoomEngine) {
                    viewModel.sendSeatOpt(
                        "on_myself",
                        partyId,
                        OwnerResponseHandler(this)
                    )
                    isFirstLoginRoomEngine = false
                }
                binding.tvOwnerNotPush.setGone()
                binding.viewRoomLoading.setGone()
            }

            RoomState.LiveStatus.PLAYING -> {
                binding.tvOwnerNotPush.setVisible()
            }

            // FINISHED leaves the views as they are.
            RoomState.LiveStatus.FINISHED -> {
            }
        }
    }


    private val mEnterUserObserver = Observer<UserState.UserInfo> { userInfo ->
        voiceRoomManager.userState.getAudienceList(GetListCallbackWrapper(this@BaseRoomLiveFragment))
        voiceRoomManager.roomAttenceManager.queryJoinAttence(PartyJoinAttenceCallback(this@BaseRoomLiveFragment))
        // The audience list and attendance are re-queried on every enter event. The counter only
        // grows for entries whose avatar, user ID and name are all empty.
        if (TextUtils.isEmpty(userInfo.avatarURL) && TextUtils.isEmpty(userInfo.userID) && TextUtils.isEmpty(
                userInfo.userName
            )
        ) {
            timeShiftUserCount++
        }
    }


    private val mSeatInvitationObserver = Observer<SeatState.SeatInvitation> { seatInvitation ->
        VoiceUtil.assertMainThread()
        val seatNumber = seatInvitation.seatIndex
        // Invitations addressed to other users are dropped. For the local user, an owner-issued
        // invite posts TAKE_SEAT and any other inviter posts REQUEST_TAKE_SEAT, with the seat
        // index passed as a string.
        if (seatInvitation.userId != voiceRoomManager.userState.selfInfo.userId) {
            return@Observer
        }
        run {
            if (voiceRoomManager.roomState.ownerId == seatInvitation.inviter) {
                voiceService.postNotification(
                    VoiceListType.TAKE_SEAT,
                    seatNumber.toString(),
                    mutableMapOf()
                )
            } else {
                voiceService.postNotification(
                    VoiceListType.REQUEST_TAKE_SEAT,
                    seatNumber.toString(),
                    mutableMapOf()
                )
            }
        }
    }


    private val mLinkStateObserver = Observer<SeatState.LinkStatus> { linkStatus ->
        if (linkStatus == SeatState.LinkStatus.LINKING) {
            // MUSIC quality is used only while LINKING. APPLYING and every other status fall back
            // to DEFAULT. When isGameAudio() is true, quality is never touched here.
            if (!isGameAudio()) {
                voiceRoomManager.micManager.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
            }
        } else if (linkStatus == SeatState.LinkStatus.APPLYING) {
            if (!isGameAudio()) {
                voiceRoomManager.micManager.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
            }
        } else {
            if (!isGameAudio()) {
                voiceRoomManager.micManager.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
            }
        }
    }


    private val messageUnreadWatcher = ConversationManagerKit.MessageUnreadWatcher { count ->
        if (shareUser == "") {
            shareUser = getUserInfo().userIdentity
        }
    }

    private val roomReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Actions are tested in order and the first match wins. Actions not listed are
            // ignored.
            when {
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM" -> {
                    // Kick-outs for other rooms are ignored. The message is compared
                    // case-insensitively, and a missing message becomes "" and gets the generic
                    // kicked-out toast. The reason defaults to -1 and is only logged.
                    if (intent.getStringExtra("extra_common_params") == roomId) {
                        val reason: Int =
                            intent.getIntExtra("extra_common_params1", -1)
                        val message: String =
                            intent.getStringExtra("extra_common_params2") ?: ""
                        if (message.equals("GhostMickickedOut", true))
                            ToastUtil.toastShortMessage("设备异常")
                        else
                            ToastUtil.toastShortMessage("您已被踢出房间")
                        LogUtils2.log(
                            TAG,
                            "onReceive: roomId:$roomId, reason:$reason, message:$message"
                        )
                        requireActivity().finish()
                    }
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_UPDATE_SEAT" -> {
                    // Seats are refreshed before the online list.
                    notifySeatUpdate()
                    refreshOnlineUserList()
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_ENTER" ||
                        intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_LEAVE" -> {
                    refreshOnlineUserList()
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_RECEVICE_GIFT" -> {
                    refreshOnlineUserList()
                }


                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OFF_SEAT" -> {
                    val id = intent.getStringExtra("extra_common_params1")
                    // The take-seat button and mic toggle are reset locally before the
                    // "off_manage" report is sent to the server.
                    binding.takeSeat.text = "上麦"
                    binding.openMric.setGone()

                    ToastUtil.toastShortMessage("您已被踢下麦")
                    viewModel.sendSeatOpt("off_manage", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )
                    // Party status is set to true on leaving a seat, whether kicked or voluntary,
                    // and to false on taking one.
                    C2CChatManagerKit.getInstance().setSelfPartyStatus(true,"被踢下麦");
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC" -> {
                    viewModel.sendSeatOpt("mute_manage", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )

                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT" -> {
                    viewModel.sendSeatOpt("off_myself", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )
                    C2CChatManagerKit.getInstance().setSelfPartyStatus(true,"下麦");

                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT" -> {
                    viewModel.sendSeatOpt("on_myself", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )
                    C2CChatManagerKit.getInstance().setSelfPartyStatus(false,"上麦")

                    // Runs after the "on_myself" report and the party status update have been
                    // issued.
                    onTakeSeatSuccessful()

                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE" -> {
                    voiceRoomManager.userManager.selfUserInfo(
                        UserInfoVisibilityCallback(this@BaseRoomLiveFragment)
                    )
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_INFO_UPDATE" -> {
                    //房间信息更新
                    val partyInfo = intent.getStringExtra("voicePartyInfo")
                    // Gson returns null for a null string, so a missing extra leaves the header
                    // unchanged.
                    val parseObject: VoiceRoomInfo? =
                        GsonUtils.fromJson(partyInfo, VoiceRoomInfo::class.java)
                    if (parseObject != null) {
                        // The anchor sees pending auditing values ahead of the published ones;
                        // other users see only the published ones. A null or empty auditingAvatar
                        // falls back to partyAvatar.
                        if (isAnchor) {
                            if (parseObject.auditingTitle.isNullOrEmpty()) {
                                binding.roomOwnerName.text = parseObject.partyTitle
                            } else {
                                binding.roomOwnerName.text = parseObject.auditingTitle
                            }
                            getFragmentRequestManager(this@BaseRoomLiveFragment)
                                .load(
                                    (parseObject.auditingAvatar ?: "").ifEmpty { parseObject.partyAvatar }
                                ).into(binding.roomOwnerAvatar)

                            // The bullet dialog opens only when the tip differs from the last one
                            // shown. For the anchor, it is also held back while an auditing tip is
                            // pending. partyTip is updated first, so a repeated broadcast with the
                            // same tip does not reopen it.
                            if (parseObject.auditingTip.isNullOrEmpty() && partyTip != parseObject.partyTip
                            ) {
                                partyTip = parseObject.partyTip
                                showBulletDialog()
                            }
                            if (!parseObject.auditToast.isNullOrEmpty()) {
                                ToastUtil.toastShortMessage(parseObject.auditToast)
                            }

                        } else {
                            binding.roomOwnerName.text = parseObject.partyTitle
                            getFragmentRequestManager(this@BaseRoomLiveFragment)
                                .load(
                                    parseObject.partyAvatar
                                ).into(binding.roomOwnerAvatar)

                            if (partyTip != parseObject.partyTip) {
                                partyTip = parseObject.partyTip
                                showBulletDialog()
                            }
                        }
                    }

                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_VIDEO_CALLING" -> {
                    requireActivity().finish()
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER" -> {
                    val stringExtra =
                        intent.getStringExtra("extra_common_params")
                    // The like button is shown again only when the unliked user is the room owner.
                    if (stringExtra == voiceRoomManager.roomState.ownerId) {
                        binding.likeBtn.visibility = View.VISIBLE
                    }
                }
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE" -> {
                    Logger.info(TAG, "onReceive: ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE")
                    // Seat info is bound to user info only after the audience list has finished
                    // loading.
                    binding.talkChatSeatPanel.bindAllUserInfoToSeatInfo();
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_SELF_SEAT_UPDATE" -> {
                    updateSelfSeatState()
                }
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ON_REQUEST_RECEIVED" -> {
                    // A missing request extra is passed on as "".
                    onRequestReceived(intent.getStringExtra("extra_common_params") ?: "")
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_USER_SIG_EXPIRED" -> {
                    // An expired signature closes the room only when viewModel.isActionBlocked()
                    // is true; otherwise it is ignored here.
                    if (viewModel.isActionBlocked()) {
                        ToastUtil.toastShortMessage("用户身份已过期，请重新进入房间")
                        requireActivity().finish()
                    }
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_SET_ROOM_META" -> {
                    // A missing key or value is passed on as "".
                    val key = intent.getStringExtra("extra_common_params") ?: ""
                    val ts = intent.getLongExtra("extra_common_params1", 0)
                    val value = intent.getStringExtra("extra_common_params2") ?: ""
                    setAdminInfoToRoomMeta(key, value)
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MOVE_SEAT" -> {
                    viewModel.sendSeatOpt("move_seat", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )
                }
            }
        }
    }


    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    internal val handler = Handler(Looper.getMainLooper())


    private val microPhoneChange =
        androidx.lifecycle.Observer<Boolean> {
        }

    private val microPhoneUserList =
        androidx.lifecycle.Observer<Pair<String, Boolean>> {
        }


    private val barrageSendCallBack = object : TUIBarrageCallBack.BarrageSendCallBack {
        override fun onFailed(code: Int, msg: String, model: TUIBarrageModel) {
            when (code) {
                // Only failure code 10101 opens the recharge dialog; other codes are ignored. The
                // message is stored in DiamondConfig first and then read back for the dialog text.
                10101 -> {
                    DiamondConfig.setGiftError(msg)
                    DialogHelper.getInstance().showRechargeDialog(
                        requireContext(),
                        "VOICE",
                        DiamondConfig.requiredDiamond
                    )

                }
            }
        }


        override fun onSuccess(code: Int, msg: String, model: TUIBarrageModel) {
            // do nothing
        }
    }


    private val timeRunnable = Runnable {
    }


    private val cropRegisterActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                // A cancelled crop or missing output URI leaves the user info unchanged.
                if (intent != null) {
                    val resultUri = UCrop.getOutput(intent)
                    if (resultUri != null) {
                        // A ".jpg" suffix is added when the cropped path does not contain one. For
                        // example, "/cache/crop_1" becomes "/cache/crop_1.jpg". The check is a
                        // substring match, so "/cache/a.jpg.tmp" passes through unchanged.
                        viewModel.updateUserMsg(
                            if (resultUri.path!!.contains(".jpg")) resultUri.path!!
                            else resultUri.path + ".jpg", null
                        )
                    }
                }
            }
        }

    private var lastTop = -1

}
