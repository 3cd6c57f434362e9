/*
 * Wraps one string field named data in an immutable value.
 */
package com.zentetec.trtc.talk.room.bean

data class TokenData(
    val data: String
)
