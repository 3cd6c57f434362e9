package com.zy.pelsatec.ui.voiceroom

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel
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
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Every method returns a cold flow. Nothing is sent until the flow is collected, each collection
 * sends the request again, and each collection emits exactly one response. Nothing is cached here.
 */
class VoicePartyRepository : GamRepository() {

    /**
     * createVoiceParty and createZegoVoiceParty send the same body and differ only in V2 versus
     * V3. Keep the two bodies in step when either changes.
     */
    fun createVoiceParty(type: Int): Flow<GamResponse<VoiceRoomInfo>> = flow {
        emit(
            wrapRequestData<VoiceRoomInfo>(
                v = JSONObject().apply {
                    put("partyVisible", type)
                    // The same partyBiz value is also sent by createZegoVoiceParty, searchMyParty
                    // and getPartyOwnerInfo. Change all of them together.
                    put("partyBiz", "yuliao")

                },
                this@VoicePartyRepository.toString(),
                V2
            )
        )
    }

    fun createZegoVoiceParty(type: Int): Flow<GamResponse<VoiceRoomInfo>> = flow {
        emit(
            wrapRequestData<VoiceRoomInfo>(
                v = JSONObject().apply {
                    put("partyVisible", type)
                    put("partyBiz", "yuliao")

                },
                this@VoicePartyRepository.toString(),
                V3
            )
        )
    }
    fun enterParty(partyId: Long): Flow<GamResponse<VoiceRoomInfo>> = flow {
        emit(
            wrapRequestData<VoiceRoomInfo>(
                v = JSONObject().apply {
                    put("partyId", partyId)
                },
                this@VoicePartyRepository.toString(),
                V7
            )
        )
    }

    fun getOnlineUserList(
        roomId: String,
        partyId: Long,
        page: Int
    ): Flow<GamResponse<OnlineMembers>> = flow {
        emit(
            wrapRequestData<OnlineMembers>(
                v = JSONObject().apply {
                    put("partyId", partyId)
                    put("roomId", roomId)
                    put("page", page)
                    // The page size is fixed at 20 and cannot be set by callers. sortBy goes out
                    // as the string "1", not a number.
                    put("size", 20)
                    put("sortBy", "1")
                },
                this@VoicePartyRepository.toString(),
                V33
            )
        )
    }

    fun getBannerData(type: Int): Flow<GamResponse<BannerResponse>> {
        return flow {
            emit(getBannerDataFlow(type))
        }
    }

    fun seatOpt(opType: String, partyId: Long): Flow<GamResponse<Empty>> = flow {
        emit(
            wrapRequestData<Empty>(
                v = JSONObject().apply {
                    put("opType", opType)
                    put("partyId", partyId)
                },
                this@VoicePartyRepository.toString(),
                V9
            )
        )
    }

    fun syncSeat(userId: String, roomId: String): Flow<GamResponse<Empty>> = flow {
        emit(
            wrapRequestData<Empty>(
                v = JSONObject().apply {
                    put("userId", userId)
                    // The roomId argument is sent under the key "seq", not "roomId".
                    put("seq", roomId)
                },
                this@VoicePartyRepository.toString(),
                V10
            )
        )
    }

    fun getUserCardData(toUserId: String, liveId: String): Flow<GamResponse<VoicePartyResponse>> {
        return flow {
            emit(getUserCardDataFlow(toUserId, liveId))
        }
    }

    fun getManagerList(partyId: Long, page: Int): Flow<GamResponse<Users>> {
        return flow {
            emit(getManagerListFlow(partyId, page))
        }
    }

    fun getBlackList(page: Int): Flow<GamResponse<Users>> {
        return flow {
            emit(getBlackListFlow(page))
        }
    }

    fun optBlackList(userId: String, type: Int): Flow<GamResponse<Empty>> {
        return flow {
            emit(optBlackListFlow(userId, type))
        }
    }

    fun updateRoomInfo(
        auditType: String,
        userId: String,
        content: String
    ): Flow<GamResponse<Empty>> {
        return flow {
            // Arguments are passed as auditType, content, userId, which is not the order this
            // method declares them in. Keep this order when editing either signature.
            emit(updateRoomInfoFlow(auditType, content, userId))
        }
    }

    /**
     * With no partyVisible given, 0 is sent. The helper receives partyVisible before page, the
     * reverse of this signature.
     */
    fun getPartyList(page: Int, partyVisible: Int = 0): Flow<GamResponse<VoicePartyResponse>> {
        return flow {
            emit(getPartyListFlow(partyVisible, page))
        }
    }

    fun searchMyParty(): Flow<GamResponse<VoicePartyList>> = flow {

        val requestBean = wrapRequestParam("voiceReqDto", JSONObject().apply {
            put("partyBiz", "yuliao")
        })

        emit(HttpManager.instance.request<VoicePartyList>(148, requestBean))

    }

    fun uploadPartyOnlineTime(roomId: String, dataNum: Int): Flow<GamResponse<Empty>> {
        return flow {
            emit(uploadPartyOnlineTimeFlow(roomId, dataNum))
        }
    }

