/*
 * Logs the result of starting the microphone under the fragment's TAG; on error it also reports to
 * ErrorLocalized.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zy.gamlib.base.utils.LogUtils2

class MicrophoneStartCallback : RoomDefine.ActionCallback {
    override fun onSuccess() {
        Logger.i(BaseRoomLiveFragment.TAG, "Response startMicrophone onSuccess")
    }

    override fun onError(error: CommonDefine.Error?, message: String?) {
        LogUtils2.error(BaseRoomLiveFragment.TAG, "Response startMicrophone onError: $message")
        // ErrorLocalized takes a non-null message, so a null one is passed as an empty string.
        ErrorLocalized.onError(error, message ?: "")
    }
}
