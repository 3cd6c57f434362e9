/*
 * Wraps the room token request for one room in a cold flow that emits exactly one parsed TokenData
 * response per collection, so collecting twice sends two requests.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.zentetec.trtc.talk.room.bean.TokenData
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

fun RoomRepo.roomTokenFlow(
    roomId: String,
) = flow<GamResponse<TokenData>> {
    val json = JSONObject().apply {
        put("roomId", roomId)
    }
    val param = wrapRequestParam("voiceReqDto", json)
    val http = Net.post(HttpManager.buildVoiceUrl(162))
    // Swaps in the shared short-timeout client for this one call before the body is attached.
    http.okHttpClient = HttpManager.shortTimeOkHttpClient
    http.body = HttpManager.jsonToRequestBody(param)
    val response = http.execute<GamResponse<TokenData>>()
    emit(response)
}
