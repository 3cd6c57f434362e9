/*
 * Turns room-management requests into callback-style calls: the seat application list,
 * blacklisting, role changes, chat muting, seat user info, kicking and ghost-mic reports. Each
 * method starts a coroutine, collects the matching RoomRepo flow, and passes each emitted response
 * to the success callback. A flow failure goes to the error callback, with -1 as the code
 * everywhere except addToBlackList, whose error callback takes no argument. The only shared state
 * is the single repository, and calls need no particular order.
 */
package com.zentetec.trtc.talk.room.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentetec.trtc.talk.room.bean.ApplyEntity
import com.zentetec.trtc.talk.room.bean.Seats
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import com.zy.gamlib.base.ktx.launchInIo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RoomViewModel : ViewModel() {
    /**
     * One repository per ViewModel instance serves every request below.
     */
    private val roomRepo = RoomRepo()

    fun loadApplyTakeSeatList(
        toMutableList: List<String>, partyId: Long,
        onSuccess: (GamResponse<ApplyEntity>) -> Unit,
        onError: (Int) -> Unit
    ) {

        // The ids go to the server as one comma-separated string, so ["7", "9"] becomes "7,9".
        val userIds = toMutableList.joinToString(",")
        // The request runs on an IO thread and the callbacks on the main thread (they fill the
        // sheet's views); they never fire once the ViewModel is cleared, since viewModelScope is
        // cancelled then. catch covers only the request flow, so an exception thrown inside
        // onSuccess does not reach onError.
        viewModelScope.launch {
            roomRepo.loadApplyTakeSeatList(userIds, partyId)
                .flowOn(Dispatchers.IO)
                .catch { onError(-1) }
                .collect { onSuccess(it) }
        }
    }

    fun addToBlackList(
        userId: String,
        onSuccess: (GamResponse<Empty>) -> Unit,
        onError: () -> Unit
    ) {
        launchInIo {
            // The second argument is always the fixed value 1; the caller cannot change it.
            roomRepo.addToBlackList(userId, 1)
                .catch { onError() }
                .collect { onSuccess(it) }
        }
    }


    fun changeUserRole(
        userId: String, partyId: Long, ownerId: String, type: Int,
        success: (GamResponse<Empty>) -> Unit,
        error: (Int) -> Unit
    ) {
        // The coroutine runs on Dispatchers.IO, so success and error run on an IO thread rather
        // than the main thread, and callers must switch threads before touching views.
        viewModelScope.launch(Dispatchers.IO) {
            roomRepo.changeUserRole(userId, partyId, ownerId, type)
                .catch { error(-1) }
                .collect { success(it) }
        }
    }

    fun changeUserRole0(
        userId: String, partyId: Long, ownerId: String, type: Int,
        success: (GamResponse<Empty>) -> Unit,
        error: (Int) -> Unit
    ) {
        // This makes the same repository call as changeUserRole and differs only in being started
        // through launchInIo instead of viewModelScope.
        launchInIo {
            roomRepo.changeUserRole(userId, partyId, ownerId, type)
                .catch { error(-1) }
                .collect { success(it) }
        }
    }

    fun disableSendingMessageByAdmin(
        roomId: String, partyId: Long, ownerId: String, userId: String, seconds: Int,
        success: (GamResponse<Empty>) -> Unit,
        error: (Int) -> Unit
    ) {
        // As with changeUserRole, the callbacks run on an IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            // a positive duration switches the mute on, otherwise it is lifted
            roomRepo.disableSendingMessageByAdmin(
                roomId, partyId, ownerId, userId, seconds, if (seconds > 0) 1 else 0
            )
                .catch { error(-1) }
                .collect { success(it) }
        }
    }

    fun getSeatUserInfo(
        userId: String,
        onSuccess: (GamResponse<Seats>) -> Unit,
        onError: (Int) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            roomRepo.getSeatUserInfo(userId)
                .catch { onError(-1) }
                .collect { onSuccess(it) }
        }
    }

    fun kickOutOfRoomEventV3(
        userId: String, partyId: Long,
        onSuccess: (GamResponse<Empty>) -> Unit,
        onError: (Int) -> Unit
    ) {
        // The V3 event endpoint and kickOutOfRoomV2 below are separate repository calls that take
        // the same arguments, so callers pick the one they need.
        launchInIo {
            roomRepo.kickOutOfRoomEventV3(userId, partyId)
                .catch { onError(-1) }
                .collect { onSuccess(it) }
        }
    }

    fun kickOutOfRoomV2(
        userId: String, partyId: Long,
        onSuccess: (GamResponse<Empty>) -> Unit,
        onError: (Int) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            roomRepo.kickOutOfRoomV2(userId, partyId)
                .catch { onError(-1) }
                .collect { onSuccess(it) }
        }
    }

    fun reportGhostMic(
        userId: String, partyId: Long,
        onSuccess: (GamResponse<Empty>) -> Unit,
        onError: (Int) -> Unit
    ) {
        // There is no retry: a failed report just reports -1 once.
        launchInIo {
            roomRepo.reportGhostMic(userId, partyId)
                .catch { onError(-1) }
                .collect { onSuccess(it) }
        }
    }
}
