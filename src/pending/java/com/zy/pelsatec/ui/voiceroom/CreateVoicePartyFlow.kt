package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

/** 创建语音房间 */
internal fun VoicePartyRepository.createVoiceParty(
    type: Int
): Flow<GamResponse<VoiceRoomInfo>> = flow {
    val data = JSONObject().apply {
        put("partyVisible", type)
        put("partyBiz", "yuliao")
    }
    // Wrapped under voicePartyInfo, not under the voiceReqDto key that the take-seat and end calls
    // use.
    val body = wrapRequestParam("voicePartyInfo", data)
    // Endpoint 10; the Zego variant sends this same body to 110.
    val request = Net.post(HttpManager.buildCommonUrl(10)).apply { json(HttpManager.generateBody(body)) }
    val result = request.execute<GamResponse<VoiceRoomInfo>>()
    emit(result)
}
