/*
 * Builds a cold flow that posts the target user and party to the voice URL built from 39 and emits
 * one GamResponse<Empty>. Nothing runs until collection, and the call then blocks the collecting
 * thread. Errors surface as exceptions thrown from collect rather than as emitted values.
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
fun reportGhostMicFlow(
    repo: RoomRepo,
    userId: String,
    partyId: Long,
) = flow {
    val requestData = JSONObject().apply {
        // The caller's userId goes out under the key toUid, with partyId as a JSON number, inside
        // the voiceReqDto wrapper built below.
        put("toUid", userId)
        put("partyId", partyId)
    }
    val requestBody = repo.wrapRequestParam("voiceReqDto", requestData)
    val request = Net.post(HttpManager.buildVoiceUrl(39))
    request.body = HttpManager.jsonToRequestBody(requestBody)
    // The interceptor has to run before buildRequest, because later changes to the builder would
    // not reach the call.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
    // Run the call synchronously and convert the body to GamResponse<Empty>
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    // CancellationException is rethrown first so coroutine cancellation is not turned into a
    // ConvertException. NetException and other errors close the response before propagating, and
    // other errors are wrapped.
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
