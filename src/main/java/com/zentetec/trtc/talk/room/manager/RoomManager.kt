/*
 * Keeps the shared voice room state in step with the room: it fetches three metadata keys on
 * demand, applies pushed metadata, cover, background, seat mode and user count changes, and
 * records creation, ownership and live statistics. Metadata arrives as JSON strings that Gson
 * parses into fields of the room state; a value that fails to parse only prints its stack trace
 * and leaves the field as it was. Two other metadata keys are not parsed but forwarded as local
 * broadcasts. Room events such as dismissal or a reset move the live status between DASHBOARD and
 * NONE.
 */
package com.zentetec.trtc.talk.room.manager

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zentetec.trtc.talk.room.R
import com.zentetec.trtc.talk.room.api.IVoiceRoom
import com.zentetec.trtc.talk.room.api.LiveStreamLog
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.bean.OnlineUsersMeta
import com.zentetec.trtc.talk.room.bean.PartyValueMeta
import com.zentetec.trtc.talk.room.bean.Relation
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.LiveListManager.LiveInfo
import com.zentetec.trtc.talk.room.common.LiveListManager.LiveModifyFlag
import com.zentetec.trtc.talk.room.common.RoomDefine.GetRoomMetadataCallback
import com.zentetec.trtc.talk.room.common.RoomDefine.KickedOutOfRoomReason
import com.zentetec.trtc.talk.room.common.RoomDefine.Role
import com.zentetec.trtc.talk.room.common.RoomDefine.RoomInfo
import com.zentetec.trtc.talk.room.common.RoomDefine.SeatMode
import com.zentetec.trtc.talk.room.ktx.toJson
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.state.RoomState.LiveStatus
import com.zentetec.trtc.talk.room.state.VoiceRoomState
import com.zentetec.trtc.talk.room.system.AppStore
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.launchInIo
import kotlinx.coroutines.delay

