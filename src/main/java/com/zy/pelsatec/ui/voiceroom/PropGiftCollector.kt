/*
 * Forwards each SendGiftResponse from the flow to the observer unchanged, whatever its result
 * code. Nothing is checked or changed here.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.model.responseBean.SendGiftResponse
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class PropGiftCollector(
    private val observer: ResponseObserver<SendGiftResponse>
) : FlowCollector<GamResponse<SendGiftResponse>> {
    override suspend fun emit(value: GamResponse<SendGiftResponse>) {
        observer.postValue(value)
    }
}
