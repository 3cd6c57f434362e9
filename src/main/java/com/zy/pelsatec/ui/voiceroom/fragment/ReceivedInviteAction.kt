/*
 * Accepts a received take-seat invite after closing its dialog.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zy.pelsatec.ui.voiceroom.dialog.ReceivedInviteTakeSeatDialog

internal class ReceivedInviteAction(
    private val dialog: ReceivedInviteTakeSeatDialog,
    private val fragment: BaseRoomLiveFragment,
    private val request: RoomDefine.Request,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        // 如果处于申请上麦状态，需要先撤销申请，然后再接受对方的邀请
        fragment.requestTakeSeat?.run {
            fragment.voiceRoomManager.voiceRoom.cancelRequest(requestId, AgreeRequestCallback(fragment, request))
        } ?: fragment.agreeRequest(fragment.concatRequestId(request), request, true)
    }
}
