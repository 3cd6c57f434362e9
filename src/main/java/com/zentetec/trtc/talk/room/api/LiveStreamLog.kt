/*
 * Sends error and info messages to Logger, all under the single tag LiveStreamLog.
 */
package com.zentetec.trtc.talk.room.api

/**
 * The voice room's error log.
 */
object LiveStreamLog {
    private const val TAG = "LiveStreamLog"

    fun error(message: String) {
        Logger.error(TAG, message)
    }

    fun info(message: String) {
        Logger.info(TAG, message)
    }
}
