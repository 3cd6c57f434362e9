/*
 * Carries three Seat lists together; generated equals compares them element by element.
 */
package com.zentetec.trtc.talk.room.bean

data class SeatChangedData(
    val leftList: List<Seat>,
    val seatList: List<Seat>,
    val seatedList: List<Seat>
)
