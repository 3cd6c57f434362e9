/*
 * Keeps a process-wide, sorted set of user IDs whose streams are being played; the concurrent
 * skip-list set accepts calls from any thread and ignores duplicate adds, and getAllStreams
 * returns a snapshot copy.
 */
package com.zentetec.trtc.talk.room.zego.internal

import com.zentetec.trtc.talk.room.api.Logger

import java.util.concurrent.ConcurrentSkipListSet

object StreamManager {
    val TAG = "StreamManager"
    private val streamMap: ConcurrentSkipListSet<String> = ConcurrentSkipListSet()

    fun addStream(userId: String) {
        Logger.info(TAG, "addStream: userId=$userId")
        streamMap.add(userId)
    }

    fun removeStream(userId: String) {
        Logger.info(TAG, "removeStream: userId=$userId")
        streamMap.remove(userId)
    }

    fun clear() {
        streamMap.clear()
    }

    fun contains(userId: String): Boolean {
        return streamMap.contains(userId)
    }

    fun getAllStreams(): List<String> {
        return streamMap.toList()
    }
}
