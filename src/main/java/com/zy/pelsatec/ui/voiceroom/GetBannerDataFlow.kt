/*
 * Fetches banner data of a given type and emits the GamResponse<BannerResponse> reply into the
 * flow.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

 internal suspend fun FlowCollector<GamResponse<BannerResponse>>.getBannerDataFlow(
    type: Int,
    repository: VoicePartyRepository,
) {
    val params = JSONObject().apply {
        put("type", type)
    }

    // Unlike the voice-room requests, these params are wrapped under appBanner and posted to a URL
    // from buildCommonUrl rather than buildVoiceUrl.
    val requestBody = repository.wrapRequestParam("appBanner", params)

    val response = Net.post(HttpManager.buildCommonUrl(93)).apply {
        body = HttpManager.jsonToRequestBody(requestBody)
    }.execute<GamResponse<BannerResponse>>()
    emit(response)
}
