package com.zy.pelsatec.ui.voiceroom

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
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
    val netRequest: r8.b_2 = com.drake.net.b_2.F(HttpManager.buildVoiceUrl(106), null, null)
    netRequest.C0(HttpManager.jsonToRequestBody(request))
    // Run the request synchronously and convert the body with the configured converter
    NetConfig.a.i()?.a(netRequest)
    r8.d_2.k(netRequest.o(), typeOf<GamResponse<GiftResourceResponse>>())
    // OkHttp's execute() blocks, so the collecting thread waits for the whole round trip.
    val response = netRequest.n().newCall(netRequest.g()).execute()
    val result = try {
        // Keep this type and the cast in step. The cast checks only GamResponse, not its type
        // argument.
        r8.e_2.a(response.request)
            .a(typeOf<GamResponse<GiftResourceResponse>>().javaType, response) as GamResponse<GiftResourceResponse>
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
