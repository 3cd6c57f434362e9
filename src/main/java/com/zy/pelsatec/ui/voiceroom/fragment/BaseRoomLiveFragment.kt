/*
 * Runs the voice-party room screen: it reads the launch arguments, enters the party through the
 * shared view model and a VoiceRoomManager, and keeps the seats, mic button, announcement, online
 * members, banners, gifts and barrage in step with room state. Updates arrive by three routes:
 * LiveData observers tied to the view lifecycle, local broadcasts caught by roomReceiver, and the
 * EventBus onMessageEvent overloads. Entry runs onViewCreated → initData → enterParty →
 * enterRoomDirect → enterRoom, and voiceRoomManager must be assigned before initData or
 * addObserver touch it. Gift sends share startCount, seatUsers and oldSeatUsers to track combo
 * counts and recipients.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.pelsatec.base.OwnerResponseHandler
import com.pelsatec.base.ResponseObserver
import com.pelsatec.base.ToastResponseHandler
import com.pelsatec.base.dpToPx
import com.zy.gamlib.base.ktx.dpToPx
import com.pelsatec.base.makeVisible
import com.pelsatec.base.onClick
import com.pelsatec.base.setOnSingleClickListener
import com.pelsatec.base.setThrottledClickListener
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.liteav.login.UserInfo
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.message.ext.anonymousOrNomarlAvatar
import com.tencent.qcloud.tim.uikit.simple.SimpleChatBottomSheetFragment
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tuicore.model.TUIGiftModel
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuibarrage.model.HtmlModel
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView
import com.tencent.qcloud.tuikit.tuigift.listener.OnComboClickListener
import com.tencent.qcloud.tuikit.tuigift.view.TUIPartyGiftPlayView
import com.tencent.trtc.TRTCCloudDef
import com.yalantis.ucrop.UCrop
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.bean.OnlineUser
import com.zentetec.trtc.talk.room.bean.OnlineUsersMeta
import com.zentetec.trtc.talk.room.bean.SimpleUser
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.dialog.ApplyTakeSeatBottomSheetDialogFragment
import com.zentetec.trtc.talk.room.dialog.SeatOptListBottomSheetFragement
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.RoomState
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.state.UserState
import com.zentetec.trtc.talk.room.system.AppStore
import com.zentetec.trtc.talk.room.ui.entities.RoomParams
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel.OnSeatOptApi
import com.zentetec.trtc.talk.room.zego.roomengine.ZegoSoLoader
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.constant.userAppSettings
import com.bumptech.glide.Glide
import com.zy.gamlib.base.ktx.getFragmentRequestManager
import com.zy.gamlib.base.ktx.getNavigationBarHeight
import com.zy.gamlib.base.ktx.launchOnIo
import com.zy.gamlib.base.ktx.launchOnMain
import com.zy.gamlib.base.ktx.setGone
import com.zentetec.trtc.talk.room.ktx.setVisible
import com.zy.gamlib.base.utils.LogUtils2
import com.zy.pelsatec.App
import app.buildinfo.BuildConfig
import com.zy.pelsatec.GlobalState
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.LayoutNotifyOpenBinding
import com.zy.pelsatec.dialogs.BaseSortDialog
import com.zy.pelsatec.dialogs.BaseXpopup
import com.zy.pelsatec.dialogs.GiftAndBackpackDialog
import com.zy.pelsatec.dialogs.InputDialog
import com.zy.pelsatec.family.Router
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.helper.GiftAnimCache
import com.zy.pelsatec.model.responseBean.BannerBean
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.model.responseBean.SendGiftResponse
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.service.CallForegroundService
import com.zy.pelsatec.service.ServiceEvent
import com.zy.pelsatec.ui.chat.chat.BackpackFragment
import com.zy.pelsatec.ui.chat.chat.ChatActivity
import com.zy.pelsatec.ui.chat.chat.VipKnapsackFragment
import com.zy.pelsatec.ui.ImageBannerAdapter
import com.zy.pelsatec.ui.live.dialog.LiveUserCardDialog
import com.zy.pelsatec.ui.voiceroom.TalkLiveRoomActivity
import com.zy.pelsatec.ui.voiceroom.VoicePartyOverActivity
import com.zy.pelsatec.ui.voiceroom.VoicePartyViewModel
import com.zy.pelsatec.ui.voiceroom.bean.MetaData
import com.zy.pelsatec.ui.voiceroom.bean.RoomRecentMgs
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.ui.voiceroom.bean.toRoomInfo
import com.zy.pelsatec.ui.voiceroom.dialog.AnnouncementBubbleAttachPopup
import com.zy.pelsatec.ui.voiceroom.dialog.MoreMenuDialog
import com.zy.pelsatec.ui.voiceroom.dialog.ReceivedInviteTakeSeatDialog
import com.zy.pelsatec.ui.voiceroom.dialog.RecentVoicePartyDialog
import com.zy.pelsatec.ui.voiceroom.dialog.VoicePartyInfoDialog
import com.zy.pelsatec.utils.CommonUtils
import com.zy.pelsatec.utils.ImageFileUtils
import com.zy.pelsatec.utils.PermissionUtils2
import com.zy.pelsatec.utils.PointReporter
import com.zy.pelsatec.utils.safeParseInt
import config.ApiConfig
import dialog.LoadingDialog
import diamond.DiamondConfig
import callback.DownloadListener
import finisher.ActivityFinisher
import helpers.CountDownHelper
import com.zy.pelsatec.utils.ImageLoader2
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import picker.PhotoPicker
import touch.FloatWindow
import upload.CosUploader

/**
 * Hosts one voice party and implements the seat panel's OnSeatOptApi and RoomOptApi callbacks
 * (showUserProfileCard and takeSeat near the end), so taps in the seat views come back into this
 * fragment's user-card and seat flows.
 */
