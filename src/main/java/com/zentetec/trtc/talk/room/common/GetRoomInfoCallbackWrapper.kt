/*
 * Bridges the engine's room-info callback to RoomDefine.GetRoomInfoCallback. A received room info
 * is converted with toRoomInfo, and errors are converted with toRoomError before forwarding.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class GetRoomInfoCallbackWrapper constructor(private val getRoomInfoCallback: RoomDefine.GetRoomInfoCallback) :
    TUIRoomDefine.GetRoomInfoCallback {
    override fun onSuccess(roomInfo: TUIRoomDefine.RoomInfo?) {
        // A null room info from the engine is forwarded as null instead of being converted.
        getRoomInfoCallback?.onSuccess(if (roomInfo != null)
            roomInfo.toRoomInfo()
        else null)
    }

    override fun onError(error: TUICommonDefine.Error?, message: String?) {
        getRoomInfoCallback.onError(
            if (error != null) error.toRoomError() else null, message
        )
    }
}
