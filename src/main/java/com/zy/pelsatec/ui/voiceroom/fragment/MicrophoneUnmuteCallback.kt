/*
 * Logs the result of unmuting the microphone under the fragment's TAG; an error is only logged,
 * not reported to ErrorLocalized.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zy.gamlib.base.utils.LogUtils2

class MicrophoneUnmuteCallback : RoomDefine.ActionCallback {
    override fun onSuccess() {
        Logger.i(BaseRoomLiveFragment.TAG, "Response unmuteMicrophone onSuccess")
    }

    override fun onError(error: CommonDefine.Error?, message: String?) {
        LogUtils2.error(BaseRoomLiveFragment.TAG, "Response unmuteMicrophone onError: $message")
    }
}
