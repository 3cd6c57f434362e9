/*
 * Wraps a RoomDefine.GetUserInfoCallback and forwards success and error unchanged. It also exposes
 * the userId it was built with as a public property.
 */
package com.zentetec.trtc.talk.room.common

internal class GetUserInfoCallbackWrapper0(
    val userId: String,
    private val getUserInfoCallback: RoomDefine.GetUserInfoCallback
) : RoomDefine.GetUserInfoCallback {

    override fun onSuccess(userInfo: RoomDefine.UserInfo?) {
        getUserInfoCallback.onSuccess(userInfo)
    }

    override fun onError(error: CommonDefine.Error?, message: String?) {
        getUserInfoCallback.onError(error, message)
    }
}
