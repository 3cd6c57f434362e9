package com.zy.pelsatec.m

import com.blankj.utilcode.util.LogUtils
import com.drake.net.Net
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * App-wide repository for requests made outside any screen (e.g. from a worker's timer).
 */
class GlobalGamRepository private constructor() : GamRepository() {

    /**
     * Reports [dataNum] seconds spent in the party room [roomId] (request 54, the same body as
     * VoicePartyRepository.uploadPartyOnlineTime). Sent at once and blocking on the calling
     * thread; a failure is logged and gives null, so a timer calling this keeps running.
     */
    fun uploadPartyOnlineTime(roomId: String, dataNum: Int): GamResponse<Empty>? {
        val requestBody = JSONObject().apply {
            put("roomId", roomId)
            put("dataNum", dataNum)
            put("dataType", 1)
        }
        val requestParam = wrapRequestParam("requestParam", requestBody)
        return try {
            val request = Net.post(HttpManager.buildCommonUrl(54))
            request.body = HttpManager.jsonToRequestBody(requestParam)
            request.execute<GamResponse<Empty>>()
        } catch (e: Exception) {
            LogUtils.e("uploadPartyOnlineTime failed: ${e.message}")
            null
        }
    }

    /**
     * Tells the server how creating the engine room of party [partyId] went ([status] 0 created, 4
     * failed), with its visibility [visible] (voice request 170 under "voiceReqDto").
     */
    fun syncPartyStatus(partyId: Long, status: Int, visible: Int): Flow<GamResponse<Empty>> = flow {
        val requestBody = JSONObject().apply {
            put("partyId", partyId)
            put("status", status)
            put("visible", visible)
        }
        val request = Net.post(HttpManager.buildVoiceUrl(170))
        request.body = HttpManager.jsonToRequestBody(wrapRequestParam("voiceReqDto", requestBody))
        emit(request.execute<GamResponse<Empty>>())
    }

    companion object {
        private val shared: GlobalGamRepository by lazy { GlobalGamRepository() }

        @JvmStatic
        fun getInstance(): GlobalGamRepository = shared
    }
}
