/*
 * Reports a failure to the error callback as the fixed code -1000.
 */
package com.zentetec.trtc.talk.room.vm

internal class DisableSendingMessageByAdminErrorCallback(
    private val error: (Int) -> Unit
) {
    fun run() {
        error(-1000)
    }
}
