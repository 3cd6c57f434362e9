package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

/** 结束语音房间 */
internal fun VoicePartyRepository.endParty(
    partyId: Long,
    roomId: String,
    anchorId: String
): Flow<GamResponse<VoiceRoomInfo>> = flow {
    // The party goes out as id, not partyId as in take-seat, and anchorId is sent as partyOwner.
    val data = JSONObject().apply {
        put("partyBiz", "yuliao")
        put("id", partyId)
        put("roomId", roomId)
        put("partyOwner", anchorId)
    }
    val body = wrapRequestParam("voiceReqDto", data)
    val request = Net.post(HttpManager.buildCommonUrl(111)).apply { json(HttpManager.generateBody(body)) }
    // Parsed as VoiceRoomInfo, the same response type as room creation.
    val result = request.execute<GamResponse<VoiceRoomInfo>>()
    emit(result)
}
