/*
 * Sends the room id, join source and source user id to a voice-room endpoint, then emits the
 * GamResponse<Empty> reply into the collecting flow.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

 internal suspend fun FlowCollector<GamResponse<Empty>>.enterMessageFlow(
    roomId: String,
    joinSource: Int,
    sourceUserId: String,
    repository: VoicePartyRepository,
) {
    val params = JSONObject().apply {
        put("roomId", roomId)
        put("joinSource", joinSource)
        put("sourceUserId", sourceUserId)
    }
    // All three fields go to the repository's wrapRequestParam under the voiceReqDto key before
    // the result is turned into a JSON request body.
    val requestBody = repository.wrapRequestParam("voiceReqDto", params)
    val response = Net.post(HttpManager.buildVoiceUrl(132)).apply {
        body = HttpManager.jsonToRequestBody(requestBody)
    }.execute<GamResponse<Empty>>()
    emit(response)
}
