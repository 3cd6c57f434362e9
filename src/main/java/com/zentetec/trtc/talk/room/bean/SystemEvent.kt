/*
 * Holds event content and type strings with a Long seq number.
 */
package com.zentetec.trtc.talk.room.bean

data class SystemEvent(
    val content: String,
    val seq: Long,
    val type: String
)
