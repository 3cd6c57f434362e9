/*
 * Binds one response to its success callback so that a later call to run delivers that response
 * unchanged.
 */
package com.zentetec.trtc.talk.room.vm

import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse

internal class DisableSendingMessageByAdminSuccessAction(
    private val onSuccess: (GamResponse<Empty>) -> Unit,
    private val response: GamResponse<Empty>
) {
    fun run() {
        onSuccess(response)
    }
}
