/*
 * Immutable user summary made of id, name, avatar and request id strings.
 */
package com.zentetec.trtc.talk.room.bean

data class SimpleUser(
    val userId: String,
    val name: String,
    val avatar: String,
    val requestId: String
)
