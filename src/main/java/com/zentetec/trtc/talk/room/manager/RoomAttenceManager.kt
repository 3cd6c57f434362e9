package com.zentetec.trtc.talk.room.manager

import com.zentetec.trtc.talk.room.state.VoiceRoomState

/**
 * The room's attendance: how many users are in the room now (the user list the engine reported).
 */
class RoomAttenceManager(private val state: VoiceRoomState) {

    fun queryJoinAttence(callback: (Int) -> Unit) {
        callback(state.userState.userList.value?.size ?: 0)
    }
}
