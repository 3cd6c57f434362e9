/*
 * Wraps one microphone mode string as an immutable value.
 */
package com.zentetec.trtc.talk.room.common

data class MicMode(
    val micMode:String
)
