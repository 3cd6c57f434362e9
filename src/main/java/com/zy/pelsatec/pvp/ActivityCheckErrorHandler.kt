/*
 * Turns a failed activity-check request into an observer update carrying the code -1000 and a
 * message built from the exception.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty

class ActivityCheckErrorHandler(
    private val liveRequestCallback: ResponseObserver<Empty>,
) {
    fun handle(e: Throwable) {
        // Using -1000 for thrown errors lets observers tell them apart from result codes that the
        // server sent back.
        liveRequestCallback.postValue(
            -1000,
            HttpManager.toErrorMessage(e),
        )
        HttpManager.toErrorMessage(e)
    }
}
