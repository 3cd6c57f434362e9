package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun VoicePartyRepository.optBlackList(
    userId: String?, type: Int,
    onResult: FlowCollector<GamResponse<Empty>>
) {
    val param = JSONObject().apply {
        // likeType stays 4 for every type; only the endpoint changes.
        put("likeType", 4)
        // A null userId makes JSONObject drop targetUserId from the body.
        put("targetUserId", userId)
    }
    // type 1 selects api 18, anything else api 19
    val apiType = if (type == 1) 18 else 19
    param.put("userId", UserInfo.getInstance().userId)
    // Wrapped under "userLike", not "voiceReqDto".
    val requestParam = wrapRequestParam("userLike", param)
    val response = Net.post(HttpManager.buildCommonUrl(apiType)).apply {
        body = HttpManager.jsonToRequestBody(requestParam)
    }.execute<GamResponse<Empty>>()
    onResult.emit(response)
}
