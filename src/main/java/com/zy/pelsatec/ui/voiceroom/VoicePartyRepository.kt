/*
 * Builds the HTTP calls behind the voice party screens. Each public method returns a cold Flow, so
 * no request is sent until the flow is collected, and each collection sends a fresh one. Payload
 * fields go into a JSONObject, which is handed with a wrapper key to wrapRequestParam from
 * GamRepository, then posted to a URL that HttpManager builds from a numeric code. Most methods
 * use Net's execute or HttpManager's request helpers; the paged list and gift calls instead drive
 * OkHttp by hand with the configured interceptor and converter, and several methods hand their
 * whole flow body to helper functions. The class declares no fields of its own, and reads the
 * current user id from UserInfo or BaseApplication when a payload needs it.
 */
package com.zy.pelsatec.ui.voiceroom

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
import com.zy.gamlib.base.BaseApplication
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.model.responseBean.BannerResponse
import com.zy.pelsatec.model.responseBean.GiftResourceResponse
import com.zy.pelsatec.model.responseBean.LiveRoomResponse
import com.zy.pelsatec.model.responseBean.SendGiftResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.pelsatec.ui.live.bean.LiveSendMsgResponse
import com.zy.pelsatec.ui.voiceroom.bean.MetaData
import com.zy.pelsatec.ui.voiceroom.bean.OnlineMembers
import com.zy.pelsatec.ui.voiceroom.bean.RoomRecentMgs
import com.zy.pelsatec.ui.voiceroom.bean.Users
import com.zy.pelsatec.ui.voiceroom.bean.UsersBanTalk
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyList
import com.zy.pelsatec.ui.voiceroom.bean.VoicePartyResponse
import com.zy.pelsatec.ui.voiceroom.bean.VoiceRoomInfo
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

class VoicePartyRepository : GamRepository() {

    /** 创建语音房间 */
    fun createVoiceParty(
        type: Int
    ): Flow<GamResponse<VoiceRoomInfo>> = flow {
        // partyVisible takes the caller's type as given, while partyBiz is fixed to yuliao, the
        // same value sent by createZegoVoiceParty, updateRoomInfo, searchMyParty, endParty and
        // getPartyOwnerInfo.
        val data = JSONObject().apply {
            put("partyVisible", type)
            put("partyBiz", "yuliao")
        }
        val body = wrapRequestParam("voicePartyInfo", data)
        // Unlike most calls here, the body is set through json() with the output of
        // HttpManager.generateBody instead of through jsonToRequestBody; execute then runs
        // synchronously inside the flow and converts into the requested GamResponse type.
        val request = Net.post(HttpManager.buildCommonUrl(10)).apply { json(HttpManager.generateBody(body)) }
        val result = request.execute<GamResponse<VoiceRoomInfo>>()
        emit(result)
    }

    /** 创建语音房间（即构引擎） */
    fun createZegoVoiceParty(
        type: Int
    ): Flow<GamResponse<VoiceRoomInfo>> = flow {
        val data = JSONObject().apply {
            put("partyVisible", type)
            put("partyBiz", "yuliao")
        }
        val body = wrapRequestParam("voicePartyInfo", data)
        // Same payload and wrapper as createVoiceParty; only the common URL code differs, 110
        // instead of 10.
        val request = Net.post(HttpManager.buildCommonUrl(110)).apply { json(HttpManager.generateBody(body)) }
        val result = request.execute<GamResponse<VoiceRoomInfo>>()
        emit(result)
    }
    fun enterParty(partyId: Long): Flow<GamResponse<VoiceRoomInfo>> = flow {
        // The flow body has no emit of its own, so whatever is emitted comes from enterPartyFlow,
        // which runs only when the flow is collected.
        enterPartyFlow(partyId, this@VoicePartyRepository)
    }

