/*
 * Sends a user-card request carrying the target user and live IDs, wrapped under "liveReq", to
 * live endpoint 4 rather than a voice endpoint, and emits the response parsed as
 * VoicePartyResponse.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * 获取用户卡片数据 (POST以及参数封装)
 * 直接传递 toUserId, liveId，repository 负责参数处理
 */
internal suspend fun FlowCollector<GamResponse<VoicePartyResponse>>.getUserCardDataFlow(
    toUserId: String,
    liveId: String,
    repository: VoicePartyRepository
)
{
    val requestData = JSONObject().apply {
        put("toUserId", toUserId)
        put("liveId", liveId)
    }
    val param = repository.wrapRequestParam("liveReq",requestData)

    val data: GamResponse<VoicePartyResponse> = Net.post(HttpManager.buildLiveUrl(4)).apply {
        json(HttpManager.generateBody(param))
    }.execute()
    // One emission per collection; a request exception skips it.
    emit(data)
}
