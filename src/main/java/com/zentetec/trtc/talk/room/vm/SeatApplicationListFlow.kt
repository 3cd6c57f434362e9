/*
 * Returns a cold flow that, when collected, posts the room id and emits one response holding the
 * pending seat applications for that room. Errors from the call reach the collector.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.zentetec.trtc.talk.room.bean.Applies
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

fun RoomRepo.seatApplicationListFlow(
    roomId: String,
) = flow<GamResponse<Applies>> {
    val json = JSONObject().apply {
        put("roomId", roomId)
    }
    val param = wrapRequestParam("voiceReqDto", json)
    val http = Net.post(HttpManager.buildVoiceUrl(157))
    // Like the token and seat list calls, this one uses the short-timeout client.
    http.okHttpClient = HttpManager.shortTimeOkHttpClient
    http.body = HttpManager.jsonToRequestBody(param)
    val response = http.execute<GamResponse<Applies>>()
    emit(response)
}
