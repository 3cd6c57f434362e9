/*
 * Bridges the engine's seat-list callback to RoomDefine.GetSeatListCallback, converting each seat
 * with toSeatInfo and each error with toRoomError.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class GetSeatListCallbackWrapper constructor(private val getSeatListCallback: RoomDefine.GetSeatListCallback) :
    TUIRoomDefine.GetSeatListCallback {
    override fun onSuccess(seatList: List<TUIRoomDefine.SeatInfo?>?) {
        // A null list stays null, and null entries stay null in place. For example, three engine
        // seats with a null second seat give a three-item list whose second item is null.
        getSeatListCallback.onSuccess(seatList?.map {
            it?.toSeatInfo()
        })
    }

    override fun onError(error: TUICommonDefine.Error?, message: String?) {
        getSeatListCallback.onError(
            if (error != null) error.toRoomError() else null, message
        )
    }
}
