/*
 * Bridges the engine live-list manager's live-info callback to LiveListManager.LiveInfoCallback,
 * converting live info with toLiveInfo and errors with toRoomError.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager

internal class LiveInfoCallbackWrapper(private val liveInfoCallback: LiveListManager.LiveInfoCallback) :
    TUILiveListManager.LiveInfoCallback {

    /**
     * The parameters here are non-null, so the error is converted without the null check the room
     * wrappers use.
     */
    override fun onError(error: TUICommonDefine.Error, message: String) {
        liveInfoCallback.onError(error.toRoomError(), message)
    }

    override fun onSuccess(liveInfo: TUILiveListManager.LiveInfo) {
        liveInfoCallback?.onSuccess(liveInfo.toLiveInfo())
    }

}
