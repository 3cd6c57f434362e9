/*
 * Forwards the engine's request-list result to the app callback, converting each request and the
 * error type.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class RequestListCallbackWrapper(private val requestListCallback: RoomDefine.RequestListCallback) : TUIRoomDefine.RequestListCallback {
    override fun onSuccess(requestList: List<TUIRoomDefine.Request?>?) {
        // Nulls are kept at both levels: a null list arrives as null, and null entries stay null
        // in the mapped list.
        requestListCallback.onSuccess(requestList?.map { it?.toRequest() })
    }

    override fun onError(error: TUICommonDefine.Error?, message: String?) {
        requestListCallback.onError(error?.toRoomError(), message)
    }
}
