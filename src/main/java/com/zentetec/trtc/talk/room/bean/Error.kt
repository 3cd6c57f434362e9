/*
 * Pairs a string error code with its message text.
 */
package com.zentetec.trtc.talk.room.bean

data class Error(val code: String, val message: String)
