package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/** 房主將麥位信息同步到服務器。 */
fun VoicePartyRepository.syncSeat(
    userId: String,
    roomId: String,
): Flow<GamResponse<Empty>> {
    // Nothing here catches errors, so a failing execute reaches the collector instead of being
    // emitted.
    return flow {
        val param = JSONObject().apply {
            put("partyOwner", userId)
            put("roomId", roomId)
        }
        // The wrapper key differs per call; changing it changes the body shape.
        val requestParam = wrapRequestParam("voicePartyInfo", param)
        val response = Net.post(HttpManager.buildCommonUrl(25)).apply {
            body = HttpManager.jsonToRequestBody(requestParam)
        }.execute<GamResponse<Empty>>()
        emit(response)
    }
}
