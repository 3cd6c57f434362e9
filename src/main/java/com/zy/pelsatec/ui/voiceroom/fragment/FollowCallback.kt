/*
 * Handles the follow request's response. On resultCode 0 it hides the like button, sets isLike and
 * shows a toast; any other code shows the server's resultInfo.
 */
package com.zy.pelsatec.ui.voiceroom.fragment

import android.view.View
import com.pelsatec.base.ToastResponseHandler
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse

class FollowCallback(fr: BaseRoomLiveFragment) : ToastResponseHandler<Empty>(fr) {
    private val fragment: BaseRoomLiveFragment = fr

    override fun onSuccessful(response: GamResponse<Empty>) {
        if (response.resultCode == 0) {
            fragment.binding.likeBtn.visibility = View.GONE
            fragment.isLike = true
            ToastUtil.toastShortMessage("关注成功")
        } else {
            ToastUtil.toastShortMessage(response.resultInfo)
        }
    }

    /**
     * The base handler runs first, then msg is also shown as a toast.
     */
    override fun onFailure(code: Int, msg: String) {
        super.onFailure(code, msg)
        ToastUtil.toastShortMessage(msg)
    }
}
