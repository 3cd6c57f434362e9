/*
 * Forwards each SendGiftResponse emitted by the flow to the observer as it is, whatever its result
 * code. Nothing is filtered or changed here.
 */
package com.zy.pelsatec.ui.voiceroom

import com.pelsatec.base.ResponseObserver
import com.zy.pelsatec.model.responseBean.SendGiftResponse
import com.zy.pelsatec.network.model.GamResponse
import kotlinx.coroutines.flow.FlowCollector

class SendGiftCollector(
    private val observer: ResponseObserver<SendGiftResponse>
) : FlowCollector<GamResponse<SendGiftResponse>> {
    override suspend fun emit(value: GamResponse<SendGiftResponse>) {
        observer.postValue(value)
    }
}
