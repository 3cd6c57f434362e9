/*
 * Immutable value with generated equality; all five fields are required at construction.
 */
package com.zentetec.trtc.talk.room.bean

data class InviteOnMicEvent(
    val invitor: Long,
    val roomId: String,
    val seq: String,
    val nickName: String,
    val avatar: String
)