class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {
    companion object {
        /**
         * Simple class name, used as the tag for the Logger and LogUtils2 calls in this class and
         * returned by getTag().
         */
        val TAG: String = BaseRoomLiveFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }
    }

    // Shared with the host activity
    val viewModel: VoicePartyViewModel by viewModels({ requireActivity() })

    /**
     * Launch source, read from KEY_FROM in initData with a default of 0; in this class it only
     * appears in the enterRoom log line.
     */
    internal var from: Int = 0

    internal var partyAvatar: String = ""

    private var partyTitle: String = ""

    /**
     * Must be positive after initData, or the screen finishes. enterRoomDirect overwrites it with
     * the id from the server data, and most view-model requests here send it.
     */
    internal var partyId: Long = 0          //派对ID

    /**
     * Visibility type copied from VoiceRoomInfo.partyVisible; it becomes the preset type of the
     * room info dialog.
     */
    internal var partyVisible = 0

    internal var isLike = false

    /**
     * First set from KEY_ROOM_ANCHOR in initData, then recomputed in enterRoomDirect by comparing
     * the logged-in user id with partyOwner, so the server data decides in the end.
     */
    internal var isAnchor = false//是否是主播

    /**
     * Current announcement text. When it is null or empty, non-anchors do not get the announcement
     * button and showBulletDialog returns without showing anything.
     */
    internal var partyTip: String? = null

    private var inputDialog: InputDialog? = null

    internal var shareUser: String = ""

    /**
     * Read from KEY_ROOM_EXIT with a default of true. While true, enterRoomDirect calls
     * exitRoomBeforeEnterRoom before entering, and bindingPartyInfo clears it one second after
     * entry for viewers when the party has an announcement.
     */
    private var needExit: Boolean = false

    /**
     * Gift recipients offered in the gift panel, each with an isSelect flag. getSeatUser rebuilds
     * it from the seat list, the user card's gift button replaces it with one user, and
     * getGiftParams sends the ids of the selected entries.
     */
    private val seatUsers: ArrayList<SeatUser> = ArrayList()

    /**
     * Copy of seatUsers taken after each successful send. isEqual compares the two so the gift
     * play view can tell whether the recipients changed since the last send.
     */
    private var oldSeatUsers: ArrayList<SeatUser> = ArrayList()

    private var anchorUserId: Long = 0      //派对房主ID

    lateinit var voiceRoomManager: VoiceRoomManager //语音房间管理器，有用户管理、座位管理、房间管理

    internal var roomId: String = ""

    private var roomParams: RoomParams? = null

    //在线成员
    private var onLineMembersAdapter: OnLineMemberAdapter = OnLineMemberAdapter()

    private lateinit var voiceBean: VoiceRoomInfo

    private var exitDialog: BaseXpopup? = null

    /**
     * Elapsed-realtime mark from which online time is counted. It is set on the first
     * onViewCreated, reset after each successful upload, and moved forward in onResume so that
     * time spent paused is not counted.
     */
    private var startWatchTime: Long = 0

    private var giftAndBackpackDialog: GiftAndBackpackDialog? = null

    private var recentVoicePartyDialog: RecentVoicePartyDialog? = null

    private var receivedInviteTakeSeatDialog: ReceivedInviteTakeSeatDialog? = null

    private var applyTakeSeatBottomSheetDialogFragment: ApplyTakeSeatBottomSheetDialogFragment? = null

    private var baseSortDialog: BaseSortDialog? = null

    private var liveUserCardDialog: LiveUserCardDialog? = null

    private var simpleChatBottomSheetFragment: SimpleChatBottomSheetFragment? = null //聊天窗口

    /**
     * Has three states: null before any pause, -1 after the first pause, and the elapsed-realtime
     * of the pause after that. onResume refreshes the seat list only in the last state, and only
     * when more than 30 s have passed.
     */
    private var lastPauseTime: Long? = null

    /**
     * Watch time already counted at the last pause, in ms. onResume uses it to move startWatchTime
     * forward and then sets it back to 0.
     */
    private var pauseTime: Long = 0

    /**
     * Elapsed-realtime of the last mic-button tap that was accepted; taps within 2000 ms of it are
     * dropped.
     */
    private var lastClickMicTime: Long = 0

    private var loading: LoadingDialog? = null

    /**
     * Set by showFloatWindow. While true, onDestroyView keeps the room session instead of calling
     * exitRoom, so the floating window can continue the party.
     */
    private var isShowFloat: Boolean = false

    private var floatWindow: FloatWindow? = null

    private var menuClickBlock: (() -> Unit)? = null

    /**
     * Last banner window position, updated by the drag listener. floatWindowY is where the window
     * goes back to after the soft keyboard closes.
     */
    private var floatWindowX: Float = 0f

    private var floatWindowY: Float = 0f

    /**
     * Guards only the addObserver call in onViewCreated. engineSwitch calls addObserver directly,
     * without checking or setting this flag.
     */
    private var mIsAddObserver = false // add view model observer

    /**
     * Partial wake lock taken in enterRoom's success path and released in onDestroyView.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private var wifiLock: WifiManager.WifiLock? = null

    private val bannerList: ArrayList<BannerBean> = ArrayList()

    internal lateinit var binding: FragmentRoomTalkLiveBaseBinding

    private var barrageListView: TUIBarrageDisplayView? = null

    //绘制Gift的View
    internal var tuiPartyGiftPlayView: TUIPartyGiftPlayView? = null // 礼物特效播放动画控件

    internal var voicePartyInfoDialog: VoicePartyInfoDialog? = null

    /**
     * 正在被邀请上麦的ID和请求map
     *
     *
     * 「用于维护邀请上麦请求」
     */
    private val inviteTaketSeatMap = ConcurrentHashMap<String, RoomDefine.Request>()

    /**
     * Take-seat applications this user has received. onRequestReceived keeps at most one per
     * applicant by dropping the older entry. agreeRequestByUser accepts an applicant's entries and
     * then removes them.
     */
    private val requests: ArrayList<RoomDefine.Request> = arrayListOf()

    /**
     * The PUSHING branch of mLiveStateObserver sends on_myself to the server only while this is
     * true and then clears it, so later PUSHING states send nothing.
     */
    private var isFirstLoginRoomEngine = true // 是否首次登录房间

    /**
     * Allows exactly one engine login and re-entry when enterRoom fails with error value -1002. A
     * second failure of that kind closes the screen.
     */
    private var isFirstLoginRetry = true // 是否首次重新登录房间引擎

    /**
     * Registered in initView. The list it receives is ignored, and the seat buttons are derived
     * from seatManager.isSelfInSeat instead.
     */
    private val mSeatListObserver = Observer<List<SeatState.SeatInfo>?> { list -> onSeatListChanged(this, list) }

    private val mSeatModeObserver = Observer<RoomDefine.SeatMode?> { seatMode -> onSeatModeChanged(seatMode) }

    /**
     * Null or empty URLs keep the current background. Other URLs are loaded into ivRoomBg through
     * BlurTransformation with radius 50 and sampling 5.
     */
    private val mBackgroundURLObserver = Observer<String?> { backgroundURL ->
        if (!TextUtils.isEmpty(backgroundURL)) {
            Glide.with(this@BaseRoomLiveFragment).load(backgroundURL)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(50, 5)))
                .into(binding.ivRoomBg)
        }
    }

    private var navigationBarHeight = 0

    private var tuiBarrageButton: TUIBarrageButton? = null

    private var tuiBarrageSendView: TUIBarrageSendView? = null

    private var emoticonBubbleAttachPopup: AnnouncementBubbleAttachPopup? = null

    /**
     * Pending take-seat request while the user waits in APPLY_TO_TAKE mode. While it is non-null,
     * takeSeat refuses new requests and the seat button cancels this one instead. Each callback of
     * that request sets it back to null.
     */
    internal var requestTakeSeat: RoomDefine.Request? = null

    /**
     * Screen y of the bottom bar when the public screen was last sized. It stays -1 until
     * adjustPublicScreenHeight first runs, and until then adjustPublicScreenHeightFix does
     * nothing.
     */
    private var lastTop = -1

    /**
     * Running gift count of the current combo, sent as startGiftNum. sendGiftSuccess adds each
     * send's number to it. Send failures, low balance, onComboUpdate and non-combo gifts reset it
     * to 0.
     */
    internal var startCount = 0

    private var layoutNotifyOpenBinding: LayoutNotifyOpenBinding? = null

    private var liveTaskImageAdapter: ImageBannerAdapter? = null

    private val onDownloadListener = object : DownloadListener {
        override fun onFailure() {
        }

        override fun onDownloaded(tuiGiftModel: TUIGiftModel, groupId: String) {
            tuiPartyGiftPlayView?.addVideo(tuiGiftModel)
        }
    }

    private var moreMenuDialog: MoreMenuDialog? = null

    /** Users who entered with no avatar, id or name (seen in the enter events). */
    private var timeShiftUserCount = 0

    /** Answers seat invitations to the user. */
    private val voiceService = VoiceNotificationService(this)

    /** The gift of the running combo. */
    private var data: TUIGiftModel? = null

    /**
     * Fragment-scoped view model, unlike viewModel, which is shared with the activity. It is used
     * when a combo finishes and when a gift download completes.
     */
    private val talkFragmentVm: TalkFragmentViewModel by viewModels()

    /** Whether a mini game's audio plays in the room; no game is started from this screen. */
    private fun isGameAudio(): Boolean = false

    /** Traces the combo's steps: 0 a combo send, 1 its end. */
    private fun step(step: Int) {
        Logger.d(TAG, "combo step $step, startCount:$startCount")
    }

    /** The user was let onto a seat: the seat's mic state follows. */
    private fun deductSeat() {
        updateSelfSeatState()
    }

    /** The foreground service started: it gets the party's title. */
    private fun onForegroundServiceStarted() {
        // Called 2 s after onResume starts the foreground service, which gives the service time to
        // start before it receives the party title.
        EventBus.getDefault().post(ServiceEvent(2, partyTitle))
    }

    /**
     * PUSHING hides tvOwnerNotPush and the loading view, and on its first occurrence reports
     * on_myself. PLAYING shows tvOwnerNotPush. enterRoom sets PLAYING on success, so the text
     * stays visible until a PUSHING state arrives.
     */
    private val mLiveStateObserver = Observer<RoomState.LiveStatus> { liveStatus ->
        when (liveStatus) {
            RoomState.LiveStatus.PUSHING -> {
                if (isFirstLoginRoomEngine) {
                    viewModel.seatOpt(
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
                binding.tvOwnerNotPush.setVisible(true)
            }

            RoomState.LiveStatus.FINISHED -> {
            }
            else -> {}
        }
    }

    /**
     * Each enter event fetches the audience list and the join attendance again, so the online
     * views follow each new arrival.
     */
    private val mEnterUserObserver = Observer<UserState.UserInfo> { userInfo ->
        voiceRoomManager.userState.getAudienceList(GetListCallbackWrapper(this@BaseRoomLiveFragment))
        voiceRoomManager.roomAttenceManager.queryJoinAttence(PartyJoinAttenceCallback(this@BaseRoomLiveFragment))
        if (TextUtils.isEmpty(userInfo.avatarUrl.value) && TextUtils.isEmpty(userInfo.userId) && TextUtils.isEmpty(
                userInfo.name.value
            )
        ) {
            timeShiftUserCount++
        }
    }

    /**
     * Invitations addressed to other users are dropped. For this user, an invitation from the room
     * owner posts a TAKE_SEAT notification and one from anyone else posts a REQUEST_TAKE_SEAT
     * notification; both carry the seat index as text.
     */
    private val mSeatInvitationObserver = Observer<SeatState.SeatInvitation> { seatInvitation ->
        VoiceUtil.assertMainThread()
        val seatNumber = seatInvitation.seatIndex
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

    /**
     * LINKING switches the audio to TRTC music quality; APPLYING and every other state go back to
     * default quality. isGameAudio returns false here, so the switch always runs.
     */
    private val mLinkStateObserver = Observer<SeatState.LinkStatus> { linkStatus ->
        if (linkStatus == SeatState.LinkStatus.LINKING) {
            if (!isGameAudio()) {
                voiceRoomManager.mediaManager.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
            }
        } else if (linkStatus == SeatState.LinkStatus.APPLYING) {
            if (!isGameAudio()) {
                voiceRoomManager.mediaManager.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
            }
        } else {
            if (!isGameAudio()) {
                voiceRoomManager.mediaManager.setAudioQuality(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
            }
        }
    }

    /**
     * Shows the unread dot when the count is positive and hides it at 0. It is added in initView
     * and removed in onDestroyView.
     */
    private val messageUnreadWatcher = ConversationManagerKit.MessageUnreadWatcher { count ->
        binding.tvUnread.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Handles the room's local broadcasts, switching on the action; registerBoardcast registers
     * one filter per action. Several branches report seat changes back to the server through
     * seatOpt, so the server's seat record follows the engine's.
     */
    private val roomReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                // Acts only when the room id in the broadcast equals this room. GhostMickickedOut,
                // compared case-insensitively, shows a device-error toast; any other message shows
                // the kicked-out toast. The activity then finishes.
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM" -> {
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


                // Resets the seat button to the take-seat label and hides the mic button, then
                // reports off_manage to the server and marks this user's party status as off seat.
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OFF_SEAT" -> {
                    val id = intent.getStringExtra("extra_common_params1")
                    binding.takeSeat.text = "上麦"
                    binding.openMric.setGone()

                    ToastUtil.toastShortMessage("您已被踢下麦")
                    viewModel.seatOpt("off_manage", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )
                    C2CChatManagerKit.getInstance().setSelfPartyStatus(true,"被踢下麦");
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC" -> {
                    viewModel.seatOpt("mute_manage", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )

                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT" -> {
                    viewModel.seatOpt("off_myself", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )
                    C2CChatManagerKit.getInstance().setSelfPartyStatus(true,"下麦");

                }

                // Reports on_myself, marks the party status as on seat and, one second later, sets
                // up the notification prompt through onTakeSeatSuccessful. agreeRequest sends this
                // same action after this user accepts an invitation.
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT" -> {
                    viewModel.seatOpt("on_myself", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )
                    C2CChatManagerKit.getInstance().setSelfPartyStatus(false,"上麦")

                    onTakeSeatSuccessful()

                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE" -> {
                    voiceRoomManager.userManager.selfUserInfo(
                        UserInfoVisibilityCallback(this@BaseRoomLiveFragment)
                    )
                }

                // Parses the voicePartyInfo extra as VoiceRoomInfo; if the text cannot be parsed
                // the result is null and nothing changes. The anchor sees the pending auditing
                // title and avatar when they exist, while viewers see the public ones.
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_INFO_UPDATE" -> {
                    //房间信息更新
                    val partyInfo = intent.getStringExtra("voicePartyInfo")
                    val parseObject: VoiceRoomInfo? =
                        GsonUtils.fromJson(partyInfo, VoiceRoomInfo::class.java)
                    if (parseObject != null) {
                        if (isAnchor) {
                            if (parseObject.auditingTitle.isNullOrEmpty()) {
                                binding.roomOwnerName.text = parseObject.partyTitle
                            } else {
                                binding.roomOwnerName.text = parseObject.auditingTitle
                            }
                            this@BaseRoomLiveFragment.getFragmentRequestManager()
                                .load(
                                    (parseObject.auditingAvatar ?: "").ifEmpty { parseObject.partyAvatar }
                                ).into(binding.roomOwnerAvatar)

                            // For the anchor, the announcement popup opens again only when no
                            // auditing tip is pending and the public tip has changed. A non-empty
                            // auditToast is shown as a toast.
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
                            this@BaseRoomLiveFragment.getFragmentRequestManager()
                                .load(
                                    parseObject.partyAvatar
                                ).into(binding.roomOwnerAvatar)

                            // Viewers see the popup again whenever the tip text differs from the
                            // stored one.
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

                // The follow button appears again only when the unliked user is the room owner.
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER" -> {
                    val stringExtra =
                        intent.getStringExtra("extra_common_params")
                    if (stringExtra == voiceRoomManager.roomState.ownerId) {
                        binding.likeBtn.visibility = View.VISIBLE
                    }
                }
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE" -> {
                    Logger.info(TAG, "onReceive: ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE")
                    binding.talkChatSeatPanel.bindAllUserInfoToSeatInfo();
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_SELF_SEAT_UPDATE" -> {
                    updateSelfSeatState()
                }
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ON_REQUEST_RECEIVED" -> {
                    onRequestReceived(intent.getStringExtra("extra_common_params") ?: "")
                }

                // The screen closes on this broadcast only when viewModel.isActionBlocked() is
                // true; otherwise the broadcast is ignored here.
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_USER_SIG_EXPIRED" -> {
                    if (viewModel.isActionBlocked()) {
                        ToastUtil.toastShortMessage("用户身份已过期，请重新进入房间")
                        requireActivity().finish()
                    }
                }

                // Passes the key and value extras on to the two-argument setAdminInfoToRoomMeta.
                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_SET_ROOM_META" -> {
                    val key = intent.getStringExtra("extra_common_params") ?: ""
                    val ts = intent.getLongExtra("extra_common_params1", 0)
                    val value = intent.getStringExtra("extra_common_params2") ?: ""
                    setAdminInfoToRoomMeta(key, value)
                }

                intent.action == "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MOVE_SEAT" -> {
                    viewModel.seatOpt("move_seat", partyId,
                        OwnerResponseHandler(this@BaseRoomLiveFragment)
                    )
                }
            }
        }
    }

    private val microPhoneChange =
        Observer<Boolean> {
        }

    private val microPhoneUserList =
        Observer<Pair<String, Boolean>> {
        }

    // 定时任务
    private val timeRunnable = Runnable {
        // Reports online time only while the room activity is on top and
        // GlobalState.isPartyRunning is set; otherwise it only schedules itself again in 60 s.
        if (ActivityUtils.getTopActivity() is TalkLiveRoomActivity && GlobalState.isPartyRunning) {
            onPartyTimeReport()
        } else {
            loopReport()
        }
    }

    /**
     * Main-thread handler for the delayed steps posted through it. onDestroyView removes all of
     * its callbacks and messages, so steps posted through it do not run once the view is gone.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Failure code 10101 stores the message through DiamondConfig.setGiftError and opens the
     * recharge dialog for the VOICE scene with DiamondConfig.requiredDiamond. Other failure codes
     * and successes do nothing.
     */
    internal val barrageSendCallBack = object : TUIBarrageCallBack.BarrageSendCallBack {
        override fun onFailed(code: Int, msg: String, model: TUIBarrageModel) {
            when (code) {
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

    /**
     * Registered in a field initializer because activity-result launchers have to be registered
     * before the fragment reaches the started state. If UCrop's output path has no .jpg in it, the
     * suffix is added (for example /cache/crop becomes /cache/crop.jpg) before the path goes to
     * updateUserMsg.
     */
    private val cropRegisterActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    val resultUri = UCrop.getOutput(intent)
                    if (resultUri != null) {
                        viewModel.updateUserMsg(
                            if (resultUri.path!!.contains(".jpg")) resultUri.path!!
                            else resultUri.path + ".jpg", null
                        )
                    }
                }
            }
        }

    /**
     * Binds the manager's LiveData to viewLifecycleOwner, so it must run after onCreateView, and
     * the observers are removed when the view is destroyed. onViewCreated calls it, and
     * engineSwitch calls it again after a new VoiceRoomManager replaces the old one.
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
        // Empty seat lists are skipped so the panel keeps its last seats; toList() gives the panel
        // a separate list.
        voiceRoomManager.seatState.seatList.observe(viewLifecycleOwner, {
            val seatList = it.toList()
            if (it.isNotEmpty()) {
                binding.talkChatSeatPanel.setSeatList(seatList)
            }
        })
        voiceRoomManager.roomState.partyValueMeta.observe(viewLifecycleOwner, {
            binding.talkPartyFunView.updatePartyData(it)
        })
        // Shows the online panel, the server's total count and ten avatar slots built by
        // fillDefault.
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
        // Sizes the public screen to the gap between the bottom of the online panel and the top of
        // the bottom bar, minus 15 dp. For example, a panel at y 200 px with height 40 px ends at
        // 240; with the bar at y 1500 the gap is 1260, and minus 45 px at density 3 gives 1215.
        // The views must already be laid out, because it reads screen locations and measured
        // height.
        val onLinePos = IntArray(2)
        binding.onLinePanel.getLocationOnScreen(onLinePos)
        val onLineBottom = onLinePos[1] + binding.onLinePanel.measuredHeight
        val seatContainerPos = IntArray(2)
        binding.bottomBarContainer.getLocationOnScreen(seatContainerPos)
        lastTop = seatContainerPos[1]
        val realHeight = seatContainerPos[1] - onLineBottom
        binding.talkPartyFunView.readjustPublicScreen(realHeight - ConvertUtils.dp2px(15f))
    }

    // 重新检查底部栏位置并调整公屏高度
    fun adjustPublicScreenHeightFix() {

        // Does nothing until adjustPublicScreenHeight has stored lastTop. After that it sizes the
        // public screen again only when the bottom bar's screen y has changed.
        if (lastTop > 0) {
            val seatContainerPos = IntArray(2)
            binding.bottomBarContainer.getLocationOnScreen(seatContainerPos)
            if (lastTop != seatContainerPos[1]) {
                adjustPublicScreenHeight()
            }
        }

    }

    /**
     * 同意申请
     */
    internal fun agreeRequest(requestId: String, request: RoomDefine.Request, isTakeSeat: Boolean) {
        // Accepts a remote request through the engine. Error value -1 shows a toast saying the
        // application (isTakeSeat) or the invitation is no longer valid; other errors go to
        // ErrorLocalized.
        Logger.info(TAG, "agreeRequest:${request.toJson()},requestId:$requestId")
        voiceRoomManager.voiceRoom.responseRemoteRequest(
            requestId,
            true,
            object : RoomDefine.ActionCallback {

                override fun onError(error: CommonDefine.Error, message: String) {
                    LogUtils2.error(TAG, "onRequestReceived: accept request error: $message")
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
                    LogUtils2.info(TAG, "onRequestReceived: accept request success")
                    binding.takeSeat.text = "下麦"
                    // Accepting an invitation puts this user on a seat, so the take-seat broadcast
                    // is sent to run roomReceiver's on_myself report and notification prompt.
                    // Accepting someone else's take-seat application skips it.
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
        // Blank ids are ignored. Every stored request from that user is accepted and then all of
        // them are removed; since onRequestReceived keeps one entry per user, this is normally a
        // single request.
        if (userId.isNullOrBlank()) {
            return
        }
        requests.forEach {
            if (it.userId == userId) {
                val requestId = it.requestId
                agreeRequest(requestId, it, true)
            }
        }
        requests.removeAll {
            it.userId == userId
        }
    }

    /**
     * @指定用户并打开弹幕输入
     */
    private fun aiteTaMessage(userId: String, name: String) {
        tuiBarrageSendView?.aiteTa(userId, name)
        tuiBarrageButton?.click()
    }

    /**
     * Fills the header from the entry data and sets up the owner-dependent buttons.
     * enterRoomDirect calls it before entering the room, after it has chosen partyTitle,
     * partyAvatar and partyTip, which are read here.
     */
    private fun bindingPartyInfo(voiceBean: VoiceRoomInfo) {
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
        // This reset runs one second later, after enterRoomDirect has already read needExit, so
        // the current entry still performs exitRoomBeforeEnterRoom.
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


        getFragmentRequestManager()
            .load(voiceBean.partyBg)
            .placeholder(R.mipmap.zentetec_view_bg_talk_live_room)
            .error(R.mipmap.zentetec_view_bg_talk_live_room)
            .into(binding.ivPartyBg)

        ImageLoader2.with(binding.roomOwnerAvatar).load(partyAvatar)
            .placeholder(R.drawable.zentetec_default_head)
            .error(R.drawable.zentetec_default_head).into(binding.roomOwnerAvatar)
        binding.likeBtn.isVisible = voiceBean.isLike.not()
        binding.familyInfo.isVisible = !voiceBean.familyName.isNullOrBlank()

        binding.roomOwnerAvatar.setOnSingleClickListener {
            getUserCardData(voiceBean.partyOwner.toString(), "")
        }
        initAfterEnterRoom(voiceBean.partyOwner.toString() == UserInfo.getInstance().userId)
        // For the owner, the button becomes a manage entry that opens the room info dialog and is
        // always shown. Other users get a follow button, which the line above has already hidden
        // if they follow the owner.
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
                    FollowCallback(this@BaseRoomLiveFragment)
                )
            }
        }
        if (!voiceBean.familyName.isNullOrBlank()) {
            binding.familyInfo.text = "家族：${voiceBean.familyName}"
            binding.familyInfo.setOnSingleClickListener(action = FamilyClickAction(voiceBean, this))
        }
        binding.btnMsg.setOnSingleClickListener {
            openMessageDialog()
            binding.tvUnread.setGone()
        }

        //语音房切换sdk
        if (BuildConfig.DEBUG && isAnchor) {
            // Debug builds show the anchor one of two engine labels, chosen by
            // viewModel.isActionBlocked(); a long press shows the same choice as a toast.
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
     * Appends -161 to the request id when viewModel.isActionBlocked() is true; otherwise it
     * returns the id unchanged.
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
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val resultUri = UCrop.getOutput(data)

                    var copyFile = ImageFileUtils.prepareFile(requireContext(), UriUtils.uri2File(resultUri))
                    copyFile.let { toCos(it) }
                }
            }
        }

    /**
     * Leaves the room before destroying the manager, so the engine session ends before its state
     * holders go away. engineSwitch uses it when the channel changes.
     */
    private fun destryRoomManager() {
        voiceRoomManager.voiceRoom.exitRoom(null)
        this@BaseRoomLiveFragment.voiceRoomManager.destroy()
    }

    /**
     * Checks the panel for an empty seat before inviting. The pending request stays in
     * inviteTaketSeatMap until it is accepted, cancelled, rejected, timed out or fails; error
     * value 100208 shows an already-invited toast and leaves the entry in place.
     */
    private fun doInviteUserTakeSeatByAdmin(targetUserId: String) {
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
        // A null request means the engine started nothing, so nothing is stored or published.
        // Otherwise the request is stored, and this user's info is written to room metadata under
        // takeUserOnSeatByAdminInfo-<target>.
        if (request != null) {
            inviteTaketSeatMap[targetUserId] = request
            val requestId = request.requestId
            voiceRoomManager.userManager.selfUserInfo?.let { selfUserInfo ->
                setAdminInfoToRoomMeta(targetUserId, selfUserInfo, requestId)
            }
        }
    }

    /**
     * Logs in to TUIRoomEngine with the app's sdkAppId and the current user's id and signature.
     * The callback goes to RoomJoinCallback; enterRoom passes a re-entry here for its single
     * retry.
     */
    private fun doRoomEngineLogin(callback: () -> Unit) {
        TUIRoomEngine.login(BaseApplication.appContext,
            ApiConfig.sdkAppId,
            UserInfo.getInstance().userId,
            UserInfo.getInstance().userSig,
            RoomJoinCallback(callback,this))
    }

    /**
     * Viewers just close the screen and mark their party status as left. The anchor asks the
     * server to end the party: on resultCode 0 the returned info, flagged with isAnchor, opens the
     * party-over screen and the activity finishes; any other code toasts the server message and
     * keeps the room open.
     */
    private fun endParty() {
        showLoading()
        if(DoubleClickUtils.isFastDoubleClick()) return
        if (!isAnchor){
            requireActivity().finish()
            C2CChatManagerKit.getInstance().setSelfPartyStatus(true,"关闭语音房1")
        }else{
            viewModel.endParty(partyId, voiceRoomManager.roomState.roomId,
                anchorUserId.toString(), object : ResponseObserver<VoiceRoomInfo>(this) {
                    override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                        if (response.resultCode == 0) {
                            response.data?.apply {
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

    /**
     * Compares the new arguments' partyChannel with the current manager's channel. A different
     * channel destroys the old manager, then creates and observes a new one. Channel 1 turns
     * isZegoMode on in the view model and ErrorLocalized, and any other channel turns it off.
     * Without room info nothing changes.
     */
    private fun engineSwitch(arguments: Bundle?) {
        val liveInfo = arguments?.getSerializable("KEY_ROOM_INFO") as? VoiceRoomInfo
        if (liveInfo != null) {
            if (liveInfo.partyChannel != voiceRoomManager.channel) {
                destryRoomManager()
                voiceRoomManager = VoiceRoomManager(liveInfo.partyChannel)
                addObserver()
            }
            viewModel.isZegoMode = liveInfo.partyChannel == 1
            ErrorLocalized.isZegoMode = liveInfo.partyChannel == 1
        }
    }

    /**
     * Room info passed in KEY_ROOM_INFO is used as it is; without it, the party is fetched from
     * the server first.
     */
    private fun enterParty(arguments: Bundle?) {
        val liveInfo = arguments?.getSerializable("KEY_ROOM_INFO") as? VoiceRoomInfo
        if (liveInfo != null) {
            LogUtils2.error(TAG, "enterParty:$liveInfo")
            enterRoomDirect(liveInfo)
            return
        }
        viewModel.enterParty(
            partyId,
            object : ToastResponseHandler<VoiceRoomInfo>(this@BaseRoomLiveFragment) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    requireActivity().finish()
                }

                override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                    super.onSuccessful(response)
                    // resultCode 0 enters the room. -2 opens the party-over screen when data came
                    // back, toasts the message and closes. Any other code, like a failed request,
                    // closes the screen.
                    when (response.resultCode) {
                        0 -> {
                            enterRoomDirect(response.data!!)
                        }

                        -2 -> {
                            val data = response.data
                            if (data != null) {
                                VoicePartyOverActivity.start(requireContext(), data)
                            }
                            ToastUtil.toastShortMessage(response.resultInfo)
                            requireActivity().finish()
                        }

                        else -> {
                            requireActivity().finish()
                        }
                    }
                }
            })
    }

    /**
     * Binds the party data to the manager and asks the engine to enter roomId. Both callbacks
     * check isDetached and isAdded first, because the reply can arrive after the fragment has
     * gone.
     */
    fun enterRoom(liveInfo: VoiceRoomInfo) {
        Logger.d(
            TAG,
            "enterRoom: roomId:$roomId, partyId:$partyId, anchorUserId:$anchorUserId, isAnchor:$isAnchor,needExit:$needExit,isZegoMode:${viewModel.isZegoMode},from:$from,shareUser:$shareUser"
        )
        voiceRoomManager.bindRoomInfo(liveInfo.toRoomInfo())
        voiceRoomManager.enterRoom(roomId, object : RoomDefine.GetRoomInfoCallback {
            override fun onError(error: CommonDefine.Error, errorMessage: String?) {
                Logger.d(
                    TAG,
                    "enterRoom enter room failure message:$errorMessage, error:${
                        ErrorLocalized.convertToErrorMessage(
                            error
                        )
                    }"
                )
                if (!isDetached && isAdded) {
                    when (error.value) {
                        // Error value 100004 asks the server through requestRoomJoin and keeps the
                        // screen open. -1002 logs in to the engine again and re-enters once; a
                        // second -1002, or any other error, shows the localized error and
                        // finishes.
                        100004 -> {
                            viewModel.requestRoomJoin(
                                partyId,
                                roomId,
                                anchorUserId.toString(),
                                OwnerResponseHandler<Any?>(this@BaseRoomLiveFragment)
                            )
                        }

                        -1002 -> {
                            if (isFirstLoginRetry) {
                                isFirstLoginRetry = false
                                // Log in to the room engine once more, then retry entering the room
                                doRoomEngineLogin { enterRoom(liveInfo) }
                            } else {
                                ErrorLocalized.onError(error, errorMessage ?: "")
                                requireActivity().finish()
                            }
                        }

                        else -> {
                            ErrorLocalized.onError(error, errorMessage ?: "")
                            requireActivity().finish()
                        }
                    }
                } else {
                    Logger.e(
                        TAG,
                        "Fragment is detached or not added, cannot enter room"
                    )
                }
            }

            override fun onSuccess(roomInfo: RoomDefine.RoomInfo) {
                if (!isDetached && isAdded) {
                    Logger.info(
                        TAG,
                        "enterRoom enter room success:${roomInfo.toJson()}"
                    )
                    // On success the manager's state is filled in this order: seat list, room
                    // state from roomInfo, live info, first audience page, seat mode, history and
                    // self info. Room metadata is read 800 ms later. Live status is then set to
                    // PLAYING, and the CPU and Wi-Fi are kept awake from here on.
                    voiceRoomManager.seatManager.seatListV2
                    voiceRoomManager.roomManager.updateRoomState(roomInfo)
                    voiceRoomManager.roomManager.getLiveInfo(roomInfo.roomId)
                    voiceRoomManager.userManager.audienceList(0)
                    voiceRoomManager.seatState.seatMode.postValue(roomInfo.seatMode)
                    loadRoomHistory()
                    voiceRoomManager.userManager.selfUserInfo(UserInfoCallback(this@BaseRoomLiveFragment, roomInfo))
                    handler.postDelayed({
                        voiceRoomManager.roomManager.roomMeta
                    }, 800)
                    voiceRoomManager.userManager.updateOwnerUserInfo()
                    voiceRoomManager.roomManager.updateLiveStatus(RoomState.LiveStatus.PLAYING)
                    // Only non-owners see the seat button; initView also refuses to let the owner
                    // leave a seat.
                    binding.takeSeat.isVisible = !voiceRoomManager.roomManager.isOwner()
                    binding.talkPartyFunView.setRoomId(
                        roomId,
                        anchorUserId.toString(),
                        PostEnterRoomAction(this@BaseRoomLiveFragment)
                    )
                    initOnLineUserList()
                    wakeLock()
                    wifiLock()
                } else {
                    Logger.info(
                        TAG,
                        "Fragment is detached or not added, cannot enter room"
                    )
                }
            }
        })
    }

    /**
     * Starts or updates the foreground notification, then copies the party's ids and texts into
     * fields before binding the header, because bindingPartyInfo reads partyTitle, partyAvatar and
     * partyTip.
     */
    private fun enterRoomDirect(liveInfo: VoiceRoomInfo) {
        updateRoomInfoToNotification(liveInfo)
        partyId = liveInfo.id
        roomId = liveInfo.roomId
        isAnchor = UserInfo.getInstance().userId == liveInfo.partyOwner.toString()
        // The anchor sees each pending auditing value whenever it is non-empty; for example, an
        // auditingTitle replaces partyTitle. Viewers always see the public values.
        if (isAnchor) {
            partyTitle = if (liveInfo.auditingTitle.isNullOrEmpty()) {
                liveInfo.partyTitle
            } else {
                liveInfo.auditingTitle
            }
            partyAvatar = if (liveInfo.auditingAvatar.isNullOrEmpty()) {
                liveInfo.partyAvatar
            } else {
                liveInfo.auditingAvatar
            }
            partyTip = if (liveInfo.auditingTip.isNullOrEmpty()) {
                liveInfo.partyTip
            } else {
                liveInfo.auditingTip
            }
        } else {
            partyAvatar = liveInfo.partyAvatar
            partyTitle = liveInfo.partyTitle
            partyTip = liveInfo.partyTip
        }
        anchorUserId = liveInfo.partyOwner
        partyVisible = liveInfo.partyVisible
        voiceRoomManager.setRoomId(roomId)
        bindingPartyInfo(liveInfo)
        Logger.i(
            TAG,
            "needExit：$needExit,enterRoomDirect: ${liveInfo.toJson()}"
        )
        // When needExit is set, any earlier session is left first. Entry continues after both
        // success and error, so a failed exit does not keep the user out of the room.
        if (needExit) {
            LogUtils2.d(TAG, "enterRoomDirect: exitRoomBeforeEnterRoom")
            voiceRoomManager.voiceRoom.exitRoomBeforeEnterRoom(object : RoomDefine.ActionCallback {
                override fun onError(error: CommonDefine.Error?, message: String?) {
                    LogUtils2.error(
                        TAG,
                        "Response exitRoom onError: $message"
                    )
                    enterRoom(liveInfo)
                }

                override fun onSuccess() {
                    Logger.i(TAG, "Response exitRoom onSuccess")
                    enterRoom(liveInfo)
                }
            })
        } else {
            enterRoom(liveInfo)
        }
        // Reports the rooming_page event with the anchor and party ids as soon as entry starts,
        // not after it succeeds.
        val map = ArrayMap<String, String>()
        map["anchorId"] = anchorUserId.toString()
        map["liveId"] = partyId.toString()
        PointReporter.logSimpleEvent("rooming_page", map)
    }

    /**
     * Always returns exactly ten slots for the avatar strip: up to the first ten online users,
     * padded with OnlineUser("", "", -1) placeholders. For example, 3 users give 3 plus 7
     * placeholders, 15 users give the first 10, and a null or empty list gives 10 placeholders.
     */
    private fun fillDefault(meta: OnlineUsersMeta): ArrayList<OnlineUser> {
        val onlineUser = ArrayList<OnlineUser>(10)
        val onlineUsers = meta.onlineUsers
        if (onlineUsers.isNullOrEmpty()) {
            for (i in 0..9) {
                onlineUser.add(OnlineUser("", "", -1))
            }
        } else {
            onlineUser.addAll(onlineUsers.subList(0, onlineUsers.size.coerceAtMost(10)))
            if (onlineUser.size < 10) {
                for (i in onlineUser.size..9) {
                    onlineUser.add(OnlineUser("", "", -1))
                }
            }
        }
        return onlineUser
    }

    /**
     * Builds the send-gift request body. voiceRoomId is VOICE_ followed by partyId (for example
     * VOICE_1024), and startGiftNum carries the current combo count.
     */
    private fun getGiftParams(giftId: Int, giftNumber: Int): JSONObject {
        val params = JSONObject()
        params.put("formUserId", UserInfo.getInstance().userId) // 送礼者id.
        params.put("giftId", giftId) // 礼物id
        params.put(
            "partyId",
            partyId
        ) // 直播id
        params.put(
            "voiceRoomId",
            "VOICE_$partyId"
        ) // 房间id, VOICE_${partyId}
        params.put("giftNumber", giftNumber) // 礼物数目
        params.put("startGiftNum", startCount) // 礼物大连击次数
        // Recipients are the selected entries of seatUsers, converted with safeParseInt; with
        // nothing selected the list is sent empty.
        val long = ArrayList<Int>()
        seatUsers.forEach {
            if (it.isSelect) {
                long.add(it.userId.safeParseInt())
            }
        }
        params.put("toUserIdList", long) // 接收礼物的用户ID集合

        return params
    }

    private fun getInviteeInfo(request: RoomDefine.Request) {
        if (viewModel.isZegoMode) {
            showReceivedInviteDialog(
                SimpleUser(
                    request.userId, request.userName ?: "", request.avatarUrl ?: "", request.userId
                ), request
            )
            return
        }
        viewModel.getRoomMetadataByAdmin(
            partyId,
            "takeUserOnSeatByAdminInfo-${request.userId}",
            object : ToastResponseHandler<MetaData>(this) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    voiceRoomManager.voiceRoom.responseRemoteRequest(request.requestId, false, null)
                }

                override fun onSuccessful(response: GamResponse<MetaData>) {
                    super.onSuccessful(response)
                    if (response.isSuccessful() && response.data != null) {
                        val data = response.data?.data
                        if (!data.isNullOrBlank()) {
                            val json = GsonUtils.fromJson(data, SimpleUser::class.java)
                            showReceivedInviteDialog(json, request)
                        } else {
                            voiceRoomManager.voiceRoom.responseRemoteRequest(request.requestId, false, null)
                        }
                    } else {
                        voiceRoomManager.voiceRoom.responseRemoteRequest(request.requestId, false, null)
                    }
                }
            })
    }

    // 没有自己
    private fun getSeatUser(isOne: Boolean): ArrayList<SeatUser> {
        // true returns seatUsers as it is, which after a gift tap on a user card holds only that
        // user. false rebuilds the list from the engine's seat list, skipping empty seats and this
        // user, keeping earlier selections and, when nothing is selected, selecting the party
        // owner if the owner is seated.
        if (isOne) {
            return seatUsers
        } else {
            var anchorUser: SeatUser? = null
            var isSelectFlag = false
            val tmpData = ArrayList<SeatUser>()
            voiceRoomManager.seatState.seatList.value?.forEach {
                val userId = it.userId.value?.takeIf { it1 -> it1.isNotEmpty() }
                if (!userId.isNullOrEmpty() && userId != UserInfo.getInstance().userId) {
                    tmpData.add(
                        SeatUser(
                            userId, it.name.value, it.avatarUrl.value, it.index, false
                        )
                    )
                }
            }
            for ((index, seatUser) in tmpData.withIndex()) {
                if (anchorUserId.toString() == seatUser.userId) {
                    anchorUser = seatUser
                }
                // contains and indexOf rely on SeatUser's equality, so a user keeps an earlier
                // selection across rebuilds only if the new entry compares equal to the old one.
                if (seatUsers.contains(seatUser)) {
                    seatUser.isSelect = seatUsers[seatUsers.indexOf(seatUser)].isSelect
                }
                if (seatUser.isSelect) {
                    isSelectFlag = true
                }
            }
            // For example, seats holding owner O and user B with no earlier selection end with O
            // selected; if B was selected before, O stays unselected.
            if (!isSelectFlag && anchorUser != null) {
                anchorUser.isSelect = true
            }
            seatUsers.clear()
            seatUsers.addAll(tmpData)
            return seatUsers
        }
    }

    /**
     * Loads card data for the user and opens the card. The success callback checks isDetached and
     * isAdded because it can arrive after the fragment has gone; null data opens nothing.
     */
    private fun getUserCardData(userId: String, userNickname: String) {

        LogUtils.e("getUserCardData: toUserId:$userId, targetUserName:$userNickname, partyId:$partyId, anchorUserId:$anchorUserId")

        viewModel.getUserCardData(
            this,
            userId,
            partyId.toString(),
            object : ResponseCallback<BaseResponse<*>>() {
                override fun onSuccess(response: BaseResponse<*>?) {

                    if (isDetached || !isAdded) return

                    response?.originalData?.let { it1 ->
                        this@BaseRoomLiveFragment.showUserCardDialog(
                            userId,
                            userNickname,
                            partyId.toString(),
                            anchorUserId.toString(),
                            it1
                        )

                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    message: String?,
                ) {
                    // A failure message containing the marker text checked here opens the seat
                    // options sheet, with the report entry, instead of a card. Any non-blank
                    // failure message is also shown as a toast.
                    if (message?.contains("神秘人") == true) {
                        this@BaseRoomLiveFragment.showSeatOpt(
                            userId,
                            true
                        )
                    }
                    if (!message.isNullOrBlank()) {
                        ToastUtils.showShort(message)
                    }
                }
            },
        )
    }

    /**
     * Binds bannerList to the banner view; getBannerData replaces its contents later. The banner
     * also observes this fragment's lifecycle.
     */
    private fun initBanner() {
        liveTaskImageAdapter = ImageBannerAdapter(bannerList)
        binding.bannerView.setIndicator(
            binding.indicatorView,
            false
        )
        binding.bannerView.addBannerLifecycleObserver(this)
        binding.bannerView.setAdapter(liveTaskImageAdapter);
        binding.bannerView.setOnBannerListener { data, _ ->
            if (DoubleClickUtils.isFastDoubleClick()) return@setOnBannerListener
            data as BannerBean

            // redirectUrl is routed as follows: empty does nothing; recharge_dialog and
            // buy_vip_dialog open those dialogs; a network URL opens a web page with the user,
            // anchor and room ids, plus the family id once voiceBean is set; an activity class
            // name starts that activity. Other values are ignored.
            if (TextUtils.isEmpty(data.redirectUrl)) {
                return@setOnBannerListener
            }

            if (data.redirectUrl == "recharge_dialog") {
                DialogHelper.getInstance().showRechargeDialog(
                    requireContext(),
                    "LIVE", DiamondConfig.requiredDiamond
                )
            } else if (data.redirectUrl == "buy_vip_dialog") {
                DialogHelper.getInstance().showBuyVipDialog(requireContext(), "")
            } else if (URLUtil.isNetworkUrl(data.redirectUrl)) {
                val parameters = HashMap<String, String>()
                val myUid = UserInfo.getInstance().userId
                parameters["myUid"] = myUid
                parameters["anchorUid"] = anchorUserId.toString()
                parameters["roomId"] = roomId
                if (this::voiceBean.isInitialized) {
                    parameters["familyId"] = voiceBean.familyId.toString()
                }

                WebUrls.openWebPage(
                    requireContext(),
                    data.redirectUrl,
                    data.title,
                    "banner",
                    parameters
                )
            } else if (CommonUtils.isActivityClassName(data.redirectUrl)) {
                CommonUtils.startActivityFromUrl(requireContext(), data.redirectUrl)
            }
        }
    }

    /**
     * Builds the draggable banner window once and shows it 94 dp from the right edge at 47% of the
     * screen height; on a 2400 px tall screen its top is at 1128 px.
     */
    private fun initBannerFloatWindow() {
        if (floatWindow == null) {
            floatWindow = FloatWindow.Builder(
                requireContext(),
                binding.bannerLayout
            ).setSnapToEdge(false)
                .setDraggable(true)
                .setMoveAnimation(false)
                .setKeepInScreen(true)
                .setInitialPosition(
                    ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(
                        requireContext(), 94f
                    ), (ScreenUtils.getScreenHeight() * 0.47).toInt()
                )
                .setOnPositionChangedListener { x, y ->
                    floatWindowX = x
                    floatWindowY = y
                }.build()
        }
        floatWindow?.show()

        // The stored position is set back to the default after each show, because the builder
        // reports only later drags.
        floatWindowX =
            (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(requireContext(), 94f)).toFloat()
        floatWindowY = (ScreenUtils.getScreenHeight() * 0.47).toFloat()

        // Keep the banner window above the soft keyboard while it is shown
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            if (height > 100) {
                // When the keyboard is open (reported height over 100 px) and the stored y is
                // greater than the keyboard height, the window moves to 22% of the screen height;
                // for example, y 1128 with a 900 px keyboard moves it to 528 on a 2400 px screen.
                // When the keyboard closes, the window goes back to the stored y, or to the 47%
                // default if y is 0.
                val y = (ScreenUtils.getScreenHeight() * 0.22).toInt()
                if (floatWindowY > height) {
                    floatWindow?.moveTo(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(
                            requireContext(), 94f
                        ), y
                    )
                }
            } else {
                if (floatWindow == null) {
                    return@registerSoftInputChangedListener
                }
                if (floatWindowY != 0f) {
                    floatWindow?.moveTo(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(
                            requireContext(), 94f
                        ), floatWindowY.toInt()
                    )
                } else {
                    floatWindow?.moveTo(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(
                            requireContext(), 94f
                        ), (ScreenUtils.getScreenHeight() * 0.47).toInt()
                    )
                }
            }
        }

    }

    /**
     * Connects the barrage views inside talkPartyFunView to the view model, and sets up the gift
     * play view's combo and download callbacks. It reads views from the binding, so it must run
     * after the view exists.
     */
    fun initBarrage() {
        barrageListView = binding.talkPartyFunView.getTUIBarrageDisplayView()
        tuiBarrageButton = binding.talkPartyFunView.getTUIBarrageButton()
        binding.talkPartyFunView.block

        tuiBarrageSendView = tuiBarrageButton?.sendView

        tuiBarrageSendView?.let {
            viewModel.attachBarrage(
                it, binding.talkPartyFunView.tvSendView
            )
        }
        // Each send passes the barrage, its optional atUserId extra, the party id, the anchor flag
        // and the view's own callback to sendPartyMessage.
        tuiBarrageSendView?.setSendClickCallBack { tuiBarrage, callBack ->
            val atUserId = tuiBarrage.extInfo["atUserId"]
            val partyId = partyId.toString()
            viewModel.sendPartyMessage(
                tuiBarrage,
                atUserId,
                partyId,
                isAnchor,
                callBack
            )
        }



        tuiPartyGiftPlayView = binding.talkPartyFunView.getTUIGiftPlayView()
        tuiPartyGiftPlayView?.setOnComboClickListener(object : OnComboClickListener {
            override fun onComboCount(model: TUIGiftModel?, count: Int) {

            }

            // Each combo tap stores the gift in data for onComboFinish and sends a gift message on
            // the main thread; a null model is ignored.
            override fun onComboSend(model: TUIGiftModel?, count: Int) {
                if (model == null) return
                launchOnMain {
                    step(0)
                    data = model
                    viewModel.sendGiftMsg(
                        model,
                        count,
                        partyId.toString()
                    )
                }
            }

            override fun onComboUpdate(model: TUIGiftModel?) {
                startCount = 0
            }

            // When a combo ends, both roomParams and the view model's party info must be present,
            // or nothing is updated or played. Only the anchor attaches a TalkMessageData with new
            // message and sign UUIDs and the gift id as messageType. The party info is updated
            // either way, and the stored gift's animation plays when it has a giftUrl.
            override fun onComboFinish(model: TUIGiftModel?) {
                launchOnMain {
                    step(1)
                    val partyInfo = viewModel.getPartyInfo()
                    roomParams?.let { roomParams ->
                        var info: TalkMessageData? = null
                        partyInfo?.let {
                            if (isAnchor) {
                                info = TalkMessageData(
                                    partyOwnerId = roomParams.anchorId,
                                    currentMessageId = UUID.randomUUID().toString(),
                                    currentSignId = UUID.randomUUID().toString(),
                                    defaultUiEnvironment = DefaultUiEnvironment(
                                        roomParams.currentUserId,
                                        roomParams.currentUserId,
                                        null,
                                        null
                                    ),
                                    messageType = data?.giftId ?: 0
                                )
                            }
                            talkFragmentVm.updateOrGetPartyInfo(
                                partyId = partyId.toString(),
                                messageData = info,
                                partyInfo = it
                            )

                            if (data?.giftUrl?.isNotEmpty() == true) {
                                tuiPartyGiftPlayView?.playAnimation(data)
                            }

                        }

                    }
                }

            }

        })
        // Each completed download is passed to updateGiftDownload, with its URL, room, text and
        // party id, on a main-dispatcher coroutine. Type 3 gifts also call modifyRoomBackgroundId
        // first.
        tuiPartyGiftPlayView?.setOnLiveGiftDownloadListener { tuiGiftModel, text ->
            var userId = ""
            if (tuiGiftModel.type == 3) {
                talkFragmentVm.modifyRoomBackgroundId(userId)
            } else {
                userId = ""
            }
            val url = tuiGiftModel.giftUrl
            CoroutineScope(Dispatchers.Main).launch {
                viewModel.updateGiftDownload(
                    url,
                    roomId,
                    tuiGiftModel,
                    text,
                    partyId.toString(),
                    userId
                )
            }
        }
    }

    /**
     * Reads the launch arguments, stops the screen when partyId is not positive, then builds the
     * views and starts entry. onMessageEvent(Bundle) runs this again with new arguments, so each
     * step here is run a second time on the same fragment.
     */
    private fun initData(arguments: Bundle?) {

        // roomParams is read only through the typed getSerializable overload available from API
        // level 33; on older devices it stays null.
        if (Build.VERSION.SDK_INT >= 33) {
            roomParams =
                arguments?.getSerializable("KEY_ROOM_PARAMS", RoomParams::class.java)
        }

        // needExit defaults to true, so callers that leave out KEY_ROOM_EXIT get the
        // exit-before-enter step. roomId is toString() of a nullable value, so a missing key gives
        // the text null until enterRoomDirect overwrites it.
        arguments?.let {
            from = it.getInt("KEY_FROM", 0)
            roomId = it.getString("KEY_ROOM_ID").toString()
            partyId = it.getLong("KEY_PARTY_ID", 0)
            isAnchor = it.getBoolean("KEY_ROOM_ANCHOR", false)
            needExit = it.getBoolean("KEY_ROOM_EXIT", true)
        }
        // shareUser likewise becomes the text null when KEY_SHARE_USER is absent.
        shareUser = arguments?.getString("KEY_SHARE_USER").toString()

        // A partyId of 0 or less means the key was missing or invalid, and the activity finishes
        // before any view or engine work starts.
        if (partyId <= 0) {
            LogUtils2.log(TAG, "roomId:$partyId")
            ToastUtil.toastShortMessage("房间不存在")
            requireActivity().finish()
            return
        }

        partyId.let {
            voiceRoomManager.setRoomId(roomId)
            voiceRoomManager.setPartyId(it)
        }

        initView();

        enterParty(arguments)
    }

    @SuppressLint("Range")
    private fun initView() {
        // Sets up buttons and observers on the binding, including the seat list and seat mode
        // observers and the broadcast receiver. On a second call the observers are the same
        // objects with the same owner, which LiveData accepts without adding them twice.
        binding.run {
            talkChatSeatPanel.attach(this@BaseRoomLiveFragment, voiceRoomManager)
            // talkPartyFunView.block runs its argument only after the manager has fetched this
            // user's info; errors from that fetch are ignored.
            talkPartyFunView.block = { block -> voiceRoomManager.userManager.getSelfInfo({ block() }, { _, _ -> }) }
            // Mic toggle, limited to one accepted tap per 2000 ms of elapsed realtime. Turning the
            // mic off mutes this user's remote stream, mutes and closes the local mic, and clears
            // isMicrophoneAudio.
            openMric.onClick {
                val currentTime = SystemClock.elapsedRealtime()
                if (currentTime - lastClickMicTime <= 2000) {
                    return@onClick
                }
                lastClickMicTime = currentTime
                if (voiceRoomManager.mediaState.isMicrophoneAudio.value == true) {
                    voiceRoomManager.voiceRoom.muteRemoteAudioStream(AppStore.userId, true)
                    voiceRoomManager.voiceRoom.muteLocalAudio()
                    // 关闭麦克风
                    voiceRoomManager.voiceRoom.closeLocalMicrophone()
                    voiceRoomManager.mediaState.isMicrophoneAudio.value = false
                } else {
                    // Turning the mic on requires a seat. A locked seat blocks everyone except the
                    // owner, and the mic opens only inside the permission callback.
                    val speakerInfo: SeatState.SeatInfo? = voiceRoomManager.seatManager.mySeatInfo
                    if (null == speakerInfo) {
                        ToastUtil.toastShortMessage("请先上麦")
                        return@onClick
                    }
                    if (speakerInfo.isAudioLocked.value != null && speakerInfo.isAudioLocked.value!!) {
                        if (!voiceRoomManager.roomManager.isOwner()) {
                            ToastUtil.toastShortMessage("你已被禁用麦克风")
                            return@onClick
                        }
                    }
                    BaseApplication.application.getModuleRegistry().requestMicPermission(
                        requireActivity() as AppCompatActivity
                    ) {
                        voiceRoomManager.voiceRoom.openLocalMicrophone(null)
                        voiceRoomManager.mediaState.isMicrophoneAudio.value = true
                    }
                }
            }

            val fragment = this@BaseRoomLiveFragment

            voiceRoomManager.seatState.seatList.observe(viewLifecycleOwner, mSeatListObserver)
            voiceRoomManager.seatState.seatMode.observe(viewLifecycleOwner, mSeatModeObserver)
            // Seat button, throttled to 2500 ms, checks its cases in order: a seated user leaves
            // (the owner is refused), a pending application is cancelled, and otherwise mic
            // permission is requested and a free seat is taken.
            takeSeat.setThrottledClickListener(2500) {
                if (voiceRoomManager.seatManager.isSelfInSeat) {
                    if (voiceRoomManager.roomManager.isOwner()) {
                        ToastUtil.toastShortMessage("房主不能下麦")
                    } else {
                        voiceRoomManager.voiceRoom.leaveSeat(null)
                    }
                } else if (null != requestTakeSeat) {
                    voiceRoomManager.voiceRoom.cancelRequest(
                        requestTakeSeat!!.requestId, CancelTakeSeatCallback(this@BaseRoomLiveFragment)
                    )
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
                viewModel.showShareLiveDialog(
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
            // Ten placeholders fill the strip until the first onLineUsersMeta value arrives,
            // matching the ten slots fillDefault produces.
            for (index in 1..10) {
                list.add(OnlineUser("", "", -1))
            }
            onLineMembersAdapter.setNewInstance(list)

            onlineMemberRecyclerList.adapter = onLineMembersAdapter
            onlineMemberRecyclerList.itemAnimator = null
            onlineMemberRecyclerList.layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            onLineMembersAdapter.setOnItemClickListener { adapter, view, position ->
                onLineMemberClicked(fragment, adapter, view, position)
            }

            audienceCountText.onClick {
                showOnlineList()
            }

            // An anchor with no announcement gets the editor. An anchor whose popup is showing
            // gets the editor and the popup again. Viewers get only the popup. The edit icon is
            // set for the anchor first, and the popup's beforeDismiss restores the normal icon.
            announcementInfo.onClick {
                if (isAnchor) {
                    binding.announcementInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.zentetec_view_icon_announcement_edit,
                        0,
                        0,
                        0
                    )
                }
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

            // Removing the watcher before adding it keeps a single registration when initView runs
            // again.
            ConversationManagerKit.getInstance().removeUnreadWatcher(messageUnreadWatcher)
            ConversationManagerKit.getInstance().addUnreadWatcher(messageUnreadWatcher)

            // Initial unread check: the dot is shown if any conversation in the list has unread
            // messages; this callback does not hide it.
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
     * Shows the mic button and the leave-seat label while this user is seated, and the take-seat
     * label with no mic button otherwise; the list argument is not read.
     */
    private fun onSeatListChanged(
        fragment: BaseRoomLiveFragment,
        list: List<SeatState.SeatInfo>?
    ) {
        // 根据自己是否在麦上切换麦克风按钮和上下麦文案
        if (fragment.voiceRoomManager.seatManager.isSelfInSeat) {
                binding.openMric.visibility = View.VISIBLE
                binding.takeSeat.text = "下麦"
        } else {
            binding.takeSeat.text ="上麦"
            binding.openMric.setGone()
        }
    }

    /**
     * 接收麦位的请求
     * @param request
     */
    private fun onRequestReceived(request: String) {
        // Parses the broadcast's JSON into a request and returns if it cannot be parsed.
        val requestObj = GsonUtils.fromJson(request, RoomDefine.Request::class.java) ?: return
        when (requestObj.requestAction) {
            // When this user's on-seat request was agreed, the seat's mic state is refreshed 1.5 s
            // later through deductSeat.
            RoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT -> {
                handler.postDelayed({
                    if (voiceRoomManager.userManager.isSelf(requestObj.userId)) {
                        if (requestObj.isAgree()) {
                            deductSeat()
                        }
                    }
                }, 1500)
            }

            // The application is stored before the role check, replacing any older one from the
            // same user, so agreeRequestByUser can find it. Only the owner or an administrator
            // sees the badge, and it stays hidden while the apply-list sheet is open.
            RoomDefine.RequestAction.REQUEST_TO_TAKE_SEAT -> {
                requests.removeAll { it.userId == requestObj.userId }
                requests.add(requestObj)

                if (!voiceRoomManager.roomManager.isOwner() && !voiceRoomManager.userManager.isAdministrator()) {
                    return
                }
                val bottomSheetDialogFragment = applyTakeSeatBottomSheetDialogFragment
                val shown = bottomSheetDialogFragment?.dialog?.isShowing == true
                if (shown) {

                    binding.badgeImage.isVisible = false
                } else {

                    binding.badgeImage.isVisible = true
                }
            }

            else -> {}
        }
    }

    /**
     * 房间状态改变
     * @param liveStatus
     */
    private fun onLiveStateChanged(liveStatus: RoomState.LiveStatus) {
        if (liveStatus == RoomState.LiveStatus.DASHBOARD) {
            if (!voiceRoomManager.roomManager.isOwner()) {
                jumpToLiveDashboard()
            }
            ActivityFinisher.finish(activity)

        }
    }

    /**
     * 离开语音房
     */
    private fun jumpToLiveDashboard() {
        VoicePartyOverActivity.start(requireContext(), partyId)
        requireActivity().finish()
        C2CChatManagerKit.getInstance().setSelfPartyStatus(true, "关闭语音房3")
    }

    /**
     * 麦模式改变的时候
     * @param modeModel
     */
    private fun onSeatModeChanged(modeModel: RoomDefine.SeatMode?) {
        // Null modes are ignored. Besides updating the seat buttons, APPLY_TO_TAKE shows the
        // apply-list entry to the owner and managers, and every other mode hides it.
        modeModel ?: return
        LogUtils2.log(TAG, "seatModel: $modeModel")
        if (voiceRoomManager.seatManager.isSelfInSeat) { //房主或者上麦用户显示开启按钮
            binding.openMric.isVisible = true
            binding.takeSeat.text = "下麦"
        } else {
            binding.takeSeat.text = "上麦"
            binding.openMric.setGone()
        }
        if (modeModel == RoomDefine.SeatMode.APPLY_TO_TAKE) {
            val userInfo = voiceRoomManager.userManager.selfUserInfo
            userInfo ?: return
            val role = userInfo.userRole ?: return
            if (role == RoomDefine.Role.ROOM_OWNER || role == RoomDefine.Role.MANAGER) {
                binding.applyContainer.isVisible = true
            }
        } else {
            binding.applyContainer.setGone() //关闭麦位申请
        }
    }

    /**
     * 角标提示
     */
    private fun updateUnreadBadge(msgCount: Int) {
        if (simpleChatBottomSheetFragment?.dialog?.isShowing != true) {
            binding.tvUnread.visibility = if (msgCount <= 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * 打开消息弹窗
     */
    private fun openMessageDialog() {
        // Opens a chat sheet and keeps the reference only until it is dismissed.
        simpleChatBottomSheetFragment = SimpleChatBottomSheetFragment.newInstance(
            requireActivity() as AppCompatActivity
        )
        simpleChatBottomSheetFragment?.run {
            show()
            dismissListener = {
                this@BaseRoomLiveFragment.simpleChatBottomSheetFragment = null
            }
        }
    }

    /**
     * 开启、关闭麦克风使用状态
     * @param isMuted 是否开启
     */
    private fun onMicrophoneChanged(isMuted: Boolean) {
        if (isMuted) {
            binding.openMric.setImageResource(R.mipmap.zentetec_view_icon_mxunta_ic_enable)
        } else {
            binding.openMric.setImageResource(R.mipmap.zentetec_view_icon_mxunta_ic_disable)
        }
        voiceRoomManager.mediaState.micLiveData.value =
            Pair(voiceRoomManager.userState.selfInfo.userId, isMuted)
    }

    /**
     * 用户麦克风状态变化
     * @param status
     */
    private fun onMicrophoneUserListChanged(status: Pair<String, Boolean>) {
        val userInfo =
            voiceRoomManager.userState.userMap[status.first] //用户信息变更
        userInfo?.run {
            LogUtils2.log(TAG, "userInfo c hasAudioStream:${userInfo.hasAudioStream},new:${status.second}")
        } //用户信息变更
        if (userInfo != null && userInfo.hasAudioStream != status.second) { //用户信息变更
            userInfo.hasAudioStream = status.second //用户信息变更
        }
        handler.postDelayed({
            binding.talkChatSeatPanel.onUserMicPhoneStateChange(status.first, status.second)
        }, 500)
    }

    /**
     * 余额不足提示
     */
    private fun moneyNotEnough() {
        val context = requireContext()
        DialogHelper.getInstance()
            .showRechargeDialog(context, "VOICE", DiamondConfig.requiredDiamond)//充值弹窗
        tuiPartyGiftPlayView?.removeComboLoop()
        startCount = 0
    }

    /**
     * 通知服务器更新麦位信息
     */
    private fun notifySeatUpdate() {
        // Asks the server to sync seats for the owner's id, or for an empty id when the owner is
        // not known yet.
        viewModel.syncSeat(
            voiceRoomManager.roomState.ownerInfo.userId ?: "",
            roomId,
            OwnerResponseHandler(this)
        )
    }

    /**
     * 麦位状态改变
     * @param linkStatus
     */
    private fun onLinkStateChanged(linkStatus: SeatState.LinkStatus) {
        LogUtils2.log(TAG, " onLinkStateChanged: $linkStatus,status === SeatState.LinkStatus.LINKING: ${linkStatus == SeatState.LinkStatus.LINKING}")
        if (linkStatus == SeatState.LinkStatus.LINKING) {
            unMuteMicrophone()
            startMicrophone()
        }
    }

    /**
     * 更新时间到server
     */
    private fun onPartyTimeReport() {
        //语音房在线上传
        val endTime = SystemClock.elapsedRealtime()
        // Uploads whole seconds since startWatchTime; for example, 125400 ms elapsed uploads 125.
        // Under 5 s it only reschedules. After success the count restarts and the next report is
        // scheduled only while the fragment is resumed; after a failure nothing is scheduled here,
        // and the next onResume reports again.
        val time = ((endTime - startWatchTime) / 1000).toInt()
        if (time < 5) {
            loopReport()
            return
        }
        viewModel.uploadPartyOnlineTime(roomId, time, object : ToastResponseHandler<Empty>(this) {
            override fun onFailure(code: Int, msg: String) {
                super.onFailure(code, msg)
            }

            override fun onSuccessful(response: GamResponse<Empty>) {
                super.onSuccessful(response)
                startWatchTime = SystemClock.elapsedRealtime()
                if (isResumed) loopReport()
            }

        })
    }

    /**
     * 导航栏高度适配，至少 10dp
     */
    private fun updateNavigationBarHeight(fragment: BaseRoomLiveFragment, activity: FragmentActivity) {
        // Returns early when the fragment is detached or has no activity, since this runs 40 ms
        // after onViewCreated.
        if (fragment.isDetached || fragment.activity == null) {
            return
        }

        val navigationBarHeight = (activity.getNavigationBarHeight())
        fragment.binding.navigationBar.run {
            // The spacer is at least 10 dp; for example, a reported height of 0 px at density 3
            // becomes 30 px.
            val resultHeight = navigationBarHeight.coerceAtLeast(10.dpToPx())
            layoutParams.height = (resultHeight)
            fragment.navigationBarHeight = resultHeight
            LogUtils.e(
                "navigationBar height:${layoutParams.height},immersion navigationBar:${
                    ImmersionBar.getNavigationBarHeight(
                        activity
                    )
                },app utils:${BarUtils.getNavBarHeight()}"
            )

            fragment.binding.navigationBar.layoutParams = layoutParams
        }
    }

    /**
     * Shows the room manager sheet in childFragmentManager and gives it this screen's manager.
     */
    private fun openManagerDialog() {
        val managerFragment = RoomManagerBottomSheetFragment()
        managerFragment.voiceRoomManager = voiceRoomManager

        managerFragment.show(childFragmentManager, "LiveRoomManager")


    }

    /**
     * Placeholder slots, with userId -1, open nothing; real members open their user card.
     */
    private fun onLineMemberClicked(fragment: BaseRoomLiveFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val userInfo = fragment.onLineMembersAdapter.getItem(position)
        if (userInfo?.userId == -1) return
        userInfo ?: return
        fragment.getUserCardData(userInfo.userId.toString(), userInfo.nickName)
    }

    /**
     * True when both lists have the same selected ids in the same order; unselected entries are
     * ignored. For example, [A selected, B] equals [A selected], but [A selected, B selected] does
     * not equal [B selected, A selected].
     */
    private fun isEqual(list: MutableList<SeatUser>, list1: MutableList<SeatUser>): Boolean {
        val like = arrayListOf<String>()
        val dislike = arrayListOf<String>()
        for (index in list) {
            if (index.isSelect) like.add(index.userId.toString())
        }
        for (index in list1) {
            if (index.isSelect) dislike.add(index.userId.toString())
        }
        return like == dislike
    }

    /**
     * Following the party owner goes through likeOwner and hides the follow button on resultCode
     * 0. Other users go through likeUserByType18 for type 1 and likeUserByType19 otherwise. userId
     * is converted with toLong, so it has to be numeric.
     */
    private fun likeUser(userId: String, type: Int) {
        if (userId == anchorUserId.toString()) {
            viewModel.likeOwner(anchorUserId, partyId, type, object : ToastResponseHandler<Empty>(this) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    ToastUtil.toastShortMessage(msg)
                }
                override fun onSuccessful(response: GamResponse<Empty>) {
                    if (response.resultCode == 0) {
                        binding.likeBtn.isVisible = false

                        ToastUtil.toastShortMessage("关注成功")
                    } else {
                        ToastUtil.toastShortMessage(response.resultInfo)
                    }
                }
            })

        } else {
            if (type == 1) {
                viewModel.likeUserByType18(this, userId.toLong())
            } else {
                viewModel.likeUserByType19(this, userId.toLong())
            }
        }
    }

    /**
     * Requests the empty seat returned by findEmptySeat. It refuses while the hide-myself setting
     * is on, when the fragment is gone, when the user is already seated, and from the third retry
     * (currentMicIndex 3) onward.
     */
    private fun randomTakeSeat(currentMicIndex: Int) {
        if (BaseApplication.application.getModuleRegistry().isHideMyself()) {
            ToastUtil.toastShortMessage("贵族神秘人特权开启中，请关闭后上麦")
            return
        }
        if (isDetached || !isAdded) return
        if (voiceRoomManager.seatManager.isSelfInSeat) return
        if (currentMicIndex >= 3) return
        val entity = binding.talkChatSeatPanel.findEmptySeat()
        if (entity == null) {
            ToastUtil.toastShortMessage(BaseApplication.appContext.getString(R.string.common_server_error_the_seats_are_all_taken))
            return
        }
        takeSeat(entity.index, currentMicIndex)
    }

    /**
     * Starts the first attempt, with retry count 0, once mic permission is granted.
     */
    private fun randomTakeSeatPermission() {
        BaseApplication.application.getModuleRegistry().requestMicPermission(requireActivity() as AppCompatActivity) {
            randomTakeSeat(0)
        }
    }

    /**
     * Unregisters first, so a repeated initData does not register the receiver twice. Each action
     * then gets its own LocalBroadcastManager registration on the application context, and the
     * single unregister call in onDestroyView removes them all.
     */
    private fun registerBoardcast() {

        val context: Context = BaseApplication.appContext

        LocalBroadcastManager.getInstance(context).unregisterReceiver(roomReceiver)

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_UPDATE_SEAT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_LEAVE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_ENTER")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_RECEVICE_GIFT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OFF_SEAT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_INFO_UPDATE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_VIDEO_CALLING")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ON_REQUEST_RECEIVED")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_SELF_SEAT_UPDATE")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_USER_SIG_EXPIRED")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_SET_ROOM_META")
        )

        LocalBroadcastManager.getInstance(context).registerReceiver(
            roomReceiver,
            IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MOVE_SEAT")
        )

    }

    /**
     * Shows the storage explanation dialog and requests storage permissions; once granted, the
     * picker opens.
     */
    private fun requestPermission() {
        DialogHelper.getInstance()
            .showPermissionDesDialog(
                requireContext(), "存储权限说明",
                "需要开启存储权限，以保证您能正常选择照片和视频。",
                PermissionUtils2.STORAGE_PERMISSIONS
            )
        PermissionUtils2.requestPermissions(
            this,
            object : PermissionUtils2.PermissionCallback {
                override fun onRequestSuccess() {
                    selectPictureOrVideo()
                }

                override fun onExplainResult(deniedList: List<String>) {
                }

                // Builds the denied-permission text shown in the settings dialog; only
                // WRITE_EXTERNAL_STORAGE adds a word to it.
                override fun onForwardToSettings(deniedList: List<String>) {
                    var message = " "
                    for (permission in deniedList) {
                        when (permission) {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> message += "存储"
                        }
                    }
                    DialogHelper.getInstance()
                        .showPermissionDialog(requireContext(), message)

                }

                override fun onRequestFail() {
                }
            }, *PermissionUtils2.STORAGE_PERMISSIONS
        )
    }

    /**
     * Opens a 1:1 crop picker with a 200 dp square output; the result comes back through the
     * cropRegisterActivity launcher.
     */
    private fun selectPictureOrVideo() {
        val width = AutoSizeUtils.dp2px(requireContext(), 200f)
        val height = AutoSizeUtils.dp2px(requireContext(), 200f)
        PhotoPicker.getInstance().openCropPicker(activity, cropRegisterActivity, 1, 1, width, height)
    }

    /**
     * Builds the play-view model from the chosen gift, tells the view whether the recipients match
     * the last successful send, then sends the gift as a prop or as a normal gift.
     */
    internal fun sendNetGift(
        bean: GiftListBean,
        giftNumber: Int,
        isCombo: Boolean,
        isProp: Boolean
    ) {
        val model = TUIGiftModel()
        model.mp4Path = GiftAnimCache.getInstance().initCacheDir(App.getApp())
        model.md5Key = bean.md5Key
        model.userName = partyTitle
        model.giftId = bean.id.toString()
        model.headUrl = UserInfo.getInstance().avatar
        model.giftName = bean.title
        model.staticImgUrl = bean.staticImgUrl
        model.effectImgUrl = bean.effectImgUrl
        model.giftNumber = giftNumber
        model.diamond = bean.diamond
        model.effectType = bean.effectType
        model.isProp = isProp
        tuiPartyGiftPlayView?.updateModel(model, isEqual(oldSeatUsers, seatUsers), isCombo)
        if (isProp) sendPropGifts(bean, giftNumber, isCombo)
        else sendGift(bean, giftNumber, isCombo)
    }

    /**
     * The gift panel closes on any server reply. resultCode 0 copies the server's effect and
     * static image URLs when present and sets specialEffects to 0 for combo-enabled gifts or 1
     * otherwise, before calling sendGiftSuccess. 9 stores the required diamonds and opens
     * recharge. 120210 to 120217 show the message in a tip dialog and leave the combo running. Any
     * other code ends the combo.
     */
    private fun sendGift(bean: GiftListBean, number: Int, isCombo: Boolean) {
        viewModel.sendGift(getGiftParams(bean.id, number),
            object : ToastResponseHandler<SendGiftResponse>(this) {
                override fun onSuccessful(response: GamResponse<SendGiftResponse>) {
                    giftAndBackpackDialog?.dismissAllowingStateLoss()
                    if (response.resultCode == 0) {
                        response.data?.apply {
                            val effectImgUrl = this.effectImgUrl
                            val staticImgUrl = this.staticImgUrl
                            if (!TextUtils.isEmpty(effectImgUrl)) {
                                bean.effectImgUrl = effectImgUrl
                            }
                            if (!TextUtils.isEmpty(staticImgUrl)) {
                                bean.staticImgUrl = staticImgUrl
                            }
                            bean.specialEffects = if (this.isEnableCombo) 0 else 1
                            sendGiftSuccess(bean, number, false, isCombo)
                        }
                    } else if (response.resultCode == 9) {
                        response.data?.let { DiamondConfig.requiredDiamond = it.requiredDiamond }
                        moneyNotEnough()
                        ToastUtil.toastShortMessage(response.resultInfo);
                    } else if (response.resultCode >= 120210 && response.resultCode <= 120217) {
                        DialogHelper.getInstance()
                            .showTipMessageDialog(this@BaseRoomLiveFragment.context, response.resultInfo)
                    } else {
                        sendGiftFail()
                        ToastUtil.toastShortMessage(response.resultInfo);
                    }
                }
            })

    }

    /**
     * Stops the combo loop and sets the combo count back to 0.
     */
    private fun sendGiftFail() {
        tuiPartyGiftPlayView?.removeComboLoop()
        startCount = 0
    }

    /**
     * startCount adds up giftNumber across a combo; for example, sends of 1, 1 and 10 give 12.
     * canCombo decides between showing the combo button and ending the loop.
     */
    private fun sendGiftSuccess(bean: GiftListBean, giftNumber: Int, isProp: Boolean, isCombo: Boolean) {
        startCount += giftNumber
        val model = TUIGiftModel()
        model.mp4Path = GiftAnimCache.getInstance().initCacheDir(App.getApp())
        model.md5Key = bean.md5Key
        model.userName = partyTitle
        model.giftId = bean.id.toString()
        model.headUrl = UserInfo.getInstance().avatar
        model.giftName = bean.title
        model.staticImgUrl = bean.staticImgUrl
        model.effectImgUrl = bean.effectImgUrl
        model.giftNumber = giftNumber
        model.diamond = bean.diamond
        model.effectType = bean.effectType
        model.isProp = isProp
        model.giftFunction = bean.giftFunction
        model.comboTriggerCount = bean.comboTriggerCount
        // Without combo the running loop is stopped and the count reset
        if (!canCombo(isCombo, bean.specialEffects)) {
            tuiPartyGiftPlayView?.removeComboLoop()
            startCount = 0
        } else {
            tuiPartyGiftPlayView?.showComboClickView(model, isEqual(oldSeatUsers, seatUsers), isCombo)
        }
        // The recipient copy taken here is what the next isEqual check compares against.
        oldSeatUsers.clear()
        oldSeatUsers.addAll(seatUsers)
    }

    /**
     * Sends the same parameters plus showPositions 5. JSONObject.put returns the object itself, so
     * request is the full body. Unlike sendGift, the panel here closes only on success.
     */
    private fun sendPropGifts(bean: GiftListBean, number: Int, isCombo: Boolean) {
        val request = getGiftParams(bean.id, number).run {
            put("showPositions", "5")
        }
        viewModel.sendPropGift(request,
            object : ToastResponseHandler<SendGiftResponse>(this) {
                override fun onSuccessful(response: GamResponse<SendGiftResponse>) {
                    if (response.resultCode == 0) {
                        response.data?.apply {
                            val effectImgUrl = this.effectImgUrl
                            val staticImgUrl = this.staticImgUrl
                            if (!TextUtils.isEmpty(effectImgUrl)) {
                                bean.effectImgUrl = effectImgUrl
                            }
                            if (!TextUtils.isEmpty(staticImgUrl)) {
                                bean.staticImgUrl = staticImgUrl
                            }
                            bean.specialEffects = if (this.isEnableCombo) 0 else 1
                            sendGiftSuccess(bean, number, true, isCombo)
                        }
                        giftAndBackpackDialog?.dismissAllowingStateLoss()
                    } else if (response.resultCode == 9) {
                        response.data?.let { DiamondConfig.requiredDiamond = it.requiredDiamond }
                        moneyNotEnough()
                        ToastUtil.toastShortMessage(response.resultInfo);
                    } else if (response.resultCode >= 120210 && response.resultCode <= 120217) {
                        DialogHelper.getInstance()
                            .showTipMessageDialog(this@BaseRoomLiveFragment.context, response.resultInfo)
                    } else {
                        sendGiftFail()
                        ToastUtil.toastShortMessage(response.resultInfo);
                    }
                }
            })
    }

    /**
     * Writes info under key for the party through the view model; only a success is logged.
     */
    private fun setAdminInfoToRoomMeta(key: String, info: String) {
        viewModel.setRoomMetadataByAdmin(partyId, info, key, object : ToastResponseHandler<Empty>(this) {
            override fun onSuccessful(response: GamResponse<Empty>) {
                super.onSuccessful(response)
                LogUtils2.log(
                    TAG,
                    "setRoomMetadataByAdmin takeUserOnSeatByAdminInfo-${BaseApplication.application.getBuildFlavor()} , success"
                )
            }

            override fun onFailure(code: Int, message: String) {
                super.onFailure(code, message)
            }
        })
    }

    /**
     * Shows a prompt to turn on notifications when they are off and the prompt has not been closed
     * today. The layout is inflated once into notifyOpenContainer and reused after that.
     */
    private fun setUpNotifyLayout() {
        if (!NotificationUtils.areNotificationsEnabled()) {
            val lastTime =
                SPUtils.getInstance().getLong("sp_close_notify_time1", 0)
            val showOpenNotify = !TimeUtils.isToday(lastTime)
            if (showOpenNotify) {
                if (layoutNotifyOpenBinding == null) {
                    layoutNotifyOpenBinding =
                        LayoutNotifyOpenBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            binding.notifyOpenContainer,
                            true,
                        )
                    layoutNotifyOpenBinding!!.openBtn.setOnSingleClickListener {
                        // The open button launches a vendor notification or permission screen
                        // chosen by ROM type, and falls back to the app's details settings on
                        // other devices.
                        ActivityUtils.startActivity(
                            with(Intent()) {
                                when {
                                    RomUtils.isHuawei() -> {
                                        val componentName = ComponentName(
                                            "com.huawei.systemmanager",
                                            "com.huawei.systemmanager.notification.NotificationManagerActivity"
                                        )
                                        // If setting the component throws, a restart-task intent
                                        // for the same component is used instead.
                                        kotlin.runCatching {
                                            setComponent(componentName)
                                            this
                                        }.getOrElse {
                                            addCategory(Intent.CATEGORY_DEFAULT)
                                            Intent.makeRestartActivityTask(componentName)
                                        }
                                    }

                                    RomUtils.isOppo() -> {
                                        val componentName = ComponentName(
                                            "com.color.settings",
                                            "com.color.settings.CSNotificationAndStatusbar"
                                        )
                                        kotlin.runCatching {
                                            setComponent(componentName)
                                            this
                                        }.getOrElse {
                                            addCategory(Intent.CATEGORY_DEFAULT)
                                            Intent.makeRestartActivityTask(componentName)
                                        }
                                    }

                                    RomUtils.isVivo() -> {
                                        val componentName = ComponentName(
                                            "com.vivo.abe",
                                            "com.vivo.applicationbehaviorengine.WorkOnLockNotificationMainActivity"
                                        )
                                        kotlin.runCatching {
                                            setComponent(componentName)
                                            this
                                        }.getOrElse {
                                            addCategory(Intent.CATEGORY_DEFAULT)
                                            Intent.makeRestartActivityTask(componentName)
                                        }
                                    }

                                    RomUtils.isXiaomi() -> {
                                        val i = Intent("miui.intent.action.APP_PERM_EDITOR")
                                        val componentName = ComponentName(
                                            "com.miui.securitycenter",
                                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                                        )
                                        i.setComponent(componentName)
                                        kotlin.runCatching {
                                            i.putExtra("extra_pkgname", AppUtils.getAppPackageName())
                                        }
                                        i
                                    }
                                    else -> {
                                        IntentUtils.getLaunchAppDetailsSettingsIntent(AppUtils.getAppPackageName())
                                    }
                                }
                            }
                        )
                    }
                    // Closing the prompt stores the current time, which keeps it hidden for the
                    // rest of the day through TimeUtils.isToday.
                    layoutNotifyOpenBinding!!.closeBtn.setOnSingleClickListener {
                        SPUtils.getInstance().put("sp_close_notify_time1", System.currentTimeMillis())
                        layoutNotifyOpenBinding!!.root.setGone()
                    }
                    layoutNotifyOpenBinding!!.title.setText("打开通知")
                    layoutNotifyOpenBinding!!.content.setText("更稳连麦，减少异常掉线")
                }
                if (!TimeUtils.isToday(lastTime)) {
                    layoutNotifyOpenBinding!!.root.makeVisible()
                } else {
                    layoutNotifyOpenBinding!!.root.setGone()
                }
            } else {
                layoutNotifyOpenBinding?.root?.setGone()
            }
        }
    }

    /**
     * The reference is kept until the sheet is dismissed, so onRequestReceived can tell whether
     * the apply list is on screen.
     */
    private fun showApplyTakeSeatListBottomSheetDialog() {
        (requireActivity() as AppCompatActivity).let {
            ApplyTakeSeatBottomSheetDialogFragment(it).apply {
                voiceRoomManager = this@BaseRoomLiveFragment.voiceRoomManager
                dismissListener = {
                    applyTakeSeatBottomSheetDialogFragment = null
                }
                show()
            }.also {
                applyTakeSeatBottomSheetDialogFragment = it
            }
        }
    }

    /**
     * Shows the announcement as a bubble anchored to the announcement button. The bubble is built
     * anew on each call and destroyed on dismiss, and click-through lets taps reach the room
     * underneath.
     */
    internal fun showBulletDialog() {
        if (partyTip.isNullOrEmpty()) {
            return
        }
        emoticonBubbleAttachPopup =
            AnnouncementBubbleAttachPopup(requireActivity())
        emoticonBubbleAttachPopup!!.setContent(partyTip)
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .atView(binding.announcementInfo)
            .autoOpenSoftInput(false)
            .autoFocusEditText(false)
            .isViewMode(true)
            .isClickThrough(true)
            .hasShadowBg(false)
            .setPopupCallback(
                object : SimpleCallback() {
                    override fun beforeDismiss(popupView: BasePopupView?) {
                        super.beforeDismiss(popupView)
                        binding.announcementInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.mipmap.zentetec_view_icon_announcement,
                            0,
                            0,
                            0,
                        )
                    }

                    override fun beforeShow(popupView: BasePopupView?) {
                        super.beforeShow(popupView)
                    }
                },
            )
            .asCustom(emoticonBubbleAttachPopup).show()
    }

    /**
     * Ignores repeated opens while the editor is showing. Input is limited to 100 characters.
     * Confirming empty or unchanged text sends nothing; otherwise it calls updateInfo("tip",
     * anchor id, text).
     */
    private fun showBulletinEditDialog() {
        if (inputDialog != null && inputDialog!!.isShowing) {
            return
        }
        inputDialog = InputDialog(requireContext())
        inputDialog?.setMaxLength(100)
        inputDialog?.setTitleText("房间公告")
        inputDialog?.setHintText("输入您的房间公告")
        inputDialog?.setMultiLine(true)
        inputDialog?.setContent(partyTip)
        inputDialog?.setOnConfirmListener { tip ->
            if ((!StringUtils.isEmpty(tip)) && tip != partyTip) {
                updateInfo("tip", anchorUserId.toString(), tip)
            }
        }
        inputDialog?.show()
    }

    /**
     * Exit menu for the anchor. Clicks are matched on the item label text, so a renamed label must
     * also be renamed in the when below. Minimize finishes the activity before showFloatWindow
     * reads the new top activity.
     */
    private fun showExitMenuDialog() {
        if (baseSortDialog != null && baseSortDialog!!.isShow) {
            return
        }
        baseSortDialog = BaseSortDialog(requireContext())
        baseSortDialog?.setBackgroundRes(R.mipmap.zentetec_ic_sort_bg_0)
        baseSortDialog?.setItemTextColor(Color.WHITE)
        baseSortDialog?.addItem("结束派对", R.mipmap.zentetec_ic_party_eixt_menu1, false)
            ?.addItem("最小化", R.mipmap.zentetec_ic_party_eixt_menu2, false)
            ?.addItem("分享派对", R.mipmap.zentetec_ic_party_eixt_menu3, false)
        baseSortDialog?.setOnItemClickListener { view: TextView?, s: String? ->
            when(s) {
                "结束派对" -> endParty()
                "最小化" -> {
                    requireActivity().finish()
                    showFloatWindow()
                }
                "分享派对" -> viewModel.showShareLiveDialog(
                    requireActivity(),
                    "",
                    partyTitle,
                    partyAvatar,
                    anchorUserId.toString()
                )
            }
        }
        XPopup.Builder(context)
            .atView(binding.ivClose)
            .offsetX(
                AutoSizeUtils.dp2px(activity, 5F)
            )
            .offsetY(
                AutoSizeUtils.dp2px(activity, 5F)
            )
            .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
            .navigationBarColor(Color.BLACK)
            .asCustom(baseSortDialog)
            .show()
    }

    /**
     * Passes the room's ids, title, avatar, watch start and, when known, the channel to the
     * floating window. isShowFloat is set first so onDestroyView keeps the room session.
     */
    private fun showFloatWindow() {
        isShowFloat = true
        val watchedRoomInfo = RoomInfo()
        watchedRoomInfo.roomId = roomId
        watchedRoomInfo.roomName = partyTitle
        watchedRoomInfo.coverUrl = partyAvatar
        watchedRoomInfo.ownerAvatar = partyAvatar
        watchedRoomInfo.ownerId = anchorUserId.toString()
        watchedRoomInfo.liveId = partyId.toString()
        watchedRoomInfo.startWatchTime = startWatchTime
        if (::voiceBean.isInitialized) {
            watchedRoomInfo.channel = voiceBean.partyChannel
        }
        ActivityFinisher.showFloatWindow(ActivityUtils.getTopActivity(), watchedRoomInfo, null)
    }

    /**
     * Opens the gift panel without a preset contract user.
     */
    private fun showGiftPanelDialog(
        bean: GiftListBean?,
        singleMode: Boolean,
    ) = showGiftPanelDialog(bean, singleMode, "", "")

    /**
     * Replaces any loading dialog already showing; a message is set only when exactly one tip is
     * passed.
     */
    private fun showLoading(vararg tip: String?) {
        hideLoading()
        loading = LoadingDialog(requireActivity()).also {
            if (tip.size == 1) {
                it.setMessage(tip[0])
            }
            it.show()
        }
    }

    /**
     * Ignores repeated opens while the menu is showing; the menu receives this screen's manager.
     */
    private fun showMoreDialog() {
        if (moreMenuDialog?.isShow == true) {
            return
        }
        moreMenuDialog = MoreMenuDialog(requireActivity()).apply {
            voiceRoomManager = this@BaseRoomLiveFragment.voiceRoomManager
            callBack = MoreMenuCallback()
        }

        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK)
            .asCustom(moreMenuDialog)
            .show()
    }

    /**
     * Opens the online member list unless the fragment manager already holds one with the same
     * tag; tapping a member opens their user card.
     */
    private fun showOnlineList() {
        PartyOnlineDialogFragment().apply {
            voiceRoomManager = this@BaseRoomLiveFragment.voiceRoomManager
            roomId = this@BaseRoomLiveFragment.roomId
            partyId = this@BaseRoomLiveFragment.partyId
            onAudienceClick = { user ->
                getUserCardData(
                    user.userId.toString(),
                    user.nickName
                )
            }
            val fm = this@BaseRoomLiveFragment.childFragmentManager
            if (!isAdded && fm.findFragmentByTag("PartyOnlineDialogFragment") == null) {
                show(fm, "PartyOnlineDialogFragment")
            }
        }
    }

    private fun showReceivedInviteDialog(user: SimpleUser, request: RoomDefine.Request) {
        if (receivedInviteTakeSeatDialog?.isShowing == true) {
            voiceRoomManager.voiceRoom.responseRemoteRequest(
                concatRequestId(request), false,
                null
            )
        } else {
            receivedInviteTakeSeatDialog =
                ReceivedInviteTakeSeatDialog(requireActivity() as AppCompatActivity).apply {
                    nickName = user.name
                    url = user.avatar
                    accept = ReceivedInviteAction(this, this@BaseRoomLiveFragment, request)
                    setOnCancelListener {
                        voiceRoomManager.voiceRoom.responseRemoteRequest(
                            concatRequestId(request), false, null
                        )
                    }
                }
            receivedInviteTakeSeatDialog?.show()
        }
    }

    private class MoreMenuCallback : MoreMenuDialog.MenuActionListener {
        override fun effectSwitch() {
        }

        override fun share() {
        }

    }

    /**
     * Exit panel for viewers; returns while one is already showing.
     */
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
                // Moves to another party only when it is a different room and not the user's own
                // party.
                if (roomId != room && !self) {
                    Router.routerToFragmentLiveRoomInternal(room, self, partyId, 0, "")
                }
            }

            override fun onFollowChanged(following: Boolean) {
                binding.likeBtn.visibility = if (following) View.GONE else View.VISIBLE
                isLike = following
            }

            override fun onMinimize() {
                requireActivity().finish()
                showFloatWindow()
            }

            override fun onExit() {
                endParty()
            }
        }
        XPopup.Builder(requireContext())
            .navigationBarColor(Color.BLACK)
            .popupAnimation(PopupAnimation.TranslateAlphaFromRight)
            .isDestroyOnDismiss(true)
            .asCustom(recentVoicePartyDialog)
            .show()
    }

    /**
     * Editor, for the anchor only, covering name, visibility type, announcement, managers and
     * cover. Name and announcement edits update local state at once, while type changes go through
     * the server.
     */
    private fun showRoomInfoDialog() {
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

            override fun onTypeChanged(type: Int) {
                viewModel.updatePartyType(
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
                emoticonBubbleAttachPopup?.setContent(content)
            }

            override fun onManagerEdit() {
                openManagerDialog()
            }

            override fun onCoverClick() {
                requestPermission()
            }
        }

        XPopup.Builder(requireContext())
            .navigationBarColor(Color.BLACK)
            .moveUpToKeyboard(false)
            .asCustom(voicePartyInfoDialog)
            .show()
    }

    /**
     * Fetches the user's info, then shows seat actions tied to the seat that user occupies. Errors
     * show nothing.
     */
    private fun showSeatOpt(userId: String, showReport: Boolean) {
        voiceRoomManager.userManager.getUserInfo(
            userId,
            object : RoomDefine.GetUserInfoCallback {
                override fun onSuccess(userInfo: RoomDefine.UserInfo) {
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

                override fun onError(
                    errorCode: CommonDefine.Error?,
                    errorMessage: String?
                ) {
                }
            }
        )
    }

    /**
     * For a user other than the anchor whose card data has liveRoom.hideMyself set, the seat
     * options sheet is shown instead of the card. Otherwise only one card is shown at a time.
     */
    private fun showUserCardDialog(
        userId: String,
        nickName: String,
        liveId: String,
        anchorId: String,

        data: String
    ) {
        val hideMyself = JsonUtils.getJSONObject(data, "liveRoom", null)?.optBoolean("hideMyself", false) ?: false
        if (hideMyself && userId != anchorId) {
            showSeatOpt(userId, true)
            return
        }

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

        // canInviteTakeSeat is true only when this user is the owner or a manager and the target
        // is not seated; it keeps the dialog's default when this user's info is missing.
        val userInfo = voiceRoomManager.userState.userMap[AppStore.userId]
        if (userInfo != null) {
            // owners and managers may invite a user who is not yet on a seat
            liveUserCardDialog!!.canInviteTakeSeat = (userInfo.role.value == RoomDefine.Role.ROOM_OWNER || userInfo.role.value == RoomDefine.Role.MANAGER)
                    && !voiceRoomManager.seatManager.isOnSeat(userId)
        }
        liveUserCardDialog?.partyEntry = true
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
                likeUser(userId, if (op) 1 else 2)
            }

            override fun onSeatOption(
                userid: String,
                liveId: Int,
                isFollow: Boolean,
                isPartyRoom: Boolean,
                isExchanged: Boolean
            ) {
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
                aiteTaMessage(userId, if (!StringUtils.isEmpty(name)) name.replace("@", "") else name)
            }

            override fun onInviteTakeSeat(toUserId: String, nickName: String, avatarUrl: String) {
                doInviteUserTakeSeatByAdmin(toUserId)
            }
        }
        // Sending a gift from a card closes the online list, sets seatUsers to that one user, and
        // opens the panel in single mode, where getSeatUser(true) returns that one-entry list.
        liveUserCardDialog?.setOnGiftClickListener { userId, name, avatarUrl ->
            val fragment = childFragmentManager.findFragmentByTag("PartyOnlineDialogFragment")
            if (fragment != null) {
                (fragment as PartyOnlineDialogFragment).dismiss()
            }
            seatUsers.clear()
            seatUsers.add(SeatUser(userId, name, avatarUrl, -1, true))
            showGiftPanelDialog(null, true, userId, name)
        }
        XPopup.Builder(context)
            .navigationBarColor(Color.BLACK)
            .moveUpToKeyboard(false)
            .asCustom(liveUserCardDialog)
            .show()
    }

    //带重试回调
    private fun takeSeat(seatIndex: Int, retry: Int) {
        // Refuses while an application is pending. In APPLY_TO_TAKE mode a non-administrator sees
        // the applying label, the server is notified, and the engine call gets 45 instead of 5.
        if (requestTakeSeat != null) {
            ToastUtils.showShort("请勿重复申请上麦")
            return
        }
        // 申请上麦模式下，非管理员需等待管理同意
        val takeMode = if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
            if (!voiceRoomManager.userManager.isAdministrator()) {
                binding.takeSeat.text = "申请中"
                ToastUtils.showShort("申请上麦中，等待管理同意后可上麦")
                notifyServerApplyTakeSeat()
                45
            } else {
                5
            }
        } else 5

        // Logs the seat index together with this user's role and admin state before the engine
        // call.
        LogUtils2.d(
            TAG,
            "randomTakeSeat: seatIndex = " + seatIndex + ",role:" + voiceRoomManager.userManager.selfUserInfo?.userRole + ",isadmin:" + voiceRoomManager.userManager.isAdmin()
        )
        val request = voiceRoomManager.voiceRoom.takeSeat(seatIndex, takeMode, object : RoomDefine.RequestCallback {
            // Acceptance unmutes local audio and this user's remote stream. In apply mode the
            // label changes to leave seat, and non-administrators also see a confirmation.
            override fun onAccepted(requestId: String, userId: String) {
                requestTakeSeat = null
                Logger.info(TAG, "randomTakeSeat onAccepted")

                voiceRoomManager.voiceRoom.unmuteLocalAudio(null)
                voiceRoomManager.voiceRoom.muteRemoteAudioStream(AppStore.userId, false)

                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "下麦"
                    if (!voiceRoomManager.userManager.isAdministrator()) {
                        ToastUtils.showShort("管理已同意，您已成功上麦")
                    }
                }

            }

            override fun onRejected(requestId: String, userId: String, message: String) {
                requestTakeSeat = null
                Logger.info(TAG, "randomTakeSeat onRejected")
                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "上麦"
                }
            }

            override fun onCancelled(requestId: String, userId: String) {
                requestTakeSeat = null
                Logger.info(TAG, "randomTakeSeat onCancelled")
                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "上麦"
                }
            }

            override fun onTimeout(requestId: String, userId: String) {
                requestTakeSeat = null
                Logger.info(TAG, "randomTakeSeat onTimeout")
                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "上麦"
                }
                ToastUtil.toastShortMessage("申请上麦超时")
            }

            override fun onError(requestId: String, userId: String, error: CommonDefine.Error, message: String) {
                Logger.info(TAG, "randomTakeSeat onError: $message")
                requestTakeSeat = null
                // Error value 100210 with a non-negative retry schedules another random seat 800
                // ms later with retry + 1, up to retry 2; at 2 the error is shown. For example: 0
                // → 1 → 2 → error. takeSeat(index) passes -1, which never retries.
                if (retry >= 0 && error.value == 100210) {
                    if (retry + 1 < 3) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            retryTakeSeat(this@BaseRoomLiveFragment, retry)
                        }, 800)
                    } else {
                        ErrorLocalized.onError(error, message)
                    }
                    return
                }
                //正常流程
                ErrorLocalized.onError(error, message)
                // Error value 100202 leaves the button label as it is; other errors reset it in
                // apply mode.
                if (error.value == 100202) {
                    return
                }

                if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                    binding.takeSeat.text = "上麦"
                }
            }


            private fun retryTakeSeat(fragment: BaseRoomLiveFragment, retry: Int) {
                fragment.randomTakeSeat(retry + 1)
            }
        })

        // The request is kept only in apply mode, so in free mode the seat button never becomes a
        // cancel action.
        if (voiceRoomManager.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
            requestTakeSeat = request
        }
    }

    // 上传文件到cos
    private fun toCos(file: File?) {
        if (file != null) {
            CosUploader.getInstance().uploadFile(file, object : CosUploader.UploadCallback {
                override fun cosUploadFail() {}

                override fun cosUploadSuccess(accessUrl: String) {
                    this@BaseRoomLiveFragment.launchOnMain {
                    }
                }

                override fun cosUploadSuccess(list: List<String>?) {}
            })
        }
    }

    // 通知更新房间信息
    private fun updateRoomInfoToNotification(response: VoiceRoomInfo) {
        // Puts the party title into the foreground service's notification: at once if the service
        // is running, or one second after starting it otherwise.
        if (ServiceUtils.isServiceRunning(CallForegroundService::class.java)) {
            ServiceEvent(2, response.partyTitle).apply {
                EventBus.getDefault().post(this)
            }
        } else {
            CallForegroundService.start(requireActivity())
            handler.postDelayed({
                EventBus.getDefault().post(ServiceEvent(2, response.partyTitle))
            }, 1000)
        }
    }

    // 更新自己的麦位状态
    private fun updateSelfSeatState() {
        // When seated, it checks again 300 ms later: with an audio stream, link state moves to
        // LINKING, which mLinkStateObserver turns into music quality; without one, everything is
        // muted and LINKING is set silently. When not seated, NONE is set silently and the mic
        // flag is cleared.
        LogUtils2.info(TAG, "updateSelfSeatState")
        if (voiceRoomManager.seatManager.isSelfInSeat) {
            handler.postDelayed({
                Logger.e(TAG, "updateSelfSeatState:${voiceRoomManager.userManager.selfUserInfo?.toJson()}")
                voiceRoomManager.userManager.selfUserInfo?.let {
                    if (it.hasAudioStream) {
                        // 当前用户有音频流，更新连麦状态
                        voiceRoomManager.seatManager.updateLinkState(SeatState.LinkStatus.LINKING)
                    } else if (it.hasAudioStream == false) {
                        // No audio stream: this user's remote stream and local audio are muted and
                        // the mic is closed, matching the mic button's off path.
                        voiceRoomManager.voiceRoom.muteRemoteAudioStream(AppStore.userId, true)
                        voiceRoomManager.voiceRoom.muteLocalAudio()
                        voiceRoomManager.voiceRoom.closeLocalMicrophone()
                        voiceRoomManager.mediaState.isMicrophoneAudio.value = false
                        voiceRoomManager.seatManager.updateLinkStateSilently(SeatState.LinkStatus.LINKING)
                    }
                }
            }, 300)
        } else {
            // 当前用户未上麦
            voiceRoomManager.seatManager.updateLinkStateSilently(SeatState.LinkStatus.NONE)
            voiceRoomManager.mediaState.isMicrophoneAudio.value = false
        }
    }

    // 保持CPU唤醒
    private fun wakeLock() {
        // Releases a held lock before taking a new one. The lock is not reference counted, so the
        // single release in wakeUnLock frees it however many times it was acquired.
        try {
            wakeLock?.apply {
                if (isHeld) {
                    release()
                }
                wakeLock = null
            }
            val mPowerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = mPowerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE, this::class.java.name + "_wake_lock"
            )
            // Reference counting is turned off before acquire, so repeated acquires do not pile
            // up.
            wakeLock?.setReferenceCounted(false)
            wakeLock?.acquire()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 释放唤醒锁
    private fun wakeUnLock() {
        // Releases the lock but keeps the object; the next wakeLock call replaces it.
        wakeLock?.apply {
            if (isHeld) release()
        }
    }

    // 保持WiFi连接
    private fun wifiLock() {
        // Drops any earlier lock, then holds a full-mode Wi-Fi lock; errors are printed and
        // otherwise ignored.
        try {
            val wifiManager: WifiManager = BaseApplication.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiUnLock()
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, this::class.java.name + "_wifi_lock")
            wifiLock?.acquire()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // 释放WiFi锁
    private fun wifiUnLock() {
        // Releases a held lock and clears the field, so wifiLock always starts from a new lock.
        wifiLock?.apply {
            if (isHeld) release()
            wifiLock = null
        }
    }

    // 是否上麦
    fun isOnSeat(): Boolean {
        // Returns false until voiceRoomManager is assigned, so it can be called before
        // onViewCreated.
        if (!::voiceRoomManager.isInitialized) {
            return false
        }
        return voiceRoomManager.seatManager.isOnSeat(BaseApplication.application.getCurrentUserId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomTalkLiveBaseBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Order matters: EventBus registration and the manager are set up before initData, because the
     * entry flow and the event handlers use voiceRoomManager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarView(binding.statusBar)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .navigationBarColor(R.color.black)
            .init()

        // When LiveConstants.isPartyFloating is set, the current top activity is finished before
        // this room starts.
        if (LiveConstants.isPartyFloating) {
            ActivityFinisher.finish(ActivityUtils.getTopActivity())
        }
        val args = arguments
        // Counting starts on the first view creation; a later view keeps the earlier start.
        if (startWatchTime == 0L) {
            startWatchTime = SystemClock.elapsedRealtime()
        }
        val activityInstance = requireActivity()
        // The navigation-bar spacer is sized 40 ms later, once the activity's window is available.
        binding.navigationBar.postDelayed({ updateNavigationBarHeight(this, activityInstance) }, 40)
        val roomInfo = args?.getSerializable("KEY_ROOM_INFO") as? VoiceRoomInfo
        val partyChannel = roomInfo?.partyChannel ?: 0
        // Channel 1 requires ZegoSoLoader.isLoaded; without it the activity finishes before any
        // manager exists.
        if (partyChannel == 1) {
            viewModel.isZegoMode = true
            ErrorLocalized.isZegoMode = true
            if (!ZegoSoLoader.isLoaded) {
                activityInstance.finish()
                return
            }
        } else {
            ErrorLocalized.isZegoMode = false
        }

        // Every other channel value creates a manager here; engineSwitch may replace it later with
        // one for a different channel.
        voiceRoomManager = VoiceRoomManager(partyChannel)

        // add view model observer
        if (!mIsAddObserver) {
            addObserver()
            mIsAddObserver = true
        }

        // 初始化Banner悬浮窗
        initBannerFloatWindow()

        initBanner()
        getBannerData()

        // initData runs last, after the banner window and the banner data request have started.
        initData(args)
    }

    /**
     * If the notification prompt exists and notifications are now on, the foreground service is
     * started (with the title sent 2 s later) or sent the title at once, and the prompt is hidden.
     */
    override fun onResume() {
        super.onResume()
        if (layoutNotifyOpenBinding != null) {
            if (NotificationUtils.areNotificationsEnabled()) {
                if (!ServiceUtils.isServiceRunning(CallForegroundService::class.java)) {
                    CallForegroundService.start(requireActivity())
                    handler.postDelayed({ onForegroundServiceStarted() }, 2000)
                } else {
                    EventBus.getDefault().post(ServiceEvent(2, partyTitle ?: ""))
                }
                layoutNotifyOpenBinding!!.root.setGone()
            }
        }
        val now = SystemClock.elapsedRealtime()
        // Fetches the seat list again when more than 30 s have passed since the last pause; the -1
        // stored by the first pause skips this.
        lastPauseTime.let {
            if (it != null) {
                if (it != -1L) {
                    if (now - it > 30000) voiceRoomManager.seatManager.seatListV2
                }
            }
        }
        // Moves startWatchTime so that now minus startWatchTime equals the watch time at the
        // pause. For example: started at 1000, paused at 61000 → pauseTime 60000; resumed at
        // 100000 → startWatchTime 40000, still 60000 counted.
        if (pauseTime > 0) {
            startWatchTime = SystemClock.elapsedRealtime() - pauseTime
            pauseTime = 0
        }
        onPartyTimeReport()
    }

    override fun onPause() {
        super.onPause()
        // The first pause stores -1; later pauses store the current elapsed realtime.
        lastPauseTime = if (lastPauseTime == null) {
            -1L
        } else {
            SystemClock.elapsedRealtime()
        }
        // Saves the watch time so far and stops the report loop until onResume.
        pauseTime = SystemClock.elapsedRealtime() - startWatchTime
        handler.removeCallbacks(timeRunnable)
    }

    /**
     * Leaves the room and sends service event 1 unless the floating window has taken over; the
     * manager is destroyed in both cases. The receiver, handler callbacks, EventBus, the unread
     * watcher, the float window, the keyboard listener and the wake and Wi-Fi locks are then
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::voiceRoomManager.isInitialized) {
            if (!isShowFloat) {
                voiceRoomManager.voiceRoom.exitRoom(null)
                EventBus.getDefault().post(ServiceEvent(1, ""))
            }
            voiceRoomManager.destroy()
        }
        giftAndBackpackDialog?.dismissAllowingStateLoss()
        giftAndBackpackDialog = null
        LocalBroadcastManager.getInstance(BaseApplication.appContext).unregisterReceiver(roomReceiver)
        handler.removeCallbacks(timeRunnable)
        // Clears every delayed step posted through handler, including entry, seat-state and
        // notification callbacks.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        tuiBarrageSendView?.let { viewModel.detachBarrage(it) }
        ConversationManagerKit.getInstance().removeUnreadWatcher(messageUnreadWatcher)
        TUIBarragePresenter.getInstance().removeBarrageListener()
        binding.talkPartyFunView.destroy()
        floatWindow?.dismiss()
        floatWindow = null
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        liveUserCardDialog = null
        loading = null
        wifiUnLock()
        wakeUnLock()
    }

    /**
     * Type 106 shares the room using the map's shareType, familyId and toUserIdList, with missing
     * numbers taken as 0; values of another type throw a ClassCastException. Type 133 opens the
     * gift panel with the gift id from stringValue preselected. Type 151 passes stringValue to the
     * barrage presenter's receiveLevelUp. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when {
            event.type == 106 -> {
                val arrayMap = event.objValue as ArrayMap<String, Any?>
                val shareType = if (arrayMap["shareType"] == null) 0 else arrayMap["shareType"] as Int
                val shareCode = if (arrayMap["familyId"] == null) 0 else arrayMap["familyId"] as Int
                val shareToSquare = if (arrayMap["fansShare"] == null) 0 else arrayMap["fansShare"] as Int
                val userIdList = arrayMap["toUserIdList"] as List<Long>?
                viewModel.shareRoom(partyId, shareType,userIdList,shareCode, object : ToastResponseHandler<Empty>(this) {
                    override fun onSuccessful(response: GamResponse<Empty>) {
                        if (response.resultCode != 0) {
                            ToastUtil.toastShortMessage(response.resultInfo)
                        } else {
                            ToastUtil.toastShortMessage("分享成功")
                        }
                    }
                })
            }

            event.type == 133 -> {
                val id = event.stringValue
                val bean = GiftListBean().apply {
                    this.id = CommonUtils.safeParseInt(id)
                }
                showGiftPanelDialog(bean,false)
            }

            event.type == 151 -> {
                TUIBarragePresenter.getInstance().receiveLevelUp(event.stringValue)
            }
            else -> {}
        }
    }

    /**
     * The anchor gets the exit menu with end, minimize and share; viewers get the recent-party
     * panel.
     */
    fun showExitDialog() {
        if (isAnchor) {
           showExitMenuDialog()
        } else {
            showRecentPartyRoomDialog()
        }
    }

    /**
     * Stores the seat panel's block in menuClickBlock and opens that user's card.
     */
    override fun showUserProfileCard(userId: String, name: String, block: () -> Unit) {
        menuClickBlock = block
        getUserCardData(userId, name)
    }

    /**
     * Seat panel taps use retry -1, so error 100210 is shown without retrying.
     */
    override fun takeSeat(index: Int) {
        takeSeat(index, -1)
    }

    /**
     * Opens the gift dialog with three tabs, the owner as chat target, source 5 and the party
     * scene. Sends from it go through sendNetGift as non-combo, and the dialog clears its
     * reference on dismiss. Each open reports rooming_giftbox_show.
     */
    private fun showGiftPanelDialog(
        bean: GiftListBean?, singleMode: Boolean,
        contractUserId: String,
        contractUserName: String,
    ) {
        val chatInfo = ChatInfo().apply {
            this.id = anchorUserId.toString()
        }
        giftAndBackpackDialog = GiftAndBackpackDialog(requireContext())
        giftAndBackpackDialog?.apply {
            addTab(PartyGiftFragment::class.java.simpleName, "热门")
            addTab(BackpackFragment::class.java.simpleName, "背包")
            addTab(VipKnapsackFragment::class.java.simpleName, "特权")
            setChatInfo(chatInfo)
            setShowSeatList(true)
            setSingleMode(singleMode)
            setContractUserName(contractUserName)
            setContractUserId(contractUserId)
            setSource("5")
            setSceneType(GiftAndBackpackDialog.SceneType.PARTY)
            // The flag passed as singleMode sets both single mode and which seat users are listed.
            setSeatUsers(getSeatUser(singleMode))
            setSelectedGift(bean)
            setOnGiftSendListener(object : GiftAndBackpackDialog.OnGiftSendListener {
                override fun onSelected(gift: GiftListBean, count: Int) {

                }
                override fun onSendProp(gift: GiftListBean, count: Int) {
                    sendNetGift(gift, count, false, true)
                }

                override fun onSendGift(gift: GiftListBean, count: Int) {
                    sendNetGift(gift, count, false, false)

                }

            })
            setOnDialogListener(object : GiftAndBackpackDialog.OnDialogListener {
                override fun onResult(result: String?) {}

                override fun dismiss() {
                    giftAndBackpackDialog = null
                }
            })
        }?.show(childFragmentManager, "partyGift")
        val arrayMap = ArrayMap<String, String>()
        arrayMap["anchorId"] = anchorUserId.toString()
        arrayMap["liveId"] = partyId.toString()
        PointReporter.logSimpleEvent("rooming_giftbox_show", arrayMap)
    }

    /**
     * 把管理员邀请上麦的用户信息写入房间元数据
     */
    private fun setAdminInfoToRoomMeta(targetUserId: String, userInfo: RoomDefine.UserInfo, roomId: String) {
        // Stores the inviter as SimpleUser JSON under takeUserOnSeatByAdminInfo-<target>. The
        // third argument, which doInviteUserTakeSeatByAdmin fills with the request id, becomes the
        // SimpleUser's last field.
        viewModel.setRoomMetadataByAdmin(partyId,"takeUserOnSeatByAdminInfo-$targetUserId",
            userInfo.let { SimpleUser(it.userId, it.userName, it.avatarUrl, roomId) }.toJson(),
            object : ToastResponseHandler<Empty>(this) {
                override fun onSuccessful(response: GamResponse<Empty>) {
                    super.onSuccessful(response)
                    LogUtils2.d(TAG, "setRoomMetadataByAdmin takeUserOnSeatByAdminInfo-$targetUserId , success")
                }

                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                }

            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(liveMessageDataModel: LiveMessageDataModel) {
        if (liveMessageDataModel.type == 16) {
            agreeRequestByUser(liveMessageDataModel.userId ?: "")   // 收到了申请排麦的消息
        } else if (liveMessageDataModel.type == 15) {
            doInviteUserTakeSeatByAdmin(liveMessageDataModel.userId ?: "") // 管理员上麦用户
        } else {
            val atUserId = liveMessageDataModel.atUserId
            val atUserValue = liveMessageDataModel.atUserValue
            val userId = liveMessageDataModel.userId
            val name = liveMessageDataModel.name
            if (liveMessageDataModel.clickAt) {
                getUserCardData(atUserId.toString(), atUserValue.toString())
            } else {
                if (!TextUtils.isEmpty(userId))
                    getUserCardData(userId.toString(), name.toString())
            }
        }
    }

    /**
     * Any Bundle posted on EventBus re-enters the room with those arguments: the engine is
     * switched first when the channel differs, then initData runs the whole entry flow again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bundle: Bundle?) {
        engineSwitch(bundle)
        initData(bundle)
    }

    /**
     * Only the scrollToBottom string scrolls the barrage list; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if ("scrollToBottom" == event){
            barrageListView?.scrollBottom()
        }
    }

    /**
     * Uses the first dress item of type 6 with the sender's name, avatar, noble level and hide
     * flag from extInfo. If effects are disabled in userAppSettings, the method returns without
     * playing anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(barrageModel: TUIBarrageModel?) {
        if (barrageModel?.dress == null) {
            return
        }
        val extMap = barrageModel!!.extInfo
        val cardNobleLevel = extMap["cardNobleLevel"]
        val hideMyself = extMap["hideMyself"]
        val userAvatar = extMap["userAvatar"]
        val userName = extMap["userName"]

        val dressedModels = barrageModel!!.dress
        for (model in dressedModels.orEmpty()) {
            when (model.type) {
                // Only the ride decoration plays an entry effect
                6 -> {
                    if (userAppSettings.effectDisabled){
                        return
                    }
                    tuiPartyGiftPlayView?.showUserRidesVap(
                        userName,
                        model.name,
                        model.url,
                        model.userId,
                        model.md5,
                        CommonUtils.safeParseInt(cardNobleLevel),
                        userAvatar, hideMyself.toBoolean()
                    )
                    break
                }
            }
        }
    }

    /**
     * Handles taps on links inside messages: type 0 opens the id as a web page with the user,
     * anchor, room and family ids; types 1 and 2 open the user card for that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(model: HtmlModel?) {
        if (model?.urlSpan == null){
            return
        }
        CountDownHelper.handleUrlSpanClick(model!!.urlSpan
        ) { type, id ->
            when(type){
                "0" -> {

                    val params : MutableMap<String, String> = HashMap()
                    params["myUid"] = UserInfo.getInstance().userId
                    params["anchorUid"] = anchorUserId.toString()
                    params["roomId"] = roomId
                    if (::voiceBean.isInitialized) {
                        voiceBean.familyId.let { params["familyId"] = voiceBean.familyId.toString() }
                    }
                    WebUrls.openWebPage(requireContext(), id, "","",params )
                }
                "1","2" ->{
                    getUserCardData(id,model.userName.toString())

                }
            }

        }
    }

    private fun <T> areCollectionsIdentical(coll1: Collection<T>, coll2: Collection<T>): Boolean {
        return coll1 == coll2
    }

    /**
     * True for a combo send or for a gift with specialEffects 0. Otherwise startCount is set to 0
     * and false is returned; for example, isCombo false with specialEffects 1 ends the combo.
     */
    private fun canCombo(isCombo: Boolean, specialEffects: Int): Boolean {
        if (isCombo) {
            return true
        }
        if (specialEffects == 0) {
            return true
        }
        startCount = 0
        return false
    }

    /**
     * Replaces the banner list only for resultCode 0 with a non-empty list, so an empty reply
     * keeps the current banners.
     */
    private fun getBannerData() {
        viewModel.getBannerData(42, object : ToastResponseHandler<BannerResponse>(this@BaseRoomLiveFragment) {
            override fun onSuccessful(response: GamResponse<BannerResponse>) {
                if (response.resultCode == 0) {
                    response.data?.let { data ->
                        val appBannerList = data.appBannerList
                        if (!appBannerList.isNullOrEmpty()) {
                            bannerList.clear()
                            bannerList.addAll(appBannerList)
                            liveTaskImageAdapter?.setDatas(bannerList)
                            liveTaskImageAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    private fun hideLoading() {
        loading?.dismiss()
    }

    /**
     * Opening the apply list also hides the new-request badge.
     */
    private fun initAfterEnterRoom(entered: Boolean) {
        binding.applyContainer.setOnSingleClickListener {
            showApplyTakeSeatListBottomSheetDialog()
            binding.badgeImage.setGone()
        }
    }

    private fun initOnLineUserList() {
        refreshOnlineUserList()
    }

    /**
     * Inserts the recent text messages into the barrage list in one call, switching to the main
     * thread for the view update.
     */
    private fun loadRoomHistory() {
        viewModel.loadRoomHistory(roomId, object : ToastResponseHandler<RoomRecentMgs>(this@BaseRoomLiveFragment) {
            override fun onSuccessful(response: GamResponse<RoomRecentMgs>) {
                super.onSuccessful(response)
                if (response.data != null) {
                    val recentTextMsg = response.data!!.recentTextMsg
                    if (!recentTextMsg.isNullOrEmpty()) {
                        val fragment = this@BaseRoomLiveFragment
                        launchOnIo(fragment) {
                            val messages = response.data?.recentTextMsg.orEmpty()
                            launchOnMain(fragment) {
                                fragment.barrageListView?.insertBarrages(*messages.toTypedArray())
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Removing the runnable first keeps a single pending report at a time, due 60 s later.
     */
    private fun loopReport() {
        handler.removeCallbacks(timeRunnable)
        handler.postDelayed(timeRunnable, 60000L)
    }

    /**
     * Tells the server that this user applied for a seat; the reply is not inspected here.
     */
    private fun notifyServerApplyTakeSeat() {
        viewModel.applyTakeSeatEvent(partyId, object : ToastResponseHandler<Empty>(this@BaseRoomLiveFragment) {})
    }

    private fun onEnterUserChange(info: UserState.UserInfo?) {
    }

    private fun onSeatInvitationChanged(invitation: SeatState.SeatInvitation?) {
    }

    /**
     * The notification prompt is set up one second after taking a seat.
     */
    private fun onTakeSeatSuccessful() {
        handler.postDelayed({ setUpNotifyLayout() }, 1000L)
    }

    internal fun recoverSeatAudioStream() {
    }

    private fun refreshOnlineUserList() {
        LogUtils.d("initOnLineUserList: roomId:$roomId")
    }

    private fun startMicrophone() {
        voiceRoomManager.mediaManager.startMicrophone(MicrophoneStartCallback())
    }

    private fun unMuteMicrophone() {
        voiceRoomManager.voiceRoom.unmuteLocalAudio(MicrophoneUnmuteCallback())
    }

    /**
     * Sends one room info change; PartyInfoUpdateCallback receives the type and extra to apply the
     * result.
     */
    internal fun updateInfo(type: String, content: String, extra: String) {
        viewModel.updateRoomInfo(type, content, extra, PartyInfoUpdateCallback(type, this, extra))
    }

    private fun updateRoomBackground(backgroundUrl: String?) {
    }

    /**
     * Compares against the current roomId, which keeps the launch value (possibly the text null)
     * until enterRoomDirect sets it.
     */
    fun isSameRoom(roomId: String): Boolean {
        return this.roomId == roomId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Avatar strip for up to ten online members. Placeholders with userId -1 show the default seat
     * icon; real members get a circle-cropped avatar passed through anonymousOrNomarlAvatar with
     * their hideMyself flag.
     */
    inner class OnLineMemberAdapter :
        BaseQuickAdapter<OnlineUser, BaseViewHolder>(R.layout.recyclerview_item_avatar_image) {

        override fun convert(holder: BaseViewHolder, item: OnlineUser) {
            // The -1 userId that marks placeholders here is the same one onLineMemberClicked
            // ignores.
            if (item.userId == -1) {
                holder.getView<ImageView>(R.id.avatar)
                    .setImageResource(R.mipmap.zentetec_ic_voice_seat_default)
            } else {
                ImageLoader2.with(holder.itemView.context)
                    .load(item.headImgUrl.anonymousOrNomarlAvatar(item.hideMyself))
                    .placeholder(R.mipmap.zentetec_default_head).circleCrop()
                    .into(holder.getView<ImageView>(R.id.avatar))
            }
            // Members beyond the first eight are dimmed
            if (holder.absoluteAdapterPosition > 7) {
                holder.itemView.alpha = 0.5f
            } else {
                holder.itemView.alpha = 1.0f
            }
        }
    }
}
