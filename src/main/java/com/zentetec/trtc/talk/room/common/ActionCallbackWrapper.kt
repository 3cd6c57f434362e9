/*
 * Adapts the engine's action callback to RoomDefine.ActionCallback: an engine error is converted
 * with toRoomError before it is forwarded, and success passes straight through.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class ActionCallbackWrapper internal constructor(private val actionCallback: RoomDefine.ActionCallback) :
    TUIRoomDefine.ActionCallback {
    override fun onError(error: TUICommonDefine.Error?, message: String?) {
        // A null engine error stays null instead of being converted.
        val roomError = if (error != null)
            error.toRoomError()
        else null
        actionCallback.onError(roomError, message)
    }

    override fun onSuccess() {
        actionCallback.onSuccess()
    }
}
