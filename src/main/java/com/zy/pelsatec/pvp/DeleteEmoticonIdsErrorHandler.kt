/*
 * Reports a failure of the delete-by-ids request to the toast handler as code -1000, with a
 * readable message derived from the exception.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.network.HttpManager
import com.zy.pelsatec.network.model.Empty

class DeleteEmoticonIdsErrorHandler(
    private val liveRequestCallbackV2: ToastResponseHandler<Empty>,
) {
    fun handle(e: Throwable) {
        liveRequestCallbackV2.postValue(
            -1000,
            HttpManager.toErrorMessage(e),
        )
        HttpManager.toErrorMessage(e)
    }
}
