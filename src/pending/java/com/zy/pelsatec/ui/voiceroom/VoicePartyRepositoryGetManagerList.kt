package com.zy.pelsatec.ui.voiceroom

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.setKType
import com.drake.net.request.converter
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.voiceroom.bean.Users
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
fun VoicePartyRepository.getManagerList(partyId: Long,page: Int): Flow<GamResponse<Users>> = flow {
    val jsonObject = JSONObject().apply {
        put("partyId", partyId)
        // The page size is fixed at 30, so callers only choose the page.
        put("pageSize", 30)
        put("currentPage", page)
    }
    val request = wrapRequestParam("voiceReqDto", jsonObject)
    val netRequest: com.drake.net.request.BodyRequest = com.drake.net.Net.post(HttpManager.buildVoiceUrl(130), null, null)
    netRequest.body = HttpManager.jsonToRequestBody(request)
    // Run the request synchronously and convert the body with the configured converter
    NetConfig.requestInterceptor?.interceptor(netRequest)
    netRequest.okHttpRequest.setKType(typeOf<GamResponse<Users>>())
    val response = netRequest.okHttpClient.newCall(netRequest.buildRequest()).execute()
    val result = try {
        response.request.converter().onConvert<GamResponse<Users>>(typeOf<GamResponse<Users>>().javaType, response) as GamResponse<Users>
    } catch (e: CancellationException) {
        // Cancellation is rethrown untouched. Wrapping it would turn a cancelled collect into a
        // reported conversion error.
        throw e
    } catch (e: NetException) {
        // NetException passes through as-is, so callers can still match on its specific subtype.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
    emit(result)
}
