package com.zentetec.trtc.talk.room.vm

import com.drake.net.Net
import com.zentetec.trtc.talk.room.bean.ApplyEntity
import com.zentetec.trtc.talk.room.bean.Applies
import com.zy.pelsatec.m.GamRepository
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.BaseApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Each method returns a cold flow. The request is sent only when the flow is collected, and again
 * on every collection. Any exception thrown while building or sending it reaches the collector
 * instead of being emitted.
 */
class RoomRepo : GamRepository() {
    fun loadApplyTakeSeatList(userIds: String, partyId: Long): Flow<GamResponse<ApplyEntity>> {
        return flow {
            val params = JSONObject()
            with(params){
                // userIds goes out as one string, not as a JSON array.
                put("userIdList", userIds)
                put("partyId", partyId)
                put("partyBiz", "yuliao")
            }
            val voiceReqDto = wrapRequestParam("voiceReqDto",params)
            val result = Net.post(HttpManager.buildVoiceUrl(45)).apply {
                json(HttpManager.generateBody(voiceReqDto))
            }.execute<GamResponse<ApplyEntity>>()
            emit(result)
        }
    }

    fun lockSeatByAdmin(roomId: String, seatIndex: Int, isLock: Boolean): Flow<GamResponse<Applies>> {
        return flow {
            val params = JSONObject()
            with(params){
                put("roomId", roomId)
                put("currMicIndex", seatIndex)
                // isLock only chooses between lock_mic and unlock_mic.
                if (isLock){
                    put("opType", "lock_mic")
                }else {
                    put("opType", "unlock_mic")
                }
                // targetUserId is always the current user, never a parameter.
                put("targetUserId", BaseApplication.application.getCurrentUserId())
            }
            val voiceReqDto = wrapRequestParam("voiceReqDto",params )
            // Lock, leave and move share this endpoint and differ only by opType, so that field
            // alone tells them apart.
            val result = Net.post(HttpManager.buildVoiceUrl(154)).apply {
                // Seat operations use the short-timeout client, while the apply list call keeps
                // the default one.
                okHttpClient = HttpManager.shortTimeOkHttpClient
                json(HttpManager.generateBody(voiceReqDto))
            }.execute<GamResponse<Applies>>()
            emit(result)
        }
    }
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
