/*
 * Runs after a COS upload succeeds and saves accessUrl as the current user's avatar field through
 * updateInfo.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import com.tencent.liteav.login.UserInfo

private class CosUploadSuccessAction(
    private val fragment: BaseRoomLiveFragment,
    private val accessUrl: String,
) : () -> Unit {

    override fun invoke() {
        fragment.updateInfo("avatar", UserInfo.getInstance().userId, accessUrl)
    }
}
