/*
 * Builds a cold flow that, when collected, posts an opType and partyId to the voice URL built from
 * 35 and emits one converted GamResponse<Empty>. The request is assembled step by step and run as
 * a blocking OkHttp call on the collecting thread. Failures are thrown out of the flow instead of
 * being emitted.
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
fun notifyServerSeatOptFlow(
    repo: RoomRepo,
    opType: String,
    partyId: Long,
) = flow {
    val voicePartyInfo = JSONObject().apply {
        put("opType", opType)
        put("partyId", partyId)
    }
    val requestBody = repo.wrapRequestParam("voicePartyInfo", voicePartyInfo)
    val request = Net.post(HttpManager.buildVoiceUrl(35))
    request.body = HttpManager.jsonToRequestBody(requestBody)
    // The global interceptor runs before buildRequest, so whatever it changes is part of the
    // request actually sent. The step is skipped when no interceptor is set.
    NetConfig.requestInterceptor?.interceptor(request)
    // The target type is stored on the builder because the converter is later reached through
    // response.request, which carries what was set here.
    request.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
    // Run the call synchronously and convert the body to GamResponse<Empty>
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    // Cancellation passes through untouched. NetException is rethrown as it is. Any other error is
    // wrapped in ConvertException with the response attached. Both non-cancellation paths close
    // the response first.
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
    // Only a converted result is emitted, once, and then the flow completes.
    emit(result)
}
