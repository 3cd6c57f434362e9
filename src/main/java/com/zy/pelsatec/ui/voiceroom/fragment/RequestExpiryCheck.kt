/*
 * Returns true once a request's timestamp is more than 60000 ms, one minute, old.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.common.RoomDefine

internal object RequestExpiryCheck : (RoomDefine.Request) -> Boolean {
    override fun invoke(it: RoomDefine.Request): Boolean {
        return System.currentTimeMillis() - it.timestamp > 60000
    }
}
