/*
 * Wraps a single Seat list so it travels as one value.
 */
package com.zentetec.trtc.talk.room.bean

data class SeatDatas(
    val seatList: List<Seat>
)
