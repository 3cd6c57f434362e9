/*
 * Pairs a list of PartyMicUser entries with one integer party value.
 */
package com.zentetec.trtc.talk.room.bean

data class Seats(
    val partyMicUsers: List<PartyMicUser>,
    val partyValue: Int
)