class RoomManager(
    val state: VoiceRoomState,
    val service: IVoiceRoom
) : BaseManager(state, service) {
    companion object {
        private const val FILE = "RoomManager"
    }

    /**
     * Reading this property starts a fetch rather than returning a value: each access asks the
     * service for the three keys below and, on success, fills the matching room state fields.
     */
    val roomMeta: Unit
        get() {

            val keys = listOf(
                "micUserScoreList",
                "onlineUsers",
                "userRelationMap"
            )

            Logger.e(FILE, " getRoomMeta --")

            // On failure the error goes to the stream log and the localized error handler, and no
            // room state is changed.
            service.getRoomMeta(keys, object : GetRoomMetadataCallback {
                override fun onError(error: CommonDefine.Error, message: String) {
                    LiveStreamLog.error("$FILE getRoomMeta failed:error:$error,errorCode:${error.value}message:$message")
                    ErrorLocalized.onError(error, message)
                }

                override fun onSuccess(metadata: HashMap<String, String>?) {
                    Logger.d(FILE, " getRoomMeta success:metadata:${GsonUtils.toJson(metadata)}")
                    // A null map applies nothing; after that each key is handled on its own, so a
                    // missing, blank or malformed entry skips only its field while the others
                    // still update.
                    if (metadata == null)
                        return

                    val metaJson: String? = metadata["micUserScoreList"]
                    Logger.d(FILE, " getRoomMeta success:metaJson:$metaJson")
                    if (!metaJson.isNullOrBlank()) {
                        try {
                            val meta = GsonUtils.fromJson<PartyValueMeta>(
                                metaJson,
                                PartyValueMeta::class.java
                            )
                            state.roomState.partyValueMeta.value = meta

                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }

                    if (!metadata["onlineUsers"].isNullOrBlank()) {
                        try {
                            val meta = GsonUtils.fromJson<OnlineUsersMeta>(
                                metadata["onlineUsers"],
                                OnlineUsersMeta::class.java
                            )
                            state.roomState.onLineUsersMeta.value = meta
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }

                    if (!metadata["userRelationMap"].isNullOrBlank()) {
                        try {
                            // The TypeToken gives Gson the full generic type, so the values are
                            // built as Relation objects keyed by string rather than as untyped
                            // maps.
                            val userRelationMap = GsonUtils.fromJson<HashMap<String, Relation>>(
                                metadata["userRelationMap"],
                                object : TypeToken<HashMap<String, Relation>>() {}.type
                            )
                            state.roomState.userRelationMap.value = userRelationMap

                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }

    /**
     * Falls back to the user id when the display name is null or empty, so a name of "" with id
     * "u1" gives "u1".
     */
    fun getDefaultRoomName(): String? {
        return if (mUserState.selfInfo.name.value.isNullOrEmpty()) {
            mUserState.selfInfo.userId
        } else {
            mUserState.selfInfo.name.value.toString()
        }
    }

    /**
     * Sets id, name, seat count and creation time, copies the current user's id, name and avatar
     * into the owner info and makes that user ROOM_OWNER; seatMode is only logged here.
     */
    fun initCreateRoomState(
        roomId: String, roomName: String,
        seatMode: SeatMode, maxSeatCount: Int,
    ) {
        Logger.info(
            FILE,
            " initCreateRoomState roomId [roomId: $roomId, roomName:$roomName, seatMode:$seatMode, maxSeatCount:$maxSeatCount]"
        )
        mRoomState.roomId = roomId
        mRoomState.roomName.setValue(roomName)
        mRoomState.maxSeatCount.setValue(maxSeatCount)
        mRoomState.createTime = System.currentTimeMillis()
        mRoomState.ownerInfo.userId = mUserState.selfInfo.userId
        mRoomState.ownerInfo.name.value = mUserState.selfInfo.name.value
        mRoomState.ownerInfo.avatarUrl.value = mUserState.selfInfo.avatarUrl.value
        mUserState.selfInfo.role.setValue(Role.ROOM_OWNER)
    }

    /**
     * The logged-in id from AppStore is compared with the owner id; a null or empty id always
     * gives false, even when the owner id is also empty.
     */
    fun isOwner(): Boolean {
        val userId = AppStore.userId
        return if (TextUtils.isEmpty(userId)) {
            false
        } else userId == mRoomState.ownerInfo.userId
    }

    fun onKickedOutOfRoom(
        roomId: String,
        reason: KickedOutOfRoomReason?,
        message: String
    ) {
        Logger.info(FILE, "onKickedOutOfRoom:[roomId:$roomId,reason:$reason,message:$message]")
        // 被踢掉
        if (reason != null && KickedOutOfRoomReason.BY_LOGGED_ON_OTHER_DEVICE != reason) {
            ToastUtil.toastShortMessage(BaseApplication.appContext.getString(R.string.common_kicked_out_of_room_by_owner))
            val map = HashMap<String, String?>()
            map["roomId"] = roomId

        }
    }

    fun onRoomDismissed(roomId: String?) {
        ToastUtil.toastShortMessage(BaseApplication.appContext.getString(R.string.common_room_destroy))
        // Leaving the room screen is driven by this status change to DASHBOARD.
        updateLiveStatus(LiveStatus.DASHBOARD)
    }

    /**
     * 监听直播流详情属性变更
     */
    fun onLiveInfoChanged(
        liveInfo: LiveInfo,
        modifyFlagList: List<LiveModifyFlag>
    ) {
        // Each flag is applied in list order through the private overload below.
        for (modifyFlag in modifyFlagList) {
            onLiveInfoChanged(modifyFlag, liveInfo)
        }
    }

    private fun onLiveInfoChanged(
        modifyFlag: LiveModifyFlag,
        liveInfo: LiveInfo
    ) {
        // Only COVER_URL and BACKGROUND_URL change state; every other flag is ignored.
        when (modifyFlag) {
            LiveModifyFlag.COVER_URL -> mRoomState.coverURL.setValue(liveInfo.coverUrl)
            LiveModifyFlag.BACKGROUND_URL -> mRoomState.backgroundURL.setValue(liveInfo.backgroundUrl)
            else -> {}
        }
    }

    fun onRoomMetadataChanged(key: String, value: String) {

        // Keys not listed here are ignored; the first three are parsed as in the roomMeta getter,
        // the last two are forwarded as broadcasts.
        when (key) {
            "micUserScoreList" -> {
                // A value that does not parse is dropped, as for userRelationMap below.
                try {
                    val meta = GsonUtils.fromJson<PartyValueMeta>(
                        value,
                        PartyValueMeta::class.java
                    )

                    mRoomState.partyValueMeta.value = meta
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            "onlineUsers" -> {
                try {
                    val meta = GsonUtils.fromJson<OnlineUsersMeta>(
                        value,
                        OnlineUsersMeta::class.java
                    )
                    mRoomState.onLineUsersMeta.value = meta
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            "userRelationMap" -> {
                try {
                    val userRelationMap = GsonUtils.fromJson<HashMap<String, Relation>>(
                        value,
                        object : TypeToken<HashMap<String, Relation>>() {}.type
                    )

                    Logger.info(FILE, "onRoomMetadataChanged userRelationMap0:${userRelationMap.toJson()}")

                    // Unlike the other keys, this value is posted from an IO coroutine after a 50
                    // ms delay, and postValue hands it to the main thread for observers.
                    launchInIo {
                        delay(50)
                        state.roomState.userRelationMap.postValue(userRelationMap)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            "voicePartyInfo" -> {

                // The JSON string is passed unparsed as the voicePartyInfo extra;
                // LocalBroadcastManager delivers it only within this app process.
                val intent = Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_INFO_UPDATE")
                intent.putExtra("voicePartyInfo", value)
                LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent)
            }

            "roomManager" -> {
                // This broadcast carries no extra, so the changed value itself is not passed on.
                val intent = Intent("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE")
                LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent)
            }
        }
    }

    fun onRoomSeatModeChanged(roomId: String?, seatMode: SeatMode?) {
        Logger.info(FILE, "onRoomSeatModeChanged:[roomId:$roomId,seatMode:${seatMode?.name}]")
        // postValue allows this to be called from any thread; a null seat mode is posted as it is.
        getMSeatState().seatMode.postValue(seatMode)
    }

    fun onRoomUserCountChanged(roomId: String?, userCount: Int) {
        // A count of zero or less changes nothing. Otherwise the stored count is one less than the
        // reported one: a report of 5 stores 4, and if 5 exceeds the current peak the peak also
        // becomes 4.
        if (userCount > 0) {
            mRoomState.userCount.value = userCount - 1
            if (userCount > mRoomState.liveExtraInfo.maxAudienceCount) {
                mRoomState.liveExtraInfo.maxAudienceCount = userCount - 1
            }
        }
    }

    fun isOwner(userId: String): Boolean {
        // A null owner id compares as "", so an empty userId matches when no owner is set, unlike
        // the no-argument isOwner.
        return userId == (mRoomState.ownerInfo.userId ?: "")
    }

    fun getLiveInfo(roomId: String?) {
    }

    fun getOwnerId(): String {
        // Returns "" instead of null when no owner id has been set.
        return mRoomState.ownerInfo.userId ?: ""
    }

    fun insertGiftPeople(userId: String?) {
        // The id is added as given, including null.
        mRoomState.liveExtraInfo.giftPeopleSet.add(userId)
    }

    fun updateSeatMode(seatMode: SeatMode) {
    }

    fun setCoverURL(coverURL: String?) {
        mRoomState.coverURL.setValue(coverURL)
    }

    fun setBackgroundURL(backgroundURL: String) {

    }

    fun setRoomName(roomName: String?) {
        mRoomState.roomName.setValue(roomName)
    }

    fun start() {
    }

    fun updateMessageCount(messageCount: Int) {
        // These three setters replace the stored totals outright instead of adding to them.
        mRoomState.liveExtraInfo.messageCount = messageCount
    }

    fun updateLikeNumber(likeCount: Int) {
        mRoomState.liveExtraInfo.likeCount = likeCount
    }

    fun updateGiftIncome(giftIncome: Int) {
        mRoomState.liveExtraInfo.giftIncome = giftIncome
    }

    fun clearLiveState() {
        // Resets the status to NONE, whereas onRoomDismissed moves it to DASHBOARD.
        mRoomState.liveStatus.setValue(LiveStatus.NONE)
    }

    fun updateLiveStatus(liveStatus: LiveStatus?) {
        mRoomState.liveStatus.setValue(liveStatus)
    }

    fun updateRoomState(info: RoomInfo?) {
        // How the fields are copied from info, and what a null info does, is decided by the room
        // state's updateState.
        mRoomState.updateState(info)
    }

    override fun destroy() {
        // Only logs; no room state is cleared here.
        Logger.info(FILE, " destroy")
    }
}
