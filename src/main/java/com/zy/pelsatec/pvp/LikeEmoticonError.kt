/*
 * Reports a failed like-emoticon request to the toast handler that the collector also uses, with
 * code -1000 and the message HttpManager.toErrorMessage builds from the throwable.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ToastResponseHandler
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun likeEmoticonError(
    liveRequestCallbackV2: ToastResponseHandler<EmoticonWrapper>,
    collector: FlowCollector<GamResponse<EmoticonWrapper>>,
    e: Throwable,
) {
    liveRequestCallbackV2.postValue(
        -1000,
        HttpManager.toErrorMessage(
            e,
        ),
    )
    HttpManager.toErrorMessage(e)
}
