/*
 * Sets the visibility of the apply container when a user's info arrives, but only in APPLY_TO_TAKE
 * seat mode.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.view.View
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine

class UserInfoVisibilityCallback(private val fragment: BaseRoomLiveFragment) : RoomDefine.GetUserInfoCallback {

    override fun onSuccess(userInfo: RoomDefine.UserInfo) {
        // The binding is used only while the fragment is added and not detached; otherwise the
        // result is dropped.
        if (!fragment.isDetached && fragment.isAdded) {
            val mgr = fragment.voiceRoomManager
            if (mgr.seatState.seatMode.value == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                // The container is visible if the user is a MANAGER or the local user is the
                // owner; for example, a plain member in a room the local user does not own gives
                // 0, so GONE.
                val visible = if (userInfo.userRole == RoomDefine.Role.MANAGER) {
                    1
                } else {
                    if (mgr.roomManager.isOwner()) 1 else 0
                }
                fragment.binding.applyContainer.visibility = if (visible != 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onError(error: CommonDefine.Error?, message: String?) {
    }
}
