/*
 * Sends an admin change to a room's seat mode and emits the server's GamResponse<Empty> to the
 * calling flow. It follows the same wrap, post, convert and emit steps as the two seat requests,
 * differing only in the endpoint number and the body fields.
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
internal suspend fun FlowCollector<GamResponse<Empty>>.updateRoomSeatModeByAdminRequest(
    repo: RoomRepo,
    roomId: String,
    micMode: String,
) {
    val requestObj = JSONObject().apply {
        put("roomId", roomId)
        // micMode is forwarded exactly as given, and no seq is sent, so repeated calls carry no
        // request id to tell them apart.
        put("micMode", micMode)
    }
    val wrappedRequest = repo.wrapRequestParam("voiceReqDto", requestObj)
    val httpManager = HttpManager
    val netRequest = Net.post(httpManager.buildVoiceUrl(158)).apply {
        okHttpClient = httpManager.shortTimeOkHttpClient
        body = httpManager.jsonToRequestBody(wrappedRequest)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    // Record the expected response type so the converter can parse into it
    netRequest.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
    val request = netRequest.buildRequest()
    // A network failure is thrown by execute() before the try block, so it reaches the collector
    // without passing through the converter's error handling.
    val response = netRequest.okHttpClient.newCall(request).execute()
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
