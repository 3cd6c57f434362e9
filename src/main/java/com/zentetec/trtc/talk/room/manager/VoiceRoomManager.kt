/*
 * Builds and wires one voice room: a shared VoiceRoomState, the room service chosen by channel,
 * and managers that all receive that same state and service. A single observer registered at
 * construction gets the service's events. It forwards each one to the manager that owns that part
 * of the state; audio-state changes are handled in place. Callers set the room id, enter the room
 * and later call destroy. destroy detaches the observer before the managers and the service are
 * torn down.
 */
package com.zentetec.trtc.talk.room.manager

import android.util.Pair
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.zentetec.trtc.talk.room.api.IVoiceRoom
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.api.impl.BaseVoiceRoom
import com.zentetec.trtc.talk.room.api.impl.VoiceRoomImpl
import com.zentetec.trtc.talk.room.api.impl.ZegoVoiceRoomImpl
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.common.RoomObserver
import com.zentetec.trtc.talk.room.state.VoiceRoomState
import com.zentetec.trtc.talk.room.system.AppStore
import com.zy.pelsatec.GlobalState

/**
 * One voice room: the room service of its channel (1 = Zego, otherwise the TUI room engine), the room's state
 * and the managers that keep that state in step with the service's events.
 */
class VoiceRoomManager(val channel: Int = 0) {
    companion object {
        private const val FILE = "VoiceRoomManager"
    }

    /**
     * The one state object every manager below reads and writes; the getters only expose its
     * parts.
     */
    val state = VoiceRoomState()
    val roomState get() = state.roomState
    val seatState get() = state.seatState
    val userState get() = state.userState
    val mediaState get() = state.mediaState

    /**
     * Any channel but 1, including the default 0, gets VoiceRoomImpl.
     */
    val voiceRoom: IVoiceRoom = if (channel == 1) ZegoVoiceRoomImpl() else VoiceRoomImpl()

    val roomManager = RoomManager(state, voiceRoom)
    val userManager = UserManager(state, voiceRoom)
    val seatManager = SeatManager(state, voiceRoom)
    val mediaManager = MediaManager(state, voiceRoom)
    val roomAttenceManager = RoomAttenceManager(state)

    /**
     * Kotlin runs property initializers and init blocks in source order, so this must stay above
     * the init block that registers it, or the registration would see null.
     */
    private val observer = object : RoomObserver() {
        override fun onSeatListChanged(seatList: List<RoomDefine.SeatInfo>, seatedList: List<RoomDefine.SeatInfo>, leftList: List<RoomDefine.SeatInfo>) {
            seatManager.onSeatListChanged(seatList, seatedList, leftList)
        }

        override fun onRequestReceived(request: RoomDefine.Request) {
            seatManager.onRequestReceived(request)
        }

        override fun onRemoteUserEnterRoom(roomId: String, userInfo: RoomDefine.UserInfo) {
            userManager.onRemoteUserEnterRoom(roomId, userInfo)
        }

        override fun onRemoteUserLeaveRoom(roomId: String, userInfo: RoomDefine.UserInfo) {
            userManager.onRemoteUserLeaveRoom(roomId, userInfo)
        }

        override fun onRoomUserCountChanged(roomId: String, userCount: Int) {
            roomManager.onRoomUserCountChanged(roomId, userCount)
        }

        override fun onRoomSeatModeChanged(roomId: String?, seatMode: RoomDefine.SeatMode?) {
            roomManager.onRoomSeatModeChanged(roomId, seatMode)
        }

        override fun onRoomMetadataChanged(key: String, value: String) {
            roomManager.onRoomMetadataChanged(key, value)
        }

        override fun onKickedOutOfRoom(roomId: String?, reason: RoomDefine.KickedOutOfRoomReason?, message: String?) {
            // Null id and message become "" for the room manager; onRoomDismissed below drops the
            // reason.
            roomManager.onKickedOutOfRoom(roomId ?: "", reason, message ?: "")
        }

        override fun onRoomDismissed(roomId: String?, reason: RoomDefine.RoomDismissedReason?) {
            roomManager.onRoomDismissed(roomId)
        }

        override fun onUserVoiceVolumeChanged(volumeMap: Map<String, Int>) {
            // Passed as a mutable copy, so the manager may change it without touching the
            // service's map.
            userManager.onUserVoiceVolumeChanged(volumeMap.toMutableMap())
        }

        // A user missing from userMap gets no per-user update, but micLiveData is set for every
        // user; isMicrophoneAudio changes only for the current user.
        override fun onUserAudioStateChanged(userId: String, available: Boolean, reason: RoomDefine.ChangeReason) {
            userState.userMap[userId]?.hasAudioStream = available
            if (userId == AppStore.userId) mediaState.isMicrophoneAudio.value = available
            mediaState.micLiveData.value = Pair(userId, available)
        }

        // Errors are only logged here, not shown to the user.
        override fun onError(errorCode: CommonDefine.Error, message: String?) {
            Logger.error(FILE, "onError:$errorCode,$message")
        }
    }

