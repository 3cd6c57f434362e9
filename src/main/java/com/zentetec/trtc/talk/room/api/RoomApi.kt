/*
 * Declares one call giving live room lists as a coroutine Flow.
 */
package com.zentetec.trtc.talk.room.api

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import kotlinx.coroutines.flow.Flow

interface RoomApi {
    fun getLiveRoomList() : Flow<List<TUIRoomDefine.RoomInfo>>
}