    fun loadRoomHistory(roomId: String): Flow<GamResponse<RoomRecentMgs>> {
        return flow {
            emit(loadRoomHistoryFlow(roomId))
        }
    }

    fun enterMessage(
        roomId: String,
        joinSource: Int,
        sourceUserId: String
    ): Flow<GamResponse<Empty>> = flow {
        emit(
            wrapRequestData<Empty>(
                v = JSONObject().apply {
                    put("roomId", roomId)
                    put("joinSource", joinSource)
                    put("sourceUserId", sourceUserId)
                },
                this@VoicePartyRepository.toString(),
                V35
            )
        )
    }

    fun likeSomeOne(userId: String, partyId: Long, interestType: Int): Flow<GamResponse<Empty>> = flow {
        emit(likeSomeOneFlow(userId, partyId, interestType))
    }

    fun endParty(partyId: Long, roomId: String, anchorId: String): Flow<GamResponse<VoiceRoomInfo>> =
        flow {
            emit(
                endPartyFlow(partyId, roomId, anchorId)
            )
        }

    fun endPartyData(partyId: Long): Flow<GamResponse<VoiceRoomInfo>> {
        return flow {
            emit(endPartyDataFlow(partyId))
        }
    }


    /**
     * sendGift and sendPropGift wrap the body under the same "sendIM" key. Only the request code
     * differs: 107 for sendGift and 8 for sendPropGift. The caller builds the whole body.
     */
    fun sendGift(body: JSONObject): Flow<GamResponse<SendGiftResponse>> = flow {

        val requestBean = wrapRequestParam("sendIM", body)

        emit(HttpManager.instance.request<SendGiftResponse>(107, requestBean))

    }

    fun sendPropGift(body: JSONObject): Flow<GamResponse<SendGiftResponse>> = flow {

        val requestBean = wrapRequestParam("sendIM", body)

        emit(HttpManager.instance.request<SendGiftResponse>(8, requestBean))

    }

    fun applyTakeSeatEvent(partyId: Long): Flow<GamResponse<Empty>> = flow {
        emit(applyTakeSeatEventFlow(partyId))
    }

    fun getLikerList(
    ): Flow<GamResponse<LiveRoomResponse>> = flow {

        val v = JSONObject()
        v.put("scene", "VOICE")

        // This request goes through HttpManager.LiveRequests rather than HttpManager.instance, and
        // its body sits under "liveReq" with scene "VOICE".
        emit(
            HttpManager.LiveRequests.instance.v1<LiveRoomResponse>(
                65,
                wrapRequestParam("liveReq", v),
            )
        )
    }

    fun getRecentParty(): Flow<GamResponse<VoicePartyResponse>> = flow {

        val requestBean = wrapRequestParam("", JSONObject())

        emit(HttpManager.instance.request<VoicePartyResponse>(147, requestBean))

    }

    fun getPartyOwnerInfo(): Flow<GamResponse<VoiceRoomInfo>> = flow {

        val requestBean = wrapRequestParam("voicePartyInfo", JSONObject().apply {
            put("partyBiz", "yuliao")
        })

        emit(HttpManager.instance.request<VoiceRoomInfo>(9, requestBean))

    }

    fun shareRoom(body: JSONObject): Flow<GamResponse<Empty>> = flow {

        val requestBean = wrapRequestParam("voiceReqDto", body)

        emit(HttpManager.instance.request<Empty>(29, requestBean))

    }

    /**
     * flow takes a suspend block on FlowCollector here, not a lambda. sendPartyMessageFlow
     * therefore builds the emitting block itself. Both partyId and atUserValue may be null.
     */
    fun sendPartyMessage(msg: TUIBarrageModel, atUserValue: String?,partyId: String?): Flow<GamResponse<LiveSendMsgResponse>> = flow (sendPartyMessageFlow(partyId, msg,atUserValue,this@VoicePartyRepository))

    fun getGiftData(anchorId: String): Flow<GamResponse<GiftResourceResponse>> {
        return flow {
            emit(getGiftDataFlow(anchorId))
        }
    }

    fun getBanTalkList(partyId: Long, page: Int): Flow<GamResponse<UsersBanTalk>> {
        return flow {
            emit(getBanTalkListFlow(partyId, page))
        }
    }

    fun getRoomMetadataByAdmin(partyId: Long, key: String): Flow<GamResponse<MetaData>> {
        return flow {
            emit(getRoomMetadataByAdminFlow(partyId, key))
        }
    }

    /**
     * The key and value strings are passed through unchanged. Any encoding of value is left to the
     * caller.
     */
    fun setRoomMetadataByAdmin(
        partyId: Long, key: String, value: String
    ): Flow<GamResponse<Empty>> {
        return flow {
            emit(
                setRoomMetadataByAdminFlow(
                    partyId, key, value
                )
            )
        }
    }

    fun updatePartyType(partyId: Long, partyVisible: Int): Flow<GamResponse<Empty>> =
        flow {
            emit(updatePartyTypeFlow(partyId, partyVisible))
        }
}
