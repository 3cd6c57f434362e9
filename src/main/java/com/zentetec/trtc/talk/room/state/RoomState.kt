/*
 * Holds a voice room's observable state: ids, display fields as LiveData, the live status the seat
 * logic sets, the owner's user info, session counters and metadata objects the room views observe.
 * updateState copies room info from the service into these fields.
 */
package com.zentetec.trtc.talk.room.state

import androidx.lifecycle.MutableLiveData
import com.zentetec.trtc.talk.room.bean.OnlineUsersMeta
import com.zentetec.trtc.talk.room.bean.PartyValueMeta
import com.zentetec.trtc.talk.room.bean.Relation
import com.zentetec.trtc.talk.room.common.RoomDefine

class RoomState {
    enum class LiveStatus { NONE, PREVIEWING, PUSHING, PLAYING, FINISHED, DASHBOARD }

    class LiveExtraInfo {
        var giftIncome = 0
        val giftPeopleSet = HashSet<String?>()
        var likeCount = 0
        var maxAudienceCount = 0
        var messageCount = 0
    }

    var roomId: String = ""
    var partyId: Long = 0
    var createTime: Long = 0
    val roomName = MutableLiveData<String?>("")
    val coverURL = MutableLiveData<String?>("")
    val backgroundURL = MutableLiveData<String?>("")
    val maxSeatCount = MutableLiveData(0)
    val userCount = MutableLiveData(0)
    val seatMode = MutableLiveData(RoomDefine.SeatMode.FREE_TO_TAKE)
    val liveStatus = MutableLiveData(LiveStatus.NONE)
    val ownerInfo = UserState.UserInfo()
    val liveExtraInfo = LiveExtraInfo()
    val partyValueMeta = MutableLiveData<PartyValueMeta>()
    val onLineUsersMeta = MutableLiveData<OnlineUsersMeta>()
    val userRelationMap = MutableLiveData<HashMap<String, Relation>>()

    /**
     * Read from ownerInfo, so it is "" until room info with an owner id arrives.
     */
    val ownerId: String
        get() = ownerInfo.userId

    /**
     * Null info is ignored. Name, seat count and mode are overwritten even when the new values are
     * null. roomId keeps its old value when the new one is null, and the owner fields keep theirs
     * when the new ones are null or empty. It assigns LiveData values, so it must run on the main
     * thread.
     */
    fun updateState(info: RoomDefine.RoomInfo?) {
        if (info == null) return
        roomId = info.roomId ?: roomId
        roomName.value = info.name
        maxSeatCount.value = info.maxSeatCount
        createTime = info.createTime
        seatMode.value = info.seatMode
        if (!info.ownerId.isNullOrEmpty()) ownerInfo.userId = info.ownerId
        if (!info.ownerName.isNullOrEmpty()) ownerInfo.name.value = info.ownerName
        if (!info.ownerAvatarUrl.isNullOrEmpty()) ownerInfo.avatarUrl.value = info.ownerAvatarUrl
    }
}
