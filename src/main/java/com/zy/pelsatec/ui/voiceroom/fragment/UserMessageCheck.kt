/*
 * Runs block only when the user's messages are not disabled; otherwise it shows a toast and skips
 * block.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zentetec.trtc.talk.room.common.RoomDefine

internal class UserMessageCheck(
    private val block: () -> Unit
) : (RoomDefine.UserInfo) -> Unit {
    override fun invoke(it: RoomDefine.UserInfo) {
        if (it.isMessageDisabled) {
            ToastUtil.toastShortMessage("您已被禁言")
        } else {
            block.invoke()
        }
    }
}
