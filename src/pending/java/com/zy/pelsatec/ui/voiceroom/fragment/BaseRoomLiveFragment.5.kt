package com.zy.pelsatec.ui.voiceroom.fragment

import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.ArrayMap
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.pelsatec.base.OwnerResponseHandler
import com.pelsatec.base.ToastResponseHandler
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.bean.OnlineUser
import com.zentetec.trtc.talk.room.bean.OnlineUsersMeta
import com.zentetec.trtc.talk.room.bean.SimpleUser
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.databinding.FragmentRoomTalkLiveBaseBinding
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zentetec.trtc.talk.room.state.RoomState
import com.zentetec.trtc.talk.room.ui.view.RoomOptApi
import com.zentetec.trtc.talk.room.ui.view.TalkChatSeatPanel.OnSeatOptApi
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.VoicePartyOverActivity
import com.zy.pelsatec.ui.voiceroom.bean.MetaData
import com.zy.pelsatec.ui.voiceroom.bean.SeatUser
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import com.zy.pelsatec.ui.voiceroom.bean.toRoomInfo
import com.zy.pelsatec.utils.safeParseInt
import com.zy.pelsatec.utils.PointReporter
import com.zy.gamlib.base.utils.LogUtils2
import org.json.JSONObject

/**
 * Hosts a live voice party: picks the room engine, loads or receives the party info, enters the
 * room and handles seat, invite and gift requests.
 */
class BaseRoomLiveFragment : Fragment(), OnSeatOptApi, RoomOptApi {

    companion object {

        val TAG: String = BaseRoomLiveFragment::class.java.simpleName

    }


    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    /**
     * Seat occupants; the selected ones become the recipients in getGiftParams.
     */
    private val seatUsers = ArrayList<SeatUser>()
    lateinit var binding: FragmentRoomTalkLiveBaseBinding

    lateinit var voiceRoomManager: VoiceRoomManager

    var partyTip: String? = null

    var partyAvatar: String = ""
    private var partyTitle: String = ""
    var shareUser: String = ""

    var partyId: Long = 0L

    var roomId: String = ""

    private var anchorUserId: Long = 0L
    var partyVisible = 0
    var isAnchor = false
    private var needExit = false
    /**
     * Allows exactly one engine re-login after error -1002. It is never reset here, so a second
     * -1002 in this fragment's life finishes the activity.
     */
    private var isFirstLoginRoomEngine = true

    var from = 0
    var startCount = 0

    val handler = Handler(Looper.getMainLooper())


    /**
     * A manager bound to a different channel is destroyed and replaced before use, so the old
     * engine is never kept. Channel 1 turns on Zego mode both here and for error localization.
     */
    private fun engineSwitch(arguments: Bundle?) {
        val liveInfo = arguments?.getSerializable("KEY_ROOM_INFO") as? VoiceRoomInfo
        if (liveInfo != null) {
            if (liveInfo.partyChannel != voiceRoomManager.channel) {
                destryRoomManager()
                voiceRoomManager = VoiceRoomManager(liveInfo.partyChannel)
            }
            viewModel.isZegoMode = liveInfo.partyChannel == 1
            ErrorLocalized.isZegoMode = liveInfo.partyChannel == 1
        }
    }

