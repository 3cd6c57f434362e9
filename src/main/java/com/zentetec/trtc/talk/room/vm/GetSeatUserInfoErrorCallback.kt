/*
 * Signals a seat-info failure by calling the error callback with -1000.
 */
package com.zentetec.trtc.talk.room.vm

internal class GetSeatUserInfoErrorCallback(
    private val onError: (Int) -> Unit
) {
    fun run() {
        onError(-1000)
    }
}
