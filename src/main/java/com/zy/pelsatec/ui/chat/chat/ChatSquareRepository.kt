/*
 * Builds the two chat-square POST requests. Each wraps its JSON params with wrapRequestParam,
 * turns them into a JSON request body and emits the parsed GamResponse once. Nothing is sent until
 * a flow is collected, and a network or parse failure reaches the collector as an exception.
 */
package com.zy.pelsatec.ui.chat.chat

import com.drake.net.Net
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.model.responseBean.ChatSquareResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Requests of the chat square. Each flow is cold: the request goes out when it is collected.
 */
internal class ChatSquareRepository : GamRepository() {

    /**
     * 获取广场tabs
     */
    fun querySquareData(): Flow<GamResponse<ChatSquareResponse>> {
        return flow {
            val params = wrapRequestParam("", JSONObject())
            val request = Net.post(HttpManager.buildLiveUrl(270))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<ChatSquareResponse>>())
        }
    }

    /**
     * 获取banner
     */
    fun queryBanners(type: Int): Flow<GamResponse<BannerResponse>> {
        return flow {
            val json = JSONObject()
            // The banner type is the only field sent, and the caller picks which banner set to
            // fetch.
            json.put("type", type)
            val params = wrapRequestParam("appBanner", json)
            val request = Net.post(HttpManager.buildCommonUrl(93))
            request.body = HttpManager.jsonToRequestBody(params)
            emit(request.execute<GamResponse<BannerResponse>>())
        }
    }
}
