/*
 * Each collection of the returned flow posts the room id once and emits the parsed seat list for
 * that room as its only value. Failures reach the collector.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.zentetec.trtc.talk.room.bean.SeatDatas
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

fun RoomRepo.seatListFlow(
    roomId: String,
) = flow<GamResponse<SeatDatas>> {
    val json = JSONObject().apply {
        put("roomId", roomId)
    }
    val param = wrapRequestParam("voiceReqDto", json)
    // Only the endpoint number and the response type differ from the seat application request.
    val http = Net.post(HttpManager.buildVoiceUrl(155))
    http.okHttpClient = HttpManager.shortTimeOkHttpClient
    http.body = HttpManager.jsonToRequestBody(param)
    val response = http.execute<GamResponse<SeatDatas>>()
    emit(response)
}
