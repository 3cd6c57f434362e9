package com.zentetec.trtc.talk.room.manager

import com.zentetec.trtc.talk.room.api.IVoiceRoom
import com.zentetec.trtc.talk.room.state.MediaState
import com.zentetec.trtc.talk.room.state.RoomState
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.state.UserState
import com.zentetec.trtc.talk.room.state.VoiceRoomState

/**
 * A part of the voice room logic: it reads and changes the room's state and talks to the room service.
 */
abstract class BaseManager(private val voiceRoomState: VoiceRoomState, protected val mLiveService: IVoiceRoom) {
    protected val mRoomState: RoomState
        get() = voiceRoomState.roomState
    protected val mUserState: UserState
        get() = voiceRoomState.userState

    fun getMSeatState(): SeatState = voiceRoomState.seatState

    fun getMMediaState(): MediaState = voiceRoomState.mediaState

    abstract fun destroy()
}
