package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.zentetec.trtc.talk.room.bean.Applies
import com.zentetec.trtc.talk.room.bean.ApplyEntity
import com.zentetec.trtc.talk.room.bean.SeatDatas
import com.zentetec.trtc.talk.room.bean.Seats
import com.zentetec.trtc.talk.room.bean.TakeSeatResult
import com.zentetec.trtc.talk.room.bean.TokenData
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.BaseApplication
import com.zy.pelsatec.m.GamRepository
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Every method returns a cold Flow. Nothing is sent until it is collected, each collection sends
 * the request again, and each emits exactly one response. Nothing here catches, so a failure
 * thrown by execute reaches the collector.
 */
class RoomRepo : GamRepository() {

    fun addToBlackList(userId: String, type: Int): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        // The sender is always the logged-in user from BaseApplication. The userId argument is the
        // target, not the sender.
        params.put("userId", BaseApplication.application.getCurrentUserId())
        params.put("targetUserId", userId)
        // blacklisting is sent to the server as like type 4
        params.put("likeType", 4)
        // Only the first three calls wrap their params under a named key and use a numbered URL
        // from HttpManager. Every later call sends the bare JSONObject to a literal path, so
        // moving a call between the two styles changes the body shape.
        val body = wrapRequestParam("userLike", params)
        val request = Net.post(HttpManager.buildCommonUrl(18))
        request.body = HttpManager.jsonToRequestBody(body)
        emit(request.execute<GamResponse<Empty>>())
    }

    fun cancelRequest(requestId: String, roomId: String): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seq", requestId)
        val body = wrapRequestParam("voiceReqDto", params)
        val request = Net.post(HttpManager.buildVoiceUrl(159))
        // Only this request is given HttpManager.getHeaders(). No other call here passes headers
        // of its own.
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

    fun disableSendingMessageByAdmin(roomId: String, partyId: Long, ownerId: String, userId: String, seconds: Int, type: Int): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("partyOwner", ownerId)
        // seconds is passed through unchecked, so zero or negative values reach the server as
        // given.
        params.put("seconds", seconds)
        params.put("toUid", userId)
        params.put("partyId", partyId)
        params.put("type", type)
        // This call sends the roomId argument and the partyId together, to a literal path rather
        // than a numbered URL.
        val request = Net.post("changeUserRole/v2")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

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

    fun getSeatList(roomId: String): Flow<GamResponse<SeatDatas>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        val request = Net.post("voiceDinePartySeat")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<SeatDatas>>())
    }

    fun getSeatUserInfo(id: String): Flow<GamResponse<Seats>> = flow {
        val params = JSONObject()
        params.put("id", id)
        val request = Net.post("voiceDinePartySeatUser")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Seats>>())
    }

    /**
     * This sends the same two fields as loadApplyTakeSeatList and expects the same result type,
     * but to a different path.
     */
    fun getUserInfo(partyId: Long, userIds: String): Flow<GamResponse<ApplyEntity>> = flow {
        val params = JSONObject()
        params.put("userIds", userIds)
        params.put("partyId", partyId)
        val request = Net.post("userGetRole")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<ApplyEntity>>())
    }

    /**
     * This sends the same body as kickOutOfRoomV2. Only the path differs.
     */
    fun kickOutOfRoomEventV3(userId: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("userId", userId)
        params.put("partyId", partyId)
        val request = Net.post("kickDineParty/v3")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    fun kickOutOfRoomV2(userId: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("userId", userId)
        params.put("partyId", partyId)
        val request = Net.post("kickDineParty/v2")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    fun kickUserOffSeatByAdmin(roomId: String, seatIndex: Int, userId: String?): Flow<GamResponse<Applies>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seatIndex", seatIndex)
        // A null userId is not sent as JSON null. org.json's put drops the key, so the request
        // then carries only roomId and seatIndex.
        params.put("userId", userId)
        val request = Net.post("roomAdmin/kickMic")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Applies>>())
    }

    fun leaveSeat(roomId: String, seatIndex: Int, timeout: Int): Flow<GamResponse<Applies>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seatIndex", seatIndex)
        val request = Net.post("offVoiceDinePartySeatUser")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Applies>>())
    }

    fun loadApplyTakeSeatList(userIds: String, partyId: Long): Flow<GamResponse<ApplyEntity>> = flow {
        val params = JSONObject()
        params.put("userIds", userIds)
        params.put("partyId", partyId)
        val request = Net.post("voiceDinePartySeatUser/v5")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<ApplyEntity>>())
    }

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

    fun notifyServerSeatOpt(opType: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("opType", opType)
        params.put("partyId", partyId)
        val request = Net.post("notifierServerSeatOpt")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    fun reportGhostMic(userId: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("userId", userId)
        params.put("partyId", partyId)
        val request = Net.post("ghostMic")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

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

    fun takeSeat(requestId: String, roomId: String, seatIndex: Int, timeout: Int): Flow<GamResponse<TakeSeatResult>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seatIndex", seatIndex)
        // requestId goes out as seq. This is the same key cancelRequest, takeUserOnSeatByAdmin and
        // the two response calls use for their requestId.
        params.put("seq", requestId)
        val request = Net.post("voiceDinePartySeatUser/v6")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<TakeSeatResult>>())
    }

    fun takeUserOnSeatByAdmin(requestId: String, roomId: String, userId: String): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("seq", requestId)
        params.put("userId", userId)
        val request = Net.post("roomAdmin/kickMic/v2")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }

    fun updateRoomSeatModeByAdmin(roomId: String, micMode: String): Flow<GamResponse<Empty>> = flow {
        val params = JSONObject()
        params.put("roomId", roomId)
        params.put("micMode", micMode)
        val request = Net.post("alterVoiceDineParty")
        request.body = HttpManager.jsonToRequestBody(params)
        emit(request.execute<GamResponse<Empty>>())
    }
}