    /**
     * The opt-in is needed for KType.javaType, which the converter call below uses to get a Java
     * Type from typeOf.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun getOnlineUserList(roomId: String, partyId: Long, page: Int): Flow<GamResponse<OnlineMembers>> = flow {
        val jsonObject = JSONObject().apply {
            put("roomId", roomId)
            put("partyId",partyId)
            put("currentPage",page)
            // Page size is fixed at 20 and page goes through as given, so page 3 asks for the
            // third block of 20 members.
            put("pageSize",20)
        }
        val request = wrapRequestParam("voiceReqDto", jsonObject)
        // Net.post with null arguments only builds the BodyRequest; nothing is sent until the
        // OkHttp call below, which is why the interceptor and type tag are applied by hand first.
        val netRequest: com.drake.net.request.BodyRequest = Net.post(HttpManager.buildVoiceUrl(118), null, null)
        netRequest.body = HttpManager.jsonToRequestBody(request)
        // Run the request synchronously and convert the body with the configured converter
        NetConfig.requestInterceptor?.interceptor(netRequest)
        // The target type is stored on the request builder, so it must be set before buildRequest;
        // the converter is later looked up from response.request, the request built here.
        netRequest.okHttpRequest.setKType(typeOf<GamResponse<OnlineMembers>>())
        // A network failure throws from execute() before the try block, so no response exists yet
        // to close on that path.
        val response = netRequest.okHttpClient.newCall(netRequest.buildRequest()).execute()
        val result = try {
            response.request.converter()
                .onConvert<GamResponse<OnlineMembers>>(typeOf<GamResponse<OnlineMembers>>().javaType, response) as GamResponse<OnlineMembers>
        } catch (e: CancellationException) {
            // Rethrown unchanged so coroutine cancellation is not caught by the Throwable branch
            // and turned into a ConvertException.
            throw e
        } catch (e: NetException) {
            // A NetException already describes the failure, so it is passed on after the response
            // body is closed.
            response.close()
            throw e
        } catch (e: Throwable) {
            response.close()
            // Any other error is wrapped together with the response, so the caller gets one
            // exception type that still carries the HTTP response.
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
        emit(result)
    }

    fun getBannerData(type: Int): Flow<GamResponse<BannerResponse>> {
        return flow {
            getBannerDataFlow(type, this@VoicePartyRepository)
        }
    }

    fun seatOpt(opType: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        // opType is sent as the given string, and the request goes to voice URL code 37.
        val param = JSONObject().apply {
            put("opType", opType)
            put("partyId", partyId)
        }
        val requestParam = wrapRequestParam("voiceReqDto", param)
        val response = Net.post(HttpManager.buildVoiceUrl(37)).apply {
            body = HttpManager.jsonToRequestBody(requestParam)
        }.execute<GamResponse<Empty>>()
        emit(response)
    }

    /**
     * The engine room of a live party is missing (engine error 100004): asks the server to make it
     * again (voice 171 under voiceReqDto, a code this app and the backend stand-in agree on).
     */
    fun requestRoomJoin(partyId: Long, roomId: String, anchorId: String): Flow<GamResponse<Any?>> = flow {
        val param = JSONObject().apply {
            put("partyId", partyId)
            put("roomId", roomId)
            put("partyOwner", anchorId)
        }
        val response = Net.post(HttpManager.buildVoiceUrl(171)).apply {
            body = HttpManager.jsonToRequestBody(wrapRequestParam("voiceReqDto", param))
        }.execute<GamResponse<Any?>>()
        // The data part is parsed as Any?, so it has no typed model and only the wrapper's own
        // fields can be read without a cast.
        emit(response)
    }

    /** 房主將麥位信息同步到服務器。 */
    fun syncSeat(
        userId: String,
        roomId: String,
    ): Flow<GamResponse<Empty>> {
        return flow {
            // Only the owner and room ids are sent, under voicePartyInfo to common URL code 25;
            // the payload has no seat details.
            val param = JSONObject().apply {
                put("partyOwner", userId)
                put("roomId", roomId)
            }
            val requestParam = wrapRequestParam("voicePartyInfo", param)
            val response = Net.post(HttpManager.buildCommonUrl(25)).apply {
                body = HttpManager.jsonToRequestBody(requestParam)
            }.execute<GamResponse<Empty>>()
            emit(response)
        }
    }

