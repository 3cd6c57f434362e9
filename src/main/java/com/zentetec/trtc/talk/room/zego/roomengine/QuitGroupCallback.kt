/*
 * Logs the result of a group quit request under the engine's tag, writing both the failure code
 * with its description and the success case at error level.
 */
package com.zentetec.trtc.talk.room.zego.roomengine

import com.tencent.imsdk.v2.V2TIMCallback
import com.zentetec.trtc.talk.room.api.Logger

internal class QuitGroupCallback(val engine: ZegoRoomEngineImpl) : V2TIMCallback {
    override fun onError(code: Int, desc: String) {
        Logger.e(engine.TAG, "quitGroup onError:$code,desc:$desc")
    }

    override fun onSuccess() {
        Logger.e(engine.TAG, "quitGroup onSuccess")
    }

}
