/*
 * Serializable room settings: id, name, seat mode, seat count, and owner and current-user ids.
 * They default to empty strings, zero seats and free-to-take seating.
 */
package com.zentetec.trtc.talk.room.ui.entities

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

import java.io.Serializable

class RoomParams : Serializable {
    var roomId: String = ""
    var roomName: String = ""
    var seatMode: TUIRoomDefine.SeatMode = TUIRoomDefine.SeatMode.FREE_TO_TAKE
    var maxSeatCount: Int = 0
    /** The room owner's and the signed-in user's ids. */
    var anchorId: String = ""
    var currentUserId: String = ""
}
