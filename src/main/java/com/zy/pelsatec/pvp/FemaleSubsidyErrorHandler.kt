/*
 * Converts an exception from the subsidy-record request into a toast handler update with code
 * -1000 and a message derived from it.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.model.responseBean.UserSubsidyRecord
import com.zy.pelsatec.network.HttpManager

class FemaleSubsidyErrorHandler(
    private val liveRequestCallbackV2: ToastResponseHandler<UserSubsidyRecord>,
) {
    fun handle(e: Throwable) {
        liveRequestCallbackV2.postValue(
            -1000,
            HttpManager.toErrorMessage(e),
        )
        HttpManager.toErrorMessage(e)
    }
}
