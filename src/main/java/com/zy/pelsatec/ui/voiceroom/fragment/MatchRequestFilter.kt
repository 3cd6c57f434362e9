/*
 * Predicate that matches any request whose userId equals the stored request's, ignoring all other
 * fields.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.zentetec.trtc.talk.room.common.RoomDefine

private class MatchRequestFilter(private val request: RoomDefine.Request) : (RoomDefine.Request) -> Boolean {

    override fun invoke(it: RoomDefine.Request): Boolean {
        return it.userId == request.userId
    }
}
