package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import com.drake.net.request.setKType
import com.drake.net.request.converter

/**
 * 踢出房间
 *
 * @param repo RoomRepo 实例
 * @param userId 用户ID
 * @param partyId 派对ID
 * @return 结果
 */
@OptIn(ExperimentalStdlibApi::class)
fun kickOutOfRoomEventV3Flow(userId: String, partyId: Long, repo: RoomRepo): Flow<GamResponse<Empty>> = flow {
    val rowData = JSONObject().apply {
        put("toUid", userId)
        put("partyId", partyId)
    }
    val bodyJson = repo.wrapRequestParam("voiceReqDto", rowData)
    HttpManager.run {
        val request = Net.post(buildVoiceUrl(52)).apply {
            body = jsonToRequestBody(bodyJson)
        }
        // This must run before buildRequest, or the interceptor's changes would not reach the
        // request that is sent.
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
        val realRequest = request.buildRequest()
        // This is a synchronous call, so the collector's thread waits here for the whole round
        // trip.
        val okRespon = request.okHttpClient.newCall(realRequest).execute()
        val response = try {
            okRespon.request.converter()
                .onConvert<GamResponse<Empty>>(typeOf<GamResponse<Empty>>().javaType, okRespon) as GamResponse<Empty>
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged, so a cancelled coroutine is not reported as a
            // converter failure.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            // Any error other than cancellation or NetException is wrapped in a ConvertException
            // that carries the raw response.
            throw ConvertException(okRespon, "An unexpected error occurred in the converter", e)
        }
        emit(response)
    }
}
