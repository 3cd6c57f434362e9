/*
 * Adapts an app RoomDefine.RequestCallback to the engine request callback. Each outcome (accepted,
 * rejected, cancelled, timed out, error) is forwarded to the matching app method with the same
 * request id and user id.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class RequestCallbackWrapper(private val requestCallback: RoomDefine.RequestCallback) : TUIRoomDefine.RequestCallback {
    
    override fun onAccepted(requestId: String?, userId: String?) {
        requestCallback.onAccepted(requestId, userId)
    }
    override fun onRejected(requestId: String?, userId: String?, message: String?) {
        requestCallback.onRejected(requestId, userId, message)
    }
    override fun onCancelled(requestId: String?, userId: String?) {
        requestCallback.onCancelled(requestId, userId)
    }
    override fun onTimeout(requestId: String?, userId: String?) {
        requestCallback.onTimeout(requestId, userId)
    }
    /**
     * The error is the only argument that is converted; a null engine error stays null through the
     * safe call rather than being mapped.
     */
    override fun onError(requestId: String?, userId: String?, error: TUICommonDefine.Error?, message: String?) {
        requestCallback.onError(requestId, userId, error?.toRoomError(), message)
    }
}
