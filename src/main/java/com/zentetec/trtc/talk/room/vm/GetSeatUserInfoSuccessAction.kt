/*
 * Keeps a seat-info response with its callback so that run delivers exactly that response later.
 */
package com.zentetec.trtc.talk.room.vm

import com.zentetec.trtc.talk.room.bean.Seats
import com.zy.pelsatec.network.model.GamResponse

internal class GetSeatUserInfoSuccessAction(
    private val onSuccess: (GamResponse<Seats>) -> Unit,
    private val response: GamResponse<Seats>
) {
    fun run() {
        onSuccess(response)
    }
}
