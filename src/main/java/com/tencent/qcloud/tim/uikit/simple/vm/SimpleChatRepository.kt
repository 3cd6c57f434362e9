/*
 * Builds the chat-related network calls. Each method puts its arguments into a JSONObject, wraps
 * it with wrapRequestParam under a method-name string, and posts it to an IM or live URL picked by
 * a numeric code. It then emits the parsed GamResponse. Every method returns a cold flow, so no
 * request is sent until the flow is collected, and each new collection sends it again. The methods
 * share no state and can be called in any order.
 */
package com.tencent.qcloud.tim.uikit.simple.vm

import com.drake.net.Net
import com.tencent.qcloud.tim.uikit.modules.message.AirdropDetails
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import com.zy.pelsatec.m.GamRepository

/**
 * 聊天仓库层
 */
class SimpleChatRepository : GamRepository() {

    /**
     * 接受真心话
     */
    fun acceptTruth(
        toUserId: String,
        formUserId: String,
        type: Int,
        qMsgKey: String,
        qMsgTime: String,
        content: String
    ) = flow {
        // The JSON keys are sent exactly as written here, so renaming a key changes the body the
        // server receives.
        val data = JSONObject().apply {
            put("toUserId", toUserId)
            put("formUserId", formUserId)
            put("type", type)
            put("qMsgKey", qMsgKey)
            put("qMsgTime", qMsgTime)
            put("content", content)
        }
        // acceptTruth and acceptChatterBoxes both wrap under "sendIM". They differ only in the URL
        // code (101 versus 102) and in sending content versus userQuestionList.
        val requestParam = wrapRequestParam("sendIM", data)
        val request = Net.post(HttpManager.buildImUrl(101))
        request.body = HttpManager.jsonToRequestBody(requestParam)
        // The request runs inside the flow's collecting coroutine and its result is emitted once.
        // If execute throws, the exception reaches the collector and nothing is emitted.
        val response = request.execute<GamResponse<Empty>>()
        emit(response)
    }

    fun acceptChatterBoxes(
        toUserId: String,
        formUserId: String,
        type : Int,
        qMsgKey: String,
        qMsgTime: String,
        userQuestionList: String
    ) = flow {
        val data = JSONObject().apply {
            put("toUserId", toUserId)
            put("formUserId", formUserId)
            put("type", type)
            put("qMsgKey", qMsgKey)
            put("qMsgTime", qMsgTime)
            put("userQuestionList", userQuestionList)
        }
        val requestParam = wrapRequestParam("sendIM", data)
        val request = Net.post(HttpManager.buildImUrl(102))
        request.body = HttpManager.jsonToRequestBody(requestParam)
        val response = request.execute<GamResponse<Empty>>()
        emit(response)
    }

    /**
     * 获取广场tabs
     */
    fun querySquareTab() = flow {
        // No arguments are needed, so an empty JSONObject is wrapped with an empty name, and a
        // body is still posted.
        val emptyRequestParam = wrapRequestParam("", JSONObject())
        val request = Net.post(HttpManager.buildLiveUrl(270))
        request.body = HttpManager.jsonToRequestBody(emptyRequestParam)
        val response = request.execute<GamResponse<SquareTabs>>()
        emit(response)
    }

    /**
     * 加入广场聊天室
     */
    fun joinSquareChat(familyId: String) = flow {
        val data = JSONObject().apply {
            put("familyId", familyId)
        }
        val requestParam = wrapRequestParam("", data)
        val request = Net.post(HttpManager.buildLiveUrl(273))
        request.body = HttpManager.jsonToRequestBody(requestParam)
        val response = request.execute<GamResponse<SquareTabs>>()
        emit(response)
    }

    /**
     * 获取空投详情
     */
    fun getAirDropDetails(bagId: String) = flow {
        val data = JSONObject().apply {
            put("bagId", bagId)
        }
        // Both airdrop calls wrap under "requestParam" rather than "sendIM" or an empty name, and
        // both parse the reply as AirdropDetails.
        val requestParam = wrapRequestParam("requestParam", data)
        val request = Net.post(HttpManager.buildLiveUrl(280))
        request.body = HttpManager.jsonToRequestBody(requestParam)
        val response = request.execute<GamResponse<AirdropDetails>>()
        emit(response)
    }

    /**
     * 获取空投值
     */
    fun getAirDrop(bagId: String, isGetUsable : Boolean) = flow {
        val data = JSONObject().apply {
            put("bagId", bagId)
            // isGetUsable is stored as a JSON boolean, not as a string.
            put("isGetUsable", isGetUsable)
        }
        val requestParam = wrapRequestParam("requestParam", data)
        val request = Net.post(HttpManager.buildLiveUrl(279))
        request.body = HttpManager.jsonToRequestBody(requestParam)
        val response = request.execute<GamResponse<AirdropDetails>>()
        emit(response)
    }

    companion object {
        private const val TAG = "SimpleRepository"
    }
}
