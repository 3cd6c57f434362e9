package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.zentetec.trtc.talk.room.bean.ApplyEntity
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
 * 获取用户信息
 *
 * @param repo RoomRepo 实例
 * @param userIds 用户ID
 * @param partyId 派对ID
 * @return 结果
 */
@OptIn(ExperimentalStdlibApi::class)
fun getUserInfoFlow(userIds: String, partyId: Long, repo: RoomRepo): Flow<GamResponse<ApplyEntity>> = flow {
    // The flow is cold, so every collect builds and sends this request again; it emits exactly one
    // response or throws.
    val rowData = JSONObject().apply {
        put("userIdList", userIds)
        put("partyId", partyId)
        // The room id is derived from the party id, e.g. partyId 42 gives "VOICE_42".
        put("roomId", "VOICE_$partyId")
        put("partyBiz", "yuliao")
    }
    val bodyJson = repo.wrapRequestParam("voiceReqDto", rowData)
    HttpManager.run {
        val request = Net.post(buildVoiceUrl(145)).apply {
            body = jsonToRequestBody(bodyJson)
        }
        // The interceptor runs before buildRequest, so any change it makes to the request is in
        // the call that is sent.
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<GamResponse<ApplyEntity>>())
        val realRequest = request.buildRequest()
        // execute() blocks the collecting thread until the server answers.
        val okRespon = request.okHttpClient.newCall(realRequest).execute()
        val response = try {
            okRespon.request.converter()
                .onConvert<GamResponse<ApplyEntity>>(typeOf<GamResponse<ApplyEntity>>().javaType, okRespon) as GamResponse<ApplyEntity>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(okRespon, "An unexpected error occurred in the converter", e)
        }
        emit(response)
    }
}
