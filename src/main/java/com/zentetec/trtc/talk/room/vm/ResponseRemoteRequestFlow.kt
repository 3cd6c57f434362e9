/*
 * Builds a cold flow that answers a remote request with agree or refuse on the voice URL built
 * from 156 and emits one GamResponse<Empty>. It has the same body layout and short-timeout client
 * as the invite response, differing only in the endpoint number. Collection blocks on the OkHttp
 * call, and failures are thrown.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import com.drake.net.request.setKType
import com.drake.net.request.converter

@OptIn(ExperimentalStdlibApi::class)
fun responseRemoteRequestFlow(
    repo: RoomRepo,
    roomId: String,
    requestId: String,
    agree: Boolean,
) = flow {
    val requestData = JSONObject().apply {
        put("roomId", roomId)
        put("seq", requestId)
        // With agree = false the payload carries opType 2, and with true it carries 1. requestId
        // is sent as seq.
        put("opType", if (agree) 1 else 2)
    }
    val requestBody = repo.wrapRequestParam("voiceReqDto", requestData)
    val request = Net.post(HttpManager.buildVoiceUrl(156))
    // This replacement must happen before the call is built, or the default client's timeouts
    // would apply.
    request.okHttpClient = HttpManager.shortTimeOkHttpClient
    request.body = HttpManager.jsonToRequestBody(requestBody)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
    // Run the call synchronously and convert the body to GamResponse<Empty>
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    // The catch order matters: CancellationException is handled first so it is never wrapped.
    // NetException keeps its type, and other throwables become ConvertException after the response
    // is closed.
    val result = try {
        response.request.converter()
            .onConvert<GamResponse<Empty>>(typeOf<GamResponse<Empty>>().javaType, response) as GamResponse<Empty>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        response.close()
        throw e
    } catch (e: Throwable) {
        response.close()
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
    emit(result)
}
