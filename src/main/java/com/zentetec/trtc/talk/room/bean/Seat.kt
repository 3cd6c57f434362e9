/*
 * Immutable record of one seat: occupant details, index, three lock flags and a party value.
 */
package com.zentetec.trtc.talk.room.bean

data class Seat(
    val avatarUrl: String,
    val gender: Int,
    val index: Int,
    val isAudioLocked: Boolean,
    val isLocked: Boolean,
    val isVideoLocked: Boolean,
    val nameCard: String,
    val partyValue: Int,
    val userId: String,
    val userName: String
)
