/*
 * Lets an admin place another user on a seat. The room id, request id and target user are wrapped
 * under voiceReqDto and posted with the short-timeout client. The reply is converted to
 * GamResponse<Empty> and emitted to the calling flow. Unlike takeSeatRequest, no seat index is
 * sent.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.setKType
import com.drake.net.request.converter
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun FlowCollector<GamResponse<Empty>>.takeUserOnSeatByAdminRequest(
    repo: RoomRepo,
    roomId: String,
    requestId: String,
    userId: String,
) {
    val requestObj = JSONObject().apply {
        put("roomId", roomId)
        put("seq", requestId)
        // targetUserId comes from the caller instead of the current user, which is what separates
        // this from the self-seating request.
        put("targetUserId", userId)
    }
    val wrappedRequest = repo.wrapRequestParam("voiceReqDto", requestObj)
    val httpManager = HttpManager
    val netRequest = Net.post(httpManager.buildVoiceUrl(160)).apply {
        okHttpClient = httpManager.shortTimeOkHttpClient
        body = httpManager.jsonToRequestBody(wrappedRequest)
        // The interceptor runs last inside apply, so it sees the final client and body; with no
        // interceptor configured, this step is skipped.
        NetConfig.requestInterceptor?.interceptor(this)
    }
    // Record the expected response type so the converter can parse into it
    netRequest.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
    val request = netRequest.buildRequest()
    val response = netRequest.okHttpClient.newCall(request).execute()
    // Parsing relies on the KType recorded above. On any failure other than cancellation, the
    // response is closed before the exception leaves.
    val result = try {
        response.request.converter().onConvert<GamResponse<Empty>>(typeOf<GamResponse<Empty>>().javaType, response) as GamResponse<Empty>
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
