/*
 * Handles the result of withdrawing the local user's take-seat application.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.blankj.utilcode.util.ToastUtils
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine

class CancelTakeSeatCallback(private val fragment: BaseRoomLiveFragment) : RoomDefine.ActionCallback {

    /**
     * Shows a toast, resets the take-seat label and clears requestTakeSeat, so
     * ReceivedInviteAction no longer cancels a request first.
     */
    override fun onSuccess() {
        ToastUtils.showShort("您已取消申请上麦")
        fragment.binding.takeSeat.text = "上麦"
        fragment.requestTakeSeat = null
    }

    /**
     * On error, requestTakeSeat and the label keep their values.
     */
    override fun onError(error: CommonDefine.Error, message: String) {
    }
}
