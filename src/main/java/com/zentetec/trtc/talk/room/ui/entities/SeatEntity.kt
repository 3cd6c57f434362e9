/*
 * Pairs a seat's display position with optional seat state and occupant info. index, userId and
 * hasOccupied fall back to empty-seat values when seatInfo is null.
 */
package com.zentetec.trtc.talk.room.ui.entities

import com.zentetec.trtc.talk.room.state.SeatState
import com.zentetec.trtc.talk.room.state.UserState

data class SeatEntity(val indexShow: Int, var seatInfo: SeatState.SeatInfo?) {

    var userInfo: UserState.UserInfo? = null

    /**
     * With seatInfo null and indexShow 3 this returns 3; otherwise seatInfo.index is used.
     */
    var index: Int = 0
        get() = if (seatInfo != null) {
            seatInfo!!.index
        } else {
            indexShow
        }

    val userId: String?
        get() {
            return if (seatInfo != null) {
                seatInfo!!.userId.value
            } else {
                null
            }
        }

    /**
     * A non-null seat with a blank or null userId still counts as unoccupied.
     */
    fun hasOccupied(): Boolean {
        if (seatInfo != null) {
            if (seatInfo!!.userId.value.isNullOrBlank().not()) {
                return true
            }
        }
        return false
    }
}
