/*
 * Bridges the engine's user search callback to the app's RoomDefine.UserSearchCallback. It
 * converts the result and error code through safe calls, so a null result or code arrives as null.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class UserSearchCallbackWrapper(private val userSearchCallback: RoomDefine.UserSearchCallback) :
    TUIRoomDefine.UserSearchCallback {

    override fun onSuccess(result: TUIRoomDefine.UserSearchResult?) {
        userSearchCallback.onSuccess(result?.toUserSearchResult())
    }

    override fun onError(code: TUICommonDefine.Error?, message: String?) {
        userSearchCallback.onError(code?.toRoomError(), message)
    }
}
