/*
 * Builds a cold flow that, on each collection, posts a timed mute request for one user in a party
 * room and emits the single parsed response. Nothing is sent until collection starts.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

fun RoomRepo.disableSendingMessageByAdminFlow(
    roomId: String,
    ownerId: String,
    seconds: Int,
    userId: String,
    partyId: Long,
    type: Int
) = flow<GamResponse<Empty>> {

    // The seconds argument goes into muteTime unchanged, and ownerId is sent as partyOwner.
    val json = JSONObject().apply {
        put("roomId", roomId)
        put("partyOwner", ownerId)
        put("muteTime", seconds)
        put("toUid", userId)
        put("partyId", partyId)
        put("type", type)
    }
    val param = wrapRequestParam("voiceReqDto", json)
    val http = Net.post(HttpManager.buildVoiceUrl(120))
    http.body = HttpManager.jsonToRequestBody(param)
    // Runs the request synchronously on the collecting coroutine
    val response = http.execute<GamResponse<Empty>>()
    // Nothing here catches errors, so a failure in execute reaches the collector instead of being
    // emitted.
    emit(response)
}
