package com.zy.pelsatec.ui.voiceroom.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ServiceUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView
import com.zentetec.trtc.talk.room.bean.SimpleUser
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zentetec.trtc.talk.room.zego.roomengine.ZegoSoLoader
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.databinding.LayoutNotifyOpenBinding
import com.zy.pelsatec.dialogs.GiftAndBackpackDialog
import com.zy.pelsatec.model.responseBean.GiftListBean
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.service.CallForegroundService
import com.zy.pelsatec.service.ServiceEvent
import com.zy.pelsatec.ui.chat.chat.BackpackFragment
import com.zy.pelsatec.ui.chat.chat.VipKnapsackFragment
import com.zy.pelsatec.ui.live.dialog.LiveUserCardDialog
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.utils.CommonUtils
import com.zy.pelsatec.utils.PointReporter
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.setGone
import com.zy.gamlib.base.utils.LogUtils2
import dialog.LoadingDialog
import floatwindow.ActivityFinisher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import touch.FloatWindow

class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi, RoomOptApi {

    internal lateinit var binding: FragmentRoomTalkLiveBaseBinding
    internal var partyId: Long = 0          //派对ID
    private var anchorUserId: Long = 0      //派对房主ID
    private var loading: LoadingDialog? = null
    internal var isAnchor = false//是否是主播
    private var isShowFloat = false
    private var mIsAddObserver = false // add view model observer
    private var floatWindow: FloatWindow? = null
    private var giftAndBackpackDialog: GiftAndBackpackDialog? = null
    private var tuiBarrageSendView: TUIBarrageSendView? = null
    private var layoutNotifyOpenBinding: LayoutNotifyOpenBinding? = null
    private var startWatchTime = 0L
    private var pauseTime = 0L
    private var lastPauseTime: Long? = null
    internal lateinit var voiceRoomManager: VoiceRoomManager
    private var liveUserCardDialog: LiveUserCardDialog? = null
    private var menuClickBlock: (() -> Unit)? = null
    private var partyTitle: String = ""
    private val roomReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    private val messageUnreadWatcher = ConversationManagerKit.MessageUnreadWatcher { }
    internal val handler = Handler(Looper.getMainLooper())
    private val timeRunnable = Runnable { onPartyTimeReport() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomTalkLiveBaseBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarView(binding.statusBar)
            .statusBarDarkFont(false)
            .autoNavigationBarDarkModeEnable(true)
            .navigationBarColor(com.zy.pelsatec.R.color.black)
            .init()

        if (LiveConstants.isPartyFloating) {
            ActivityFinisher.finish(ActivityUtils.getTopActivity())
        }
        val args = arguments
        // The start is set only once, so a recreated view keeps the original watch start time.
        if (startWatchTime == 0L) {
            startWatchTime = SystemClock.elapsedRealtime()
        }
        // The activity is captured now, so the delayed call does not need requireActivity, which
        // throws once the fragment is detached.
        val activityInstance = requireActivity()
        binding.navigationBar.postDelayed({ setupNavigationBar(activityInstance) }, 40)
        val roomInfo = args?.getSerializable("KEY_ROOM_INFO") as? VoiceRoomInfo
        val partyChannel = roomInfo?.partyChannel ?: 0
        if (partyChannel == 1) {
            viewModel.setZegoEngine(true)
            ErrorLocalized.setZegoMode(true)
            // This returns before voiceRoomManager is assigned, so onDestroyView must check
            // isInitialized before using it.
            if (!ZegoSoLoader.isLoaded()) {
                activityInstance.finish()
                return
            }
        } else {
            ErrorLocalized.setZegoMode(false)
        }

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

        initData(args)
    }