    /**
     * The cast assumes the service extends BaseVoiceRoom and throws ClassCastException otherwise;
     * the back reference is set before the observer is added.
     */
    init {
        (voiceRoom as BaseVoiceRoom).voiceRoomManager = this
        voiceRoom.addRoomEngineObserver(observer)
    }

    /**
     * Keeps the id in the state and in the service alike, so both see the same room.
     */
    fun setRoomId(roomId: String) {
        roomState.roomId = roomId
        (voiceRoom as BaseVoiceRoom).roomId = roomId
    }

    fun setPartyId(partyId: Long) {
        roomState.partyId = partyId
    }

    fun bindRoomInfo(roomInfo: RoomDefine.RoomInfo) {
        (voiceRoom as BaseVoiceRoom).bindRoomInfo(roomInfo)
    }

    /** Enters roomId; once in, the party counts as running (GlobalState) until destroy. */
    fun enterRoom(roomId: String, callback: RoomDefine.GetRoomInfoCallback?) {
        // The id is set before entering, so it stays set even when entering fails.
        setRoomId(roomId)
        voiceRoom.enterRoom(roomId, object : RoomDefine.GetRoomInfoCallback {
            override fun onSuccess(roomInfo: RoomDefine.RoomInfo) {
                // Set only on success; an error leaves the flag as it was.
                GlobalState.isPartyRunning = true
                callback?.onSuccess(roomInfo)
            }

            override fun onError(error: CommonDefine.Error, message: String?) {
                callback?.onError(error, message)
            }
        })
    }

    /**
     * Creates the engine room roomId named title, held by the current user; callback gets 0 and ""
     * on success, else the engine's error code and message.
     */
    fun createVoiceRoom(roomId: String, title: String, callback: (Int, String) -> Unit) {
        // Always goes to the shared TUIRoomEngine instance, whatever the channel. It creates a
        // LIVE room with seats enabled, but neither enters it nor touches the state.
        val info = TUIRoomDefine.RoomInfo()
        info.roomId = roomId
        info.name = title
        info.roomType = TUIRoomDefine.RoomType.LIVE
        info.isSeatEnabled = true
        TUIRoomEngine.sharedInstance().createRoom(info, object : TUIRoomDefine.ActionCallback {
            override fun onSuccess() = callback(0, "")
            override fun onError(error: TUICommonDefine.Error, message: String?) = callback(error.value, message ?: "")
        })
    }

    /**
     * Clears the party flag, then removes the observer so no later event reaches the managers it
     * destroys, and destroys the service last; roomAttenceManager has no destroy and only reads
     * the state.
     */
    fun destroy() {
        GlobalState.isPartyRunning = false
        voiceRoom.removeRoomEngineObserver(observer)
        roomManager.destroy()
        userManager.destroy()
        seatManager.destroy()
        mediaManager.destroy()
        voiceRoom.destroy()
    }
}
