/*
 * Fetches party info for a single id as a one-shot cold flow, emitting one parsed Seats response
 * per collection.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.zentetec.trtc.talk.room.bean.Seats
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

fun RoomRepo.seatUserInfoFlow(
    id: String,
) = flow<GamResponse<Seats>> {
    val json = JSONObject().apply {
        put("id", id)
    }
    // Unlike the other room calls, the payload is wrapped under voicePartyInfo and the default
    // client is kept rather than the short-timeout one.
    val param = wrapRequestParam("voicePartyInfo", json)
    val http = Net.post(HttpManager.buildVoiceUrl(24))
    http.body = HttpManager.jsonToRequestBody(param)
    val response = http.execute<GamResponse<Seats>>()
    emit(response)
}