    override fun onResume() {
        super.onResume()
        // The prompt binding exists only while the notification prompt is shown. It is hidden once
        // notifications are enabled, whether the service is started or already running.
        if (layoutNotifyOpenBinding != null) {
            if (NotificationUtils.areNotificationsEnabled()) {
                // A freshly started service gets 2000 ms before the follow-up callback. A running
                // one gets the title at once.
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
        // Seats are reloaded only after a real timestamped pause longer than 30 s. For example, a
        // pause at 100000 ms and a resume at 140000 ms gives a 40000 ms gap, so the list
        // refreshes.
        lastPauseTime.let {
            if (it != null) {
                if (it != -1L) {
                    if (now - it > 30000) voiceRoomManager.seatManager.getSeatListV2()
                }
            }
        }
        // This shifts the start forward so paused time is not counted. For example, start at 10000
        // and pause at 70000 gives pauseTime 60000; a resume at 200000 sets start to 140000, and
        // the elapsed time continues from 60000.
        if (pauseTime > 0) {
            startWatchTime = SystemClock.elapsedRealtime() - pauseTime
            pauseTime = 0
        }
        onPartyTimeReport()
    }

    override fun onPause() {
        super.onPause()
        // The first pause stores -1 instead of a time, so the first resume never refreshes seats;
        // later pauses store the real elapsed time.
        lastPauseTime = if (lastPauseTime == null) {
            -1L
        } else {
            SystemClock.elapsedRealtime()
        }
        pauseTime = SystemClock.elapsedRealtime() - startWatchTime
        handler.removeCallbacks(timeRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The manager may never be assigned when the Zego library failed to load.
        if (this::voiceRoomManager.isInitialized) {
            // While the float window is showing, the room is not exited; the manager is still
            // destroyed either way.
            if (!isShowFloat) {
                voiceRoomManager.voiceRoom.exitRoom { _, _ -> }
                EventBus.getDefault().post(ServiceEvent(1, ""))
            }
            voiceRoomManager.destroy()
        }
        giftAndBackpackDialog?.dismissAllowingStateLoss()
        giftAndBackpackDialog = null
        LocalBroadcastManager.getInstance(BaseApplication.appContext).unregisterReceiver(roomReceiver)
        handler.removeCallbacks(timeRunnable)
        // This also drops the 2000 ms service callback posted from onResume, so it cannot run
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        tuiBarrageSendView?.let { viewModel.detachBarrage(it) }
        ConversationManagerKit.getInstance().removeUnreadWatcher(messageUnreadWatcher)
        TUIBarragePresenter.getInstance().removeBarrageListener()
        binding.talkPartyFunView.destroy()
        floatWindow?.dismiss()
        floatWindow = null
        liveUserCardDialog = null
        loading = null
        wifiUnLock()
        wakeUnLock()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when {
            event.type == 106 -> {
                // Absent keys fall back to 0. Present values must be Int, or the cast throws.
                val arrayMap = event.objValue as ArrayMap<String, Any?>
                val shareType = if (arrayMap["shareType"] == null) 0 else arrayMap["shareType"] as Int
                val shareCode = if (arrayMap["familyId"] == null) 0 else arrayMap["familyId"] as Int
                val shareToSquare = if (arrayMap["fansShare"] == null) 0 else arrayMap["fansShare"] as Int
                val userIdList = arrayMap["toUserIdList"] as List<*>?
                viewModel.shareRoom(partyId, shareType,userIdList,shareCode, object : ToastResponseHandler<Empty>(this) {
                    override fun onSuccessful(response: GamResponse<Empty>) {
                        // A non-zero resultCode shows the server's message instead of the success
                        // text.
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
                    // The id arrives as a string and is turned into the gift id before the panel
                    // opens with that gift preselected.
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

    fun showExitDialog() {
        // The host gets the exit menu; other users get the recent party list.
        if (isAnchor) {
           showExitMenuDialog()
        } else {
            showRecentPartyRoomDialog()
        }
    }

    override fun showUserProfileCard(userId: String, name: String, block: () -> Unit) {
        // The block is kept so the card's menu action can call it after the card data loads.
        menuClickBlock = block
        getUserCardData(userId, name)
    }

    override fun takeSeat(index: Int) {
        takeSeat(index, -1)
    }

    private fun showGiftPanelDialog(
        bean: GiftListBean?, b: Boolean,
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
            setSingleMode(b)
            setContractUserName(contractUserName)
            setContractUserId(contractUserId)
            setSource("5")
            setSceneType(GiftAndBackpackDialog.SceneType.PARTY)
            // The flag passed as b sets both single mode and which seat users are listed.
            setSeatUsers(getSeatUser(b))
            setSelectedGift(bean)
            setOnGiftSendListener(object : GiftAndBackpackDialog.OnGiftSendListener {
                override fun onSelected(gift: GiftListBean, count: Int) {

                }
                override fun onSendProp(gift: GiftListBean, count: Int) {
                    sendNetGift(gift, count, false, true)
                }

                override fun onSendGift(gift: GiftListBean, count: Int) {
                    sendNetGift(gift, count)

                }

            })
            setOnDialogListener(object : GiftAndBackpackDialog.OnDialogListener {
                override fun onResult(result: String?) {}

                // The reference is cleared on dismiss so a later open builds a new dialog.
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
        // Each invited user gets an own key by suffixing the target id, so invites to different
        // users don't overwrite each other. The value is a JSON SimpleUser that includes roomId.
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
        // Type 16 is a seat request and type 15 an admin seat invite; a null userId is passed on
        // as an empty string.
        if (liveMessageDataModel.type == 16) {
            agreeRequestByUser(liveMessageDataModel.userId ?: "")   // 收到了申请排麦的消息
        } else if (liveMessageDataModel.type == 15) {
            doInviteUserTakeSeatByAdmin(liveMessageDataModel.userId ?: "") // 管理员上麦用户
        } else {
            val atUserId = liveMessageDataModel.atUserId
            val atUserValue = liveMessageDataModel.atUserValue
            val userId = liveMessageDataModel.userId
            val name = liveMessageDataModel.name
            // A tapped mention opens the mentioned user's card. Otherwise the sender's card opens
            // only when a sender id is present.
            if (liveMessageDataModel.clickAt) {
                getUserCardData(atUserId.toString(), atUserValue.toString())
            } else {
                if (!TextUtils.isEmpty(userId))
                    getUserCardData(userId.toString(), name.toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bundle: Bundle?) {
        // The engine is switched first so that initData runs against the new engine.
        engineSwitch(bundle)
        initData(bundle)
    }
}
