package com.zy.pelsatec.ui.voiceroom

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.setKType
import com.drake.net.request.converter
import com.tencent.liteav.login.UserInfo
import com.zy.pelsatec.model.responseBean.GiftResourceResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
fun VoicePartyRepository.getGiftData(anchorId: String): Flow<GamResponse<GiftResourceResponse>> = flow{
    val jsonObject = JSONObject().apply {
        put("giftType", 14)
        put("userId", UserInfo.getInstance().userId)
        put("showPositions", "1")
        put("anchorId", anchorId)
    }
    val request = wrapRequestParam("gift", jsonObject)
    val netRequest: com.drake.net.request.BodyRequest = com.drake.net.Net.post(HttpManager.buildVoiceUrl(106), null, null)
    netRequest.body = HttpManager.jsonToRequestBody(request)
    // Run the request synchronously and convert the body with the configured converter
    NetConfig.requestInterceptor?.interceptor(netRequest)
    netRequest.okHttpRequest.setKType(typeOf<GamResponse<GiftResourceResponse>>())
    // OkHttp's execute() blocks, so the collecting thread waits for the whole round trip.
    val response = netRequest.okHttpClient.newCall(netRequest.buildRequest()).execute()
    val result = try {
        // Keep this type and the cast in step. The cast checks only GamResponse, not its type
        // argument.
        response.request.converter()
            .onConvert<GamResponse<GiftResourceResponse>>(typeOf<GamResponse<GiftResourceResponse>>().javaType, response) as GamResponse<GiftResourceResponse>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is wrapped together with the response, so callers see one
        // exception type.
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
    emit(result)
}
