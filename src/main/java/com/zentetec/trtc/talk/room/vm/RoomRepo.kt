/*
 * Wraps the voice-room HTTP calls (seats, bans, kicks, tokens, member lists) as cold Flows that
 * each send one POST and emit a single GamResponse. Nothing goes out until a collector collects,
 * and each collection sends a new request. If the call or its conversion throws, the exception
 * reaches the collector and nothing is emitted. Most methods use Net's execute, but four of them
 * run the OkHttp call by hand through the request interceptor, type tagging and converter. The
 * class keeps no state between calls.
 */
package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.zentetec.trtc.talk.room.bean.Applies
import com.zentetec.trtc.talk.room.bean.ApplyEntity
import com.zentetec.trtc.talk.room.bean.SeatDatas
import com.zentetec.trtc.talk.room.bean.Seats
import com.zentetec.trtc.talk.room.bean.TakeSeatResult
import com.zentetec.trtc.talk.room.bean.TokenData
import com.zy.gamlib.base.BaseApplication
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Shared helpers such as wrapRequestParam come from GamRepository. The class adds no fields, so
 * one instance can serve several callers at once.
 */
class RoomRepo : GamRepository() {

    /**
     * The current user from BaseApplication becomes userId and the argument becomes targetUserId.
     * The request goes to common URL 18 rather than a voice URL.
     */
    fun addToBlackList(userId: String, type: Int): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("userId", BaseApplication.application.getCurrentUserId())
        params.put("targetUserId", userId)
        // blacklisting is sent to the server as like type 4
        params.put("likeType", 4)
        // Unlike the plain-path methods, the voice and common endpoints receive the params passed
        // through wrapRequestParam under a named key instead of as a bare object.
        val body = wrapRequestParam("userLike", params)
        val request = Net.post(HttpManager.buildCommonUrl(18))
        request.body = HttpManager.jsonToRequestBody(body)
        emit(request.execute<GamResponse<Empty>>())
    }

    /**
     * The caller's requestId is sent as "seq", as it is in takeSeat and the two response methods.
     * This is the only method that attaches HttpManager.getHeaders() explicitly.
     */
    fun cancelRequest(requestId: String, roomId: String): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seq", requestId)
        val body = wrapRequestParam("voiceReqDto", params)
        val request = Net.post(HttpManager.buildVoiceUrl(159))
        request.setHeaders(HttpManager.getHeaders())
        request.body = HttpManager.jsonToRequestBody(body)
        emit(request.execute<GamResponse<Empty>>())
    }

    fun changeUserRole(userId: String, partyId: Long, ownerId: String, type: Int): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        // the server addresses voice rooms as VOICE_<partyId>
        params.put("roomId", "VOICE_$partyId")
        params.put("toUid", userId)
        params.put("partyOwner", ownerId)
        params.put("type", type)
        val body = wrapRequestParam("voiceReqDto", params)
        val request = Net.post(HttpManager.buildVoiceUrl(131))
        request.body = HttpManager.jsonToRequestBody(body)
        emit(request.execute<GamResponse<Empty>>())
    }

    /**
     * Both roomId and partyId are sent as given. They are not cross-checked here, so the caller
     * must pass values for the same room.
     */
    fun disableSendingMessageByAdmin(roomId: String, partyId: Long, ownerId: String, userId: String, seconds: Int, type: Int): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("partyOwner", ownerId)
        params.put("seconds", seconds)
        params.put("toUid", userId)
        params.put("partyId", partyId)
        params.put("type", type)
        // This uses a relative path, not a built voice URL, and the params are not wrapped.
        val request = Net.post("changeUserRole/v2")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    /**
     * The only input is the room id, and the server's TokenData comes back inside the GamResponse.
     */
    fun getRoomToken(roomID: String): Flow<GamResponse<TokenData>> = flow {
        val params = JSONObject()
        params.put("roomId", roomID)
        val request = Net.post("roomToken")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<TokenData>>())
    }

    fun getSeatApplicationList(roomId: String): Flow<GamResponse<Applies>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        val request = Net.post("roomAdmin/applicationList")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Applies>>())
    }

    /**
     * The server returns the seat list as SeatDatas for the given room.
     */
    fun getSeatList(roomId: String): Flow<GamResponse<SeatDatas>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        val request = Net.post("voiceDinePartySeat")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<SeatDatas>>())
    }

    /**
     * The single seat record is looked up by its id, not by room.
     */
    fun getSeatUserInfo(id: String): Flow<GamResponse<Seats>> = flow {
        val params = JSONObject()
        params.put("id", id)
        val request = Net.post("voiceDinePartySeatUser")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Seats>>())
    }

    /**
     * The opt-in is needed because KType.javaType, used to hand the converter a Java Type, is
     * marked experimental in the standard library.
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun getUserInfo(partyId: Long, userIds: String): Flow<GamResponse<ApplyEntity>> = flow {
        val rowData = JSONObject().apply {
            put("userIdList", userIds)
            put("partyId", partyId)
            // For partyId 1234 this sends roomId "VOICE_1234" next to the numeric partyId.
            put("roomId", "VOICE_$partyId")
            put("partyBiz", "yuliao")
        }
        val bodyJson = wrapRequestParam("voiceReqDto", rowData)
        // Running inside HttpManager lets buildVoiceUrl, jsonToRequestBody and
        // shortTimeOkHttpClient resolve without a prefix.
        HttpManager.run {
            val request = Net.post(buildVoiceUrl(145)).apply {
                body = jsonToRequestBody(bodyJson)
            }
            // Net's execute is bypassed here, so the globally configured request interceptor, if
            // any, is invoked by hand before the request is built.
            NetConfig.requestInterceptor?.interceptor(request)
            // The target type is stored on the OkHttp request so that a converter reading it knows
            // to produce GamResponse<ApplyEntity>.
            request.okHttpRequest.setKType(typeOf<GamResponse<ApplyEntity>>())
            val realRequest = request.buildRequest()
            // The OkHttp call runs synchronously and blocks the collecting thread until a response
            // or an IO failure. The flow does not change dispatcher itself.
            val okRespon = request.okHttpClient.newCall(realRequest).execute()
            // Because of the cast to a non-null type, a null conversion result would throw inside
            // this try and end up wrapped as a ConvertException.
            val response = try {
                okRespon.request.converter()
                    .onConvert<GamResponse<ApplyEntity>>(typeOf<GamResponse<ApplyEntity>>().javaType, okRespon) as GamResponse<ApplyEntity>
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                okRespon.close()
                throw e
            } catch (e: Throwable) {
                okRespon.close()
                throw ConvertException(okRespon, "An unexpected error occurred in the converter", e)
            }
            emit(response)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun kickOutOfRoomEventV3(userId: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        val rowData = JSONObject().apply {
            put("toUid", userId)
            put("partyId", partyId)
        }
        val bodyJson = wrapRequestParam("voiceReqDto", rowData)
        HttpManager.run {
            val request = Net.post(buildVoiceUrl(52)).apply {
                body = jsonToRequestBody(bodyJson)
            }
            NetConfig.requestInterceptor?.interceptor(request)
            request.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
            val realRequest = request.buildRequest()
            val okRespon = request.okHttpClient.newCall(realRequest).execute()
            val response = try {
                okRespon.request.converter()
                    .onConvert<GamResponse<Empty>>(typeOf<GamResponse<Empty>>().javaType, okRespon) as GamResponse<Empty>
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                okRespon.close()
                throw e
            } catch (e: Throwable) {
                okRespon.close()
                throw ConvertException(okRespon, "An unexpected error occurred in the converter", e)
            }
            emit(response)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun kickOutOfRoomV2(userId: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        val rowData = JSONObject().apply {
            put("toUid", userId)
            put("partyId", partyId)
        }
        val bodyJson = wrapRequestParam("voiceReqDto", rowData)
        HttpManager.run {
            val request = Net.post(buildVoiceUrl(35)).apply {
                body = jsonToRequestBody(bodyJson)
            }
            NetConfig.requestInterceptor?.interceptor(request)
            request.okHttpRequest.setKType(typeOf<GamResponse<Empty>>())
            val realRequest = request.buildRequest()
            val okRespon = request.okHttpClient.newCall(realRequest).execute()
            val response = try {
                okRespon.request.converter()
                    .onConvert<GamResponse<Empty>>(typeOf<GamResponse<Empty>>().javaType, okRespon) as GamResponse<Empty>
            } catch (e: CancellationException) {
                throw e
            } catch (e: NetException) {
                okRespon.close()
                throw e
            } catch (e: Throwable) {
                okRespon.close()
                throw ConvertException(okRespon, "An unexpected error occurred in the converter", e)
            }
            emit(response)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun kickUserOffSeatByAdmin(roomId: String, seatIndex: Int, userId: String?): Flow<GamResponse<Applies>> = flow {
        val rowData = JSONObject().apply {
            put("roomId", roomId)
            put("currMicIndex", seatIndex)
            put("opType", "off_manage")
            put("targetUserId", userId)
        }
        val bodyJson = wrapRequestParam("voiceReqDto", rowData)
        HttpManager.run {
            val request = Net.post(buildVoiceUrl(154)).apply {
                // The client is swapped before newCall, which reads request.okHttpClient, so this
                // call uses the short-timeout client.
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
                throw e
            } catch (e: NetException) {
                okRespon.close()
                throw e
            } catch (e: Throwable) {
                okRespon.close()
                throw ConvertException(okRespon, "An unexpected error occurred in the converter", e)
            }
            emit(response)
        }
    }

    /**
     * This overload posts the plain roomId and seatIndex to a named path. The two-argument
     * leaveSeat below uses voice endpoint 154 instead.
     */
    fun leaveSeat(roomId: String, seatIndex: Int, timeout: Int): Flow<GamResponse<Applies>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seatIndex", seatIndex)
        val request = Net.post("offVoiceDinePartySeatUser")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Applies>>())
    }

    /**
     * This sends the same userIdList, partyId and partyBiz as getUserInfo, but without roomId, to
     * voice endpoint 45 through Net's execute.
     */
    fun loadApplyTakeSeatList(userIds: String, partyId: Long): Flow<GamResponse<ApplyEntity>> {
        return flow {
            val params = JSONObject()
            with(params){
                put("userIdList", userIds)
                put("partyId", partyId)
                put("partyBiz", "yuliao")
            }
            val voiceReqDto = wrapRequestParam("voiceReqDto",params)
            val result = Net.post(HttpManager.buildVoiceUrl(45)).apply {
                // The body is set through json(generateBody(...)) rather than body =
                // jsonToRequestBody(...) as in the plain-path methods.
                json(HttpManager.generateBody(voiceReqDto))
            }.execute<GamResponse<ApplyEntity>>()
            emit(result)
        }
    }

    /**
     * This overload sends isLock as a boolean field. The three-argument overload instead encodes
     * it as an opType string on endpoint 154.
     */
    fun lockSeatByAdmin(roomId: String, seatIndex: Int, timeout: Int, isLock: Boolean): Flow<GamResponse<Applies>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seatIndex", seatIndex)
        params.put("isLock", isLock)
        val request = Net.post("roomAdmin/lockMic")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Applies>>())
    }

    fun moveSeat(roomId: String, seatIndex: Int, timeout: Int): Flow<GamResponse<Applies>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seatIndex", seatIndex)
        val request = Net.post("moveOnVoiceDinePartyGroup")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Applies>>())
    }

    /**
     * The opType string is forwarded as given, with no check against known values.
     */
    fun notifyServerSeatOpt(opType: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("opType", opType)
        params.put("partyId", partyId)
        val request = Net.post("notifierServerSeatOpt")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    /**
     * The reported userId comes from the caller, not from the current session.
     */
    fun reportGhostMic(userId: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("userId", userId)
        params.put("partyId", partyId)
        val request = Net.post("ghostMic")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    /**
     * The body matches responseRemoteRequest exactly, and only the path differs. agree carries the
     * user's accept or refuse answer.
     */
    fun responseRemoteInviteOnMicRequest(requestId: String, roomId: String, agree: Boolean): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seq", requestId)
        params.put("agree", agree)
        val request = Net.post("responseRemoteInviteOnMicRequest")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    fun responseRemoteRequest(requestId: String, roomId: String, agree: Boolean): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seq", requestId)
        params.put("agree", agree)
        val request = Net.post("responseRemoteRequest")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    /**
     * The requestId travels as "seq" alongside the seat index, and the result is parsed as
     * TakeSeatResult.
     */
    fun takeSeat(requestId: String, roomId: String, seatIndex: Int, timeout: Int): Flow<GamResponse<TakeSeatResult>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seatIndex", seatIndex)
        params.put("seq", requestId)
        val request = Net.post("voiceDinePartySeatUser/v6")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<TakeSeatResult>>())
    }

    /**
     * The userId argument is the user placed on the seat, and the request sequence is sent as
     * "seq".
     */
    fun takeUserOnSeatByAdmin(requestId: String, roomId: String, userId: String): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seq", requestId)
        params.put("userId", userId)
        val request = Net.post("roomAdmin/kickMic/v2")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    /**
     * micMode is sent verbatim as a string for the room.
     */
    fun updateRoomSeatModeByAdmin(roomId: String, micMode: String): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("micMode", micMode)
        val request = Net.post("alterVoiceDineParty")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    /**
     * The lock flag becomes an opType on voice endpoint 154, which this overload shares with
     * kickUserOffSeatByAdmin, leaveSeat and moveSeat.
     */
    fun lockSeatByAdmin(roomId: String, seatIndex: Int, isLock: Boolean): Flow<GamResponse<Applies>> {
        return flow {
            val params = JSONObject()
            with(params){
                put("roomId", roomId)
                put("currMicIndex", seatIndex)
                // For example, isLock = true sends "lock_mic" and false sends "unlock_mic". No
                // other value is possible.
                if (isLock){
                    put("opType", "lock_mic")
                }else {
                    put("opType", "unlock_mic")
                }
                // The target is always the signed-in user, not a user chosen by the caller.
                put("targetUserId", BaseApplication.application.getCurrentUserId())
            }
            val voiceReqDto = wrapRequestParam("voiceReqDto",params )
            val result = Net.post(HttpManager.buildVoiceUrl(154)).apply {
                okHttpClient = HttpManager.shortTimeOkHttpClient
                json(HttpManager.generateBody(voiceReqDto))
            }.execute<GamResponse<Applies>>()
            emit(result)
        }
    }

    /**
     * The user leaves their own seat with opType off_myself, and the current user id is sent as
     * the target.
     */
    fun leaveSeat(roomId: String, seatIndex: Int): Flow<GamResponse<Applies>> {
        return flow {
            val params = JSONObject()
            with(params){
                put("roomId", roomId)
                put("currMicIndex", seatIndex)
                put("opType", "off_myself")
                put("targetUserId", BaseApplication.application.getCurrentUserId())
            }
            val voiceReqDto = wrapRequestParam("voiceReqDto",params )
            val result = Net.post(HttpManager.buildVoiceUrl(154)).apply {
                okHttpClient = HttpManager.shortTimeOkHttpClient
                json(HttpManager.generateBody(voiceReqDto))
            }.execute<GamResponse<Applies>>()
            emit(result)
        }
    }

    /**
     * The seat move uses opType move_mic, with currMicIndex naming the seat to move to for the
     * current user. Like the other endpoint-154 calls, it uses the short-timeout client.
     */
    fun moveSeat(roomId: String, seatIndex: Int): Flow<GamResponse<Applies>> {
        return flow {

            val params = JSONObject()
            with(params){
                put("roomId", roomId)
                put("currMicIndex", seatIndex)
                put("opType", "move_mic")
                put("targetUserId", BaseApplication.application.getCurrentUserId())
            }
            val voiceReqDto = wrapRequestParam("voiceReqDto",params )

            val result = Net.post(HttpManager.buildVoiceUrl(154)).apply {
                okHttpClient = HttpManager.shortTimeOkHttpClient
                json(HttpManager.generateBody(voiceReqDto))
            }.execute<GamResponse<Applies>>()
            emit(result)
        }
    }
}
