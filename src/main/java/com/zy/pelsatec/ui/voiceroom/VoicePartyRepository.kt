package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

class VoicePartyRepository {

    /**
     * The flow is cold: nothing is sent until it is collected, and each collection uploads again.
     */
    fun uploadPartyOnlineTime(roomId: String, dataNum: Int): Flow<GamResponse<Empty>> = flow {
        val requestBody = JSONObject().apply {
            put("roomId", roomId)
            put("dataNum", dataNum)
            put("dataType", 1)
        }
        // The fields are sent nested, e.g. {"requestParam":{"roomId":…,"dataNum":…,"dataType":1}}.
        val requestParam = wrapRequestParam("requestParam", requestBody)

        // Synchronous call to API endpoint 54; the result is converted to GamResponse<Empty>
        val request = Net.post(HttpManager.buildCommonUrl(54))
        request.body = HttpManager.jsonToRequestBody(requestParam)
        val response = request.execute<GamResponse<Empty>>()

        emit(response)
    }

    fun wrapRequestParam(key: String, value: JSONObject): JSONObject {
        return JSONObject().put(key, value)
    }
}
