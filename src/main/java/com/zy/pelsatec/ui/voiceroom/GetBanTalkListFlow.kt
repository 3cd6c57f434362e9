/*
 * Requests one page of the party's ban-talk list and emits the GamResponse<UsersBanTalk> reply
 * into the caller's flow.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.UsersBanTalk
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

 internal suspend fun FlowCollector<GamResponse<UsersBanTalk>>.getBanTalkListFlow(
    partyId: Long,
    page: Int,
    repository: VoicePartyRepository,
) {
    val params = JSONObject().apply {
        put("partyId", partyId)
        // The page size is fixed at 30, so callers choose only which page to fetch through
        // currentPage, not how many entries it asks for.
        put("pageSize", 30)
        put("currentPage", page)
    }

    val requestBody = repository.wrapRequestParam("voiceReqDto", params)

    val response = Net.post(HttpManager.buildVoiceUrl(119)).apply {
        body = HttpManager.jsonToRequestBody(requestBody)
    }.execute<GamResponse<UsersBanTalk>>()
    emit(response)
}
