/*
 * Builds the party-list query as JSON, has the repository wrap it under "voiceReqDto", posts it to
 * voice endpoint 112 and emits the single parsed response to the collector.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * 获取用户派对列表 (POST以及参数封装)
 * 直接传递 partyVisible 和 page，repository 负责参数处理
 */
internal suspend fun FlowCollector<GamResponse<VoicePartyResponse>>.getPartyListFlow(
    partyVisible: Int,
    page: Int,
    repository: VoicePartyRepository
)
{
    val requestData = JSONObject().apply {
        put("partyVisible", partyVisible)
        // partyBiz is fixed here, so callers only choose visibility and page.
        put("partyBiz", "yuliao")
        put("pageNum", page)
    }

    val param = repository.wrapRequestParam("voiceReqDto",requestData)
    // Blocking call; the response is converted to the declared type
    val data: GamResponse<VoicePartyResponse> = Net.post(HttpManager.buildVoiceUrl(112)).apply {
        json(HttpManager.generateBody(param))
    }.execute()
    // Emitted exactly once; if execute throws, this line is skipped and the error reaches the
    // collector.
    emit(data)
}
