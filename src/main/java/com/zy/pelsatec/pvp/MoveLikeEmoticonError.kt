/*
 * Reports a failed liked-emoticon move to the toast handler with code -1000 and the
 * HttpManager.toErrorMessage text. The local collection is left untouched.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun moveLikeEmoticonError(
    liveRequestCallbackV2: ToastResponseHandler<Empty>,
    collector: FlowCollector<GamResponse<Empty>>,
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
