package com.zentetec.trtc.talk.room.localized

import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zentetec.trtc.talk.room.api.LiveStreamLog
import com.zentetec.trtc.talk.room.common.CommonDefine

/**
 * Shows a room error to the user.
 */
object ErrorLocalized {
    /** Whether the room runs on the Zego engine; set when the room is entered. */
    var isZegoMode = false

    /** The text a room error is shown with when the engine gave no message: its name. */
    fun convertToErrorMessage(error: CommonDefine.Error?): String = error?.name ?: ""

    fun onError(error: CommonDefine.Error?, message: String?) {
        LiveStreamLog.error("error:$error,message:$message")
        if (error == CommonDefine.Error.SUCCESS) return
        ToastUtil.toastShortMessage(if (message.isNullOrEmpty()) (error?.name ?: "") else message)
    }
}
