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
 * @param repo RoomRepo 实例
 * @param userId 用户ID
 * @param partyId 派对ID
 * @return 结果
 */
@OptIn(ExperimentalStdlibApi::class)
fun kickOutOfRoomV2Flow(userId: String, partyId: Long, repo: RoomRepo): Flow<GamResponse<Empty>> = flow {
    // Each collection of this cold flow posts the kick request again.
    val rowData = JSONObject().apply {
        put("toUid", userId)
        put("partyId", partyId)
    }
    val bodyJson = repo.wrapRequestParam("voiceReqDto", rowData)
    HttpManager.run {
        val request = Net.post(buildVoiceUrl(35)).apply {
            body = jsonToRequestBody(bodyJson)
        }
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
        val realRequest = request.buildRequest()
        // execute() blocks, so this flow has to be collected off the main thread.
        val okRespon = request.okHttpClient.newCall(realRequest).execute()
        val response = try {
            okRespon.request.converter()
                .onConvert<GamResponse<Empty>>(typeOf<GamResponse<Empty>>().javaType, okRespon) as GamResponse<Empty>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            // A NetException keeps its own type, so callers can tell network or server errors
            // apart from converter crashes.
            throw e
        } catch (e: Throwable) {
            // Only unexpected errors are wrapped here, with the response attached for inspection.
            throw ConvertException(okRespon, "An unexpected error occurred in the converter", e)
        }
        emit(response)
    }
}
