package com.zy.pelsatec.ui.voiceroom

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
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
    val netRequest: r8.b_2 = com.drake.net.b_2.F(HttpManager.buildVoiceUrl(130), null, null)
    netRequest.C0(HttpManager.jsonToRequestBody(request))
    // Run the request synchronously and convert the body with the configured converter
    NetConfig.a.i()?.a(netRequest)
    r8.d_2.k(netRequest.o(), typeOf<GamResponse<Users>>())
    val response = netRequest.n().newCall(netRequest.g()).execute()
    val result = try {
        r8.e_2.a(response.request).a(typeOf<GamResponse<Users>>().javaType, response) as GamResponse<Users>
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
