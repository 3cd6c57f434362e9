/*
 * Used as the cancel callback in ReceivedInviteAction: onError and onSuccess both go on to accept
 * the stored request through agreeRequest, keyed by concatRequestId, so a failed cancel does not
 * stop the acceptance.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine

class AgreeRequestCallback(
    private val fragment: BaseRoomLiveFragment,
    private val request: RoomDefine.Request,
) : RoomDefine.ActionCallback {

    override fun onError(error: CommonDefine.Error?, message: String?) {
        fragment.agreeRequest(fragment.concatRequestId(request), request, true)
    }

    override fun onSuccess() {
        fragment.agreeRequest(fragment.concatRequestId(request), request, true)
    }
}
