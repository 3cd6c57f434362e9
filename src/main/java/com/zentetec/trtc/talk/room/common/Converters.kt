/*
 * Each function is a single expression that calls the matching extension on its argument, with no
 * checks of its own. They are internal, so only this module can call them.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

// The converters of Transformation.kt in the call form the engine glue uses: converter(value).

internal fun toRoomError(error: TUICommonDefine.Error): CommonDefine.Error = error.toRoomError()

/**
 * Of these converters, this is the only one that goes from a RoomDefine type to a TUIRoomDefine
 * type.
 */
internal fun toTUIRole(role: RoomDefine.Role): TUIRoomDefine.Role = role.toTUIRole()

internal fun toRoomInfo(roomInfo: TUIRoomDefine.RoomInfo): RoomDefine.RoomInfo = roomInfo.toRoomInfo()

internal fun toLiveInfo(liveInfo: TUILiveListManager.LiveInfo): LiveListManager.LiveInfo = liveInfo.toLiveInfo()

internal fun toLiveModifyFlag(flag: TUILiveListManager.LiveModifyFlag): LiveListManager.LiveModifyFlag = flag.toLiveModifyFlag()
