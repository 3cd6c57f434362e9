/*
 * Keeps the seat state in step with the room service. Seat-list events from the service, or a
 * fetch through seatListV2, run through onSeatListChanged. It rebuilds the observable seat list,
 * tracks users who have just sat down, and derives the current user's link state and the room's
 * live status from who sits where. The lookups read that same seat list, so they answer from the
 * last event, not from the service. Writes assign LiveData values, so these calls are expected on
 * the main thread.
 */
package com.zentetec.trtc.talk.room.manager

import com.zentetec.trtc.talk.room.api.IVoiceRoom
import com.zentetec.trtc.talk.room.api.Logger
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine
import com.zentetec.trtc.talk.room.localized.ErrorLocalized
import com.zentetec.trtc.talk.room.state.RoomState
import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.state.VoiceRoomState
import com.zentetec.trtc.talk.room.system.AppStore

/**
 * The seats of the room: who sits where, locks, and the current user's link state.
 */
class SeatManager(state: VoiceRoomState, val service: IVoiceRoom) : BaseManager(state, service) {
    companion object {
        private const val FILE = "SeatManager"
    }

    /** Each read asks the service for the seat list; the result lands in the seat state. */
    val seatListV2: Unit
        get() {
            // A null list from the service is passed on as empty, which leaves the current seat
            // list as it is; errors are shown to the user through ErrorLocalized.
            service.getSeatList(object : RoomDefine.GetSeatListCallback {
                override fun onSuccess(seatList: List<RoomDefine.SeatInfo>?) {
                    onSeatListChanged(seatList ?: emptyList(), emptyList(), emptyList())
                }

                override fun onError(error: CommonDefine.Error?, message: String?) {
                    ErrorLocalized.onError(error, message)
                }
            })
        }

    val isSelfInSeat: Boolean
        get() = isOnSeat(AppStore.userId)

    /**
     * Null when the current user sits nowhere or AppStore.userId is empty; the first matching seat
     * wins.
     */
    val mySeatInfo: SeatState.SeatInfo?
        get() = getMSeatState().seatList.value?.firstOrNull { it.userId.value == AppStore.userId && AppStore.userId.isNotEmpty() }

    fun isOnSeat(userId: String?): Boolean {
        if (userId.isNullOrEmpty()) return false
        return getMSeatState().seatList.value?.any { it.userId.value == userId } == true
    }

    /**
     * True only when userId sits on the seat whose index is 0.
     */
    fun isOnZeroSeat(userId: String?): Boolean {
        if (userId.isNullOrEmpty()) return false
        return getMSeatState().seatList.value?.any { it.index == 0 && it.userId.value == userId } == true
    }

    fun updateLinkState(status: SeatState.LinkStatus) {
        getMSeatState().linkStatus.value = status
    }

    /** Changes the link state without telling the observers. */
    fun updateLinkStateSilently(status: SeatState.LinkStatus) {
        // postValue may be called from any thread and the value is set later on the main thread,
        // so a read straight after this call can still see the old status.
        getMSeatState().linkStatus.postValue(status)
    }

    fun onSeatListChanged(seatList: List<RoomDefine.SeatInfo>, seatedList: List<RoomDefine.SeatInfo>, leftList: List<RoomDefine.SeatInfo>) {
        Logger.info(FILE, "onSeatListChanged size:${seatList.size} seated:${seatedList.size} left:${leftList.size}")
        val seatState = getMSeatState()
        // Seated users are added before left users are removed, so a user listed in both ends up
        // out of newOnSeatInfoMap.
        for (seat in seatedList) {
            if (!seat.userId.isNullOrEmpty()) seatState.newOnSeatInfoMap[seat.userId] = seat
        }
        for (seat in leftList) {
            if (!seat.userId.isNullOrEmpty()) seatState.newOnSeatInfoMap.remove(seat.userId)
        }
        // An empty seatList keeps the old list. Otherwise seats are ordered by index and the old
        // SeatInfo of each index is updated in place, so observers of its LiveData fields stay
        // attached; e.g. old seats 0,1 and new seats 1,0,2 reuse the objects for 0 and 1 and
        // create one for 2. Old indexes missing from the new list are dropped.
        if (seatList.isNotEmpty()) {
            val old = seatState.seatList.value ?: emptyList()
            val list = seatList.sortedBy { it.index }.map { info ->
                (old.firstOrNull { it.index == info.index } ?: SeatState.SeatInfo()).also { it.updateState(info) }
            }
            seatState.seatList.value = list
        }
        val selfId = AppStore.userId
        // Being seated is checked first, so a current user in both lists ends LINKING; in neither
        // list the link state is left unchanged.
        if (seatedList.any { it.userId == selfId }) {
            updateLinkState(SeatState.LinkStatus.LINKING)
        } else if (leftList.any { it.userId == selfId }) {
            updateLinkState(SeatState.LinkStatus.NONE)
        }
        // The owner on a seat pushes the room's stream (PUSHING hides 房主暂时离开, for everyone in the room);
        // with the owner off the seats the room plays without the owner.
        val seats = seatState.seatList.value ?: emptyList()
        val ownerId = mRoomState.ownerId
        // Skipped until the user id, the owner id and a seat list are all known; e.g. the owner on
        // seat 3 gives PUSHING, the owner on no seat gives PLAYING.
        if (selfId.isNotEmpty() && ownerId.isNotEmpty() && seats.isNotEmpty()) {
            mRoomState.liveStatus.value = if (seats.any { it.userId.value == ownerId }) RoomState.LiveStatus.PUSHING else RoomState.LiveStatus.PLAYING
        }
    }

    /**
     * Only on-seat invitations are kept and other request actions are ignored; null fields become
     * "", while userId and seatIndex keep their defaults.
     */
    fun onRequestReceived(request: RoomDefine.Request) {
        if (request.requestAction == RoomDefine.RequestAction.REQUEST_REMOTE_USER_ON_SEAT) {
            getMSeatState().receivedSeatInvitation.value = SeatState.SeatInvitation().apply {
                requestId = request.requestId ?: ""
                inviter = request.userId ?: ""
                inviterName = request.userName ?: ""
                inviterAvatarUrl = request.avatarUrl ?: ""
            }
        }
    }

    /**
     * Only logs; this manager holds nothing to release.
     */
    override fun destroy() {
        Logger.info(FILE, " destroy")
    }
}
