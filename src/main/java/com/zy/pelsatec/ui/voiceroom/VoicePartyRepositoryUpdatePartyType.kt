package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/** 更新派對的可見性。 */
fun VoicePartyRepository.updatePartyType(
    partyId: Long,
    partyVisible: Int,
): Flow<GamResponse<Empty>> {
    // Each collection sends a fresh request, so collect once per change.
    return flow {
        val param = JSONObject().apply {
            put("partyId", partyId)
            // partyVisible is sent unchecked; any Int goes out as is.
            put("partyVisible", partyVisible)
        }
        val requestParam = wrapRequestParam("voiceReqDto", param)
        val response = Net.post(HttpManager.buildCommonUrl(49)).apply {
            body = HttpManager.jsonToRequestBody(requestParam)
        }.execute<GamResponse<Empty>>()
        emit(response)
    }
}