    /**
     * Room info passed in the arguments skips the network load. Otherwise result 0 enters the
     * room, -2 opens the party-over screen when data is present, and any other result or a failure
     * closes the activity.
     */
    private fun enterParty(arguments: Bundle?) {
        val liveInfo = arguments?.getSerializable("KEY_ROOM_INFO") as? VoiceRoomInfo
        if (liveInfo != null) {
            LogUtils2.error(TAG, "enterParty:$liveInfo")
            enterRoomDirect(liveInfo)
            return
        }
        viewModel.loadPartyInfo(
            partyId,
            object : ToastResponseHandler<VoiceRoomInfo>(this@BaseRoomLiveFragment) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    requireActivity().finish()
                }

                override fun onSuccessful(response: GamResponse<VoiceRoomInfo>) {
                    super.onSuccessful(response)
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
                // The callback can arrive after the fragment has left; requireActivity would throw
                // then, so results are dropped instead.
                if (!isDetached && isAdded) {
                    when (error.value) {
                        100004 -> {
                            viewModel.requestRoomJoin(
                                partyId,
                                roomId,
                                anchorUserId.toString(),
                                OwnerResponseHandler<Any?>(this@BaseRoomLiveFragment)
                            )
                        }

                        -1002 -> {
                            // Log in to the engine once more and retry; the flag is cleared first
                            // so the retry cannot loop.
                            if (isFirstLoginRoomEngine) {
                                isFirstLoginRoomEngine = false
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
                    // The room state is updated before live info, audience and seats are
                    // requested.
                    voiceRoomManager.seatManager.seatListV2
                    voiceRoomManager.roomManager.updateRoomState(roomInfo)
                    voiceRoomManager.roomManager.getLiveInfo(roomInfo.roomId)
                    voiceRoomManager.userManager.audienceList(0)
                    voiceRoomManager.seatState.seatMode.postValue(roomInfo.seatMode)
                    loadRoomHistory()
                    voiceRoomManager.userManager.selfUserInfo(UserInfoCallback(this@BaseRoomLiveFragment, roomInfo))
                    // Room meta is fetched 800 ms later on the main thread, not with the other
                    // requests.
                    handler.postDelayed({
                        voiceRoomManager.roomManager.getRoomMeta()
                    }, 800)
                    voiceRoomManager.userManager.updateOwnerUserInfo()
                    voiceRoomManager.roomManager.updateLiveStatus(RoomState.LiveStatus.PLAYING)
                    // The owner never sees the take-seat button.
                    binding.takeSeat.isVisible = !voiceRoomManager.roomManager.isOwner()
                    binding.talkPartyFunView.setRoomId(
                        roomId,
                        anchorUserId.toString(),
                        PartyFunCallback(this@BaseRoomLiveFragment)
                    )
                    initOnLineUserList()
                    // The wake lock and Wi-Fi lock are taken only after a successful entry.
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
     * Copies the party fields before entering, because enterRoom and its callbacks read roomId,
     * partyId and anchorUserId.
     */
    private fun enterRoomDirect(liveInfo: VoiceRoomInfo) {
        updateRoomInfoToNotification(liveInfo)
        partyId = liveInfo.id
        roomId = liveInfo.roomId
        // The owner check compares the user id string with partyOwner as text.
        isAnchor = UserInfo.getInstance().userId == liveInfo.partyOwner.toString()
        // The owner sees pending auditing title, avatar and tip when they are non-empty; everyone
        // else sees the published values.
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
        // The room is entered whether the prior exit succeeds or fails.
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
        // The page event is logged as soon as entry starts, without waiting for its outcome.
        val map = ArrayMap<String, String>()
        map["anchorId"] = anchorUserId.toString()
        map["liveId"] = partyId.toString()
        PointReporter.logSimpleEvent("rooming_page", map)
    }

    /**
     * Always returns exactly 10 entries, padding with OnlineUser("", "", -1). For example, 3 users
     * give 3 real entries plus 7 placeholders, 15 users keep the first 10, and a null or empty
     * list gives 10 placeholders.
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
        val long = ArrayList<Int>()
        // Recipients follow seatUsers order; no selected seat gives an empty list.
        seatUsers.forEach {
            if (it.isSelect) {
                long.add(it.userId.safeParseInt())
            }
        }
        params.put("toUserIdList", long) // 接收礼物的用户ID集合

        return params
    }


    /**
     * In Zego mode the dialog is built from the request itself, with null name and avatar replaced
     * by "". Otherwise the invitee is fetched by the key "takeUserOnSeatByAdminInfo-<userId>", and
     * every failure, unsuccessful response or blank payload declines the request. Each request
     * therefore either shows the dialog or gets a refusal.
     */
    private fun getInviteeInfo(request: RoomDefine.Request) {
        if (viewModel.isZegoMode) {
            showReceivedInviteDialog(
                SimpleUser(
                    request.userId, request.userName ?: "", request.avatarUrl ?: "", request.userId
                ), request
            )
            return
        }
        viewModel.requestTakeSeatInfo(
            partyId,
            "takeUserOnSeatByAdminInfo-${request.userId}",
            object : ToastResponseHandler<MetaData>(this) {
                override fun onFailure(code: Int, msg: String) {
                    super.onFailure(code, msg)
                    voiceRoomManager.voiceRoom.responseRemoteRequest(request.requestId, false, null)
                }

                override fun onSuccessful(response: GamResponse<MetaData>) {
                    super.onSuccessful(response)
                    if (response.isSuccessful && response.data != null) {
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
}