    fun getUserCardData(toUserId: String, liveId: String): Flow<GamResponse<VoicePartyResponse>> {
        return flow {
            getUserCardDataFlow(toUserId, liveId, this@VoicePartyRepository)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getManagerList(partyId: Long,page: Int): Flow<GamResponse<Users>> = flow {
        val jsonObject = JSONObject().apply {
            put("partyId", partyId)
            // Same hand-driven pipeline as getOnlineUserList, but with page size 30, no roomId and
            // voice URL code 130.
            put("pageSize", 30)
            put("currentPage", page)
        }
        val request = wrapRequestParam("voiceReqDto", jsonObject)
        val netRequest: com.drake.net.request.BodyRequest = Net.post(HttpManager.buildVoiceUrl(130), null, null)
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
            response.close()
            throw e
        } catch (e: Throwable) {
            response.close()
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
        emit(result)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getBlackList(page: Int): Flow<GamResponse<Users>> = flow {
        val jsonObject = JSONObject().apply {
            // Pages by curPage with no page size field, unlike the other list calls; likeType 4 is
            // the same value optBlackList writes.
            put("curPage", page)
            put("likeType", 4)
            put("userId", UserInfo.getInstance().userId)
        }
        val request = wrapRequestParam("userLike", jsonObject)
        // Posted to common URL code 17 through the same manual interceptor, type tag and converter
        // steps as getOnlineUserList.
        val netRequest: com.drake.net.request.BodyRequest = Net.post(HttpManager.buildCommonUrl(17), null, null)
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
            response.close()
            throw e
        } catch (e: Throwable) {
            response.close()
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
        emit(result)
    }

    fun optBlackList(userId: String, type: Int): Flow<GamResponse<Empty>> = flow {
        val param = JSONObject().apply {
            put("likeType", 4)
            // The userId parameter is the target and is sent as targetUserId; the userId field is
            // always the current UserInfo user.
            put("targetUserId", userId)
        }
        // type 1 selects api 18, anything else api 19
        val apiType = if (type == 1) 18 else 19
        // Added after the URL code is picked; the order has no effect on the payload.
        param.put("userId", UserInfo.getInstance().userId)
        val requestParam = wrapRequestParam("userLike", param)
        val response = Net.post(HttpManager.buildCommonUrl(apiType)).apply {
            body = HttpManager.jsonToRequestBody(requestParam)
        }.execute<GamResponse<Empty>>()
        emit(response)
    }

    /** 提交房間信息修改（按審核類型）。 */
    fun updateRoomInfo(
        auditType: String,
        content: String,
        userId: String,
    ): Flow<GamResponse<Empty>> {
        return flow {
            val param = JSONObject().apply {
                // auditType and content go through unchanged, and the caller's userId is sent as
                // partyOwner; the request goes to common URL code 44.
                put("auditType", auditType)
                put("content", content)
                put("partyBiz", "yuliao")
                put("partyOwner", userId)
            }
            val requestParam = wrapRequestParam("voiceReqDto", param)
            val response = Net.post(HttpManager.buildCommonUrl(44)).apply {
                body = HttpManager.jsonToRequestBody(requestParam)
            }.execute<GamResponse<Empty>>()
            emit(response)
        }
    }

    fun getPartyList(page: Int, partyVisible: Int = 0): Flow<GamResponse<VoicePartyResponse>> {
        return flow {
            // The helper takes visibility before page, the reverse of this method's parameter
            // order; partyVisible defaults to 0.
            getPartyListFlow(partyVisible, page, this@VoicePartyRepository)
        }
    }

    fun searchMyParty(): Flow<GamResponse<VoicePartyList>> = flow {

        val requestBean = wrapRequestParam("voiceReqDto", JSONObject().apply {
            put("partyBiz", "yuliao")
        })

        // HttpManager.instance.request takes the inner data type, here VoicePartyList, plus code
        // 148, rather than a URL.
        emit(HttpManager.instance.request<VoicePartyList>(148, requestBean))

    }

    fun uploadPartyOnlineTime(roomId: String, dataNum: Int): Flow<GamResponse<Empty>> = flow {
        val requestBody = JSONObject().apply {
            put("roomId", roomId)
            put("dataNum", dataNum)
            // dataType is always 1; dataNum is sent as given, and the wrapper key is requestParam
            // rather than voiceReqDto.
            put("dataType", 1)
        }
        val requestParam = wrapRequestParam("requestParam", requestBody)

        // Synchronous call to API endpoint 54; the result is converted to GamResponse<Empty>
        val request = Net.post(HttpManager.buildCommonUrl(54))
        request.body = HttpManager.jsonToRequestBody(requestParam)
        val response = request.execute<GamResponse<Empty>>()

        emit(response)
    }

    fun loadRoomHistory(roomId: String): Flow<GamResponse<RoomRecentMgs>> = flow {
        val param = JSONObject().apply {
            put("roomId", roomId)
            // The user id comes from BaseApplication here, whereas getBlackList, optBlackList and
            // getGiftData read it from UserInfo.
            put("userId", BaseApplication.application.getCurrentUserId())
        }
        val requestParam = wrapRequestParam("voiceReqDto", param)
        val response = Net.post(HttpManager.buildVoiceUrl(153)).apply {
            body = HttpManager.jsonToRequestBody(requestParam)
        }.execute<GamResponse<RoomRecentMgs>>()
        emit(response)
    }

    fun enterMessage(
        roomId: String,
        joinSource: Int,
        sourceUserId: String
    ): Flow<GamResponse<Empty>> = flow {
        // Emission is left to enterMessageFlow, which gets all three arguments unchanged.
        enterMessageFlow(roomId, joinSource, sourceUserId, this@VoicePartyRepository)
    }

    fun likeSomeOne(userId: String, partyId: Long, interestType: Int): Flow<GamResponse<Empty>> = flow {
        // Emission is left to likeSomeOneFlow; interestType is forwarded unchanged.
        likeSomeOneFlow(userId, partyId, interestType, this@VoicePartyRepository)
    }

    /** 结束语音房间 */
    fun endParty(
        partyId: Long,
        roomId: String,
        anchorId: String
    ): Flow<GamResponse<VoiceRoomInfo>> = flow {
        val data = JSONObject().apply {
            put("partyBiz", "yuliao")
            // The party id is sent under the key id, not partyId as in the other payloads.
            put("id", partyId)
            put("roomId", roomId)
            put("partyOwner", anchorId)
        }
        val body = wrapRequestParam("voiceReqDto", data)
        // Uses the same json() body style as createVoiceParty, on common URL code 111, and parses
        // the reply as VoiceRoomInfo.
        val request = Net.post(HttpManager.buildCommonUrl(111)).apply { json(HttpManager.generateBody(body)) }
        val result = request.execute<GamResponse<VoiceRoomInfo>>()
        emit(result)
    }

    fun endPartyData(partyId: Long): Flow<GamResponse<VoiceRoomInfo>> {
        return flow {
            // Takes only partyId, unlike endParty; the request and emission come from
            // endPartyDataFlow.
            endPartyDataFlow(partyId, this@VoicePartyRepository)
        }
    }


    fun sendGift(body: JSONObject): Flow<GamResponse<SendGiftResponse>> = flow {

        // The caller builds the whole gift payload; it is only wrapped under sendIM and sent with
        // code 107.
        val requestBean = wrapRequestParam("sendIM", body)

        emit(HttpManager.instance.request<SendGiftResponse>(107, requestBean))

    }

    fun sendPropGift(body: JSONObject): Flow<GamResponse<SendGiftResponse>> = flow {

        val requestBean = wrapRequestParam("sendIM", body)

        // Same sendIM wrapper as sendGift, but sent with code 8.
        emit(HttpManager.instance.request<SendGiftResponse>(8, requestBean))

    }

    fun getLikerList(
    ): Flow<GamResponse<LiveRoomResponse>> = flow {

        val v = JSONObject()
        v.put("scene", "VOICE")

        // requestLive is given the full GamResponse type, whereas HttpManager.instance.request is
        // given only the inner data type.
        emit(
            HttpManager.LiveRequests.requestLive<GamResponse<LiveRoomResponse>>(
                65,
                wrapRequestParam("liveReq", v),
            )
        )
    }

    fun getRecentParty(): Flow<GamResponse<VoicePartyResponse>> = flow {

        val requestBean = wrapRequestParam("", JSONObject())

        // Adds no fields of its own and parses the reply as the same VoicePartyResponse used by
        // getPartyList.
        emit(HttpManager.instance.request<VoicePartyResponse>(147, requestBean))

    }

    fun getPartyOwnerInfo(): Flow<GamResponse<VoiceRoomInfo>> = flow {

        // No owner id is passed; only partyBiz is sent, under voicePartyInfo with code 9.
        val requestBean = wrapRequestParam("voicePartyInfo", JSONObject().apply {
            put("partyBiz", "yuliao")
        })

        emit(HttpManager.instance.request<VoiceRoomInfo>(9, requestBean))

    }

    fun shareRoom(body: JSONObject): Flow<GamResponse<Empty>> = flow {

        // The caller supplies the whole share payload, wrapped under voiceReqDto and sent with
        // code 29.
        val requestBean = wrapRequestParam("voiceReqDto", body)

        emit(HttpManager.instance.request<Empty>(29, requestBean))

    }

    fun sendPartyMessage(msg: TUIBarrageModel, atUserValue: String?,partyId: String?): Flow<GamResponse<LiveSendMsgResponse>> = flow {
        val param = JSONObject().apply {
            // With Android's org.json, putting a null value removes the key, so a null partyId is
            // left out of the payload.
            put("partyId", partyId)
            put("content", msg.message)
            // optional fields are only sent when non-empty; extInfo overrides the parameter
            if (!atUserValue.isNullOrEmpty()) {
                put("atUserValue", atUserValue)
            }
            // The extInfo value replaces the parameter only when non-empty: with atUserValue a and
            // an empty extInfo entry, a is sent.
            val extAtUserValue: String? = msg.extInfo.get("atUserValue")
            if (!extAtUserValue.isNullOrEmpty()) {
                put("atUserValue", msg.extInfo.get("atUserValue"))
            }
            val extAtUserId: String? = msg.extInfo.get("atUserId")
            if (!extAtUserId.isNullOrEmpty()) {
                // atUserId can only come from extInfo; there is no parameter for it.
                put("atUserId", msg.extInfo.get("atUserId"))
            }
        }
        val requestParam = wrapRequestParam("voiceReqDto", param)
        // Posted to voice URL code 123 and parsed as LiveSendMsgResponse.
        val response = Net.post(HttpManager.buildVoiceUrl(123)).apply {
            body = HttpManager.jsonToRequestBody(requestParam)
        }.execute<GamResponse<LiveSendMsgResponse>>()
        emit(response)
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getGiftData(anchorId: String): Flow<GamResponse<GiftResourceResponse>> = flow{
        val jsonObject = JSONObject().apply {
            // giftType 14 is fixed and showPositions is sent as the string 1, together with the
            // current user and the given anchor; the request then takes the same hand-driven path
            // as getOnlineUserList, on voice URL code 106.
            put("giftType", 14)
            put("userId", UserInfo.getInstance().userId)
            put("showPositions", "1")
            put("anchorId", anchorId)
        }
        val request = wrapRequestParam("gift", jsonObject)
        val netRequest: com.drake.net.request.BodyRequest = Net.post(HttpManager.buildVoiceUrl(106), null, null)
        netRequest.body = HttpManager.jsonToRequestBody(request)
        // Run the request synchronously and convert the body with the configured converter
        NetConfig.requestInterceptor?.interceptor(netRequest)
        netRequest.okHttpRequest.setKType(typeOf<GamResponse<GiftResourceResponse>>())
        val response = netRequest.okHttpClient.newCall(netRequest.buildRequest()).execute()
        val result = try {
            response.request.converter()
                .onConvert<GamResponse<GiftResourceResponse>>(typeOf<GamResponse<GiftResourceResponse>>().javaType, response) as GamResponse<GiftResourceResponse>
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            response.close()
            throw e
        } catch (e: Throwable) {
            response.close()
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
        emit(result)
    }

    fun getBanTalkList(partyId: Long, page: Int): Flow<GamResponse<UsersBanTalk>> {
        return flow {
            // Emission is left to getBanTalkListFlow, which gets partyId and page unchanged.
            getBanTalkListFlow(partyId, page, this@VoicePartyRepository)
        }
    }

    fun getRoomMetadataByAdmin(partyId: Long, key: String): Flow<GamResponse<MetaData>> {
        return flow {
            // Emission is left to getRoomMetadataByAdminFlow, which gets partyId and key
            // unchanged.
            getRoomMetadataByAdminFlow(partyId, key, this@VoicePartyRepository)
        }
    }

    /** 管理員修改房間基礎屬性。 */
    fun setRoomMetadataByAdmin(
        partyId: Long,
        key: String,
        value: String,
    ): Flow<GamResponse<Empty>> {
        return flow {
            // The value is sent under data with type fixed at 1, wrapped under requestParam and
            // sent to common URL code 55.
            val param = JSONObject().apply {
                put("partyId", partyId)
                put("key", key)
                put("type", 1)
                put("data", value)
            }
            val requestParam = wrapRequestParam("requestParam", param)
            val response = Net.post(HttpManager.buildCommonUrl(55)).apply {
                body = HttpManager.jsonToRequestBody(requestParam)
            }.execute<GamResponse<Empty>>()
            emit(response)
        }
    }

    /** 更新派對的可見性。 */
    fun updatePartyType(
        partyId: Long,
        partyVisible: Int,
    ): Flow<GamResponse<Empty>> {
        return flow {
            // Uses the same partyVisible field that createVoiceParty fills from its type argument,
            // posted to common URL code 49.
            val param = JSONObject().apply {
                put("partyId", partyId)
                put("partyVisible", partyVisible)
            }
            val requestParam = wrapRequestParam("voiceReqDto", param)
            val response = Net.post(HttpManager.buildCommonUrl(49)).apply {
                body = HttpManager.jsonToRequestBody(requestParam)
            }.execute<GamResponse<Empty>>()
            emit(response)
        }
    }
}
