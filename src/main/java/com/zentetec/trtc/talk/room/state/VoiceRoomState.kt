package com.zentetec.trtc.talk.room.state

/**
 * Everything one voice room screen knows about its room, seats, users and media, as observable state.
 */
class VoiceRoomState {
    val roomState = RoomState()
    val seatState = SeatState()
    val userState = UserState()
    val mediaState = MediaState()
}
