/*
 * Reports a failed free-bag request to the observer that the matching collector feeds, posting
 * code -1000 with the message HttpManager.toErrorMessage builds from the throwable.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBagResponse
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun chatFreeBagError(
    liveRequestCallback: ResponseObserver<FreeBagResponse>,
    collector: FlowCollector<GamResponse<FreeBagResponse>>,
    e: Throwable,
) {
    liveRequestCallback.postValue(
        -1000,
        HttpManager.toErrorMessage(
            e,
        ),
    )
    HttpManager.toErrorMessage(e)
}
