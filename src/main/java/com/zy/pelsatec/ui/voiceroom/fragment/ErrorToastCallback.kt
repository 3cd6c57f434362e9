/*
 * Action callback that ignores success and passes any error to ErrorLocalized.onError, replacing a
 * null message with an empty string.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.localized.ErrorLocalized

class ErrorToastCallback : RoomDefine.ActionCallback {

    override fun onError(error: CommonDefine.Error?, message: String?) {
        ErrorLocalized.onError(error, message ?: "")
    }

    override fun onSuccess() {}
}
