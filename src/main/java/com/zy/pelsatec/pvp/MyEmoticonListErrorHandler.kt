/*
 * Reports a thrown error from the emoticon-list request to the toast handler as code -1000 with a
 * readable message derived from the exception.
 */
package com.zy.pelsatec.pvp

import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget
import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.HttpManager

class MyEmoticonListErrorHandler(
    private val liveRequestCallbackV2: ToastResponseHandler<EmoticonPackget>,
) {
    fun handle(e: Throwable) {
        liveRequestCallbackV2.postValue(
            -1000,
            HttpManager.toErrorMessage(e),
        )
        HttpManager.toErrorMessage(e)
    }
}
