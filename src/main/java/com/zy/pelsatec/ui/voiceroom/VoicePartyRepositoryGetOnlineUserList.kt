package com.zy.pelsatec.ui.voiceroom

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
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
    val netRequest: r8.b_2 = com.drake.net.b_2.F(HttpManager.buildVoiceUrl(118), null, null)
    netRequest.C0(HttpManager.jsonToRequestBody(request))
    // Run the request synchronously and convert the body with the configured converter
    NetConfig.a.i()?.a(netRequest)
    r8.d_2.k(netRequest.o(), typeOf<GamResponse<OnlineMembers>>())
    // This blocks the collecting thread until the server answers or the call fails.
    val response = netRequest.n().newCall(netRequest.g()).execute()
    val result = try {
        r8.e_2.a(response.request)
            .a(typeOf<GamResponse<OnlineMembers>>().javaType, response) as GamResponse<OnlineMembers>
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
