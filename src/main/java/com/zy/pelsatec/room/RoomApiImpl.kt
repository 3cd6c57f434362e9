/*
 * Supplies the room list as a cold Flow that, when collected, emits one list holding a single
 * RoomInfo parsed from an empty JSON object.
 */
package com.zy.pelsatec.room

import com.blankj.utilcode.util.GsonUtils
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.zentetec.trtc.talk.room.api.RoomApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RoomApiImpl:RoomApi {
    override fun getLiveRoomList(): Flow<List<TUIRoomDefine.RoomInfo>> = flow{
        // 模拟从服务器获取数据
        val roomList = listOf(GsonUtils.fromJson("{}",TUIRoomDefine.RoomInfo::class.java))
        emit(roomList)
    }
}
