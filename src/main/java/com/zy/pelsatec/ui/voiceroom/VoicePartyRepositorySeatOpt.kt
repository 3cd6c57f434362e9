package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun VoicePartyRepository.seatOpt(
    opType: String,
    partyId: Long,
    onResult: FlowCollector<GamResponse<Empty>>
) {
    val param = JSONObject().apply {
        put("opType", opType)
        // partyId goes out as a JSON number here; sendPartyMessage sends it as a string.
        put("partyId", partyId)
    }
    val requestParam = wrapRequestParam("voiceReqDto", param)
    // Posts to voice endpoint 37 and emits its one response.
    val response = Net.post(HttpManager.buildVoiceUrl(37)).apply {
        body = HttpManager.jsonToRequestBody(requestParam)
    }.execute<GamResponse<Empty>>()
    onResult.emit(response)
}
