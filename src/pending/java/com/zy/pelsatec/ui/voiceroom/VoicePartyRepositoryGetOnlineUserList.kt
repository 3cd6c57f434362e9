package com.zy.pelsatec.ui.voiceroom

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.setKType
import com.drake.net.request.converter
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.OnlineMembers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
fun VoicePartyRepository.getOnlineUserList(roomId: String, partyId: Long, page: Int): Flow<GamResponse<OnlineMembers>> = flow {
    val jsonObject = JSONObject().apply {
        put("roomId", roomId)
        put("partyId",partyId)
        put("currentPage",page)
        put("pageSize",20)
    }
    val request = wrapRequestParam("voiceReqDto", jsonObject)
    val netRequest: com.drake.net.request.BodyRequest = com.drake.net.Net.post(HttpManager.buildVoiceUrl(118), null, null)
    netRequest.body = HttpManager.jsonToRequestBody(request)
    // Run the request synchronously and convert the body with the configured converter
    NetConfig.requestInterceptor?.interceptor(netRequest)
    netRequest.okHttpRequest.setKType(typeOf<GamResponse<OnlineMembers>>())
    // This blocks the collecting thread until the server answers or the call fails.
    val response = netRequest.okHttpClient.newCall(netRequest.buildRequest()).execute()
    val result = try {
        response.request.converter()
            .onConvert<GamResponse<OnlineMembers>>(typeOf<GamResponse<OnlineMembers>>().javaType, response) as GamResponse<OnlineMembers>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Non-network failures become ConvertException that carries the raw response.
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
    emit(result)
}
