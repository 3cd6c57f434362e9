package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.RoomRecentMgs
import com.zy.gamlib.base.BaseApplication
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Sends roomId and the current user id to voice endpoint 153.
 */
internal suspend fun VoicePartyRepository.loadRoomHistory(
    roomId: String,
    onResult: FlowCollector<GamResponse<RoomRecentMgs>>
) {
    val param = JSONObject().apply {
        put("roomId", roomId)
        put("userId", BaseApplication.application.getCurrentUserId())
    }
    val requestParam = wrapRequestParam("voiceReqDto", param)
    val response = Net.post(HttpManager.buildVoiceUrl(153)).apply {
        body = HttpManager.jsonToRequestBody(requestParam)
    }.execute<GamResponse<RoomRecentMgs>>()
    // If execute throws, nothing is emitted and the exception reaches the caller.
    onResult.emit(response)
}
