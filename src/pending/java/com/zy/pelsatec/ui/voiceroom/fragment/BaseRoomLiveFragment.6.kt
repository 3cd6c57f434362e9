package com.zy.pelsatec.ui.voiceroom.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils
import com.tencent.qcloud.tuicore.model.TUIGiftModel
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView
import com.tencent.qcloud.tuikit.tuigift.listener.OnComboClickListener
import com.tencent.qcloud.tuikit.tuigift.view.TUIPartyGiftPlayView
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.ui.entities.RoomParams
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel
import com.zy.pelsatec.helper.DialogHelper
import com.zy.pelsatec.model.responseBean.BannerBean
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.network.model.responseBean.BaseResponse
import com.zy.pelsatec.ui.live.adapter.LiveTaskImageAdapter
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.utils.CommonUtils
import com.zy.gamlib.base.ktx.launchOnMain
import com.zy.gamlib.base.utils.LogUtils2
import diamond.DiamondConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import touch.FloatWindow
import java.util.UUID

class BaseRoomLiveFragment : Fragment(), TalkChatSeatPanel.OnSeatOptApi,
    RoomOptApi {
    lateinit var binding: FragmentRoomTalkLiveBaseBinding
    private lateinit var voiceBean: VoiceRoomInfo
    private val seatUsers: ArrayList<SeatUser> = ArrayList()

    // 没有自己
    private fun getSeatUser(isOne: Boolean): ArrayList<SeatUser> {
        if (isOne) {
            return seatUsers
        } else {
            var anchorUser: SeatUser? = null
            var isSelectFlag = false
            val tmpData = ArrayList<SeatUser>()
            voiceRoomManager.seatState.seatList.value?.forEach {
                // Maps an empty id to null, so empty seats and unset ids are skipped by the same
                // check.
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
                // Copies the selection from the previous list; this relies on SeatUser equality,
                // because the entries in tmpData are new objects.
                if (seatUsers.contains(seatUser)) {
                    seatUser.isSelect = seatUsers[seatUsers.indexOf(seatUser)].isSelect
                }
                if (seatUser.isSelect) {
                    isSelectFlag = true
                }
            }
            // When nobody was selected before, the anchor is preselected if the anchor is seated.
            // If nothing is selected and the anchor is not seated, the list has no selection.
            if (!isSelectFlag && anchorUser != null) {
                anchorUser.isSelect = true
            }
            // Clears and refills in place rather than reassigning, which keeps the instance shared
            // with earlier callers.
            seatUsers.clear()
            seatUsers.addAll(tmpData)
            return seatUsers
        }
    }


    private fun getUserCardData(userId: String, userNickname: String) {

        LogUtils.e("getUserCardData: toUserId:$userId, targetUserName:$userNickname, partyId:$partyId, anchorUserId:$anchorUserId")

        viewModel.getUserCardData(
            this,
            userId,
            partyId.toString(),
            object : ResponseCallback<BaseResponse<*>>() {
                override fun onSuccess(response: BaseResponse<*>?) {

                    // The response can arrive after the fragment has left its activity; showing a
                    // dialog then would need a context it no longer has.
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
                    // A failure whose message contains this text opens the seat options instead of
                    // the card. The message is still toasted below when it is not blank.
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

    private val bannerList: ArrayList<BannerBean> = ArrayList()
    private var liveTaskImageAdapter: LiveTaskImageAdapter? = null

    private var floatWindow: FloatWindow? = null
    private var floatWindowY: Float = 0f
    private var floatWindowX: Float = 0f

    private fun initBanner() {
        liveTaskImageAdapter = LiveTaskImageAdapter(bannerList)
        binding.bannerView.setIndicator(
            binding.indicatorView,
            false
        )
        binding.bannerView.addBannerLifecycleObserver(this)
        binding.bannerView.setAdapter(liveTaskImageAdapter);
        // Fast repeat taps and blank redirects are ignored. The two fixed keywords open dialogs,
        // network URLs open a web page with room parameters, and activity class names start that
        // activity. Anything else does nothing.
        binding.bannerView.setOnBannerListener { data, _, _ ->
            if (DoubleClickUtils.isFastDoubleClick()) return@setOnBannerListener
            data as BannerBean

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
                // voiceBean is lateinit, and reading it before assignment would throw, so familyId
                // is sent only once it is set.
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

    private fun initBannerFloatWindow() {
        // The window is built only once; later calls show the existing one again.
        if (floatWindow == null) {
            floatWindow = FloatWindow.Builder(
                requireContext(),
                binding.bannerLayout
            ).setAdsorbEdge(false)
                .setDraggable(true)
                .setMoveAnimation(false)
                .setLimitInParent(true)
                .setPosition(
                    ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(
                        requireContext(), 94f
                    ), (ScreenUtils.getScreenHeight() * 0.47).toInt()
                )
                .setOnMoveListener { x, y ->
                    floatWindowX = x
                    floatWindowY = y
                }.build()
        }
        floatWindow?.show()

        // Resets the tracked position to the default spot after show; until the user drags, the
        // move listener does not change these values.
        floatWindowX =
            (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(requireContext(), 94f)).toFloat()
        floatWindowY = (ScreenUtils.getScreenHeight() * 0.47).toFloat()

        // Keep the banner window above the soft keyboard while it is shown
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            if (height > 100) {
                val y = (ScreenUtils.getScreenHeight() * 0.22).toInt()
                // The window is lifted to 22% of the screen height only when its tracked y is
                // greater than the keyboard height. Otherwise it stays where it is.
                if (floatWindowY > height) {
                    floatWindow?.updatePosition(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(
                            requireContext(), 94f
                        ), y
                    )
                }
            } else {
                if (floatWindow == null) {
                    return@registerSoftInputChangedListener
                }
                // On close, the window returns to the last tracked y, or to the default 47% spot
                // when the tracked y is zero.
                if (floatWindowY != 0f) {
                    floatWindow?.updatePosition(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(
                            requireContext(), 94f
                        ), floatWindowY.toInt()
                    )
                } else {
                    floatWindow?.updatePosition(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(
                            requireContext(), 94f
                        ), (ScreenUtils.getScreenHeight() * 0.47).toInt()
                    )
                }
            }
        }

    }

    private var tuiBarrageButton: TUIBarrageButton? = null
    private var tuiBarrageSendView: TUIBarrageSendView? = null
    private var tuiPartyGiftPlayView: TUIPartyGiftPlayView? = null

    fun initBarrage() {
        barrageListView = binding.talkPartyFunView.tuiBarrageDisplayView
        tuiBarrageButton = binding.talkPartyFunView.tuiBarrageButton
        binding.talkPartyFunView.getBlock()

        tuiBarrageSendView = tuiBarrageButton?.sendView

        tuiBarrageSendView?.let {
            viewModel.attachBarrage(
                it, binding.talkPartyFunView.tvSendView
            )
        }
        // The @ target travels in the barrage extInfo under "atUserId" and may be null.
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



        tuiPartyGiftPlayView = binding.talkPartyFunView.tuiGiftPlayView
        tuiPartyGiftPlayView?.setOnComboClickListener(object : OnComboClickListener {
            override fun onComboCount(model: TUIGiftModel?, count: Int) {

            }

            override fun onComboSend(model: TUIGiftModel?, count: Int) {
                if (model == null) return
                launchOnMain {
                    step(0)
                    // Stores the combo gift so onComboFinish can read its giftId and giftUrl after
                    // the combo ends.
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

            override fun onComboFinish(model: TUIGiftModel?) {
                launchOnMain {
                    step(1)
                    val partyInfo = viewModel.getPartyInfo()
                    roomParams?.let { roomParams ->
                        var info: TalkMessageData? = null
                        partyInfo?.let {
                            if (isAnchor) {
                                // The message data is built only for the anchor; other users pass
                                // null and only refresh the party info.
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

                            // Gifts without an animation URL finish without playing anything.
                            if (data?.giftUrl?.isNotEmpty() == true) {
                                tuiPartyGiftPlayView?.playAnimation(data)
                            }

                        }

                    }
                }

            }

        })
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
                    mVoiceRoomId,
                    tuiGiftModel,
                    text,
                    partyId.toString(),
                    userId
                )
            }
        }
    }

    private var from: Int = 0
    private var roomId: String = ""
    var partyId: Long = 0
    private var needExit = false
    var isAnchor = false
    private var roomParams: RoomParams? = null
    private var anchorUserId: Long = 0
    private var shareUser: String = ""

    private fun initData(arguments: Bundle?) {

        // The class-typed getSerializable overload exists only from API 33; on older versions
        // roomParams stays null, and the steps guarded by roomParams are skipped.
        if (Build.VERSION.SDK_INT >= 33) {
            roomParams =
                arguments?.getSerializable("KEY_ROOM_PARAMS", RoomParams::class.java)
        }

        arguments?.let {
            from = it.getInt("KEY_FROM", 0)
            roomId = it.getString("KEY_ROOM_ID").toString()
            partyId = it.getLong("KEY_PARTY_ID", 0)
            isAnchor = it.getBoolean("KEY_ROOM_ANCHOR", false)
            // A missing exit flag defaults to true, unlike the other flags.
            needExit = it.getBoolean("KEY_ROOM_EXIT", true)
        }
        shareUser = arguments?.getString("KEY_SHARE_USER").toString()

        // A missing or non-positive party id closes the activity before the manager is set up or
        // any view is built.
        if (partyId <= 0) {
            LogUtils2.log(TAG, "roomId:$partyId")
            ToastUtil.toastShortMessage("房间不存在")
            requireActivity().finish()
            return
        }

        // The manager receives the room and party ids before initView and enterParty run, so both
        // can read them.
        partyId.let {
            voiceRoomManager.setRoomId(roomId)
            voiceRoomManager.setPartyId(it)
        }

        initView();

        enterParty(arguments)
    }

    private lateinit var voiceRoomManager: VoiceRoomManager
    private var barrageListView: TUIBarrageDisplayView? = null

    private var startCount = 0

    companion object {
        private val TAG: String = BaseRoomLiveFragment::class.java.simpleName
    }

}
