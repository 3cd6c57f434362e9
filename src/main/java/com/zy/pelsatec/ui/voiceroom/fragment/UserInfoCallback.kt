/*
 * Acts on fetched user info while the fragment is still added. It schedules recoverSeatAudioStream
 * after 300 ms, and in apply-to-take seat mode it shows the apply container only to managers or
 * the room owner.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.view.View
import com.zentetec.trtc.talk.room.common.CommonDefine
import com.zentetec.trtc.talk.room.common.RoomDefine

class UserInfoCallback(
    private val fragment: BaseRoomLiveFragment,
    private val roomInfo: RoomDefine.RoomInfo
) : RoomDefine.GetUserInfoCallback {
    override fun onSuccess(userInfo: RoomDefine.UserInfo) {
        if (!fragment.isDetached && fragment.isAdded) {
            fragment.handler.postDelayed({ recoverSeatAudio(fragment) }, 300)
            // In other seat modes the container's visibility is left as it is.
            if (roomInfo.seatMode == RoomDefine.SeatMode.APPLY_TO_TAKE) {
                fragment.binding.applyContainer.visibility =
                    if (userInfo.userRole == RoomDefine.Role.MANAGER || fragment.voiceRoomManager.roomManager.isOwner()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Errors are ignored, so neither the audio recovery nor the visibility update runs.
     */
    override fun onError(error: CommonDefine.Error?, message: String?) {
    }

    companion object {
        fun recoverSeatAudio(fragment: BaseRoomLiveFragment) {
            fragment.recoverSeatAudioStream()
        }
    }
}
