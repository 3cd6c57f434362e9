/*
 * Reports a failed privilege activation to the observer, posting code -1000 together with the
 * message HttpManager.toErrorMessage derives from the throwable.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.business.PriviegeJump
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun privilegeActiveError(
    liveRequestCallback: ResponseObserver<PriviegeJump>,
    collector: FlowCollector<GamResponse<PriviegeJump>>,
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
