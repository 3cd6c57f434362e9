/*
 * A stateless function object that passes a room error and its message straight to
 * ErrorLocalized.onError.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.localized.ErrorLocalized

internal object ErrorReporter : (CommonDefine.Error, String) -> Unit {
    override fun invoke(error: CommonDefine.Error, message: String) {
        ErrorLocalized.onError(error, message)
    }
}
