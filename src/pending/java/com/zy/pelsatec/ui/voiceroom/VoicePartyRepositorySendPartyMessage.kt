package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.live.bean.LiveSendMsgResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun VoicePartyRepository.sendPartyMessage(
    partyId: String,
    msg: TUIBarrageModel,
    atUserValue: String?,
    onResult: FlowCollector<GamResponse<LiveSendMsgResponse>>
) {
    // partyId is sent as a string here.
    val param = JSONObject().apply {
        put("partyId", partyId)
        put("content", msg.message)
        // optional fields are only sent when non-empty; extInfo overrides the parameter
        if (!atUserValue.isNullOrEmpty()) {
            put("atUserValue", atUserValue)
        }
        val extAtUserValue: String? = msg.extInfo.get("atUserValue")
        if (!extAtUserValue.isNullOrEmpty()) {
            // Writing the same key replaces the parameter's value: parameter "a" with extInfo "b"
            // sends "b"; with an empty extInfo value it sends "a".
            put("atUserValue", msg.extInfo.get("atUserValue"))
        }
        // atUserId comes only from extInfo; there is no parameter for it.
        val extAtUserId: String? = msg.extInfo.get("atUserId")
        if (!extAtUserId.isNullOrEmpty()) {
            put("atUserId", msg.extInfo.get("atUserId"))
        }
    }
    val requestParam = wrapRequestParam("voiceReqDto", param)
    val response = Net.post(HttpManager.buildVoiceUrl(123)).apply {
        body = HttpManager.jsonToRequestBody(requestParam)
    }.execute<GamResponse<LiveSendMsgResponse>>()
    onResult.emit(response)
}
