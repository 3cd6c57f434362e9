package com.zentetec.trtc.talk.room.ktx

import com.zentetec.trtc.talk.room.api.Logger

/** Writes a debug line to the room log. */
fun log(message: String) {
    Logger.d("TalkRoom", message)
}
