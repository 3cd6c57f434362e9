/*
 * Flat immutable record: all ten fields are required, with Long timestamps and Int identifiers and
 * codes.
 */
package com.zentetec.trtc.talk.room.bean

data class PartyMicUser(
    val createTime: Long,
    val gender: Int,
    val id: Int,
    val joinTime: Long,
    val micIndex: Int,
    val partyId: Int,
    val partyValue: Int,
    val state: Int,
    val uid: Int,
    val updateTime: Long
)
