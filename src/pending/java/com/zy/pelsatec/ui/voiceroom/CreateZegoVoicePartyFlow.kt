package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

/** 创建语音房间（即构引擎） */
internal fun VoicePartyRepository.createZegoVoiceParty(
    type: Int
): Flow<GamResponse<VoiceRoomInfo>> = flow {
    val data = JSONObject().apply {
        put("partyVisible", type)
        put("partyBiz", "yuliao")
    }
    val body = wrapRequestParam("voicePartyInfo", data)
    // Same body as createVoiceParty; only endpoint 110 differs, so keep the two payloads in step.
    val request = Net.post(HttpManager.buildCommonUrl(110)).apply { json(HttpManager.generateBody(body)) }
    val result = request.execute<GamResponse<VoiceRoomInfo>>()
    emit(result)
}
