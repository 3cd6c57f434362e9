/*
 * Posts a numeric party id to a voice-room endpoint and emits the resulting
 * GamResponse<VoiceRoomInfo> into the flow.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

 internal suspend fun FlowCollector<GamResponse<VoiceRoomInfo>>.enterPartyFlow(
    partyId: Long,
    repository: VoicePartyRepository,
) {
    val params = JSONObject().apply {
        // Unlike endPartyDataFlow, the id is sent as a plain number under partyId, not as a
        // prefixed roomId string.
        put("partyId", partyId)
    }

    val requestBody = repository.wrapRequestParam("voiceReqDto", params)
    val response = Net.post(HttpManager.buildVoiceUrl(115)).apply {
        body = HttpManager.jsonToRequestBody(requestBody)
    }.execute<GamResponse<VoiceRoomInfo>>()
    emit(response)
}
