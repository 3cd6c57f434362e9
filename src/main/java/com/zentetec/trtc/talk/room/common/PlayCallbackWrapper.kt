/*
 * Engine play callback whose loading, playing and error handlers all have empty bodies, so any
 * playback events sent to it are dropped.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class PlayCallbackWrapper : TUIRoomDefine.PlayCallback {

    override fun onLoading(userId: String?) {
    }

    override fun onPlaying(userId: String?) {
    }

    override fun onPlayError(userId: String?, error: TUICommonDefine.Error?, message: String?) {
    }
}
