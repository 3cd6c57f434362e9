/*
 * Pairs a status string with the room, seq and user id it concerns.
 */
package com.zentetec.trtc.talk.room.bean

data class ApplyMicEvent(val status: String, val roomId: String, val seq: String, val userId: Int)
