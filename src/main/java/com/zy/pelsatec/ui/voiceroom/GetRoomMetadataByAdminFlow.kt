/*
 * Posts a metadata lookup for one party and key, wrapped by the repository under "requestParam",
 * to voice endpoint 55, then emits the one parsed MetaData response.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.MetaData
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * 获取派对房间元数据信息 (POST以及参数封装)
 * 直接传递 partyId 和 key，repository 负责参数处理
 */
internal suspend fun FlowCollector<GamResponse<MetaData>>.getRoomMetadataByAdminFlow(
    partyId: Long,
    key: String,
    repository: VoicePartyRepository
)
{
    val requestData = JSONObject().apply {
        put("partyId", partyId)
        put("key", key)
        // type is always 2 for this call, and callers cannot change it.
        put("type", 2)
    }

    val param = repository.wrapRequestParam("requestParam",requestData)

    // The explicit response type is what drives conversion of the returned body.
    val data: GamResponse<MetaData> = Net.post(HttpManager.buildVoiceUrl(55)).apply {
        json(HttpManager.generateBody(param))
    }.execute()

    emit(data)
}
