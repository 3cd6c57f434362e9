package com.zy.pelsatec.ui.voiceroom

import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.pelsatec.network.ResponseCallback
import com.zy.pelsatec.network.model.responseBean.BaseResponse

/** Reply of a like (request 18): nothing to show on success, the server's message on failure. */
class LikeUser18Callback : ResponseCallback<BaseResponse<*>>() {
    override fun onSuccess(data: BaseResponse<*>?) {
    }

    override fun onFailure(code: Int, desc: String?) {
        if (!desc.isNullOrBlank()) ToastUtil.toastShortMessage(desc)
    }
}
