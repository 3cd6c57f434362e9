/*
 * Bridges the engine's user-list callback to RoomDefine.GetUserListCallback, converting the result
 * with toUserListResult and each error with toRoomError.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

internal class GetUserListCallbackWrapper(private val getUserListCallback: RoomDefine.GetUserListCallback) :
    TUIRoomDefine.GetUserListCallback {
    override fun onSuccess(result: TUIRoomDefine.UserListResult?) {
        // A null result is passed on as null, so the wrapped callback must accept an absent
        // result.
        getUserListCallback.onSuccess(if (result != null) result.toUserListResult() else null)
    }

    override fun onError(error: TUICommonDefine.Error?, message: String?) {
        getUserListCallback.onError(if (error != null) error.toRoomError() else null, message)
    }
}
