/*
 * Bridges the engine's user-info callback to RoomDefine.GetUserInfoCallback and is visible only
 * inside this module. A received user is converted with toUserInfo, and errors are converted with
 * toRoomError.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

internal class GetUserInfoCallbackWrapper constructor(private val getUserInfoCallback: RoomDefine.GetUserInfoCallback) :
    TUIRoomDefine.GetUserInfoCallback {
    override fun onSuccess(userInfo: TUIRoomDefine.UserInfo?) {
        // A null user info is forwarded as null instead of being converted.
        getUserInfoCallback.onSuccess(
            if (userInfo != null
            ) userInfo.toUserInfo() else null
        )
    }

    override fun onError(error: TUICommonDefine.Error?, message: String?) {
        getUserInfoCallback.onError(
            if (error != null) error.toRoomError() else null, message
        )
    }
}
