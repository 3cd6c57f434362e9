/*
 * Holds only the micMode string as an immutable single-field value.
 */
package com.zentetec.trtc.talk.room.bean

data class TakeSeatResult(
    val micMode: String
)
