/*
 * Implements the engine's experimental API response callback, and onResponse ignores every
 * response it receives.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class ExperimentalAPIResponseCallbackWrapper : TUIRoomDefine.ExperimentalAPIResponseCallback {
    override fun onResponse(response: String?) {
    }
}
