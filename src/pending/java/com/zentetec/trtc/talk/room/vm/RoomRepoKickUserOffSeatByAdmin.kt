package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.zentetec.trtc.talk.room.bean.Applies
import com.zy.pelsatec.network.HttpManager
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
 * 踢下麦
 *
 * @param repo RoomRepo 实例
 * @param userId 用户ID
 * @param seatIndex 麦位索引
 * @param roomId 房间ID
 * @return 结果
 */
@OptIn(ExperimentalStdlibApi::class)
fun kickUserOffSeatByAdminFlow(userId: String, roomId: String, seatIndex: Int, repo: RoomRepo): Flow<GamResponse<Applies>> = flow {
    val rowData = JSONObject().apply {
        put("roomId", roomId)
        // seatIndex is sent as currMicIndex, and opType is always "off_manage".
        put("currMicIndex", seatIndex)
        put("opType", "off_manage")
        put("targetUserId", userId)
    }
    val bodyJson = repo.wrapRequestParam("voiceReqDto", rowData)
    HttpManager.run {
        val request = Net.post(buildVoiceUrl(154)).apply {
            // The call below is made on request.okHttpClient, so the short-timeout client must be
            // assigned here, before newCall, to take effect.
            okHttpClient = shortTimeOkHttpClient
            body = jsonToRequestBody(bodyJson)
        }
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<GamResponse<Applies>>())
        val realRequest = request.buildRequest()
        val okRespon = request.okHttpClient.newCall(realRequest).execute()
        val response = try {
            okRespon.request.converter()
                .onConvert<GamResponse<Applies>>(typeOf<GamResponse<Applies>>().javaType, okRespon) as GamResponse<Applies>
        } catch (e: CancellationException) {
            // Cancellation passes through as is, so coroutine cancellation still works.
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            // Errors other than cancellation and NetException become a ConvertException that holds
            // the response.
            throw ConvertException(okRespon, "An unexpected error occurred in the converter", e)
        }
        // At most one value is emitted per collection.
        emit(response)
    }
}
