package com.zentetec.trtc.talk.room.ui.view

/**
 * Room operations the screen hosting the seat panel carries out for it.
 */
interface RoomOptApi {
    /** Takes the seat at the given index for the current user. */
    fun takeSeat(seatIndex: Int)
}
