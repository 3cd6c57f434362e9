package com.zy.pelsatec.ui.voiceroom

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.setKType
import com.drake.net.request.converter
import com.tencent.liteav.login.UserInfo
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
fun VoicePartyRepository.getBlackList(page: Int): Flow<GamResponse<Users>> = flow {
    val jsonObject = JSONObject().apply {
        put("curPage", page)
        put("likeType", 4)
        // This is read when the flow is collected, not when getBlackList is called, so it uses the
        // user logged in at that moment.
        put("userId", UserInfo.getInstance().userId)
    }
    val request = wrapRequestParam("userLike", jsonObject)
    val netRequest: com.drake.net.request.BodyRequest = com.drake.net.Net.post(HttpManager.buildCommonUrl(17), null, null)
    netRequest.body = HttpManager.jsonToRequestBody(request)
    // Run the request synchronously and convert the body with the configured converter
    NetConfig.requestInterceptor?.interceptor(netRequest)
    netRequest.okHttpRequest.setKType(typeOf<GamResponse<Users>>())
    val response = netRequest.okHttpClient.newCall(netRequest.buildRequest()).execute()
    val result = try {
        response.request.converter().onConvert<GamResponse<Users>>(typeOf<GamResponse<Users>>().javaType, response) as GamResponse<Users>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
    emit(result)
}
