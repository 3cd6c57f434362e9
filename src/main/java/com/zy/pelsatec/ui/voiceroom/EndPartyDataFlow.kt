/*
 * Posts a party id to a voice-room endpoint and emits the parsed GamResponse<VoiceRoomInfo> once
 * into the calling flow, suspending until the request finishes.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

 internal suspend fun FlowCollector<GamResponse<VoiceRoomInfo>>.endPartyDataFlow(
    partyId: Long,
    repository: VoicePartyRepository,
) {
    val params = JSONObject().apply {
        // The id is sent as a string with a VOICE_ prefix, so partyId 42 becomes "VOICE_42".
        put("roomId", "VOICE_${partyId}")
    }

    val requestBody = repository.wrapRequestParam("voiceReqDto", params)

    val response = Net.post(HttpManager.buildVoiceUrl(133)).apply {
        body = HttpManager.jsonToRequestBody(requestBody)
    }.execute<GamResponse<VoiceRoomInfo>>()
    emit(response)
}
