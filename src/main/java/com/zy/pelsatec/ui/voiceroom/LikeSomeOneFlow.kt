/*
 * Posts a like for a party, with an interest type, wrapped under "voiceReqDto", to voice endpoint
 * 36, and emits the response whose payload is the Empty model.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * 点赞某人 (POST以及参数封装)
 * 直接传递 userId, partyId, interestType，repository 负责参数处理
 */
internal suspend fun FlowCollector<GamResponse<Empty>>.likeSomeOneFlow(
    userId:String,
    partyId:Long,
    interestType:Int,
    repository: VoicePartyRepository
){
    val requestData = JSONObject().apply {
        // The userId argument is sent under the "partyOwner" field name.
        put("partyOwner", userId)
        put("partyId", partyId)
        put("interestType", interestType)
    }
    val param = repository.wrapRequestParam("voiceReqDto",requestData)

    val data: GamResponse<Empty> = Net.post(HttpManager.buildVoiceUrl(36)).apply {
        json(HttpManager.generateBody(param))
    }.execute()
    // Emitted once; an exception from execute propagates before this line.
    emit(data)

}
