package com.zy.pelsatec.ui.voiceroom

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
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
    val netRequest: r8.b_2 = com.drake.net.b_2.F(HttpManager.buildCommonUrl(17), null, null)
    netRequest.C0(HttpManager.jsonToRequestBody(request))
    // Run the request synchronously and convert the body with the configured converter
    NetConfig.a.i()?.a(netRequest)
    r8.d_2.k(netRequest.o(), typeOf<GamResponse<Users>>())
    val response = netRequest.n().newCall(netRequest.g()).execute()
    val result = try {
        r8.e_2.a(response.request).a(typeOf<GamResponse<Users>>().javaType, response) as GamResponse<Users>
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
    emit(result)
}
