/*
 * Bridges the engine's room-metadata callback to RoomDefine.GetRoomMetadataCallback. The metadata
 * map is forwarded unchanged, and errors are mapped through toRoomError.
 */
package com.zentetec.trtc.talk.room.common

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import java.util.HashMap

class GetRoomMetadataCallbackWrapper constructor(private val getRoomMetadataCallback: RoomDefine.GetRoomMetadataCallback) :
    TUIRoomDefine.GetRoomMetadataCallback {
    override fun onSuccess(metadata: HashMap<String, String>?) {
        // The same map reference, which may be null, reaches the wrapped callback with no
        // conversion.
        getRoomMetadataCallback.onSuccess(metadata)
    }

    override fun onError(error: TUICommonDefine.Error?, message: String?) {
        // A null error is passed on as null.
        getRoomMetadataCallback.onError(
            if (error != null) error.toRoomError() else null, message
        )
    }
}
