/*
 * Asks the server to seat the current user at a chosen seat and emits the parsed
 * GamResponse<TakeSeatResult> into the calling flow. A JSON body is wrapped by
 * RoomRepo.wrapRequestParam under voiceReqDto and posted through Net with HttpManager's
 * short-timeout OkHttp client. The reply is then decoded by the converter attached to the request.
 * Failures are thrown rather than emitted, so the collector only ever receives converted results.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.setKType
import com.drake.net.request.converter
import com.zentetec.trtc.talk.room.bean.TakeSeatResult
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.BaseApplication
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun FlowCollector<GamResponse<TakeSeatResult>>.takeSeatRequest(
    repo: RoomRepo,
    roomId: String,
    seatIndex: Int,
    requestId: String
) {
    val requestObj = JSONObject().apply {
        put("roomId", roomId)
        put("currMicIndex", seatIndex)
        // opType is fixed and targetUserId is always the current user, so this call can only seat
        // the caller; seq carries requestId.
        put("opType", "on_myself")
        put("seq", requestId)
        put("targetUserId", BaseApplication.application.getCurrentUserId())
    }
    val wrappedRequest = repo.wrapRequestParam("voiceReqDto", requestObj)
    val httpManager = HttpManager
    val netRequest = Net.post(httpManager.buildVoiceUrl(154)).apply {
        okHttpClient = httpManager.shortTimeOkHttpClient
        body = httpManager.jsonToRequestBody(wrappedRequest)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    // Record the expected response type so the converter can parse into it
    netRequest.okHttpRequest.setKType(typeOf<GamResponse<TakeSeatResult>>())
    val request = netRequest.buildRequest()
    // execute() is synchronous, so the coroutine's thread is held until OkHttp returns a response
    // or throws an IOException.
    val response = netRequest.okHttpClient.newCall(request).execute()
    val result = try {
        response.request.converter().onConvert<GamResponse<TakeSeatResult>>(typeOf<GamResponse<TakeSeatResult>>().javaType, response) as GamResponse<TakeSeatResult>
    } catch (ce: CancellationException) {
        throw ce
    } catch (ne: NetException) {
        response.close()
        throw ne
    } catch (t: Throwable) {
        response.close()
        throw ConvertException(response, "An unexpected error occurred in the converter", t)
    }
    emit(result)
}
