package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/** 管理員修改房間基礎屬性。 */
fun VoicePartyRepository.setRoomMetadataByAdmin(
    partyId: Long,
    key: String,
    value: String,
): Flow<GamResponse<Empty>> {
    // Cold flow: the POST runs only when collected and again on each collection, emitting exactly
    // one response.
    return flow {
        val param = JSONObject().apply {
            put("partyId", partyId)
            put("key", key)
            // type is always 1; callers cannot choose it.
            put("type", 1)
            put("data", value)
        }
        val requestParam = wrapRequestParam("requestParam", param)
        val response = Net.post(HttpManager.buildCommonUrl(55)).apply {
            body = HttpManager.jsonToRequestBody(requestParam)
        }.execute<GamResponse<Empty>>()
        emit(response)
    }
}
