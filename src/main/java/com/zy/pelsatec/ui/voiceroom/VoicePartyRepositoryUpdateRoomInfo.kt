package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/** 提交房間信息修改（按審核類型）。 */
fun VoicePartyRepository.updateRoomInfo(
    auditType: String,
    content: String,
    userId: String,
): Flow<GamResponse<Empty>> {
    return flow {
        val param = JSONObject().apply {
            // auditType and content are not validated; empty strings are sent as they are.
            put("auditType", auditType)
            put("content", content)
            // partyBiz is fixed to "yuliao" whatever the caller passes.
            put("partyBiz", "yuliao")
            put("partyOwner", userId)
        }
        val requestParam = wrapRequestParam("voiceReqDto", param)
        val response = Net.post(HttpManager.buildCommonUrl(44)).apply {
            body = HttpManager.jsonToRequestBody(requestParam)
        }.execute<GamResponse<Empty>>()
        emit(response)
    }
}
