/*
 * Passes each subsidy-record response from the flow straight to the toast handler, with no
 * filtering or transformation and no dependence on resultCode.
 */
package com.zy.pelsatec.pvp

import com.pelsatec.base.ToastResponseHandler
import com.zy.pelsatec.model.responseBean.UserSubsidyRecord
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class FemaleSubsidyCollector(
    private val liveRequestCallback: ToastResponseHandler<UserSubsidyRecord>,
) : FlowCollector<GamResponse<UserSubsidyRecord>> {
    override suspend fun emit(value: GamResponse<UserSubsidyRecord>) {
        liveRequestCallback.postValue(value)
    }
}
