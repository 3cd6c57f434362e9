/*
 * Handles the result of joining a room through TUIRoomEngine. On success it sets the engine's self
 * info from UserInfo and then runs the given action. On error, if the fragment is still added, it
 * reports the converted error and finishes the activity.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.liteav.login.UserInfo
import com.zentetec.trtc.talk.room.common.toRoomError
import com.zentetec.trtc.talk.room.localized.ErrorLocalized

class RoomJoinCallback(
    private val action: () -> Unit,
    private val fragment: BaseRoomLiveFragment
) : TUIRoomDefine.ActionCallback {
    override fun onSuccess() {
        // The engine shows the user on the seats by the app's name and avatar.
        TUIRoomEngine.setSelfInfo(UserInfo.getInstance().name, UserInfo.getInstance().avatar, null)
        // The action runs only after setSelfInfo has been called.
        action.invoke()
    }

    override fun onError(error: TUICommonDefine.Error, message: String) {
        // This check stops requireActivity from throwing when the fragment is no longer attached.
        if (!fragment.isDetached && fragment.isAdded) {
            ErrorLocalized.onError(toRoomError(error), message)
            fragment.requireActivity().finish()
        }
    }
}
